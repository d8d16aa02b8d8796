/*
 * Shows the animated tag from the view_living_tag_2 layout and starts its frame animation.
 * getViewId gives ViewBase the layout, and the afterViews override starts the drawable of the
 * bound image.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.sollator.com.R;

public class LivingCircleTagView extends ViewBase {

    @BindView(R.id.image)
    ImageView image;

    private AnimationDrawable animationDrawable;

    public LivingCircleTagView(Context context) {
        super(context);
    }

    public LivingCircleTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingCircleTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View view) {
        // The image's drawable must be an AnimationDrawable or null for this cast to succeed. When
        // it is null nothing is started, and the tag shows no animation.
        animationDrawable = (AnimationDrawable) image.getDrawable();
        if (animationDrawable != null){
            animationDrawable.start();
        }
    }

    @Override
    public int getViewId() {
        return R.layout.view_living_tag_2;
    }
}
