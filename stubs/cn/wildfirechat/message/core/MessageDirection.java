// Stand-in for cn.wildfirechat.message.core.MessageDirection of the wildfirechat IM client (customised fork, not
// served).
package cn.wildfirechat.message.core;

public enum MessageDirection {
    Send,
    Receive
}
