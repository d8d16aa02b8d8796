/*
 * Looks up the three view fields of FindFriendsActivity in its layout and assigns them, then
 * clears them again on unbind.
 */
package cn.sollator.com.app.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FindFriendsActivity_ViewBinding implements Unbinder {
    private FindFriendsActivity target;

    @UiThread
    public FindFriendsActivity_ViewBinding(FindFriendsActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the activity's whole
        // view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindFriendsActivity_ViewBinding(FindFriendsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. target is cleared before the fields, so later calls can no
        // longer reach the activity.
        FindFriendsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.mLoadingLayout = null;
    }
}
