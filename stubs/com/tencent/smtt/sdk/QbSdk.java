// Stand-in for the X5 browser-core SDK's QbSdk: the X5 core is downloaded from outside, so it is never
// there; initialisation reports the core step finished and the X5 view as not loaded (the system
// WebView is used).
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class QbSdk {
    private QbSdk() {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** True when the X5 core is in use. */
        void onViewInitFinished(boolean isX5Core);
    }
}
