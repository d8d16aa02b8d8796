/*
 * Connects the refresh icon of a MatchRefreshImage to its ivRefreshMatch field by resource id, and
 * clears it on unbind. unbind may run only once; a second call throws.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class MatchRefreshImage_ViewBinding implements Unbinder {

    private MatchRefreshImage target;

    @UiThread
    public MatchRefreshImage_ViewBinding(MatchRefreshImage target) {
        this(target, target);
    }

    @UiThread
    public MatchRefreshImage_ViewBinding(MatchRefreshImage target, View source) {
        this.target = target;

        target.ivRefreshMatch = Utils.findRequiredViewAsType(source, R.id.iv_refresh_match, "field 'ivRefreshMatch'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchRefreshImage target = this.target;
        // The target is nulled first, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRefreshMatch = null;
    }
}
