// Stand-in for cn.wildfirechat.remote.SendMessageCallback of the wildfirechat IM client (customised fork, not
// served): the answer to one ChatManager.sendMessage, given on the main thread.
package cn.wildfirechat.remote;

public interface SendMessageCallback {
    /** The message was sent: its messageUid and send time (ms). */
    void onSuccess(long messageUid, long timestamp);

    void onFail(int errorCode);

    /** The message was stored under messageId at savedTime (ms) and is being sent. */
    void onPrepare(long messageId, long savedTime);
}
