/*
 * Declares an empty class with no fields or methods.
 */
package cn.sollator.com.app.sendgift;

public class GiftPayFragment {
}
