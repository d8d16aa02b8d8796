// Stand-in for cn.wildfirechat.message.core.MessageStatus of the wildfirechat IM client (customised fork, not
// served): Sending -> Sent | Send_Failure for sent messages; Unread -> Readed | Played for received ones.
package cn.wildfirechat.message.core;

public enum MessageStatus {
    Sending,
    Sent,
    Send_Failure,
    Unread,
    Readed,
    Played
}
