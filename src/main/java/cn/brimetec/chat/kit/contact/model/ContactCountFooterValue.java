package cn.brimetec.chat.kit.contact.model;

/**
 * The footer that shows the number of contacts.
 */
public class ContactCountFooterValue extends FooterValue {
}
