package cn.brimetec.chat.kit.audio;

import android.net.Uri;

/**
 * Playback events of AudioPlayManager, each with the uri played.
 */
public interface IAudioPlayListener {
    void onStart(Uri playingUri);

    /** Stopped before the end (stopPlay, another clip started, or an error). */
    void onStop(Uri playingUri);

    void onComplete(Uri playingUri);
}
