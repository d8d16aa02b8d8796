/*
 * Keeps a single MediaPlayer together with the uri and listener of the clip it plays. startPlay
 * sets all three, and every way out (completion, error, stopPlay) goes through release, which
 * frees the player and clears them together. Listeners are called only after release, so a
 * listener may start another clip from its own callback.
 */
package cn.brimetec.chat.kit.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

/**
 * Plays one voice message at a time through MediaPlayer. Starting a clip stops the one playing,
 * whose listener hears onStop.
 */
public class AudioPlayManager {
    private static final String TAG = "AudioPlayManager";
    private static AudioPlayManager instance;

    private MediaPlayer mediaPlayer;
    private Uri playingUri;
    private IAudioPlayListener playListener;

    private AudioPlayManager() {
    }

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public void startPlay(Context context, Uri audioUri, IAudioPlayListener listener) {
        // A null context or uri returns without any callback and leaves the current clip playing.
        if (context == null || audioUri == null) {
            return;
        }
        stopPlay();
        playingUri = audioUri;
        playListener = listener;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        // Callbacks from a player that has since been replaced are ignored; the listener and uri
        // are read before release clears them.
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            IAudioPlayListener l = playListener;
            Uri uri = playingUri;
            release();
            if (l != null) {
                l.onComplete(uri);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "play error " + what + "/" + extra);
            if (mp == mediaPlayer) {
                stopPlay();
            }
            // Returning true tells MediaPlayer the error is handled, so the completion listener is
            // not also called for it.
            return true;
        });
        // prepare is synchronous and blocks the calling thread until the source is ready; if any
        // step throws, stopPlay sends onStop although onStart was never sent.
        try {
            player.setDataSource(context, audioUri);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "can not play " + audioUri, e);
            stopPlay();
            return;
        }
        if (listener != null) {
            listener.onStart(audioUri);
        }
    }

    /** Stops the clip playing, if any, and tells its listener onStop. */
    public void stopPlay() {
        if (mediaPlayer == null) {
            return;
        }
        IAudioPlayListener l = playListener;
        Uri uri = playingUri;
        // stop throws IllegalStateException when the player never reached a prepared or started
        // state, as after a failed setDataSource; catching it lets release still run.
        try {
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            Log.e(TAG, "stop", e);
        }
        release();
        if (l != null) {
            l.onStop(uri);
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        playingUri = null;
        playListener = null;
    }
}
