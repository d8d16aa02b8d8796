// Stand-in for SmartRefreshLayout 1.x's header.MaterialHeader (com.scwang.smartrefresh.layout, not
// served): the Material spinner (androidx CircularProgressDrawable in a round disc) that comes down
// in front of the content while pulled and spins while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class MaterialHeader extends FrameLayout implements RefreshHeader {
    protected ImageView mCircleView;
    protected CircularProgressDrawable mProgress;
    protected GradientDrawable mCircleBackground;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.FixedFront;
    protected int mCircleDiameter;
    protected boolean mRefreshing;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    /**
     * attrs only reach the FrameLayout superclass. The library's MaterialHeader also reads its own
     * attributes, such as srlShowBezierWave, but this stub ignores them and draws no wave. It
     * shows only the disc with the spinner.
     */
    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(100));
        mCircleDiameter = dp(40);
        mProgress = new CircularProgressDrawable(context);
        mProgress.setStyle(CircularProgressDrawable.DEFAULT);
        mProgress.setArrowEnabled(true);
        mCircleBackground = new GradientDrawable();
        mCircleBackground.setShape(GradientDrawable.OVAL);
        mCircleBackground.setColor(0xFFFAFAFA);
        mCircleView = new ImageView(context);
        mCircleView.setBackground(mCircleBackground);
        mCircleView.setImageDrawable(mProgress);
        int padding = dp(8);
        mCircleView.setPadding(padding, padding, padding, padding);
        mCircleView.setElevation(dp(4));
        mCircleView.setVisibility(GONE);
        addView(mCircleView, new LayoutParams(mCircleDiameter, mCircleDiameter, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The colours the spinning arc cycles through. */
    public MaterialHeader setColorSchemeColors(int... colors) {
        mProgress.setColorSchemeColors(colors);
        return this;
    }

    public MaterialHeader setColorSchemeResources(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        return setColorSchemeColors(colors);
    }

    public MaterialHeader setSpinnerStyle(SpinnerStyle style) {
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

    /** colors[0]: the disc's colour. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors != null && colors.length > 0) mCircleBackground.setColor(colors[0]);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        mCircleView.setVisibility(offset > 0 || mRefreshing ? VISIBLE : GONE);
        float shown = Math.min(offset, height);
        mCircleView.setTranslationY(shown - mCircleDiameter);
        if (!mRefreshing) {
            float p = Math.min(1f, percent);
            mProgress.setStartEndTrim(0f, 0.8f * p);
            mProgress.setArrowScale(p);
            mProgress.setProgressRotation(0.5f * percent);
            mCircleView.setAlpha(Math.max(0.3f, p));
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mRefreshing = true;
        mCircleView.setVisibility(VISIBLE);
        mCircleView.setAlpha(1f);
        mProgress.setArrowEnabled(false);
        mProgress.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mRefreshing = false;
        mProgress.stop();
        mProgress.setArrowEnabled(true);
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (newState == RefreshState.None) {
            mRefreshing = false;
            mProgress.stop();
            mCircleView.setVisibility(GONE);
            mCircleView.setTranslationY(-mCircleDiameter);
        } else if (newState == RefreshState.Refreshing && !mRefreshing) {
            onStartAnimator(refreshLayout, getHeight(), getHeight());
        }
    }
}
