/*
 * dispatchTouchEvent calls the listener from setListener on each new gesture, then hands the event
 * on to MyRecyclerView, so scrolling and item clicks work as before.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

/**
 * A list that reports each touch that starts on it (true), e.g. to close the keyboard.
 */
public class TouchRecyclerView extends MyRecyclerView {

    private SucceedCallBackListener<Boolean> listener;

    public TouchRecyclerView(Context context) {
        super(context);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(SucceedCallBackListener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Moves and lifts are ignored here, so the listener fires once per gesture, and never
        // while no listener is set.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.succeedCallBack(true);
        }
        // The return value comes only from the normal dispatch, whatever the listener does.
        return super.dispatchTouchEvent(ev);
    }
}
