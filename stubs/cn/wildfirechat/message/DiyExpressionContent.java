// Stand-in for cn.wildfirechat.message.DiyExpressionContent, a content type of the customised wildfirechat fork
// (not served): one of the user's own stickers, described by its JSON. The fields are a cache the views fill from
// that JSON; only the JSON is sent and stored.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessagePayload;

public class DiyExpressionContent extends MessageContent {
    public static final int TYPE = 1207;

    /** The JSON the app built; it is the payload. */
    private String content;

    private String expression_id;
    private String expression_url;
    private int width;
    private int height;

    public DiyExpressionContent() {
    }

    public DiyExpressionContent(String json) {
        this.content = json;
    }

    public String getContent() {
        return content;
    }

    public String getExpression_id() {
        return expression_id;
    }

    public void setExpression_id(String expression_id) {
        this.expression_id = expression_id;
    }

    public String getExpression_url() {
        return expression_url;
    }

    public void setExpression_url(String expression_url) {
        this.expression_url = expression_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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
        return "[表情]";
    }
}
