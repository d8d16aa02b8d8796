// Stand-in for cn.wildfirechat.message.TextMessageContent of the wildfirechat IM client (customised fork, not
// served): a text message.
package cn.wildfirechat.message;

import android.text.SpannableString;

import cn.wildfirechat.message.core.MessagePayload;

public class TextMessageContent extends MessageContent {
    public static final int TYPE = 1;

    private String content;
    /** The text with its emoji and link spans, built once by the view that shows it; not sent. */
    public transient SpannableString spannableString;

    public TextMessageContent() {
    }

    public TextMessageContent(String content) {
        this.content = content;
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
        payload.searchableContent = content;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        content = payload.searchableContent;
        spannableString = null;
    }

    @Override
    public String digest(Message message) {
        return content == null ? "" : content;
    }
}
