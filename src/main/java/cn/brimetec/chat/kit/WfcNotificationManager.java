package cn.brimetec.chat.kit;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The chat kit's system notifications.
 */
public class WfcNotificationManager {
    private static WfcNotificationManager notificationManager;

    private WfcNotificationManager() {
    }

    public static synchronized WfcNotificationManager getInstance() {
        if (notificationManager == null) {
            notificationManager = new WfcNotificationManager();
        }
        return notificationManager;
    }

    /** Removes every notification the app shows (used when another user logs in). */
    public void clearAllNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
