/*
 * A text view that pulses by fading its alpha from 0 to 1 over 1500 ms and back again, repeating
 * forever. start builds and attaches the animation the first time it runs. setMyVisibility starts
 * the pulse only when the view becomes visible. Detaching cancels and drops the animation, so a
 * later start builds a new one.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class MatchLiveTimeView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Null until the first start, and null again after detach.
     */
    private AlphaAnimation alphaAnimation;

    public MatchLiveTimeView(Context context) {
        super(context);
    }

    public MatchLiveTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchLiveTimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start(){
        if (alphaAnimation == null){
            alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(1500);
            alphaAnimation.setInterpolator(new LinearInterpolator());
            // INFINITE with REVERSE makes each full fade-in and fade-out cycle take 3000 ms.
            alphaAnimation.setRepeatCount(Animation.INFINITE);
            alphaAnimation.setRepeatMode(Animation.REVERSE);
            setAnimation(alphaAnimation);
        }
        // Runs on every call, so it also restarts an animation that is already attached.
        alphaAnimation.start();
    }

    public void setMyVisibility(int visibility){
        super.setVisibility(visibility);
        // Only VISIBLE starts the pulse. Hiding the view does not stop a running animation.
        if (visibility == View.VISIBLE){
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (alphaAnimation != null){
            alphaAnimation.cancel();
            // Clearing the field makes the next start create and attach a fresh animation.
            alphaAnimation = null;
        }
    }
}
