package cn.sollator.com.kit.base;

import android.text.TextUtils;

import cn.sollator.com.app.Config;
import cn.sollator.com.app.present.socket.SocketType;
import cn.sollator.com.kit.utils.LogUtils;

import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;

/**
 * The live-data WebSocket managers, one per SocketType key: the default one connects to
 * Config.SOCKET_URL, any other key to Config.PUBLIC_SOCKET_URL (falling back to SOCKET_URL).
 * SocketPresent attaches the listeners, starts them and runs the heartbeat.
 */
public class WebSocketUtils {
    private static final String TAG = "WebSocketUtils";

    /**
     * Seconds between heartbeats ("server.ping" frames sent by SocketPresent); with no pong for
     * this plus 3 seconds SocketPresent forces a reconnect.
     */
    public static int connectionLostTimeout = 10;

    /** The default manager (made, not started: the caller adds its listener and starts it). */
    public static WebSocketManager init() {
        return WebSocketHandler.init(getSetting(SocketType.SOCKET_DEFAULT.key));
    }

    /** The manager of another socket key (made, not started). */
    public static WebSocketManager init_P(int key) {
        if (SocketType.isDef(key)) {
            return init();
        }
        return WebSocketHandler.initGeneralWebSocket(String.valueOf(key), getSetting(key));
    }

    /** The manager of key, or null when none was made yet. */
    public static WebSocketManager getWebSocketManager(int key) {
        if (SocketType.isDef(key)) {
            return WebSocketHandler.getDefault();
        }
        return WebSocketHandler.getWebSocket(String.valueOf(key));
    }

    /**
     * Drops the connection of key and connects again, to the address configured now (the domain
     * list may have changed it since the manager was made). Nothing happens when no manager exists.
     */
    public static void reConnectByKey(int key) {
        WebSocketManager manager = getWebSocketManager(key);
        if (manager == null) {
            return;
        }
        String url = getUrl(key);
        if (TextUtils.isEmpty(url)) {
            LogUtils.e(TAG, "reConnectByKey " + key + ": no socket address");
            return;
        }
        manager.getSetting().setConnectUrl(url);
        try {
            manager.reconnect();
        } catch (Exception e) {
            // A malformed address is refused by OkHttp; the next heartbeat tries again.
            e.printStackTrace();
        }
    }

    /**
     * Reconnects every existing manager; with force false only those that are not connected (the
     * case after the app returns to the foreground).
     */
    public static void reconnect(boolean force) {
        for (SocketType type : SocketType.values()) {
            WebSocketManager manager = getWebSocketManager(type.key);
            if (manager != null && (force || !manager.isConnect())) {
                reConnectByKey(type.key);
            }
        }
    }

    private static WebSocketSetting getSetting(int key) {
        WebSocketSetting setting = new WebSocketSetting();
        setting.setConnectUrl(getUrl(key));
        setting.setConnectionLostTimeout(connectionLostTimeout);
        return setting;
    }

    private static String getUrl(int key) {
        if (!SocketType.isDef(key) && !TextUtils.isEmpty(Config.PUBLIC_SOCKET_URL)) {
            return Config.PUBLIC_SOCKET_URL;
        }
        return Config.SOCKET_URL;
    }
}
