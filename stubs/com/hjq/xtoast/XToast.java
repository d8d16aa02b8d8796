// Stand-in for XToast's XToast (com.hjq.xtoast, not served): shows a view in a small window over
// an activity (no focus, touchable only when a click listener is set) until cancel() or, with a
// duration, until that many ms have passed.
package com.hjq.xtoast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class XToast<X extends XToast<?>> {
    public interface OnClickListener<V extends View> {
        void onClick(XToast<?> toast, V view);
    }

    private final Activity activity;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable cancelTask = this::cancel;
    private View contentView;
    private int duration;
    private boolean showing;

    public XToast(Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.gravity = Gravity.CENTER;
        params.windowAnimations = android.R.style.Animation_Toast;
    }

    @SuppressWarnings("unchecked")
    private X self() {
        return (X) this;
    }

    private void update() {
        if (showing) windowManager.updateViewLayout(contentView, params);
    }

    public X setView(View view) {
        boolean wasShowing = showing;
        if (wasShowing) cancel();
        contentView = view;
        if (wasShowing) show();
        return self();
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        update();
        return self();
    }

    /** Window animation style resource (0: none). */
    public X setAnimStyle(int id) {
        params.windowAnimations = id;
        update();
        return self();
    }

    /** Hides itself this many ms after show(); 0: stays until cancel(). */
    public X setDuration(int duration) {
        this.duration = duration;
        return self();
    }

    /** Calls listener when the child viewId of the view is clicked; makes the window touchable. */
    public X setOnClickListener(int viewId, final OnClickListener<View> listener) {
        View view = contentView == null ? null : contentView.findViewById(viewId);
        if (view == null) return self();
        view.setOnClickListener(v -> listener.onClick(this, v));
        params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        update();
        return self();
    }

    public X show() {
        if (contentView == null || activity.isFinishing() || activity.isDestroyed()) return self();
        if (showing) {
            windowManager.updateViewLayout(contentView, params);
        } else {
            if (contentView.getParent() instanceof ViewGroup) ((ViewGroup) contentView.getParent()).removeView(contentView);
            windowManager.addView(contentView, params);
            showing = true;
        }
        handler.removeCallbacks(cancelTask);
        if (duration > 0) handler.postDelayed(cancelTask, duration);
        return self();
    }

    public X cancel() {
        handler.removeCallbacks(cancelTask);
        if (!showing) return self();
        showing = false;
        try {
            windowManager.removeViewImmediate(contentView);
        } catch (IllegalArgumentException e) {
            // the window went with its activity already
        }
        return self();
    }

    public boolean isShow() {
        return showing;
    }
}
