/*
 * Overrides smooth scrolling to a position so that the target row ends aligned with the start of
 * the list. A minimal scroll would stop with the row at whichever edge it entered from. Other
 * scroll calls keep LinearLayoutManager's behaviour.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list layout whose smooth scroll to a position ends with that row at the top.
 */
public class LinearLayoutManagerWithScrollTop extends LinearLayoutManager {

    public LinearLayoutManagerWithScrollTop(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The default snap preference depends on the direction, so a row below the view would stop
        // at the bottom edge. Snapping to start on both axes covers vertical and horizontal
        // orientations.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        // The scroller is created anew for each call; startSmoothScroll stops any smooth scroll
        // already running.
        startSmoothScroll(scroller);
    }
}
