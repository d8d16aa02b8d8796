// Stand-in for the Umeng push Huawei channel's HuaWeiRegister: the vendor push service is outside and not
// configured here, so nothing registers.
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    private static boolean requested;

    private HuaWeiRegister() {
    }

    public static void register(Context context) {
        requested = true;
    }
}
