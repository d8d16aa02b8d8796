// Stand-in for XPopup's core.PopupInfo (com.lxj.xpopup, not served): the settings an XPopup.Builder
// gives a popup.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    /** The view an attached popup points at. */
    public View atView;
    /** Where the popup was asked for by a touch (screen coordinates), or null. */
    public PointF touchPoint;
    /** Dim the screen behind the popup (default on). */
    public Boolean hasShadowBg = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean isDismissOnBackPressed = true;
    /** Shown as a view over the activity's window instead of in a dialog. */
    public boolean isViewMode;
    public PopupPosition popupPosition;
    public int offsetX;
    public int offsetY;
    /** Replaces the popup's own animation when set. */
    public PopupAnimator customAnimator;
    public SimpleCallback xPopupCallback;

    public View getAtView() {
        return atView;
    }
}
