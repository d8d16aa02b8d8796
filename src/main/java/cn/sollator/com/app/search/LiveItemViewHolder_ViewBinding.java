/*
 * Connects LiveItemViewHolder's view fields to the views inside one row and later releases them.
 * The constructor resolves each field by id from the source view. unbind clears the same fields so
 * the holder stops referencing the layout, and it may run only once per binding.
 */
package cn.sollator.com.app.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class LiveItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private LiveItemViewHolder target;

    @UiThread
    public LiveItemViewHolder_ViewBinding(LiveItemViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source view or the view is not of the
        // requested class, and the quoted field name appears in that error.
        target.item_1 = Utils.findRequiredViewAsType(source, R.id.item_1, "field 'item_1'", LinearLayout.class);
        target.item_2 = Utils.findRequiredViewAsType(source, R.id.item_2, "field 'item_2'", LinearLayout.class);
        target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
        target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
        target.iv_anchor_tag_l = Utils.findRequiredViewAsType(source, R.id.iv_anchor_tag_l, "field 'iv_anchor_tag_l'", ImageView.class);
        target.iv_anchor_tag_r = Utils.findRequiredViewAsType(source, R.id.iv_anchor_tag_r, "field 'iv_anchor_tag_r'", ImageView.class);
        target.title_1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title_1'", TextView.class);
        target.title_2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title_2'", TextView.class);
        target.name_1 = Utils.findRequiredViewAsType(source, R.id.name_1, "field 'name_1'", TextView.class);
        target.name_2 = Utils.findRequiredViewAsType(source, R.id.name_2, "field 'name_2'", TextView.class);
        target.hot_1 = Utils.findRequiredViewAsType(source, R.id.hot_1, "field 'hot_1'", TextView.class);
        target.hot_2 = Utils.findRequiredViewAsType(source, R.id.hot_2, "field 'hot_2'", TextView.class);
        // The live markers are declared as plain View, so no class check is made for them.
        target.isInLive_1 = Utils.findRequiredView(source, R.id.isInLive_1, "field 'isInLive_1'");
        target.isInLive_2 = Utils.findRequiredView(source, R.id.isInLive_2, "field 'isInLive_2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveItemViewHolder target = this.target;
        // A second unbind fails fast instead of working on a holder whose fields are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the binding drops its reference to the holder and any
        // later call reaches the check above.
        this.target = null;

        // Every field assigned in the constructor is reset here; a field added there needs a
        // matching line.
        target.item_1 = null;
        target.item_2 = null;
        target.image_1 = null;
        target.image_2 = null;
        target.iv_anchor_tag_l = null;
        target.iv_anchor_tag_r = null;
        target.title_1 = null;
        target.title_2 = null;
        target.name_1 = null;
        target.name_2 = null;
        target.hot_1 = null;
        target.hot_2 = null;
        target.isInLive_1 = null;
        target.isInLive_2 = null;
    }
}
