package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A list row that can be swiped left to uncover the menu laid out after its content. The row
 * open last is kept in swipeMenu, so a screen can close it (closeMenus).
 */
public class SwipeMenu extends HorizontalScrollView {

    public static SwipeMenu swipeMenu;

    public SwipeMenu(Context context) {
        this(context, null);
    }

    public SwipeMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && swipeMenu != null && swipeMenu != this) {
            swipeMenu.closeMenus(200);
        }
        boolean handled = super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            swipeMenu = this;
        }
        return handled;
    }

    /** Closes this row's menu; duration 0 closes it at once, else it slides shut. */
    public void closeMenus(int duration) {
        if (duration <= 0) {
            scrollTo(0, 0);
        } else {
            smoothScrollTo(0, 0);
        }
        if (swipeMenu == this) {
            swipeMenu = null;
        }
    }
}
