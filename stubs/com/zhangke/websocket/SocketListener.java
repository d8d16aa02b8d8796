// Stand-in for zhangke WebSocket's SocketListener (com.zhangke.websocket, not served): the events
// of one WebSocketManager, delivered on the main thread.
package com.zhangke.websocket;

import com.zhangke.websocket.response.ErrorResponse;

public interface SocketListener {
    void onConnected();

    void onConnectFailed(Throwable e);

    void onDisconnect();

    void onSendDataError(ErrorResponse errorResponse);

    /** A text frame; data is the message itself. */
    <T> void onMessage(String message, T data);
}
