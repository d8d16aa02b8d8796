/*
 * A refresh button whose icon spins while a load runs and reports when the spinning ends. A click
 * starts a one-second rotation and sets isLoading, then forwards the click to each registered
 * listener. Fast repeat clicks, clicks during loading and clicks before the animation exists are
 * ignored. While isLoading stays true, the end handler restarts the rotation, so the icon spins in
 * whole turns. stopAnim clears the flag and stores a callback. That callback fires 50 ms after the
 * current turn ends, or at once if nothing was loading. Detaching calls stopAnim(null).
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 赛事刷新按钮
 */
public class MatchRefreshImage extends ViewBase implements View.OnClickListener{
    @BindView(R.id.iv_refresh_match)
    ImageView ivRefreshMatch;

    /**
     * True from an accepted click until stopAnim. It blocks further clicks and keeps the rotation
     * looping.
     */
    private boolean isLoading;
    private RotateAnimation anim;
    /**
     * Each listener receives ivRefreshMatch as the clicked view, not this view.
     */
    ArrayList<OnClickListener> listeners = new ArrayList<>();
    /**
     * Set by the latest stopAnim and read when a turn ends. It stays stored after it fires.
     */
    SucceedCallBackListener<Boolean> succeedCallBackListener;
    public MatchRefreshImage(Context context) {
        super(context);
    }

    public MatchRefreshImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchRefreshImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.match_refresh_image;
    }

    @Override
    public void afterViews(View view) {
        initAnim();
    }


    /**
     * Needs ivRefreshMatch to be bound already, because it registers the click handler on that
     * view.
     */
    private void initAnim(){
        ivRefreshMatch.setOnClickListener(this);
        // Pivots at the icon's centre and turns 0 to 360 degrees in 1000 ms at a linear speed, so
        // restarted turns join without a visible pause.
        anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1000);
        // With fill-after off, the icon returns to its starting angle once a turn ends.
        anim.setFillAfter(false);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting on each end, rather than using a repeat count, lets the loop stop at
                // a whole turn as soon as isLoading turns false.
                if (isLoading){
                    if (anim != null && ivRefreshMatch != null){
                        ivRefreshMatch.startAnimation(anim);
                    }
                }else {
                    // The callback waits 50 ms after the last turn before it is reported.
                    MyApp.postDelayed(() -> {
                        if (succeedCallBackListener != null) {
                            succeedCallBackListener.succeedCallBack(true);
                        }
                    }, 50);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void addOnClickListener(@Nullable OnClickListener listener){
        // Registers this view as its own click handler, so a click anywhere on it goes through
        // onClick as well as clicks on the icon.
        super.setOnClickListener(this);
        if (listeners == null){
            listeners = new ArrayList<>();
        }
        // Null listeners are skipped. The list does not check for duplicates, so a listener added
        // twice is called twice.
        if (listener != null){
            listeners.add(listener);
        }
    }

    public void stopAnim(SucceedCallBackListener<Boolean> succeedCallBackListener){
        this.succeedCallBackListener = succeedCallBackListener;
        // When nothing is loading, no animation end will follow, so the callback runs here. While
        // loading, it runs after the current turn instead.
        if (!isLoading && succeedCallBackListener != null){
            succeedCallBackListener.succeedCallBack(true);
        }
        isLoading = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null replaces any stored callback, so a turn that ends after detach reports
        // nothing.
        stopAnim(null);
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isFastClick() || isLoading) {
            return;
        }
        if (anim == null || ivRefreshMatch == null){
            return;
        }
        // Set before the animation starts, so the end handler sees it and keeps looping.
        isLoading = true;
        ivRefreshMatch.startAnimation(anim);
        if(CommonUtils.ListNotNull(listeners)){
            for (OnClickListener listener : listeners) {
                if (listener != null) {
                    listener.onClick(ivRefreshMatch);
                }
            }
        }
    }

    public boolean isLoading(){
        return this.isLoading;
    }
}
