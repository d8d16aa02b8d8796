// Stand-in for the NetEase captcha SDK's CaptchaListener: the outcome of Captcha.validate.
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onCaptchaShow();

    /** result is "true" when the user passed; validate is the token the server checks. */
    void onValidate(String result, String validate, String message);

    void onError(int errorCode, String message);

    void onClose(Captcha.CloseType closeType);
}
