/*
 * Tests UrsPlayerAddon against Robolectric's faked MediaPlayer, recording each error number the
 * addon raises so tests can check which codes came and in what order.
 */
package de.pelneren.ursai2playeraddon;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.Player;
import com.google.appinventor.components.runtime.ReplForm;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class UrsPlayerAddonTest {
    private final List<Integer> errors = new ArrayList<>();
    /**
     * Keeps only the error number, in arrival order, in place of logging.
     */
    private final Form screen = new Form() {
        @Override
        public void ErrorOccurred(Component component, String functionName, int errorNumber, String message) {
            errors.add(errorNumber);
        }
    };
    private final UrsPlayerAddon addon = new UrsPlayerAddon(screen);

    @Test
    public void reportsVersionSdkAndCompanion() {
        assertEquals("1.1.0", addon.Version());
        assertEquals(35, addon.VersionSDK());
        assertFalse(addon.IsRunningInCompanion());
        // A ReplForm screen counts as the companion; the plain Form above does not.
        assertTrue(new UrsPlayerAddon(new ReplForm()).IsRunningInCompanion());
    }

    @Test
    public void startsSeeksAndMeasuresThePlayersMedia() throws Exception {
        // The shadow will report 200000 ms for this path when a MediaPlayer prepares it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("song.mp3"), new ShadowMediaPlayer.MediaInfo(200000, 0));
        Player player = new Player(screen);
        player.Source("song.mp3");
        addon.PlayerToUse(player);
        assertEquals(200000, addon.Duration());

        addon.StartAt(30000);
        shadowOf(getMainLooper()).idle();
        assertEquals(30000, addon.CurrentPosition());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second of looper time moves the started player from 30000 to exactly 31000.
        assertEquals(31000, addon.CurrentPosition());

        addon.SeekTo(90000);
        shadowOf(getMainLooper()).idle();
        assertEquals(90000, addon.CurrentPosition());

        // Source releases the old MediaPlayer and prepares a new, unstarted one; reading 0 shows
        // the addon follows the Player's current MediaPlayer.
        player.Source("song.mp3");
        assertEquals(0, addon.CurrentPosition());
        assertEquals(List.of(), errors);
    }

    @Test
    public void reportsWhatItCannotUse() {
        // The addon itself gives 18040, a Player without a Source gives 18042, and an anonymous
        // Player subclass gives 18041.
        addon.PlayerToUse(addon);
        addon.PlayerToUse(new Player(screen));
        addon.PlayerToUse(new Player(screen) {});
        assertEquals(List.of(18040, 18042, 18041), errors);

        // With no usable player chosen, position and duration read -1 and SeekTo leaves that
        // unchanged.
        assertEquals(-1, addon.CurrentPosition());
        assertEquals(-1, addon.Duration());
        addon.SeekTo(5000);
        assertEquals(-1, addon.CurrentPosition());
    }
}
