// Stand-in for cn.wildfirechat.remote.OnMessageUpdateListener of the wildfirechat IM client (customised fork, not
// served): told on the main thread about a stored message that was changed.
package cn.wildfirechat.remote;

import cn.wildfirechat.message.Message;

public interface OnMessageUpdateListener {
    void onMessageUpdate(Message message);
}
