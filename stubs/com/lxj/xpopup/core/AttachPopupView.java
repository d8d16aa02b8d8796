// Stand-in for XPopup's core.AttachPopupView (com.lxj.xpopup, not served): a popup placed next to
// its anchor (popupInfo.atView, or popupInfo.touchPoint): above or below it (popupPosition; by
// default on the side with more room), left-aligned with the anchor when the anchor is in the left
// half of the screen and right-aligned otherwise, moved by offsetX / offsetY.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.XPopupUtils;

public class AttachPopupView extends BasePopupView {
    public AttachPopupView(@NonNull Context context) {
        super(context);
        ((LayoutParams) popupContentView.getLayoutParams()).gravity = Gravity.TOP | Gravity.LEFT;
    }

    /** The anchor's bounds on screen, or null when there is no anchor. */
    protected Rect getAnchorRect() {
        View atView = popupInfo.getAtView();
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationOnScreen(location);
            return new Rect(location[0], location[1], location[0] + atView.getMeasuredWidth(), location[1] + atView.getMeasuredHeight());
        }
        if (popupInfo.touchPoint != null) {
            int x = (int) popupInfo.touchPoint.x;
            int y = (int) popupInfo.touchPoint.y;
            return new Rect(x, y, x, y);
        }
        return null;
    }

    /** The side of the anchor the popup goes to. */
    protected PopupPosition resolvePosition(Rect anchor) {
        if (popupInfo.popupPosition != null) return popupInfo.popupPosition;
        int screenHeight = XPopupUtils.getAppHeight(getContext());
        return anchor.top > screenHeight - anchor.bottom ? PopupPosition.Top : PopupPosition.Bottom;
    }

    /** Moves popupContentView (of size width x height) next to the anchor; returns the side used. */
    protected PopupPosition placeContent(Rect anchor, int width, int height, boolean centerOnAnchor) {
        PopupPosition position = resolvePosition(anchor);
        int[] self = new int[2];
        getLocationOnScreen(self);
        int offsetX = popupInfo.offsetX;
        int offsetY = popupInfo.offsetY;
        float x;
        float y;
        switch (position) {
            case Left:
                x = anchor.left - width - offsetX;
                y = anchor.centerY() - height / 2f + offsetY;
                break;
            case Right:
                x = anchor.right + offsetX;
                y = anchor.centerY() - height / 2f + offsetY;
                break;
            default:
                if (centerOnAnchor) x = anchor.centerX() - width / 2f + offsetX;
                else if (anchor.centerX() < XPopupUtils.getAppWidth(getContext()) / 2) x = anchor.left + offsetX;
                else x = anchor.right - width - offsetX;
                y = position == PopupPosition.Top ? anchor.top - height - offsetY : anchor.bottom + offsetY;
                break;
        }
        x -= self[0];
        y -= self[1];
        x = Math.max(0, Math.min(x, getWidth() - width));
        y = Math.max(0, Math.min(y, getHeight() - height));
        popupContentView.setTranslationX(x);
        popupContentView.setTranslationY(y);
        return position;
    }

    @Override
    protected void doPosition() {
        Rect anchor = getAnchorRect();
        if (anchor == null) return;
        placeContent(anchor, popupContentView.getMeasuredWidth(), popupContentView.getMeasuredHeight(), false);
    }
}
