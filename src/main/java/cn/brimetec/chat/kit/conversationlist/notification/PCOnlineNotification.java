package cn.brimetec.chat.kit.conversationlist.notification;

/**
 * The notice that the current user is also logged in on a PC.
 */
public class PCOnlineNotification extends StatusNotification {
}
