package cn.brimetec.chat.kit.contact.model;

/**
 * The value a footer row of a user list is bound to.
 */
public class FooterValue {
}
