/*
 * A ViewFlipper that builds one child per adapter item and, every 3 s, slides the current child up
 * and out while the next slides in from below. wantFlipping records whether flipping was
 * requested. rebuild runs on setAdapter and on each data change, and it restarts flipping only
 * when it was requested and there are at least two children.
 */
package cn.sollator.com.kit.widgets.xmarqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import cn.sollator.com.app.adapter.MarqueeViewAdapter;

/**
 * Shows its adapter's items one at a time, each sliding up out of view as the next comes in,
 * while flipping.
 */
public class XMarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;
    private MarqueeViewAdapter adapter;
    private boolean wantFlipping;

    public XMarqueeView(Context context) {
        this(context, null);
    }

    public XMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Y values are fractions of each child's own height: the incoming child starts one height
        // below and ends in place, and the outgoing one rises by one height.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public void setAdapter(MarqueeViewAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this::rebuild);
        rebuild();
    }

    /** The items' text colour. */
    public void setColor(int color) {
        if (adapter == null) {
            return;
        }
        adapter.setTextColor(color);
        // Rebinding every child applies the new colour to views already built; child index equals
        // adapter position because rebuild adds them in order.
        for (int i = 0; i < getChildCount(); i++) {
            adapter.onBindView(getChildAt(i), i);
        }
    }

    private void rebuild() {
        // Calling super keeps wantFlipping set, which the overridden stopFlipping would clear.
        super.stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View view = adapter.onCreateView(this);
            adapter.onBindView(view, i);
            addView(view);
        }
        if (wantFlipping && getChildCount() > 1) {
            super.startFlipping();
        }
    }

    /** Flips while there is more than one item (also once items arrive later). */
    @Override
    public void startFlipping() {
        wantFlipping = true;
        if (getChildCount() > 1) {
            super.startFlipping();
        }
    }

    @Override
    public void stopFlipping() {
        wantFlipping = false;
        super.stopFlipping();
    }
}
