// Stand-in for cn.wildfirechat.message.notification.GroupNoticeNotificationContent of the wildfirechat IM client
// (customised fork, not served): the tip that a group's notice was changed, with the new notice.
package cn.wildfirechat.message.notification;

import org.json.JSONObject;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessagePayload;

public class GroupNoticeNotificationContent extends NotificationMessageContent {
    public static final int TYPE = 1302;

    public String operator;
    public String notice;

    @Override
    public int getMessageContentType() {
        return TYPE;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = json("operator", operator, "notice", notice);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        JSONObject o = parse(payload.content);
        operator = string(o, "operator");
        notice = string(o, "notice");
    }

    @Override
    public String formatNotification(Message message) {
        return nameOf(message, operator) + "修改了群公告" + (notice == null ? "" : "：" + notice);
    }
}
