package cn.sollator.com.kit.interfaces;

import android.view.View;

/**
 * Click listener that drops a click arriving less than minClickDelayTime ms after the last one it
 * let through. The time of the last click can be seeded and read back, so that one guard can span
 * several listener objects.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private int minClickDelayTime = 500;
    private long lastClickTime;

    protected abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= minClickDelayTime) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public long getLastClickTime() {
        return lastClickTime;
    }

    public NoDoubleClickListener setLastClickTime(long lastClickTime) {
        this.lastClickTime = lastClickTime;
        return this;
    }

    public NoDoubleClickListener setMinClickDelayTime(int minClickDelayTime) {
        this.minClickDelayTime = minClickDelayTime;
        return this;
    }
}
