// Stand-in for SmartRefreshLayout 1.x's api.RefreshInternal (com.scwang.smartrefresh.layout, not
// served): what a refresh layout tells its header or footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshInternal {
    /** The view the layout adds and moves. */
    @NonNull
    View getView();

    /** How the layout places the view while it is pulled (see SpinnerStyle). */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /** colors[0]: background, colors[1] (if given): text / accent. */
    void setPrimaryColors(@ColorInt int... colors);

    /**
     * The view is pulled: offset = pulled distance in px, height = the view's full height,
     * percent = offset / height (above 1 when pulled beyond), dragging = a finger is on it.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Refreshing (header) or loading (footer) starts. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing / loading ended; returns how long (ms) the layout keeps the view open before closing it. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
