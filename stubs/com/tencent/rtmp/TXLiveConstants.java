// Stand-in for the Tencent LiteAV player SDK's TXLiveConstants (com.tencent.rtmp): the constants the app passes.
package com.tencent.rtmp;

public final class TXLiveConstants {
    /** Render mode: scale the picture to fit the view. */
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
    /** Render rotation: upright. */
    public static final int RENDER_ROTATION_PORTRAIT = 0;

    private TXLiveConstants() {
    }
}
