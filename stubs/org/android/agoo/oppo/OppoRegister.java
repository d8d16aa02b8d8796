// Stand-in for the Umeng push Oppo channel's OppoRegister: the vendor push service is outside and not configured
// here, so nothing registers; the app id and key are kept as given.
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    private static String appId;
    private static String appKey;

    private OppoRegister() {
    }

    public static void register(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
