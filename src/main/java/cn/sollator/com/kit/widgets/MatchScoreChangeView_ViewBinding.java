/*
 * Binds MatchScoreChangeView's two child slots to their views in the layout by id, and unbind
 * releases them again.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class MatchScoreChangeView_ViewBinding implements Unbinder {
    private MatchScoreChangeView target;

    @UiThread
    public MatchScoreChangeView_ViewBinding(MatchScoreChangeView target) {
        this(target, target);
    }

    @UiThread
    public MatchScoreChangeView_ViewBinding(MatchScoreChangeView target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not a
        // MatchScoreChangeChildView, so both slots are non-null after binding.
        target.viewItem1 = Utils.findRequiredViewAsType(source, R.id.view_item_1, "field 'viewItem1'", MatchScoreChangeChildView.class);
        target.viewItem2 = Utils.findRequiredViewAsType(source, R.id.view_item_2, "field 'viewItem2'", MatchScoreChangeChildView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchScoreChangeView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewItem1 = null;
        target.viewItem2 = null;
    }
}
