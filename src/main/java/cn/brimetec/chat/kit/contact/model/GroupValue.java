package cn.brimetec.chat.kit.contact.model;

/**
 * The header that opens the group list.
 */
public class GroupValue extends HeaderValue {
}
