/*
 * Runs a small state machine over three fields. mState is the refresh state, mSpinner is how far
 * the header or footer is open, and mDragDirection is the current drag. Touch passes through
 * startDragIfPulled, then onDrag, which moves the spinner and sets the pull or release states.
 * onRelease then either starts refresh or load-more, or springs back to 0. finishRefresh and
 * finishLoadMore go through close, which springs back after the header's or footer's delay and
 * returns to None. Header and footer learn every state change and spinner move.
 */
package cn.sollator.com.kit.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshInitializer;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.MaterialHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The app's pull-to-refresh layout around one content child. Pulling down where the content cannot
 * scroll up opens the header; released beyond the header's height it refreshes (the refresh
 * listener runs) until finishRefresh. Pulling up at the content's end does the same with the
 * footer and load-more. In pure scroll mode the content can be over-dragged at both ends but
 * nothing starts. The static initializer and header / footer creators apply to every new layout.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * These statics are shared by all instances and read only in the constructor. Set them before
     * a layout is created; existing layouts keep what they got.
     */
    private static DefaultRefreshInitializer sRefreshInitializer;
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    /**
     * Finger travel is halved: a 200 px pull moves the spinner 100 px.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * The spinner can open at most 2.5 times the header's or footer's measured height.
     */
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_DURATION = 250;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected View mContent;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnablePureScrollMode;
    private boolean mEnableOverScrollDrag;
    private boolean mNoMoreData;
    private int[] mPrimaryColors;
    /**
     * 0 means the footer is measured from its own layout params. setFooterHeight sets it in
     * pixels.
     */
    private int mFooterHeight;

    private RefreshState mState = RefreshState.None;
    /**
     * Positive means the header is open by that many pixels, negative means the footer is, and 0
     * means closed.
     */
    private int mSpinner;
    private ValueAnimator mAnimator;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /** 1: dragging the header down, -1: dragging the footer up, 0: not dragging. */
    private int mDragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (sRefreshInitializer != null) {
            // The initializer runs before header and footer exist. setPrimaryColors called from it
            // only stores the colours, which are applied just below.
            sRefreshInitializer.initialize(context, this);
        }
        mRefreshHeader = sHeaderCreator != null ? sHeaderCreator.createRefreshHeader(context, this) : new MaterialHeader(context);
        mRefreshFooter = sFooterCreator != null ? sFooterCreator.createRefreshFooter(context, this) : new ClassicsFooter(context);
        // Header and footer are added here, before any inflated children, so findContent takes the
        // first child that is neither as the content.
        addView(mRefreshHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (mPrimaryColors != null) {
            applyPrimaryColors();
        }
    }

    public static void setDefaultRefreshInitializer(DefaultRefreshInitializer initializer) {
        sRefreshInitializer = initializer;
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshHeader.getView() && child != mRefreshFooter.getView()) {
                mContent = child;
                break;
            }
        }
        // FixedFront and MatchLayout headers are brought in front of the content so they draw over
        // it.
        if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedFront || mRefreshHeader.getSpinnerStyle() == SpinnerStyle.MatchLayout) {
            bringChildToFront(mRefreshHeader.getView());
        }
    }

    // ------------------------------------------------------------------ measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mContent == null) {
            findContent();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int contentHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (mContent != null) {
            // With an exact height, the content fills the padded area. Otherwise it is measured by
            // its own params and this layout wraps its height plus padding.
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                mContent.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            } else {
                measureChild(mContent, widthMeasureSpec, heightMeasureSpec);
                height = mContent.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        measureEdge(mRefreshHeader.getView(), width, 0);
        // The header uses its params height or its natural height. The footer uses mFooterHeight
        // first when that is set.
        measureEdge(mRefreshFooter.getView(), width, mFooterHeight);
        setMeasuredDimension(width, height);
    }

    private void measureEdge(View view, int width, int fixedHeight) {
        int heightSpec;
        if (fixedHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        } else if (view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, MeasureSpec.EXACTLY);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        View header = mRefreshHeader.getView();
        int headerHeight = header.getMeasuredHeight();
        // A Translate or Scale header sits just above the top, out of view, and slides in by
        // translation. Other styles sit at the top, over or behind the content. The footer mirrors
        // this at the bottom.
        int headerTop = isTranslating(mRefreshHeader) ? -headerHeight : 0;
        header.layout(0, headerTop, width, headerTop + headerHeight);
        View footer = mRefreshFooter.getView();
        int footerHeight = footer.getMeasuredHeight();
        int footerTop = isTranslating(mRefreshFooter) ? height : height - footerHeight;
        footer.layout(0, footerTop, width, footerTop + footerHeight);
    }

    /** Translate and Scale sit outside the content and move in with it. */
    private static boolean isTranslating(RefreshInternal internal) {
        SpinnerStyle style = internal.getSpinnerStyle();
        return style == SpinnerStyle.Translate || style == SpinnerStyle.Scale;
    }

    // ------------------------------------------------------------------ touch

    private boolean canDragDown() {
        // A drag starts only from None. Pure scroll or over-scroll drag lets the content move with
        // no refresh behind it.
        return mState == RefreshState.None && (canRefresh() || mEnablePureScrollMode || mEnableOverScrollDrag);
    }

    private boolean canDragUp() {
        return mState == RefreshState.None && (canLoadMore() || mEnablePureScrollMode || mEnableOverScrollDrag);
    }

    private boolean canRefresh() {
        // Pure scroll mode turns refreshing off even when it is enabled and a listener is set.
        return mEnableRefresh && !mEnablePureScrollMode && mRefreshListener != null;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mEnablePureScrollMode && mLoadMoreListener != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDragIfPulled(ev);
                }
                break;
            default:
                break;
        }
        // Once a direction is chosen, intercepting takes the rest of the gesture away from the
        // content.
        return mDragDirection != 0;
    }

    private void startDragIfPulled(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // The move must pass the touch slop and be more vertical than horizontal. With slop 8, dy
        // 10 and dx 3 passes, while dy 10 and dx 12 does not.
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        float x = ev.getX() - mContent.getLeft();
        // The point is mapped into the content's own space, removing its current translationY.
        float y = ev.getY() - mContent.getTop() - mContent.getTranslationY();
        // A downward pull counts only when the content under the finger can't scroll further up
        // (direction -1). An upward pull needs it unable to scroll further down.
        if (dy > 0 && canDragDown() && !canScroll(mContent, -1, x, y)) {
            mDragDirection = 1;
        } else if (dy < 0 && canDragUp() && !canScroll(mContent, 1, x, y)) {
            mDragDirection = -1;
        }
        if (mDragDirection != 0) {
            // Moving the start by one slop makes the offset begin near 0 instead of jumping. With
            // dy 10 and slop 8, the first offset is (10 - 8) × 0.5 = 1.
            mDownY += mDragDirection * mTouchSlop;
            cancelAnimator();
            // Keeps parents from taking over the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    /** Whether view, or a descendant under (x, y), can still scroll in direction. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        // Hidden or gone views never count as scrollable.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are checked from last to first, so the topmost is tried first. The point is
            // mapped into each child's space, adding the parent's scroll and removing the child's
            // offset and translation. Only a child under the point is searched.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mContent == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                // Taking DOWN ensures this layout gets the following moves when no child claimed
                // the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    startDragIfPulled(ev);
                }
                if (mDragDirection != 0) {
                    // The offset runs from the adjusted start, halved by DRAG_RATE.
                    onDrag((ev.getY() - mDownY) * DRAG_RATE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only an active drag is released; other lifts end the gesture without any state
                // change.
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    onRelease();
                }
                return true;
            default:
                return mDragDirection != 0;
        }
    }

    private void onDrag(float offset) {
        if (mDragDirection > 0) {
            int headerHeight = mRefreshHeader.getView().getMeasuredHeight();
            // The header spinner is clamped to 0..2.5 × headerHeight. With a 100 px header, offset
            // 300 gives 250, and pulling back past the start gives 0, never negative.
            int spinner = (int) Math.max(0, Math.min(offset, headerHeight * MAX_DRAG_RATE));
            moveSpinner(spinner, true);
            if (canRefresh()) {
                // The header's height is the threshold: 100 gives ReleaseToRefresh and 99 gives
                // PullDownToRefresh. Without a possible refresh, the state is left alone and the
                // content only moves.
                setState(spinner >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            }
        } else {
            int footerHeight = mRefreshFooter.getView().getMeasuredHeight();
            // The footer mirrors the header with negative values. With no more data, no load state
            // is set, so a release just springs back.
            int spinner = (int) Math.min(0, Math.max(offset, -footerHeight * MAX_DRAG_RATE));
            moveSpinner(spinner, true);
            if (canLoadMore() && !mNoMoreData) {
                setState(-spinner >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            }
        }
    }

    private void onRelease() {
        // The release acts on the last state onDrag set.
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            if (mState == RefreshState.PullDownToRefresh) {
                setState(RefreshState.PullDownCanceled);
            } else if (mState == RefreshState.PullUpToLoad) {
                setState(RefreshState.PullUpCanceled);
            }
            // The spring back ends in None. Until then the state is a canceled or pull state,
            // which blocks new drags.
            animateSpinner(0, () -> setState(RefreshState.None));
        }
    }

    // ------------------------------------------------------------------ spinner and states

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        View header = mRefreshHeader.getView();
        View footer = mRefreshFooter.getView();
        float contentY = 0;
        // Zero takes the header branch, which also resets any footer translation.
        if (spinner >= 0) {
            int headerHeight = header.getMeasuredHeight();
            // Translate and Scale move header and content together. FixedBehind moves only the
            // content, revealing the header behind it. FixedFront and MatchLayout move nothing,
            // and the header only gets onMoving.
            if (isTranslating(mRefreshHeader)) {
                contentY = spinner;
                header.setTranslationY(spinner);
            } else if (mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind) {
                contentY = spinner;
            }
            footer.setTranslationY(0);
            if (headerHeight > 0) {
                // The percent is spinner / headerHeight, so 150 over 100 gives 1.5. It is skipped
                // for a zero-height header to avoid dividing by zero.
                mRefreshHeader.onMoving(dragging, spinner / (float) headerHeight, spinner, headerHeight, (int) (headerHeight * MAX_DRAG_RATE));
            }
        } else {
            int footerHeight = footer.getMeasuredHeight();
            if (isTranslating(mRefreshFooter)) {
                contentY = spinner;
                footer.setTranslationY(spinner);
            } else if (mRefreshFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind) {
                contentY = spinner;
            }
            header.setTranslationY(0);
            if (footerHeight > 0) {
                mRefreshFooter.onMoving(dragging, -spinner / (float) footerHeight, -spinner, footerHeight, (int) (footerHeight * MAX_DRAG_RATE));
            }
        }
        if (mContent != null) {
            mContent.setTranslationY(contentY);
        }
    }

    private void animateSpinner(int target, Runnable end) {
        cancelAnimator();
        // When already at the target, end runs at once and nothing animates.
        if (mSpinner == target) {
            if (end != null) {
                end.run();
            }
            return;
        }
        mAnimator = ValueAnimator.ofInt(mSpinner, target);
        mAnimator.setDuration(ANIMATION_DURATION);
        mAnimator.addUpdateListener(animation -> moveSpinner((Integer) animation.getAnimatedValue(), false));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            // The flag is needed because a cancelled animator still calls onAnimationEnd
            // afterwards. Without it, a cancelled spring back would still reset the state.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        mAnimator.start();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            // The field is cleared before cancel, so mAnimator never holds a cancelled animator.
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    private void setState(RefreshState state) {
        // Repeating the same state notifies no one. Otherwise both header and footer get the old
        // and new state.
        if (mState == state) {
            return;
        }
        RefreshState old = mState;
        mState = state;
        mRefreshHeader.onStateChanged(this, old, state);
        mRefreshFooter.onStateChanged(this, old, state);
    }

    private void startRefresh() {
        int headerHeight = mRefreshHeader.getView().getMeasuredHeight();
        // The header starts animating, the spinner moves to exactly the header's height to hold it
        // open, and the listener runs at once while that animation plays.
        mRefreshHeader.onStartAnimator(this, headerHeight, (int) (headerHeight * MAX_DRAG_RATE));
        setState(RefreshState.Refreshing);
        animateSpinner(headerHeight, null);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        int footerHeight = mRefreshFooter.getView().getMeasuredHeight();
        // The footer mirrors the header here, held open at minus its height.
        mRefreshFooter.onStartAnimator(this, footerHeight, (int) (footerHeight * MAX_DRAG_RATE));
        setState(RefreshState.Loading);
        animateSpinner(-footerHeight, null);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void close(RefreshState finishState, int delay) {
        setState(finishState);
        // After the delay that onFinish returned, the layout springs back to 0 and then None. The
        // state check skips that if the state changed meanwhile; a negative delay counts as 0.
        postDelayed(() -> {
            if (mState == finishState) {
                animateSpinner(0, () -> setState(RefreshState.None));
            }
        }, Math.max(0, delay));
    }

    // ------------------------------------------------------------------ RefreshLayout

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColors(int... primaryColors) {
        mPrimaryColors = primaryColors;
        // This check covers calls from the static initializer, which run before the header exists.
        if (mRefreshHeader != null) {
            applyPrimaryColors();
        }
        return this;
    }

    private void applyPrimaryColors() {
        mRefreshHeader.setPrimaryColors(mPrimaryColors);
        mRefreshFooter.setPrimaryColors(mPrimaryColors);
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        // Resource ids are resolved to colours, one per id, in the same order.
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        return setPrimaryColors(colors);
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        // Converts dp to pixels, rounded: 50 dp at density 2.75 gives 137.5 + 0.5, which becomes
        // 138.
        mFooterHeight = (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        mEnablePureScrollMode = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // Works only from None and when refreshing is possible. No drag is needed; the header
        // opens by animation.
        if (mState != RefreshState.None || !canRefresh()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Ignored unless refreshing.
        if (mState == RefreshState.Refreshing) {
            close(RefreshState.RefreshFinish, mRefreshHeader.onFinish(this, true));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            close(RefreshState.LoadFinish, mRefreshFooter.onFinish(this, true));
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        // finishLoadMore acts only while Loading, but the no-more-data flag is set either way.
        // Load states stay off until resetNoMoreData.
        finishLoadMore();
        mNoMoreData = true;
        mRefreshFooter.setNoMoreData(true);
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        mRefreshFooter.setNoMoreData(false);
        return this;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }
}
