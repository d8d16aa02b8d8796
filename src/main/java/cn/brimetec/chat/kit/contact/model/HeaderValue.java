package cn.brimetec.chat.kit.contact.model;

/**
 * The value a header row of a user list is bound to.
 */
public class HeaderValue {
}
