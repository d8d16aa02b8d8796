// Stand-in for the Umeng push Xiaomi channel's MiPushRegistar: the vendor push service is outside and not configured
// here, so nothing registers; the app id and key are kept as given.
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    private static String appId;
    private static String appKey;

    private MiPushRegistar() {
    }

    public static void register(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
