// Stand-in for cn.wildfirechat.message.notification.KickoffGroupMemberNotificationContent of the wildfirechat IM
// client (customised fork, not served): the tip that members were removed from a group.
package cn.wildfirechat.message.notification;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessagePayload;

public class KickoffGroupMemberNotificationContent extends NotificationMessageContent {
    public static final int TYPE = 1301;

    public String operator;
    public List<String> kickedMembers = new ArrayList<>();

    @Override
    public int getMessageContentType() {
        return TYPE;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.content = json("operator", operator, "kickedMembers", new JSONArray(kickedMembers));
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        JSONObject o = parse(payload.content);
        operator = string(o, "operator");
        kickedMembers = new ArrayList<>();
        JSONArray members = o.optJSONArray("kickedMembers");
        for (int i = 0; members != null && i < members.length(); i++) {
            kickedMembers.add(members.optString(i));
        }
    }

    @Override
    public String formatNotification(Message message) {
        StringBuilder names = new StringBuilder();
        for (String member : kickedMembers) {
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(nameOf(message, member));
        }
        return nameOf(message, operator) + "将" + names + "移出了群聊";
    }
}
