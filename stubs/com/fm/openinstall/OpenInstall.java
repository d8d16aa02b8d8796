// Stand-in for the OpenInstall SDK (install attribution, an outside service): with no service, an
// install carries no channel and no parameters, and no link ever wakes the app. Nothing is reported.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public class OpenInstall {
    private static boolean initialised;
    private static boolean clipBoardEnabled;

    private OpenInstall() {
    }

    public static void preInit(Context context) {
        // Nothing to prepare: there is no service to reach.
    }

    public static void init(Context context) {
        initialised = true;
    }

    public static void clipBoardEnabled(boolean enabled) {
        clipBoardEnabled = enabled;
    }

    /** Answers on the main thread with empty install data (no attribution). */
    public static void getInstall(AppInstallAdapter adapter) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(new AppData("", "")));
    }

    /** No link carries attribution data here, so the adapter is not called. */
    public static void getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        // Nothing to report.
    }

    public static void reportRegister() {
        // Registrations are not reported: there is no service.
    }
}
