// Stand-in for cn.wildfirechat.message.PTextMessageContent, a content type of the customised wildfirechat fork
// (not served): a second kind of text message, shown like a text message (type 9, which strangers may send).
package cn.wildfirechat.message;

public class PTextMessageContent extends TextMessageContent {
    public static final int TYPE = 9;

    public PTextMessageContent() {
    }

    public PTextMessageContent(String json) {
        super(json);
    }

    @Override
    public int getMessageContentType() {
        return TYPE;
    }
}
