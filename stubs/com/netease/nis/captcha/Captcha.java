// Stand-in for the NetEase captcha SDK's Captcha. The real captcha is served from outside and cannot
// be reached here, so this is a small working captcha: validate() shows a dialog over the configured
// activity with a random 4-digit challenge as text, an input and a confirm button. The right answer
// calls onValidate("true", validate, "") with validate = "<challenge>-<random nonce>.<HMAC-SHA256 of
// the part before the dot keyed with the captcha id>" (the backend stand-in checks it with its own
// captcha_id and takes each one once; the nonce keeps two passes of the same digits apart); a wrong answer calls onValidate("false", "", message); closing the dialog calls onClose.
package com.netease.nis.captcha;

import android.app.Dialog;
import android.text.InputType;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Captcha {
    private static final SecureRandom RANDOM = new SecureRandom();

    private static Captcha instance;

    private CaptchaConfiguration configuration;

    private Captcha() {
    }

    public static synchronized Captcha getInstance() {
        if (instance == null) {
            instance = new Captcha();
        }
        return instance;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaConfiguration c = configuration;
        if (c == null || c.listener == null) {
            return;
        }
        final String challenge = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        LinearLayout box = new LinearLayout(c.context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        box.setPadding(48, 36, 48, 36);
        TextView prompt = new TextView(c.context);
        prompt.setText("请输入下面的数字完成验证");
        TextView shown = new TextView(c.context);
        shown.setText(challenge);
        shown.setTextSize(28);
        shown.setLetterSpacing(0.3f);
        final EditText input = new EditText(c.context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setEms(6);
        Button confirm = new Button(c.context);
        confirm.setText("确定");
        box.addView(prompt);
        box.addView(shown);
        box.addView(input);
        box.addView(confirm);

        final Dialog dialog = new Dialog(c.context);
        dialog.setContentView(box);
        dialog.setOnCancelListener(d -> c.listener.onClose(CloseType.USER_CLOSE));
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (challenge.equals(input.getText().toString().trim())) {
                String passed = challenge + "-" + Long.toHexString(RANDOM.nextLong());
                c.listener.onValidate("true", passed + "." + sign(c.captchaId, passed), "");
            } else {
                c.listener.onValidate("false", "", "验证失败，请重试");
            }
        });
        dialog.show();
        c.listener.onCaptchaShow();
    }

    /** HMAC-SHA256 of text keyed with key, in lower-case hex. */
    static String sign(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(String.valueOf(key).getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public enum CloseType {
        /** Closed by the user without answering. */
        USER_CLOSE
    }
}
