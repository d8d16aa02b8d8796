/*
 * String tags that tell message context-menu actions apart; as interface fields, they are
 * implicitly public static final constants.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

public interface MessageContextMenuItemTags {
    String TAG_CLIP = "clip";
    String TAG_DELETE = "delete";
    String TAG_EXPRESSION = "expression";
    String TAG_FORWARD = "forward";
    String TAG_RECALL = "recall";
    String TAG_MULTIPLE = "multiple";
    String TAG_MULTI_CHECK = "multiCheck";
    String TAG_CHANEL_PRIVATE_CHAT = "chanelPrivateChat";
}
