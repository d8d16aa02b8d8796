/*
 * The listener set with setListener is called in dispatchTouchEvent before the normal dispatch, so
 * the children still get every event.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

/**
 * A FrameLayout that reports each touch that starts on it (true), e.g. to close the keyboard.
 */
public class TouchFrameLayout extends FrameLayout {

    private SucceedCallBackListener<Boolean> listener;

    public TouchFrameLayout(Context context) {
        super(context);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(SucceedCallBackListener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN triggers the callback, once per gesture; with no listener set, touches
        // pass through untouched.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.succeedCallBack(true);
        }
        // The callback does not consume the touch; the result is whatever the normal dispatch
        // returns.
        return super.dispatchTouchEvent(ev);
    }
}
