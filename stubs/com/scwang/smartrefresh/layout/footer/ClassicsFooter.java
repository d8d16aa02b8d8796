// Stand-in for SmartRefreshLayout 1.x's footer.ClassicsFooter (com.scwang.smartrefresh.layout, not
// served): a footer showing the text of its state, with an arrow while pulled and a spinning
// progress image while loading.
package com.scwang.smartrefresh.layout.footer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends RelativeLayout implements RefreshFooter {
    /**
     * Fixed English texts: the library's ClassicsFooter takes these texts from its localised
     * string resources, but this stub shows the same English strings in every locale and has no
     * setters for them.
     */
    protected String mTextPulling = "Pull up to load more";
    protected String mTextRelease = "Release to load more";
    protected String mTextLoading = "Loading...";
    protected String mTextRefreshing = "Refreshing...";
    protected String mTextFinish = "Loaded";
    protected String mTextFailed = "Load failed";
    protected String mTextNothing = "No more data";

    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected int mFinishDuration = 500;
    protected boolean mNoMoreData;
    private ObjectAnimator mSpin;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs only reach the RelativeLayout superclass and defStyleAttr only styles the container.
     * The library's ClassicsFooter also reads its own srl attributes from the layout XML (title
     * text size, arrow and progress sizes, drawable margin, finish duration, colours), but this
     * stub ignores them all. Set them in code with the setters below instead.
     */
    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(60));
        mTitleText = new TextView(context);
        mTitleText.setId(View.generateViewId());
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xff666666);
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitleText, titleLp);

        mArrowView = new ImageView(context);
        mArrowView.setImageResource(android.R.drawable.arrow_up_float);
        addView(mArrowView, sideParams(20));

        mProgressView = new ImageView(context);
        CircularProgressDrawable progress = new CircularProgressDrawable(context);
        progress.setStyle(CircularProgressDrawable.DEFAULT);
        progress.setColorSchemeColors(0xff666666);
        mProgressView.setImageDrawable(progress);
        mProgressView.setVisibility(GONE);
        addView(mProgressView, sideParams(20));

        mTitleText.setText(mTextPulling);
    }

    private LayoutParams sideParams(float sizeDp) {
        LayoutParams lp = new LayoutParams(dp(sizeDp), dp(sizeDp));
        lp.addRule(CENTER_VERTICAL);
        lp.addRule(LEFT_OF, mTitleText.getId());
        lp.rightMargin = dp(20);
        return lp;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public ClassicsFooter setProgressResource(int resId) {
        mProgressView.setImageDrawable(ContextCompat.getDrawable(getContext(), resId));
        return this;
    }

    public ClassicsFooter setProgressDrawable(Drawable drawable) {
        mProgressView.setImageDrawable(drawable);
        return this;
    }

    /** Title text size in sp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /** How long (ms) the finished text stays before the footer closes. */
    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    /** Arrow size in dp (0 hides it). */
    public ClassicsFooter setDrawableArrowSize(float dp) {
        LayoutParams lp = (LayoutParams) mArrowView.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mArrowView.setLayoutParams(lp);
        return this;
    }

    /** Progress image size in dp. */
    public ClassicsFooter setDrawableProgressSize(float dp) {
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mProgressView.setLayoutParams(lp);
        return this;
    }

    /** Gap in dp between the arrow / progress image and the title. */
    public ClassicsFooter setDrawableMarginRight(float dp) {
        LayoutParams arrowLp = (LayoutParams) mArrowView.getLayoutParams();
        LayoutParams progressLp = (LayoutParams) mProgressView.getLayoutParams();
        arrowLp.rightMargin = progressLp.rightMargin = dp(dp);
        mArrowView.setLayoutParams(arrowLp);
        mProgressView.setLayoutParams(progressLp);
        return this;
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors == null || colors.length == 0) return;
        setBackgroundColor(colors[0]);
        if (colors.length > 1) {
            mTitleText.setTextColor(colors[1]);
            mArrowView.setColorFilter(colors[1]);
            Drawable progress = mProgressView.getDrawable();
            if (progress instanceof CircularProgressDrawable) {
                ((CircularProgressDrawable) progress).setColorSchemeColors(colors[1]);
            }
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // the classic footer changes only with its state
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (mNoMoreData) return;
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
        startSpin();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        stopSpin();
        mProgressView.setVisibility(GONE);
        if (mNoMoreData) return 0;
        mTitleText.setText(success ? mTextFinish : mTextFailed);
        return mFinishDuration;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            if (noMoreData) {
                stopSpin();
                mTitleText.setText(mTextNothing);
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
            } else {
                mTitleText.setText(mTextPulling);
                mArrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) {
            mTitleText.setText(mTextNothing);
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                mTitleText.setText(mTextPulling);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(0);
                mProgressView.setVisibility(GONE);
                break;
            case ReleaseToLoad:
                mTitleText.setText(mTextRelease);
                mArrowView.setRotation(180);
                break;
            case LoadReleased:
            case Loading:
                mTitleText.setText(mTextLoading);
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(VISIBLE);
                startSpin();
                break;
            case Refreshing:
                mTitleText.setText(mTextRefreshing);
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    private void startSpin() {
        Drawable drawable = mProgressView.getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
            return;
        }
        if (mSpin == null) {
            mSpin = ObjectAnimator.ofFloat(mProgressView, "rotation", 0f, 360f);
            mSpin.setDuration(1000);
            mSpin.setRepeatCount(ValueAnimator.INFINITE);
            mSpin.setInterpolator(new LinearInterpolator());
        }
        if (!mSpin.isStarted()) mSpin.start();
    }

    private void stopSpin() {
        Drawable drawable = mProgressView.getDrawable();
        if (drawable instanceof Animatable) ((Animatable) drawable).stop();
        if (mSpin != null) mSpin.cancel();
        mProgressView.setRotation(0);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSpin();
        super.onDetachedFromWindow();
    }
}
