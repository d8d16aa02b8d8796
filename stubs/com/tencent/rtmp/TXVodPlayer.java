// Stand-in for the Tencent LiteAV player SDK's TXVodPlayer (com.tencent.rtmp), a native on-demand engine:
// it decodes nothing and keeps its settings.
package com.tencent.rtmp;

import android.content.Context;

public class TXVodPlayer {
    private TXVodPlayConfig config;
    private int renderMode;
    private boolean hardwareDecode;

    public TXVodPlayer(Context context) {
        // Nothing is rendered, so the context is not needed.
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
    }
}
