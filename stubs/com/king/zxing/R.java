package com.king.zxing;

/**
 * Stand-in for the R class of the ZXing scanner library (com.king.zxing), which is not in the
 * build: the app reads these seven names through it. Each one is the app's own resource of the
 * same name, so layouts and styles of the app serve them.
 */
public final class R {
    public static final class id {
        public static final int view_line = cn.sollator.com.R.id.view_line;
        public static final int loading = cn.sollator.com.R.id.loading;
        public static final int tv_cancel = cn.sollator.com.R.id.tv_cancel;
        public static final int preview_image = cn.sollator.com.R.id.preview_image;
        public static final int rootView = cn.sollator.com.R.id.rootView;
    }

    public static final class color {
        public static final int white = cn.sollator.com.R.color.white;
    }

    public static final class style {
        public static final int BottomDialog = cn.sollator.com.R.style.BottomDialog;
    }
}
