/*
 * Runs the addon against a media file faked by Robolectric's ShadowMediaPlayer and prints what it
 * reports instead of asserting, so system properties can change the screen, media length, start
 * and seek positions.
 */
package de.pelneren.ursai2playeraddon;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Player;
import com.google.appinventor.components.runtime.ReplForm;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerAddonExample {

    @Test
    public void run() throws Exception {
        // Boolean.getBoolean is true only when the system property companion holds the text true
        // in any case, which picks the companion screen.
        Form screen = Boolean.getBoolean("companion") ? new ReplForm() : new Form();
        // Registers the fake length before Source prepares the file, with no preparation delay;
        // 180000 ms unless the length property is set.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song.mp3"),
                new ShadowMediaPlayer.MediaInfo(Integer.getInteger("length", 180000), 0));
        Player player = new Player(screen);
        player.Source("song.mp3");
        UrsPlayerAddon addon = new UrsPlayerAddon(screen);
        addon.PlayerToUse(player);
        System.out.println("Version: " + addon.Version() + ", VersionSDK: " + addon.VersionSDK());
        System.out.println("IsRunningInCompanion: " + addon.IsRunningInCompanion());
        System.out.println("Duration: " + addon.Duration());

        addon.StartAt(Integer.getInteger("start", 10000));
        shadowOf(getMainLooper()).idle();
        System.out.println("CurrentPosition after StartAt: " + addon.CurrentPosition());
        // Moves looper time forward one second, so the playing position should grow by about 1000
        // ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("one second later: " + addon.CurrentPosition());
        addon.SeekTo(Integer.getInteger("seek", 60000));
        shadowOf(getMainLooper()).idle();
        System.out.println("after SeekTo: " + addon.CurrentPosition());
    }
}
