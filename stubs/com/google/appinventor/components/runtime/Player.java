// Stand-in for App Inventor's runtime.
package com.google.appinventor.components.runtime;

import android.media.MediaPlayer;

import java.io.IOException;

/** Plays a file through the MediaPlayer that Source makes. */
public class Player extends AndroidNonvisibleComponent implements Component {
    private MediaPlayer player;

    public Player(ComponentContainer container) {
        super(container.$form());
    }

    /**
     * Throws here; App Inventor's Player reports a failed load through ErrorOccurred.
     */
    public void Source(String path) throws IOException {
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
    }

    public void Start() {
        if (player != null) {
            player.start();
        }
    }
}
