package cn.sollator.com.kit.bean;

import android.view.View;

/**
 * A queued toast: its view, text (to drop repeats) and duration in ms.
 */
public class ToastData {
    private View contentView;
    private String contentText;
    private int duration = 2000;
    private int animStyle = android.R.style.Animation_Toast;

    public ToastData(View contentView) {
        this.contentView = contentView;
    }

    public View getContentView() {
        return contentView;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getDuration() {
        return duration;
    }

    /** 0 or less keeps the default 2000 ms. */
    public void setDuration(int duration) {
        if (duration > 0) {
            this.duration = duration;
        }
    }

    public int getAnimStyle() {
        return animStyle;
    }
}
