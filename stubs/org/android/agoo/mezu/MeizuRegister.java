// Stand-in for the Umeng push Meizu channel's MeizuRegister: the vendor push service is outside and not configured
// here, so nothing registers; the app id and key are kept as given.
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    private static String appId;
    private static String appKey;

    private MeizuRegister() {
    }

    public static void register(Context context, String id, String key) {
        appId = id;
        appKey = key;
    }
}
