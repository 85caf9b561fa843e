/*
 * Plays one raw sound per call on a new MediaPlayer that releases itself when playback completes.
 */
package app.managers;

import android.media.MediaPlayer;

import utils.AppUtils;

/**
 * Plays the app's short sounds from raw resources.
 */
public class SoundManager {
    private static final SoundManager INSTANCE = new SoundManager();

    public static SoundManager getInstance() {
        return INSTANCE;
    }

    public void play(int rawId) {
        MediaPlayer player = MediaPlayer.create(AppUtils.getContext(), rawId);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
}
