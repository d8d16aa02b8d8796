package cn.brimetec.chat.kit.conversationlist.notification;

/**
 * A status notice shown above the conversation list (such as "logged in on PC"). The holder that
 * shows a kind of notice names it with @StatusNotificationType.
 */
public abstract class StatusNotification {
}
