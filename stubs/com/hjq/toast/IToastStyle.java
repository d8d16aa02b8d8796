// Stand-in for ToastUtils' IToastStyle (com.hjq.toast, old 6-8.x API, not served): how the toast
// looks. Sizes are in px.
package com.hjq.toast;

public interface IToastStyle {
    int getGravity();

    int getXOffset();

    int getYOffset();

    /** Elevation in px. */
    int getZ();

    int getCornerRadius();

    int getBackgroundColor();

    int getTextColor();

    float getTextSize();

    /** 0: no limit. */
    int getMaxLines();

    int getPaddingStart();

    int getPaddingTop();

    int getPaddingEnd();

    int getPaddingBottom();
}
