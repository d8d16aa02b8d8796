// Stand-in for XPopup's animator.PopupAnimator (com.lxj.xpopup, not served): shows and hides a
// popup's content view.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
    public View targetView;
    public int animationDuration;

    public PopupAnimator(View target, int animationDuration) {
        this.targetView = target;
        this.animationDuration = animationDuration;
    }

    /** Puts the target in its hidden start state. */
    public abstract void initAnimator();

    public abstract void animateShow();

    /** Hides the target within getDuration() ms. */
    public abstract void animateDismiss();

    public int getDuration() {
        return animationDuration;
    }
}
