// Stand-in for cn.wildfirechat.remote.OnClearMessageListener of the wildfirechat IM client (customised fork, not
// served): told on the main thread that the messages of a conversation were cleared.
package cn.wildfirechat.remote;

import cn.wildfirechat.model.Conversation;

public interface OnClearMessageListener {
    void onClearMessage(Conversation conversation);
}
