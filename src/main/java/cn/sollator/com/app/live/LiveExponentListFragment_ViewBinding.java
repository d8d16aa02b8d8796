/*
 * Stores the loading layout and the odds list of the inflated layout into the fragment's fields on
 * the UI thread, and nulls them in unbind, which may run once only.
 */
package cn.sollator.com.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;

/**
 * Binds the loading layout and the odds list into LiveExponentListFragment.
 */
public class LiveExponentListFragment_ViewBinding implements Unbinder {
    private LiveExponentListFragment target;

    @UiThread
    public LiveExponentListFragment_ViewBinding(LiveExponentListFragment target, View source) {
        this.target = target;

        // The fragment's callbacks test mLoadingLayout for null, so clearing it in unbind makes
        // late replies return early.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveExponentListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingLayout = null;
        target.recyclerView = null;
    }
}
