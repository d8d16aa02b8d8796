package cn.sollator.com.kit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;

/**
 * The device's connection as the system's ConnectivityManager sees it (no outside host is
 * contacted). netWorkType: 0 none, 1 mobile data, 2 Wi-Fi or another unmetered kind.
 */
public class NetWorkUtils {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_OTHER = 2;

    public static int netWorkType = TYPE_NONE;

    private static SucceedCallBackListener<Boolean> listener;
    private static boolean watching;

    public static boolean isNetworkConnected() {
        updateType();
        return netWorkType != TYPE_NONE;
    }

    /**
     * Reads the current connection and from then on follows its changes (once per process), so
     * netWorkType stays current and a waiting listener hears when a connection comes back.
     */
    public static void ping() {
        updateType();
        ConnectivityManager manager = getManager();
        if (manager == null || watching) return;
        watching = true;
        manager.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                updateType();
                notifyConnected();
            }

            @Override
            public void onLost(@NonNull Network network) {
                updateType();
            }
        });
    }

    /** Called once, on the main thread, with true the next time a connection comes up. */
    public static void setListener(SucceedCallBackListener<Boolean> callBackListener) {
        listener = callBackListener;
        if (!watching) ping();
    }

    private static void notifyConnected() {
        final SucceedCallBackListener<Boolean> waiting = listener;
        if (waiting == null || netWorkType == TYPE_NONE) return;
        listener = null;
        new Handler(Looper.getMainLooper()).post(() -> waiting.succeedCallBack(true));
    }

    private static void updateType() {
        ConnectivityManager manager = getManager();
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            netWorkType = TYPE_NONE;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            netWorkType = TYPE_MOBILE;
        } else {
            netWorkType = TYPE_OTHER;
        }
    }

    private static ConnectivityManager getManager() {
        Context context = UIUtils.getContext();
        return context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
