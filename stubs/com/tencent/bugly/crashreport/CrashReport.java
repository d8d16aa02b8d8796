// Stand-in for the Bugly crash-report SDK's CrashReport: crash upload is an outside service, so nothing is
// uploaded; the settings are kept as given.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    private static boolean developmentDevice;
    private static String appId;
    private static boolean debug;

    private CrashReport() {
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void initCrashReport(Context context, String crashAppId, boolean isDebug) {
        appId = crashAppId;
        debug = isDebug;
    }
}
