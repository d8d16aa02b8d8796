// Stand-in for the NetEase captcha SDK's Captcha: the captcha is served from outside and cannot be
// reached here, so validate answers onError and then onClose, never onValidate.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    /** The code onError reports: the captcha service cannot be reached. */
    private static final int ERROR_NETWORK = 2001;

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
        final CaptchaListener listener = configuration != null ? configuration.listener : null;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onError(ERROR_NETWORK, "captcha service not available");
            listener.onClose(CloseType.TIP_CLOSE);
        });
    }

    public enum CloseType {
        /** Closed after an error was shown. */
        TIP_CLOSE
    }
}
