// Stand-in for cn.wildfirechat.message.SendRedPackMessageContent, a content type of the customised wildfirechat
// fork (not served): a red packet the user sent; its JSON describes the packet.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessagePayload;

public class SendRedPackMessageContent extends MessageContent {
    public static final int TYPE = 1100;

    /** The JSON the app built; it is the payload. */
    private String content;

    public SendRedPackMessageContent() {
    }

    public SendRedPackMessageContent(String json) {
        this.content = json;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getMessageContentType() {
        return TYPE;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = content;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        content = payload.content;
    }

    @Override
    public String digest(Message message) {
        return "[红包]";
    }
}
