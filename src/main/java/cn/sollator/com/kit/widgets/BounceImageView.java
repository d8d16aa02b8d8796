/*
 * An ImageView that moves itself up and down by setting its vertical translation from a
 * ValueAnimator's integer values. It serves as both the update listener and the lifecycle listener
 * of that animator. Each update copies the current value into translationY. Each repeat flips the
 * direction flag and resets the value range and interpolator, so the animator's legs alternate
 * between falling and rising. The start, end and cancel callbacks do nothing.
 */
package cn.sollator.com.kit.widgets;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class BounceImageView extends ImageView implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener{
    private ValueAnimator animator;
    private int canvasHeight;
    /**
     * Starts true, so the first repeat flips it to false and sets up an upward leg.
     */
    private boolean isDown = true;
    public BounceImageView(Context context) {
        super(context);
        init();
    }

    public BounceImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BounceImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // The cast assumes this listener is only added to a ValueAnimator; any other Animator
        // would throw ClassCastException here.
        ValueAnimator valueAnimator = (ValueAnimator) animator;
        isDown = !isDown;
        // Falling runs 0 to canvasHeight with acceleration, and rising runs canvasHeight to 0 with
        // deceleration, like a dropped ball; with canvasHeight 200 the view speeds up going down
        // 200 px and slows on the way back.
        if (isDown){
            valueAnimator.setIntValues(0,canvasHeight);
            valueAnimator.setInterpolator(new AccelerateInterpolator());
        }else {
            valueAnimator.setIntValues(canvasHeight,0);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // 获取动画变化的值
        int value = (int) valueAnimator.getAnimatedValue();
        // Translation moves the drawn image without a new layout pass, so neighbouring views do
        // not shift.
        setTranslationY(value);
    }
}
