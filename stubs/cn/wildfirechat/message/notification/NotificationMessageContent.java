// Stand-in for cn.wildfirechat.message.notification.NotificationMessageContent of the wildfirechat IM client
// (customised fork, not served): a content shown as a centred tip; its digest is that tip.
package cn.wildfirechat.message.notification;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;

public abstract class NotificationMessageContent extends MessageContent {

    public abstract String formatNotification(Message message);

    @Override
    public String digest(Message message) {
        return formatNotification(message);
    }

    /** "你" for the current user, else the user's name in the message's group or conversation. */
    protected static String nameOf(Message message, String uid) {
        ChatManager chatManager = ChatManager.Instance();
        if (uid != null && uid.equals(chatManager.getUserId())) {
            return "你";
        }
        Conversation conversation = message == null ? null : message.conversation;
        if (conversation != null && conversation.type == Conversation.ConversationType.Group) {
            return chatManager.getGroupMemberDisplayName(conversation.target, uid);
        }
        return chatManager.getUserDisplayName(uid);
    }

    /** A JSON object of alternating keys and values (null values are left out). */
    protected static String json(Object... keysAndValues) {
        try {
            JSONObject o = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                o.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    protected static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The string under key, or null when it is missing. */
    protected static String string(JSONObject o, String key) {
        return o.isNull(key) ? null : o.optString(key);
    }
}
