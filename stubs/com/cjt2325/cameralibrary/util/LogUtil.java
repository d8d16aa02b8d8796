// Stand-in for CJCamera's util.LogUtil (com.cjt2325.cameralibrary, not served): logs through
// android.util.Log.
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "CJT";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
