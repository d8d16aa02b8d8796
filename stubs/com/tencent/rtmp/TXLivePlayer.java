// Stand-in for the Tencent LiteAV player SDK's TXLivePlayer (com.tencent.rtmp), a native live-stream engine:
// it decodes nothing; it keeps its settings and its paused state.
package com.tencent.rtmp;

import android.content.Context;

public class TXLivePlayer {
    private TXLivePlayConfig config;
    private int renderMode;
    private int renderRotation;
    private boolean hardwareDecode;
    private boolean paused;

    public TXLivePlayer(Context context) {
        // Nothing is rendered, so the context is not needed.
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    public void setRenderRotation(int renderRotation) {
        this.renderRotation = renderRotation;
    }

    public void enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
