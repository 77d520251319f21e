/*
 * Adds seek, position and duration access to an App Inventor Player by reading the Player's
 * internal "player" field through reflection. PlayerToUse must be called first: it stores the
 * Player and the reflected Field. Every other method then fetches the current MediaPlayer again
 * through mediaPlayer(), which yields null when no field is bound or reading fails. In that case
 * the getters return -1, SeekTo does nothing, and StartAt still starts the Player.
 */
package de.pelneren.ursai2playeraddon;

import android.media.MediaPlayer;
import android.os.Build;
import android.util.Log;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.PropertyCategory;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.Player;
import com.google.appinventor.components.runtime.ReplForm;

import java.lang.reflect.Field;

/**
 * UrsPlayerAddon extends AI2 Player component with additional functions:
 * Seek to a given time position.
 * Get current position.
 * Get song duration.
 * Start at a given time position.
 */
@DesignerComponent(version = 2, versionName = "1.1.0", dateBuilt="2025-03-19",
        description = "Addon to player component.",
        category = ComponentCategory.EXTENSION, nonVisible = true,
        helpUrl = "http://player-addon.example/android-AI2-PlayerAddon.html",
        iconName = "aiwebres/icon.png")
@SimpleObject(external = true)
@UsesPermissions(permissionNames = "")
public class UrsPlayerAddon extends AndroidNonvisibleComponent implements Component {

    static final String LOG_TAG = "PLAYER";
    static final String VersionName = "1.1.0";
    static final String dateBuilt="2025-03-19";
    /**
     * Set only by PlayerToUse when it receives a Player; while it is null, StartAt skips Start.
     */
    Player playerComponent;
    /**
     * Overwritten by every method before use, so a value from an earlier call is never read.
     */
    private MediaPlayer mp; // The MediaPlayer instance used by the Player component
    /**
     * Stays null until PlayerToUse finds the field; mediaPlayer() treats null as "no player".
     */
    private Field playerField;

   	public UrsPlayerAddon(ComponentContainer container) {
		// Hands the container's form to the superclass, which provides the form used for
		// ErrorOccurred and the companion check.
		super(container.$form());
	}

    @SimpleProperty(
            description = "Returns the component's version name."
    )
    public String Version() {
        return VersionName;
    }


    @SimpleProperty(
            description = "Returns running Android SDK version."
    )
    public int VersionSDK() {
        return Build.VERSION.SDK_INT;
    }

    @SimpleProperty(
            description = "Returns wether the app is running in the companion."
    )
    public boolean IsRunningInCompanion() {
        // The companion runs apps inside a ReplForm, while a built app uses a plain Form.
        return form instanceof ReplForm;
    }
 
    @SimpleProperty(
            category = PropertyCategory.GENERAL,
            description = "Player component to extend")
    public void PlayerToUse(Component Player1) {
        // A non-Player argument is reported as error 18040 and leaves any earlier binding in
        // place.
        if (Player1 instanceof Player) {
            playerComponent = (Player) Player1;
            // Use reflection to access the 'player' field in the Player component
            try {
                // getDeclaredField searches only the runtime class itself, so a subclass of Player
                // throws NoSuchFieldException and ends in the catch below.
                Field f = Player1.getClass().getDeclaredField("player");
                // Needed to read the field even if it is not public.
                f.setAccessible(true);
                playerField = f;
                mp = mediaPlayer();
                if (mp==null) {
                    Log.d(LOG_TAG, "PlayerToUse: Cannot access internal field 'player'");
                    // A null field is reported but mp stays null, so CurrentPosition and Duration
                    // return -1 and SeekTo does nothing until the Player has a source.
                    form.ErrorOccurred(this, "PlayerToUse", 18042, "PlayerToUse: 'player' component not initialzed yet");
                }
            } catch (Exception e) {
                Log.d(LOG_TAG, "PlayerToUse: Cannot access internal field 'player'");
                form.ErrorOccurred(this, "PlayerToUse", 18041, "PlayerToUse: Cannot access internal field 'player'");
            }
        } else {
            Log.d(LOG_TAG, "PlayerToUse: PlayerToUse: Component not of type 'Player'");
            form.ErrorOccurred(this, "PlayerToUse", 18040, "PlayerToUse: Component not of type 'Player'");
        }
    }



    @SimpleProperty(
        category = PropertyCategory.BEHAVIOR,
        description = "Returns the current position of the currently playing audio file.")
    public int CurrentPosition() {
        mp = mediaPlayer();
        if (mp != null) {
           // Position in milliseconds, e.g. 90000 at 1:30 into the track.
           return mp.getCurrentPosition();
        } else {
           Log.d(LOG_TAG, "Player is null");
           return -1;
        }
    }

    @SimpleProperty(
        category = PropertyCategory.BEHAVIOR,
        description = "Returns the duration of the currently playing audio file.")
    public int Duration() {
        mp = mediaPlayer();
        if (mp != null) {
           // MediaPlayer itself can also return -1 when no duration is known, so -1 here does not
           // always mean the player is missing.
           return mp.getDuration();
        } else {
           Log.d(LOG_TAG, "Player is null");
           return -1;
        }
    }

    @SimpleFunction(
        description = "Seeks to specified time position.")
    public void SeekTo(final int MilliSeconds) {
        mp = mediaPlayer();
        if (mp != null) {
           // Milliseconds from the start, e.g. SeekTo(30000) jumps to 0:30.
           mp.seekTo(MilliSeconds);
        }
    }

    @SimpleFunction(
        description = "Start at a given position.")
    public void StartAt(final int MilliSeconds) {
        mp = mediaPlayer();
        if (mp != null) {
            // The seek happens before Start, so StartAt(30000) begins playback 30 s in.
            mp.seekTo(MilliSeconds);
        }
        // Runs even when mp is null, so playback starts from the Player's own position.
        if (playerComponent != null) {
            playerComponent.Start();
        }
    }

    // Read on each call: the Player releases and replaces its MediaPlayer when its Source changes.
    private MediaPlayer mediaPlayer() {
        try {
            // Field.get on a null Player, a failed access or a non-MediaPlayer value all throw,
            // and the catch turns each into null.
            return playerField == null ? null : (MediaPlayer) playerField.get(playerComponent);
        } catch (Exception e) {
            return null;
        }
    }
}
