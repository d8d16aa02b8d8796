// Stand-in for cn.wildfirechat.remote.OnRecallMessageListener of the wildfirechat IM client (customised fork, not
// served): told on the main thread about a recalled message (it now holds a RecallMessageContent).
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

public interface OnRecallMessageListener {
    void onRecallMessage(Message message);
}
