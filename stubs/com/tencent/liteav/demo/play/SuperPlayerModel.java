// Stand-in for the player UI module's SuperPlayerModel (the Tencent SuperPlayer demo module): what to play.
package com.tencent.liteav.demo.play;

public class SuperPlayerModel {
    /** The stream address handed to SuperPlayerView.playWithModel. */
    public String url;
}
