/*
 * Base for panels that slide up inside the live-play window. init stores the activity and the
 * owning window and hides the panel. showView then animates the top margin of the panel's root
 * between a fixed offset and 0. It calls showStart before the slide-in and showDone when the
 * margin hits 0, or hideStart before the slide-out and hideDone when the margin hits the offset.
 * The start hooks add this panel to the window's showViews list and remove it again, and the
 * window uses that list to pick the panel to close on back; subclasses override the hooks while
 * calling super to keep the list in step.
 */
package cn.sollator.com.kit.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.LogUtils;

public abstract class LivePlayWindowChildParentView extends ViewBase {

    protected LivePlayActivity activity;
    protected LivePlayWindowView livePlayWindowView;

    public LivePlayWindowChildParentView(Context context) {
        super(context);
    }

    public LivePlayWindowChildParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePlayWindowChildParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(LivePlayActivity activity, LivePlayWindowView livePlayWindowView) {
        this.activity = activity;
        this.livePlayWindowView = livePlayWindowView;

        if (getRootContent() != null) {
            // Starting hidden lets the first showView(true) pass its visibility check.
            if (getRootContent().getVisibility() != GONE) getRootContent().setVisibility(GONE); // 默认隐藏
            getRootContent().setOnClickListener(view -> {
                // 所有子页面拦截点击事件，防止点击时透传
            });
        }
    }

    public abstract View getRootContent();

    protected boolean otherCheck() { // 子页面的额外校验，默认通过
        return true;
    }

    public boolean showView(boolean show) {
        return showView(show, false);
    }

    /**
     * Returns true only when an animation was started; false means no activity, no root view, the
     * panel was already in the requested state, or otherCheck refused.
     */
    public boolean showView(boolean show, boolean now) {
        if (activity == null) return false;
        if (getRootContent() == null) return false;

        // Both directions travel the same 600dp, converted to pixels; at a density of 3 that is
        // 1800px, so showing runs the margin from 1800 down to 0.
        int contentHeight = UIUtils.dip2px(600.0F);

        if (show) {
            if (getRootContent().getVisibility() == VISIBLE) return false; // 显示的，不处理

            // Checked before showStart, so a refused show leaves the panel hidden and showViews
            // unchanged.
            if (!otherCheck()) return false; // 登录校验等，不通过

            showStart(); // 开始显示，所有子类都触发

            getRootContent().setVisibility(VISIBLE);
            ValueAnimator animator = ValueAnimator.ofInt(contentHeight, 0);
            // A one-element array because the lambda can only capture effectively final locals,
            // yet it must flip the flag.
            final boolean[] shown = {false};
            animator.addUpdateListener(valueAnimator -> {
                int height = (int) valueAnimator.getAnimatedValue();
                getParentLayoutParams().topMargin = height;
                getRootContent().requestLayout();

                // showDone fires once, on the first frame where the margin reaches 0.
                if (Math.abs(height) == 0 && !shown[0]) {
                    shown[0] = true;
                    showDone(); // 显示结束
                }
            });
            // now=true gives a zero duration, so the panel goes straight to its end position.
            animator.setDuration(now ? 0 : getShowDuration());
            animator.start();

            activity.enableDirection(true);

            return true; // 处理完成了
        } else {
            if (getRootContent().getVisibility() == GONE) return false; // 隐藏的，不处理

            hideStart();

            ValueAnimator animator = ValueAnimator.ofInt(0, contentHeight);
            animator.addUpdateListener(valueAnimator -> {
                int height = (int) valueAnimator.getAnimatedValue();
                getParentLayoutParams().topMargin = height;
                getRootContent().requestLayout();

                // The panel becomes GONE only once the margin reaches the full offset, so it stays
                // VISIBLE throughout the slide-out.
                if (Math.abs(height) == contentHeight) {
                    getRootContent().setVisibility(GONE);
                    hideDone(); // 隐藏结束
                }
            });
            animator.setDuration(now ? 0 : getHideDuration());
            animator.start();

            // 初始位置时，允许滑动
            activity.enableDirection(activity.position == 0);

            return true;
        }
    }

    /**
     * @Description 开始显示页面
     **/
    protected void showStart() {
        if (livePlayWindowView != null) livePlayWindowView.showStart();
        if (livePlayWindowView != null && livePlayWindowView.showViews != null) {
            LogUtils.d("showStart add size = " + livePlayWindowView.showViews.size() +
                    " name = " + getClass().getSimpleName() + " id = " + toString());
            livePlayWindowView.showViews.add(this);
        }
    }

    /**
     * @Description 显示页面结束
     **/
    protected void showDone() {
        if (livePlayWindowView != null) livePlayWindowView.showDone();
    }

    /**
     * @Description 开始隐藏页面
     **/
    protected void hideStart() {
        if (livePlayWindowView != null) livePlayWindowView.hideStart();
        if (livePlayWindowView != null && livePlayWindowView.showViews != null) {
            LogUtils.d("hideStart remove size = " + livePlayWindowView.showViews.size() +
                    " name = " + getClass().getSimpleName() + " id = " + toString());
            livePlayWindowView.showViews.remove(this);
        }
    }

    /**
     * @Description 隐藏页面结束
     **/
    protected void hideDone() {
        if (livePlayWindowView != null) livePlayWindowView.hideDone();
    }

    /**
     * The cast requires the root's layout params to be FrameLayout.LayoutParams, or it throws
     * ClassCastException; the method returns null when there is no root.
     */
    public FrameLayout.LayoutParams getParentLayoutParams() {
        View rootContent = getRootContent();
        if (rootContent != null) {
            return (FrameLayout.LayoutParams) rootContent.getLayoutParams();
        }
        return null;
    }

    /**
     * Slide-in and slide-out both last 300 ms unless a subclass overrides these.
     */
    public int getShowDuration() {
        return 300;
    }

    public int getHideDuration() {
        return 300;
    }
}
