package cn.brimetec.chat.kit.conversationlist.notification.viewholder;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.brimetec.chat.kit.conversationlist.notification.StatusNotification;

/**
 * Shows one kind of status notice in the view inflated from the holder's @LayoutRes layout.
 */
public abstract class StatusNotificationViewHolder {
    protected Fragment fragment;

    public StatusNotificationViewHolder(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract void onBind(View contentView, StatusNotification statusNotification);
}
