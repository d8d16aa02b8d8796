/*
 * Looks up the image view by id in source when constructed and hands it to the target; unbind
 * drops that reference and the target, and a second unbind throws.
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
 * Binds the animated image of the "living" tag into LivingTagView.
 */
public class LivingTagView_ViewBinding implements Unbinder {
    private LivingTagView target;

    @UiThread
    public LivingTagView_ViewBinding(LivingTagView target, View source) {
        this.target = target;

        // A missing or mistyped view with this id fails here, at bind time.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivingTagView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
    }
}
