// Stand-in for zhangke WebSocket's WebSocketHandler (com.zhangke.websocket, not served): keeps the
// default WebSocketManager and further ones by key.
package com.zhangke.websocket;

import java.util.HashMap;
import java.util.Map;

public final class WebSocketHandler {
    private static WebSocketManager defaultManager;
    private static final Map<String, WebSocketManager> managers = new HashMap<>();

    private WebSocketHandler() {
    }

    /** Makes the default manager with setting (if there is none yet) and returns it; start() it next. */
    public static synchronized WebSocketManager init(WebSocketSetting setting) {
        if (defaultManager == null) defaultManager = new WebSocketManager(setting);
        return defaultManager;
    }

    public static synchronized WebSocketManager getDefault() {
        return defaultManager;
    }

    /** Closes the default manager for good and forgets it. */
    public static synchronized void destroyDefault() {
        if (defaultManager != null) {
            defaultManager.destroy();
            defaultManager = null;
        }
    }

    /** Makes the manager for key with setting (if there is none yet) and returns it. */
    public static synchronized WebSocketManager initGeneralWebSocket(String key, WebSocketSetting setting) {
        WebSocketManager manager = managers.get(key);
        if (manager == null) {
            manager = new WebSocketManager(setting);
            managers.put(key, manager);
        }
        return manager;
    }

    public static synchronized WebSocketManager getWebSocket(String key) {
        return managers.get(key);
    }

    /** Forgets the manager for key and returns it (still open: disConnect / destroy it as needed). */
    public static synchronized WebSocketManager removeWebSocket(String key) {
        return managers.remove(key);
    }
}
