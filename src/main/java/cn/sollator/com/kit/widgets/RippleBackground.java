/*
 * One ValueAnimator takes a phase from 0 to 1 every 1.5 s and repeats forever. Each frame draws
 * three rings a third of a cycle apart, so a new ring leaves the centre every 0.5 s. Start creates
 * the animator and stop drops it; onDraw draws nothing while it is null. Detaching pauses it and
 * re-attaching resumes it.
 */
package cn.sollator.com.kit.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;

/**
 * Rings spreading out from the centre and fading, while started (a "live now" mark).
 */
public class RippleBackground extends View {

    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int color;
    private ValueAnimator animator;
    private float phase;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
        color = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    public void startRippleAnimation() {
        // Calling start while running keeps the current animator instead of stacking a second one.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Resetting phase makes a later start begin at the centre. The invalidate clears the
        // rings, since onDraw returns early without an animator.
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animator == null) {
            return;
        }
        // The largest radius is half the smaller side, so rings stay inside the view.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Each ring is shifted by i/3 of a cycle and wrapped to 0..1. At phase 0.8 the rings
            // are at 0.8, 0.133 and 0.467.
            float p = (phase + (float) i / RINGS) % 1f;
            paint.setColor(color);
            // Alpha falls linearly with p, up to 60% opacity: p 0 gives 153, p 0.5 gives 76 and p
            // 1 gives 0. Each ring fades out as it reaches the edge.
            paint.setAlpha((int) (255 * (1 - p) * 0.6f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * p, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null && animator.isPaused()) {
            animator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.pause();
        }
        super.onDetachedFromWindow();
    }
}
