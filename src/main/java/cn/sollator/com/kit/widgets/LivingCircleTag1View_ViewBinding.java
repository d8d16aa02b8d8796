/*
 * Finds the image view by id in source and assigns it to target's image field; unbind nulls it
 * again. The lookup throws with the quoted field name when the id is missing or the view is not an
 * ImageView. unbind clears the held target, so it works only once.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

/**
 * Binds the animated image of the round "living" tag (style 1) into LivingCircleTag1View.
 */
public class LivingCircleTag1View_ViewBinding implements Unbinder {
    private LivingCircleTag1View target;

    @UiThread
    public LivingCircleTag1View_ViewBinding(LivingCircleTag1View target, View source) {
        this.target = target;

        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivingCircleTag1View target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the field lets the image view be released while the tag view object lives on.
        target.image = null;
    }
}
