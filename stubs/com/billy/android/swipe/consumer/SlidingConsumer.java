// Stand-in for the SmartSwipe library's SlidingConsumer: a drawer revealed by swiping. The stand-in
// puts the right drawer inside the wrapper, hidden, and shows it while the consumer is open.
package com.billy.android.swipe.consumer;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SwipeConsumer;

public class SlidingConsumer extends SwipeConsumer {
    private View rightDrawer;
    private int scrimColor;

    public SlidingConsumer setRightDrawerView(View drawer) {
        if (rightDrawer != null && rightDrawer.getParent() instanceof ViewGroup) {
            ((ViewGroup) rightDrawer.getParent()).removeView(rightDrawer);
        }
        rightDrawer = drawer;
        drawer.setVisibility(isOpened() ? View.VISIBLE : View.GONE);
        if (getWrapper() != null) {
            addDrawer(getWrapper());
        }
        return this;
    }

    /**
     * Kept but never drawn here; SmartSwipe shades the content behind an open drawer.
     */
    public SlidingConsumer setScrimColor(int color) {
        scrimColor = color;
        return this;
    }

    @Override
    protected void onAttached(SmartSwipeWrapper wrapper) {
        if (rightDrawer != null) {
            addDrawer(wrapper);
        }
    }

    /**
     * Opening here only shows the drawer, unlike SmartSwipe, which slides it in.
     */
    @Override
    protected void onOpenChanged(boolean open) {
        if (rightDrawer != null) {
            rightDrawer.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    private void addDrawer(SmartSwipeWrapper wrapper) {
        ViewGroup.LayoutParams lp = rightDrawer.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.MATCH_PARENT;
        wrapper.addView(rightDrawer, new FrameLayout.LayoutParams(width, height, Gravity.END));
    }
}
