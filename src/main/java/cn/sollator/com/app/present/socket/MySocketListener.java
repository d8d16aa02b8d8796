/*
 * Connects the websocket library's callbacks for one connection slot, identified by index, to
 * SocketPresent. It records each slot's connection state in the shared static
 * SocketPresent.isConnectSuccess array. Incoming messages are passed to socketPresent.onMessage on
 * a pool thread. Connect, disconnect and failure events call back into SocketPresent for that same
 * slot.
 */
package cn.sollator.com.app.present.socket;

import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.ThreadManager;

import com.zhangke.websocket.SimpleListener;
import com.zhangke.websocket.response.ErrorResponse;

public class MySocketListener extends SimpleListener {

    /**
     * Static and shared by every listener: onConnected sets it to true for any slot, and no code
     * here resets it.
     */
    public static boolean needRequestWS_login;
    /**
     * Slot number, used both as the position in SocketPresent.isConnectSuccess and as the slot
     * passed to every SocketPresent call.
     */
    private int index;
    private SocketPresent socketPresent;

    public int getIndex() {
        return index;
    }

    /**
     * Private so that an instance cannot be made without a slot index and a presenter.
     */
    private MySocketListener(){}

    MySocketListener(int index,SocketPresent socketPresent) {
        this.index = index;
        this.socketPresent = socketPresent;
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
        errorResponse.release();
        // A failed send marks the slot as not connected.
        SocketPresent.isConnectSuccess[index] = false;
        LogUtils.d("onSendDataError:__" + index + "__" + errorResponse.toString());
    }

    @Override
    public <T> void onMessage(String message, T data) {
        // Any received message counts as proof that the slot is connected.
        SocketPresent.isConnectSuccess[index] = true;
        // The handling runs on a pool thread, so this callback returns without waiting for
        // socketPresent.onMessage.
        ThreadManager.getThreadPool().execute(() ->
                socketPresent.onMessage(message,index)
        );
    }

    @Override
    public void onConnectFailed(Throwable e) {
        super.onConnectFailed(e);
        LogUtils.d("onConnectFailed:__" + index + "__" + e.toString());
        // checkConnectChatRoom runs while isConnectSuccess[index] still holds its old value; the
        // flag is cleared only afterwards.
        socketPresent.checkConnectChatRoom(index);
        SocketPresent.isConnectSuccess[index] = false;
    }

    @Override
    public void onDisconnect() {
        super.onDisconnect();
        LogUtils.d("onDisconnect__" + index + "__");
        socketPresent.checkConnectChatRoom(index);
        // client_id is static, so a disconnect on any slot clears it for all slots.
        SocketPresent.client_id = "";
        SocketPresent.isConnectSuccess[index] = false;
    }

    @Override
    public void onConnected() {
        super.onConnected();
        LogUtils.d("onConnected__" + index + "__");
        // connectChatRoomSucceed runs before the flag becomes true, and the first ping is sent
        // only after it.
        socketPresent.connectChatRoomSucceed(index);
        SocketPresent.isConnectSuccess[index] = true;
        socketPresent.sendPingPong(index);
        needRequestWS_login = true;
    }
}
