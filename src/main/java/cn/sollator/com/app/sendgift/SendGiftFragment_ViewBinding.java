/*
 * Fills SendGiftFragment's three view fields from a root view and clears them on unbind, following
 * ButterKnife's Unbinder contract.
 */
package cn.sollator.com.app.sendgift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.RRLoadView;

public class SendGiftFragment_ViewBinding implements Unbinder {
    private SendGiftFragment target;

    @UiThread
    public SendGiftFragment_ViewBinding(SendGiftFragment target, View source) {
        this.target = target;

        // The findRequired calls throw when an id is missing from the layout, so both portrait and
        // landscape layouts must contain all three views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.ivImageLoading = Utils.findRequiredViewAsType(source, R.id.iv_image_loading, "field 'ivImageLoading'", RRLoadView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendGiftFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llContent = null;
        target.ivImageLoading = null;
    }
}
