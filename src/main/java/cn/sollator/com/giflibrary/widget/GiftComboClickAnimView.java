/*
 * Plays a short gift-click effect: a gift image moves by growing its bottom and right margins
 * while it scales up and fades out, with a Lottie animation playing alongside. initAddView must
 * run first; it stores the container in the static parent and fills it with a pool of viewNum
 * hidden instances. setGiftImageView loads one image into every pooled instance. play picks an
 * instance by combo count and calls startPlay, which shows the instance, runs the animators and
 * hides it again when they end. The static orientation value chooses the start and end points of
 * the movement.
 */
package cn.sollator.com.giflibrary.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.ViewBase;

import com.airbnb.lottie.LottieAnimationView;

/**
 * lottie礼物点击动画
 */
public class GiftComboClickAnimView extends ViewBase {
    String TAG = getClass().getSimpleName();

    /**
     * Assigned by GiftComboClickAnimView_ViewBinding; startPlay and setGiftImageView both use this
     * field and lottieView.
     */
    @BindView(R.id.gift_IM)
    ImageView gift_IM;
    @BindView(R.id.lottieView)
    LottieAnimationView lottieView;

    /**
     * This is the only constructor, so instances are made in code by initAddView and cannot be
     * inflated from XML attributes.
     */
    public GiftComboClickAnimView(Context context) {
        super(context);
    }

    @Override
    public int getViewId() {
        return R.layout.view_gift_combo_click_anim;
    }

    @Override
    public void afterViews(View view) {
    }

    /**
     * Pool size. play cycles through the pool, so up to this many clicks can animate at once
     * before play reaches a view that may still be running.
     */
    public static int viewNum = 10;//连击参数 多了，最近的如果不够用了会带来不良效果
    /**
     * Shared by all instances. It is set only by initAddView and stays null until then, which play
     * checks for.
     */
    public static RelativeLayout parent;
    /**
     * 0 selects a fixed 450 dp end height and a 55 dp start inset in startPlay; any other value
     * uses an end height based on the screen height and an 80 dp start inset.
     */
    public static int orientation;

    public static void initAddView(RelativeLayout parent2) {
        parent = parent2;
        // Clearing first keeps every child of parent a GiftComboClickAnimView, which the casts in
        // play and setGiftImageView depend on; calling initAddView again rebuilds the pool.
        parent.removeAllViews();
        RelativeLayout.LayoutParams aParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        aParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        aParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        for (int i = 0; i < viewNum; i++) {
            GiftComboClickAnimView giftComboClickAnimView = new GiftComboClickAnimView(parent.getContext());
            giftComboClickAnimView.setVisibility(View.GONE);
            parent.addView(giftComboClickAnimView, aParams);
        }
    }

    public static void setOrientation(int orientation1) {
        orientation = orientation1;
    }

    public static void setGiftImageView(String gift_IM) {
        // Needs initAddView to have set parent; every pooled view gets the same image.
        for (int i = 0; i < parent.getChildCount(); i++) {
            GiftComboClickAnimView giftComboClickAnimView = (GiftComboClickAnimView) parent.getChildAt(i);
            GlideUtil.loadImage(gift_IM, giftComboClickAnimView.gift_IM);
        }
    }

    public static void play(int combo) {
        if (null == parent) return;
        // The modulo spreads successive combo counts over the pool: with 10 views, combo 23 uses
        // child 3 and combo 24 uses child 4.
        GiftComboClickAnimView giftComboClickAnimView = (GiftComboClickAnimView) parent.getChildAt(combo % viewNum);
        giftComboClickAnimView.startPlay();
    }

    AnimatorSet animSet;
    AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
    LinearInterpolator linearInterpolator = new LinearInterpolator();
    DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Length of the movement. scale_duration plus alpha_duration also adds up to 500, so the fade
     * ends as the movement ends.
     */
    int duration = 500;
    int scale_duration = 350;
    int alpha_duration = 150;

    public void startPlay() {
        setVisibility(View.VISIBLE);
        // Alpha is reset because the previous run ended with both views at 0.
        gift_IM.setAlpha(1f);
        lottieView.setAlpha(1f);
        lottieView.playAnimation();
        // The animators below write straight into this params object, so each run starts again
        // from the start values instead of from where the last run stopped.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) gift_IM.getLayoutParams();

        // With orientation 0 the bottom margin goes from 100 dp to 450 dp; otherwise it ends 80 dp
        // less than the screen height.
        int bottomEnd = orientation == 0 ? UIUtils.dip2px(450) : (UIUtils.getScreenHeight(getContext())-UIUtils.dip2px(80));
        ValueAnimator translatePath1 = ValueAnimator.ofInt(UIUtils.dip2px(100), bottomEnd);
        translatePath1.setInterpolator(decelerateInterpolator);
        translatePath1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int pendingAnimatedValue = (int) animation.getAnimatedValue();
                rl.bottomMargin = pendingAnimatedValue;
                gift_IM.requestLayout();
            }
        });
        translatePath1.setDuration(duration);


        int rightStart = orientation == 0 ? UIUtils.dip2px(55) : UIUtils.dip2px(80);
        // The end is 20 dp short of half the screen width; on a 1080 px wide screen, with 20 dp
        // converting to 60 px, that is 540 - 60 = 480 px.
        int rightEnd = (UIUtils.getScreenWidth(getContext())) / 2 - (UIUtils.dip2px(20));
        ValueAnimator translatePath2 = ValueAnimator.ofInt(rightStart, rightEnd);

        translatePath2.setInterpolator(linearInterpolator);
        translatePath2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int pendingAnimatedValue = (int) animation.getAnimatedValue();
                rl.rightMargin = pendingAnimatedValue;
                gift_IM.requestLayout();
            }
        });
        translatePath2.setDuration(duration);


        /**
         * 缩放 并消失
         */
        ValueAnimator scalePath = ValueAnimator.ofFloat(1f, 1.5f, 2.f, 1.5f);
        // The scale rises through 1.5 to 2 and settles back at 1.5 over 350 ms.
        scalePath.setInterpolator(decelerateInterpolator);
        scalePath.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                gift_IM.setScaleX(scale);
                gift_IM.setScaleY(scale);
            }
        });
        scalePath.setDuration(scale_duration);

        ValueAnimator alphaPath = ValueAnimator.ofFloat(1, 0);
        alphaPath.setInterpolator(accelerateInterpolator);
        alphaPath.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                gift_IM.setAlpha(alpha);
                lottieView.setAlpha(alpha);
            }
        });
        alphaPath.setDuration(alpha_duration);

        AnimatorSet set = new AnimatorSet();
        // The fade starts only after scaling ends, at 350 ms, and lasts 150 ms.
        set.playSequentially(scalePath, alphaPath);

        animSet = new AnimatorSet();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Hiding the view when the set ends puts it back in the hidden state that
                // initAddView set up for the pool.
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        // The movement and the scale-then-fade chain run side by side, and the set ends after the
        // longest of them, at 500 ms.
        animSet.playTogether(translatePath1, translatePath2, set);
        animSet.start();
    }


}
