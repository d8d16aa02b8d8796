// Stand-in for XPopup's core.BottomPopupView (com.lxj.xpopup, not served): a popup whose content
// sits at the bottom of the screen and slides up into view.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;

/**
 * This stub cannot be dragged down to close, unlike XPopup's BottomPopupView, whose content the
 * user can by default drag down to dismiss.
 */
public class BottomPopupView extends BasePopupView {
    public BottomPopupView(@NonNull Context context) {
        super(context);
        ((LayoutParams) popupContentView.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator(popupContentView, 250) {
            @Override
            public void initAnimator() {
                targetView.setAlpha(1f);
                targetView.setTranslationY(slideDistance(targetView));
            }

            @Override
            public void animateShow() {
                targetView.animate().translationY(0).setDuration(animationDuration).start();
            }

            @Override
            public void animateDismiss() {
                targetView.animate().translationY(slideDistance(targetView)).setDuration(animationDuration).start();
            }
        };
    }

    private static float slideDistance(View view) {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }
}
