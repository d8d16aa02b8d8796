// Stand-in for the ClipPathLayout library's TransitionAdapter: a circular-reveal switch to one view.
// No clip path is drawn: the view is shown (or, in reverse, hidden) and the animator runs with no
// duration, so its listeners hear the end at once.
package com.yxf.clippathlayout.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

public class TransitionAdapter {
    private final View target;
    private final boolean reverse;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(0);
    private int centerX;
    private int centerY;

    TransitionAdapter(View target, boolean reverse) {
        this.target = target;
        this.reverse = reverse;
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (reverse) {
                    target.setVisibility(View.GONE);
                }
            }
        });
    }

    /** The centre of the reveal circle, in px. */
    public void setPathCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public Animator getAnimator() {
        return animator;
    }

    public void animate() {
        if (!reverse) {
            target.setVisibility(View.VISIBLE);
            target.bringToFront();
        }
        animator.start();
    }
}
