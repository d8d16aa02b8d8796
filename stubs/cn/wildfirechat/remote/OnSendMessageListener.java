// Stand-in for cn.wildfirechat.remote.OnSendMessageListener of the wildfirechat IM client (customised fork, not
// served): told on the main thread how every sent message gets on.
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

public interface OnSendMessageListener {
    void onSendSuccess(Message message);

    void onSendFail(Message message, int errorCode);

    void onSendPrepare(Message message, long savedTime);

    void onProgress(Message message, long uploaded, long total);

    void onMediaUpload(Message message, String remoteUrl);
}
