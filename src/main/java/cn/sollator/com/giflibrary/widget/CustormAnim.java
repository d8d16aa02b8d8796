package cn.sollator.com.giflibrary.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * The animators of a gift bar: it slides in from the left, its number pops on every combo step,
 * and it leaves upwards (portrait) or back to the left (landscape, where the bars sit over the
 * video) while fading out.
 */
public class CustormAnim {

    private static final long IN_DURATION = 300;
    private static final long COMBO_DURATION = 300;
    private static final long OUT_DURATION = 300;

    /** 0 portrait, 1 landscape, as GiftView passes it. */
    private int orientation;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** The bar slides in from beyond its left edge while fading in; the gift picture pops after. */
    public Animator startAnim(View bar, View giftPic) {
        float from = -Math.max(bar.getWidth(), bar.getResources().getDisplayMetrics().widthPixels / 2f);
        ObjectAnimator slide = ObjectAnimator.ofPropertyValuesHolder(bar,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, from, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f));
        slide.setInterpolator(new DecelerateInterpolator());
        slide.setDuration(IN_DURATION);
        ObjectAnimator pop = ObjectAnimator.ofPropertyValuesHolder(giftPic,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f));
        pop.setInterpolator(new OvershootInterpolator());
        pop.setDuration(IN_DURATION);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(slide, pop);
        return set;
    }

    /** The number grows to 1.8 times its size and settles back. */
    public Animator comboAnim(View numView) {
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(numView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.8f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.8f, 1f));
        scale.setInterpolator(new OvershootInterpolator());
        scale.setDuration(COMBO_DURATION);
        return scale;
    }

    /** Portrait: up by half its height; landscape: back out to the left. Fades out in both. */
    public Animator endAnim(View bar) {
        PropertyValuesHolder move = orientation == 0
                ? PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -bar.getHeight() / 2f)
                : PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -bar.getWidth());
        ObjectAnimator out = ObjectAnimator.ofPropertyValuesHolder(bar, move,
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
        out.setInterpolator(new AccelerateInterpolator());
        out.setDuration(OUT_DURATION);
        return out;
    }
}
