// Stand-in for cn.wildfirechat.message.MessageContent of the wildfirechat IM client (customised fork, not served):
// the content of a message. Each content encodes itself into a MessagePayload and decodes itself from one, so a
// stored message reads back as it was sent.
package cn.wildfirechat.message;

import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.notification.GroupNoticeNotificationContent;
import cn.wildfirechat.message.notification.KickoffGroupMemberNotificationContent;
import cn.wildfirechat.message.notification.RecallMessageContent;

public abstract class MessageContent {
    /** Free data of the app, sent with the content (the app keeps JSON here). */
    public String extra;

    /** The number that identifies this kind of content on the wire and in the store. */
    public abstract int getMessageContentType();

    /** The short text that stands for the message in lists and search results. */
    public abstract String digest(Message message);

    public MessagePayload encode() {
        MessagePayload payload = new MessagePayload();
        payload.type = getMessageContentType();
        payload.extra = extra;
        return payload;
    }

    public void decode(MessagePayload payload) {
        extra = payload.extra;
    }

    /** A new content of the payload's type, decoded from it. */
    public static MessageContent fromPayload(MessagePayload payload) {
        MessageContent content = newContent(payload.type);
        content.decode(payload);
        return content;
    }

    private static MessageContent newContent(int type) {
        switch (type) {
            case TextMessageContent.TYPE: return new TextMessageContent();
            case PTextMessageContent.TYPE: return new PTextMessageContent();
            case TypingMessageContent.TYPE: return new TypingMessageContent();
            case RecallMessageContent.TYPE: return new RecallMessageContent();
            case SendRedPackMessageContent.TYPE: return new SendRedPackMessageContent();
            case GetRedPackNotificationContent.TYPE: return new GetRedPackNotificationContent();
            case SoundMessageContent.TYPE: return new SoundMessageContent();
            case FileMessageContent.TYPE: return new FileMessageContent();
            case StickerMessageContent.TYPE: return new StickerMessageContent();
            case ImageMessageContent.TYPE: return new ImageMessageContent();
            case VideoMessageContent.TYPE: return new VideoMessageContent();
            case DiyExpressionContent.TYPE: return new DiyExpressionContent();
            case ImageMessageContent2.TYPE: return new ImageMessageContent2();
            case InsideExpressionContent.TYPE: return new InsideExpressionContent();
            case PersonalCardContent.TYPE: return new PersonalCardContent();
            case KickoffGroupMemberNotificationContent.TYPE: return new KickoffGroupMemberNotificationContent();
            case GroupNoticeNotificationContent.TYPE: return new GroupNoticeNotificationContent();
            default: throw new IllegalArgumentException("unknown message content type " + type);
        }
    }
}
