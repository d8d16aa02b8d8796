package cn.sollator.com.kit.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * A DIN number that counts up or down to each new value it is given.
 */
public class NumberAnimTextViewTypeface extends DINProMediumTextView {

    private static final long DURATION = 800;
    private long number;
    private ValueAnimator animator;

    public NumberAnimTextViewTypeface(Context context) {
        super(context);
    }

    public NumberAnimTextViewTypeface(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Counts to the whole number in text (no decimal point); text that is no number is shown as it is. */
    public void setNoDotString(String text) {
        long target;
        try {
            target = Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            if (animator != null) {
                animator.cancel();
            }
            setText(text);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        long from = number;
        number = target;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> setText(String.valueOf(from + (long) ((target - from) * (float) a.getAnimatedValue()))));
        animator.start();
    }
}
