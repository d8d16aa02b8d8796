/*
 * Turns swiping off by default by making both touch hooks return false, and makes the one-argument
 * setCurrentItem jump without a smooth scroll.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that changes page without the slide (setCurrentItem(int)) and does not swipe unless
 * setInterceptTouchEvent(true).
 */
public class NoAnimationViewPager extends ViewPager {

    /**
     * False by default, so touches pass on to the pages and the parents.
     */
    private boolean interceptTouchEvent;

    public NoAnimationViewPager(Context context) {
        super(context);
    }

    public NoAnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether a swipe changes the page. */
    public void setInterceptTouchEvent(boolean interceptTouchEvent) {
        this.interceptTouchEvent = interceptTouchEvent;
    }

    @Override
    public void setCurrentItem(int item) {
        // The two-argument setCurrentItem is not overridden and can still smooth-scroll when
        // asked.
        super.setCurrentItem(item, false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both hooks return false while swiping is off, so the pager neither takes nor consumes a
        // drag.
        return interceptTouchEvent && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return interceptTouchEvent && super.onTouchEvent(ev);
    }
}
