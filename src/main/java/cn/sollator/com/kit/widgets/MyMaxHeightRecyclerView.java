/*
 * Caps the height by swapping the parent's height spec for an AT_MOST spec of maxHeight whenever a
 * limit is set.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A list that wraps its rows but grows no taller than setMyMaxHeight (px), then scrolls.
 */
public class MyMaxHeightRecyclerView extends MyRecyclerView {

    private int maxHeight;

    public MyMaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MyMaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 0 or less: no limit. */
    public void setMyMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Measures again at once so the new cap applies.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            // The parent's spec is replaced, not combined; with maxHeight 600, rows of 400 px
            // measure 400, and rows of 900 px measure 600 and scroll.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
