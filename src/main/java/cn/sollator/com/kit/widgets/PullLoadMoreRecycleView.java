/*
 * Adds no behaviour: both constructors pass straight to MyRecyclerView, so the list behaves
 * exactly as that class does.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The conversation's message list.
 */
public class PullLoadMoreRecycleView extends MyRecyclerView {

    public PullLoadMoreRecycleView(Context context) {
        super(context);
    }

    public PullLoadMoreRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
