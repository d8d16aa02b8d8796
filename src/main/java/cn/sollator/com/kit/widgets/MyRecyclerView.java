/*
 * Adds one method to RecyclerView that, at call time, zeroes every duration of the item animator
 * in place.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

/**
 * RecyclerView whose item animations can be switched off (closeDefaultAnimator), so that
 * notifyItemChanged redraws a row in place without the cross-fade.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void closeDefaultAnimator() {
        // Works on the animator present now; an animator set later with setItemAnimator keeps its
        // own durations.
        ItemAnimator animator = getItemAnimator();
        if (animator == null) {
            return;
        }
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        // With change animations off, a changed item is rebound in the same holder instead of
        // crossfaded between two holders.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
