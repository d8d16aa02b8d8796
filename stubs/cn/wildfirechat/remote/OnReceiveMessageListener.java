// Stand-in for cn.wildfirechat.remote.OnReceiveMessageListener of the wildfirechat IM client (customised fork,
// not served): told on the main thread about messages that reached the store.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.message.Message;

public interface OnReceiveMessageListener {
    void onReceiveMessage(List<Message> messages, boolean hasMore);
}
