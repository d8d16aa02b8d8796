// Stand-in for cn.wildfirechat.message.InsideExpressionContent, a content type of the customised wildfirechat fork
// (not served): a built-in sticker, described by its JSON. The field is a cache the views fill from that JSON;
// only the JSON is sent and stored.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessagePayload;

public class InsideExpressionContent extends MessageContent {
    public static final int TYPE = 1209;

    /** The JSON the app built; it is the payload. */
    private String content;

    private String short_filename;

    public InsideExpressionContent() {
    }

    public InsideExpressionContent(String json) {
        this.content = json;
    }

    public String getContent() {
        return content;
    }

    public String getShort_filename() {
        return short_filename;
    }

    public void setShort_filename(String short_filename) {
        this.short_filename = short_filename;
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
