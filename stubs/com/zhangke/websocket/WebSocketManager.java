// Stand-in for zhangke WebSocket's WebSocketManager (com.zhangke.websocket, not served): one
// WebSocket connection over okhttp3's WebSocket. It connects on start(), sends text frames,
// delivers its events to the listeners on the main thread, and after a failed or lost connection
// reconnects as its WebSocketSetting asks (not after disConnect()).
package com.zhangke.websocket;

import android.os.Handler;
import android.os.Looper;

import com.zhangke.websocket.response.ErrorResponse;
import com.zhangke.websocket.util.ThreadUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

public class WebSocketManager {
    private final WebSocketSetting setting;
    private final OkHttpClient client;
    private final List<SocketListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable reconnectTask = this::connect;
    private volatile WebSocket webSocket;
    private volatile boolean connected;
    private volatile boolean userClosed;
    private volatile boolean destroyed;
    private int reconnectCount;

    public WebSocketManager(WebSocketSetting setting) {
        this.setting = setting;
        this.client = new OkHttpClient.Builder()
                .connectTimeout(setting.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .pingInterval(setting.getConnectionLostTimeout(), TimeUnit.SECONDS)
                .build();
    }

    public WebSocketSetting getSetting() {
        return setting;
    }

    /** Connects unless connected or connecting already. */
    public WebSocketManager start() {
        if (destroyed) return this;
        userClosed = false;
        if (webSocket == null) connect();
        return this;
    }

    /** Drops the current connection (if any) and connects anew. */
    public WebSocketManager reconnect() {
        if (destroyed) return this;
        userClosed = false;
        synchronized (this) {
            reconnectCount = 0;
        }
        handler.removeCallbacks(reconnectTask);
        closeCurrent();
        connect();
        return this;
    }

    /** Closes the connection, with no reconnect until start() or reconnect(). */
    public WebSocketManager disConnect() {
        userClosed = true;
        handler.removeCallbacks(reconnectTask);
        boolean wasConnected = connected;
        closeCurrent();
        if (wasConnected) dispatch(SocketListener::onDisconnect);
        return this;
    }

    /** Closes the connection for good and forgets the listeners. */
    public void destroy() {
        disConnect();
        destroyed = true;
        listeners.clear();
    }

    public boolean isConnect() {
        return connected;
    }

    public WebSocketManager addListener(SocketListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
        return this;
    }

    public WebSocketManager removeListener(SocketListener listener) {
        listeners.remove(listener);
        return this;
    }

    /** Sends a text frame; listeners get onSendDataError when it cannot go out. */
    public void send(String text) {
        WebSocket ws = webSocket;
        if (ws == null || !connected) {
            sendError(new ErrorResponse(ErrorResponse.ERROR_NO_CONNECT, text, null));
        } else if (!ws.send(text)) {
            sendError(new ErrorResponse(ErrorResponse.ERROR_SEND_FAILED, text, null));
        }
    }

    private void sendError(final ErrorResponse error) {
        dispatch(l -> l.onSendDataError(error));
    }

    private synchronized void connect() {
        if (destroyed || userClosed || webSocket != null) return;
        Request request = new Request.Builder().url(setting.getConnectUrl()).build();
        webSocket = client.newWebSocket(request, new Listener());
    }

    private void closeCurrent() {
        WebSocket ws;
        synchronized (this) {
            ws = webSocket;
            webSocket = null;
            connected = false;
        }
        if (ws != null && !ws.close(1000, null)) ws.cancel();
    }

    private synchronized void scheduleReconnect() {
        if (destroyed || userClosed || reconnectCount >= setting.getReconnectFrequency()) return;
        reconnectCount++;
        handler.postDelayed(reconnectTask, setting.getReconnectInterval());
    }

    private interface Event {
        void deliver(SocketListener listener);
    }

    private void dispatch(final Event event) {
        ThreadUtil.runOnMainThread(() -> {
            for (SocketListener listener : listeners) event.deliver(listener);
        });
    }

    /** okhttp's callbacks for one connection; those of a replaced connection are ignored. */
    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket ws, Response response) {
            synchronized (WebSocketManager.this) {
                if (ws != webSocket) return;
                connected = true;
                reconnectCount = 0;
            }
            dispatch(SocketListener::onConnected);
        }

        @Override
        public void onMessage(WebSocket ws, final String text) {
            if (ws != webSocket) return;
            dispatch(l -> l.onMessage(text, text));
        }

        @Override
        public void onMessage(WebSocket ws, ByteString bytes) {
            onMessage(ws, bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket ws, int code, String reason) {
            ws.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket ws, int code, String reason) {
            lost(ws);
        }

        @Override
        public void onFailure(WebSocket ws, final Throwable t, Response response) {
            boolean wasConnected;
            synchronized (WebSocketManager.this) {
                if (ws != webSocket) return;
                wasConnected = connected;
                if (!wasConnected) webSocket = null;
            }
            if (wasConnected) {
                lost(ws);
                return;
            }
            dispatch(l -> l.onConnectFailed(t));
            scheduleReconnect();
        }

        private void lost(WebSocket ws) {
            synchronized (WebSocketManager.this) {
                if (ws != webSocket) return;
                webSocket = null;
                connected = false;
            }
            dispatch(SocketListener::onDisconnect);
            scheduleReconnect();
        }
    }
}
