// Stand-in for cn.wildfirechat.message.TypingMessageContent of the wildfirechat IM client (customised fork, not
// served): a "the user is typing / choosing a file" notice; the client sends it but does not store it.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessagePayload;

public class TypingMessageContent extends MessageContent {
    public static final int TYPE = 91;

    private int typingType;

    public TypingMessageContent() {
    }

    public TypingMessageContent(int typingType) {
        this.typingType = typingType;
    }

    public int getTypingType() {
        return typingType;
    }

    @Override
    public int getMessageContentType() {
        return TYPE;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = String.valueOf(typingType);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        typingType = Integer.parseInt(payload.content);
    }

    @Override
    public String digest(Message message) {
        return "";
    }
}
