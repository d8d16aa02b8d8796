/*
 * Shows a change to a group notice as one line of notification text in the conversation list.
 * onBind lets the parent bind first, then asks the message content to format its own text from the
 * whole message.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.notification.GroupNoticeNotificationContent;
import cn.sollator.com.kit.utils.CommonUtils;

@MessageContentType({GroupNoticeNotificationContent.class})
@LayoutRes(resId = R.layout.conversation_item_notification)
public class GroupNoticeChangeTipsMessageContentViewHolder extends NotificationMessageContentViewHolder {
    @BindView(R.id.notificationTextView)
    TextView notificationTextView;

    public GroupNoticeChangeTipsMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        super.onBind(message, position);
        // The cast works only because the content-type annotation sends
        // GroupNoticeNotificationContent messages here; any other content would throw
        // ClassCastException.
        GroupNoticeNotificationContent notificationContent = (GroupNoticeNotificationContent) message.message.content;
        String notification = notificationContent.formatNotification(message.message);
        // Null or empty text clears the recycled TextView instead of keeping the text it
        // already shows.
        notificationTextView.setText(CommonUtils.StringNotNull(notification) ? notification : "");
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        return true;
    }
}
