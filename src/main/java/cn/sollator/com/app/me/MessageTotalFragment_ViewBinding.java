/*
 * Copies the loading layout, refresh layout and recycler view from a layout into the matching
 * fields of a MessageTotalFragment, and clears them again on unbind. No listeners are attached, so
 * unbind only nulls the three fields and the target.
 */
package cn.sollator.com.app.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

/**
 * Binds the message list, its refresh layout and the loading layout into MessageTotalFragment. Its
 * row holder has a binding of its own.
 */
public class MessageTotalFragment_ViewBinding implements Unbinder {
    private MessageTotalFragment target;

    @UiThread
    public MessageTotalFragment_ViewBinding(MessageTotalFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type throws IllegalStateException naming the field.
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageTotalFragment target = this.target;
        // Unbinding twice throws, since the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
