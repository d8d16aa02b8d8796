// Stand-in for the player UI module's SuperPlayerGlobalConfig (the Tencent SuperPlayer demo module):
// process-wide player settings, kept as given.
package com.tencent.liteav.demo.play;

public class SuperPlayerGlobalConfig {

    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }

    /** Whether requestPlayMode(3) may move the player into a floating window. */
    public boolean enableFloatWindow = true;
    /** Position and sizes of the floating window, in px. */
    public TXRect floatViewRect = new TXRect();
    public int maxCacheItem;
    public boolean enableHWAcceleration;
    public int renderMode;

    public static class TXRect {
        public int x;
        public int y;
        public int width;
        public int height;
        /** The larger floating-window size. */
        public int width_lage;
        public int height_lage;
    }
}
