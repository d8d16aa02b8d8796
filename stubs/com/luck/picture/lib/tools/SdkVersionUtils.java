// Stand-in for PictureSelector 2.x's tools.SdkVersionUtils (com.luck.picture.lib, not served).
package com.luck.picture.lib.tools;

import android.os.Build;

public final class SdkVersionUtils {
    private SdkVersionUtils() {
    }

    /** Android 10 (Q) or later: shared files come as content URIs, not paths. */
    public static boolean checkedAndroid_Q() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
