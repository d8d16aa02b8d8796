/*
 * A RecyclerView that tracks whether a finger is down and reports each press and release to an
 * optional listener: true on ACTION_DOWN, false on ACTION_UP or ACTION_CANCEL.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

public class ConversationRecyclerView extends RecyclerView {
    private boolean isTouch;
    SucceedCallBackListener<Boolean> listener;

    public ConversationRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ConversationRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ConversationRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The flag is updated in dispatchTouchEvent, so it changes even when a child view consumes the
     * touch; MOVE events change nothing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                isTouch = true;
                if (listener != null) {
                    listener.succeedCallBack(true);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                isTouch = false;
                if (listener != null) {
                    listener.succeedCallBack(false);
                }
                break;
            }
        }
        // The event is always passed on, so scrolling and child clicks behave as in a plain
        // RecyclerView.
        return super.dispatchTouchEvent(e);
    }

    public boolean isTouch() {
        return isTouch;
    }

    public void setListener(SucceedCallBackListener<Boolean> listener) {
        this.listener = listener;
    }
}
