// Stand-in for the NetEase anti-cheat SDK's HTProtect: the service is outside and not configured here,
// so init answers a failure code and token requests answer without a token. Role and touch
// registrations are kept as given.
package com.netease.htprotect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.htprotect.callback.GetTokenCallback;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;

public class HTProtect {
    /** Reported by init and getTokenAsync: the service cannot be reached (200 would mean ready). */
    private static final int CODE_UNAVAILABLE = 401;
    private static final String MSG_UNAVAILABLE = "anti-cheat service not available";

    private static String productId;
    private static String roleId;
    private static int touchGameplayId;
    private static int touchSceneId;
    private static boolean touchRegistered;

    private HTProtect() {
    }

    /** config: optional settings (the app passes null). */
    public static void init(Context context, String product, HTPCallback callback, Object config) {
        productId = product;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onReceive(CODE_UNAVAILABLE, MSG_UNAVAILABLE));
        }
    }

    public static void getTokenAsync(int timeoutMs, String businessId, GetTokenCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onResult(new AntiCheatResult(CODE_UNAVAILABLE, MSG_UNAVAILABLE, "", businessId)));
        }
    }

    public static void setRoleInfo(String businessId, String role, String roleName, String account,
                                   String server, int serverId, String extra) {
        roleId = role;
    }

    public static void registerTouchEvent(int gameplayId, int sceneId) {
        touchGameplayId = gameplayId;
        touchSceneId = sceneId;
        touchRegistered = true;
    }

    public static void unregisterTouchEvent() {
        touchRegistered = false;
    }
}
