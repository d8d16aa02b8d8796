// Stand-in for XPopup's core.BubbleAttachPopupView (com.lxj.xpopup, not served): an attached popup
// whose content sits in a bubble (bubbleContainer) centred on its anchor, above or below it, with
// the bubble's arrow pointing at the anchor (moved along the edge by arrowOffset).
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.widget.BubbleLayout;

/**
 * Wraps the inflated content in a BubbleLayout, which then becomes the placed and animated
 * content, and passes the bubble's style setters on to it. Each time it is placed, it centres the
 * bubble above or below the anchor and points the arrow at the anchor's centre plus arrowOffset. A
 * Left or Right position is treated as Bottom.
 */
public class BubbleAttachPopupView extends AttachPopupView {
    protected BubbleLayout bubbleContainer;
    private int arrowOffset;

    public BubbleAttachPopupView(@NonNull Context context) {
        super(context);
        View content = popupContentView;
        removeView(content);
        bubbleContainer = new BubbleLayout(context);
        bubbleContainer.addView(content);
        popupContentView = bubbleContainer;
        addView(bubbleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
    }

    public BubbleAttachPopupView setBubbleBgColor(int color) {
        bubbleContainer.setBubbleColor(color);
        return this;
    }

    public BubbleAttachPopupView setBubbleBorderSize(int borderSize) {
        bubbleContainer.setBubbleBorderSize(borderSize);
        return this;
    }

    public BubbleAttachPopupView setBubbleBorderColor(int borderColor) {
        bubbleContainer.setBubbleBorderColor(borderColor);
        return this;
    }

    public BubbleAttachPopupView setArrowWidth(int arrowWidth) {
        bubbleContainer.setArrowWidth(arrowWidth);
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int arrowHeight) {
        bubbleContainer.setArrowHeight(arrowHeight);
        return this;
    }

    /** Moves the arrow's tip this many px along the edge from the anchor's centre. */
    public BubbleAttachPopupView setArrowOffset(int offset) {
        arrowOffset = offset;
        return this;
    }

    public BubbleAttachPopupView setBubbleRadius(int radius) {
        bubbleContainer.setBubbleRadius(radius);
        return this;
    }

    @Override
    protected PopupPosition resolvePosition(Rect anchor) {
        return super.resolvePosition(anchor) == PopupPosition.Top ? PopupPosition.Top : PopupPosition.Bottom;
    }

    @Override
    protected void doPosition() {
        Rect anchor = getAnchorRect();
        if (anchor == null) return;
        bubbleContainer.setLook(resolvePosition(anchor) == PopupPosition.Top ? BubbleLayout.LOOK_BOTTOM : BubbleLayout.LOOK_TOP);
        bubbleContainer.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
        placeContent(anchor, bubbleContainer.getMeasuredWidth(), bubbleContainer.getMeasuredHeight(), true);
        int[] self = new int[2];
        getLocationOnScreen(self);
        float bubbleLeft = self[0] + bubbleContainer.getTranslationX();
        bubbleContainer.setArrowX((int) (anchor.centerX() - bubbleLeft) + arrowOffset);
    }
}
