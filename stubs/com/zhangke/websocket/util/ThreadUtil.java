// Stand-in for zhangke WebSocket's util.ThreadUtil (com.zhangke.websocket, not served).
package com.zhangke.websocket.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
    private static Handler mainHandler;

    private ThreadUtil() {
    }

    /** Whether the calling thread is the main (UI) thread. */
    public static boolean checkMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs r on the main thread: now when already there, else posted. */
    public static void runOnMainThread(Runnable r) {
        if (checkMainThread()) {
            r.run();
            return;
        }
        synchronized (ThreadUtil.class) {
            if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }
}
