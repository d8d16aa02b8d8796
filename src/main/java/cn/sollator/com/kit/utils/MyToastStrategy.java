package cn.sollator.com.kit.utils;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.toast.ToastStrategy;

/**
 * The app's toast strategy: as the default one, but the same text asked for again while it is
 * still on screen is not shown a second time (e.g. one network error reported by several requests).
 */
public class MyToastStrategy extends ToastStrategy {
    private CharSequence lastText;
    private long lastShownAt;

    @Override
    public void show(CharSequence text) {
        long now = SystemClock.uptimeMillis();
        if (lastText != null && TextUtils.equals(lastText, text) && now - lastShownAt < shownMillis(lastText)) {
            return;
        }
        lastText = text;
        lastShownAt = now;
        super.show(text);
    }

    /** How long Android keeps a toast of this text on screen. */
    private long shownMillis(CharSequence text) {
        return getToastDuration(text) == Toast.LENGTH_LONG ? 3500 : 2000;
    }
}
