// Stand-in for cn.wildfirechat.message.GetRedPackNotificationContent, a content type of the customised
// wildfirechat fork (not served): the tip that a user took a red packet. Its JSON (the payload) names the taker
// (getUserId) and the sender (sendUserId) of the packet.
package cn.wildfirechat.message;

import org.json.JSONObject;

import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.notification.NotificationMessageContent;

public class GetRedPackNotificationContent extends NotificationMessageContent {
    public static final int TYPE = 1101;

    private String content;

    public GetRedPackNotificationContent() {
    }

    public GetRedPackNotificationContent(String json) {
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
    public String formatNotification(Message message) {
        JSONObject o = parse(content);
        String taker = nameOf(message, string(o, "getUserId"));
        return taker + "领取了" + nameOf(message, string(o, "sendUserId")) + "的红包";
    }
}
