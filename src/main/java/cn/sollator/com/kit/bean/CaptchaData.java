/*
 * Wraps a single captcha_status flag, which is false until set, behind a getter and setter.
 */
package cn.sollator.com.kit.bean;

public class CaptchaData {
    boolean captcha_status;

    public boolean isCaptcha_status() {
        return captcha_status;
    }

    public void setCaptcha_status(boolean captcha_status) {
        this.captcha_status = captcha_status;
    }
}
