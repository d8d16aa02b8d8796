/*
 * Fills the fragment's user list and index bar fields from its inflated view, and empties them
 * again in unbind. The constructor must run first, and unbind works only once.
 */
package cn.brimetec.chat.kit.contact;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.IndexBar;

/**
 * Binds the user list and the quick index bar; the bindings of subclasses add their own views.
 */
public class BaseUserListFragment_ViewBinding implements Unbinder {
    private BaseUserListFragment target;

    @UiThread
    public BaseUserListFragment_ViewBinding(BaseUserListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout without these views fails at bind time.
        target.usersRecyclerView = Utils.findRequiredViewAsType(source, R.id.usersRecyclerView, "field 'usersRecyclerView'", RecyclerView.class);
        target.quickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickIndexBar, "field 'quickIndexBar'", IndexBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseUserListFragment target = this.target;
        // target is cleared by the first unbind, so a second call throws here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usersRecyclerView = null;
        target.quickIndexBar = null;
    }
}
