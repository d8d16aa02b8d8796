/*
 * Wraps a ViewPager2 that fills the frame and drives it with a runnable that reposts itself on the
 * view's message queue. startLoop and stopLoop set the looping flag and post or remove that
 * runnable. Detaching removes the pending run but keeps the flag, so attaching again restarts the
 * loop. The adapter is set by the caller on the pager returned from getBanner.
 */
package cn.sollator.com.kit.widgets.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A banner: pages side by side in a ViewPager2 (getBanner) that, while looping, moves on every
 * LOOP_INTERVAL ms and starts over after the last page.
 */
public class BannerViewPager extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View view, int position);
    }

    private static final long LOOP_INTERVAL = 3000;
    private final ViewPager2 viewPager;
    private boolean looping;
    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getItemCount();
            // With fewer than two items a tick changes nothing, but it still reschedules.
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // Example with count 3: from item 2, next is 3, which is not below 3, so it jumps
                // to 0 without animation instead of scrolling back across every page; from item 0
                // it scrolls smoothly to 1.
                viewPager.setCurrentItem(next < count ? next : 0, next < count);
            }
            // Reposted unconditionally; only removeCallbacks ends the loop.
            postDelayed(this, LOOP_INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ViewPager2 getBanner() {
        return viewPager;
    }

    public void startLoop() {
        // Removing any pending run first keeps repeated startLoop calls from queueing two
        // runnables, which would halve the interval.
        stopLoop();
        looping = true;
        postDelayed(loopRunnable, LOOP_INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        removeCallbacks(loopRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        // looping is left as it is so that onAttachedToWindow can resume.
        removeCallbacks(loopRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (looping) {
            startLoop();
        }
    }
}
