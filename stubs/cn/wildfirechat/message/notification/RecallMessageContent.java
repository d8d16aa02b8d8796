// Stand-in for cn.wildfirechat.message.notification.RecallMessageContent of the wildfirechat IM client
// (customised fork, not served): what a recalled message holds instead of its content: who recalled it.
package cn.wildfirechat.message.notification;

import org.json.JSONObject;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessagePayload;

public class RecallMessageContent extends NotificationMessageContent {
    public static final int TYPE = 80;

    private String operatorId;
    /** messageUid of the recalled message. */
    private long messageUid;

    public RecallMessageContent() {
    }

    public RecallMessageContent(String operatorId, long messageUid) {
        this.operatorId = operatorId;
        this.messageUid = messageUid;
    }

    public String getOperatorId() {
        return operatorId;
    }

    @Override
    public int getMessageContentType() {
        return TYPE;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = json("operator", operatorId, "messageUid", messageUid);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        JSONObject o = parse(payload.content);
        operatorId = string(o, "operator");
        messageUid = o.optLong("messageUid");
    }

    @Override
    public String formatNotification(Message message) {
        return nameOf(message, operatorId) + "撤回了一条消息";
    }
}
