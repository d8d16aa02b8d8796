/*
 * Declares, through its two annotations, which layout is shown for a PCOnlineNotification status
 * notification and which view holder handles it. Construction only passes the fragment to the base
 * class, and onBind writes nothing into the content view, so the row is displayed exactly as the
 * layout was inflated.
 */
package cn.brimetec.chat.kit.conversationlist.viewholder;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.annotation.StatusNotificationType;
import cn.brimetec.chat.kit.conversationlist.notification.PCOnlineNotification;
import cn.brimetec.chat.kit.conversationlist.notification.StatusNotification;
import cn.brimetec.chat.kit.conversationlist.notification.viewholder.StatusNotificationViewHolder;

@LayoutRes(resId = R.layout.conversationlist_item_notification_pc_online)
@StatusNotificationType(PCOnlineNotification.class)
public class PCOlineNotificationViewHolder extends StatusNotificationViewHolder {

    public PCOlineNotificationViewHolder(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void onBind(View contentView, StatusNotification statusNotification) {

    }
}
