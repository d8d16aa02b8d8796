// Stand-in for the SVGA player's SVGACallback: playback events of an SVGA view.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
