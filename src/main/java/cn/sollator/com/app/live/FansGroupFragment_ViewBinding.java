/*
 * Looks up the fragment's views in the inflated layout by id, stores them in its fields and sends
 * join taps to the fragment. The constructor runs on the UI thread with the inflated root as
 * source. unbind then releases the fields and the join listener, and may run once only.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;

/**
 * Binds the fans club header, the member list and the loading layout into FansGroupFragment and
 * sends taps on the join button to join_TV().
 */
public class FansGroupFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards, which is how a second unbind is detected.
     */
    private FansGroupFragment target;

    /**
     * The join view is kept apart from the target's field so that unbind can still detach its
     * listener after the field is nulled.
     */
    private View viewJoinTV;

    @UiThread
    public FansGroupFragment_ViewBinding(final FansGroupFragment target, View source) {
        this.target = target;

        View view;
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
        target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
        target.anchorName_TV = Utils.findRequiredViewAsType(source, R.id.anchorName_TV, "field 'anchorName_TV'", TextView.class);
        target.badge_IM = Utils.findRequiredViewAsType(source, R.id.badge_IM, "field 'badge_IM'", ImageView.class);
        target.fansNum_TV = Utils.findRequiredViewAsType(source, R.id.fansNum_TV, "field 'fansNum_TV'", TextView.class);
        target.intimacy_TV = Utils.findRequiredViewAsType(source, R.id.intimacy_TV, "field 'intimacy_TV'", TextView.class);
        // Fetched untyped first because the same view serves both the field and the click handler;
        // the description names both in the error for a missing view.
        view = Utils.findRequiredView(source, R.id.join_TV, "field 'join_TV' and method 'join_TV'");
        target.join_TV = Utils.castView(view, R.id.join_TV, "field 'join_TV'", TextView.class);
        viewJoinTV = view;
        // ButterKnife's debouncing listener drops a further tap that arrives before its posted
        // re-enable runs on the main thread, so a quick double tap calls join_TV() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.join_TV();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.empty_TV = Utils.findRequiredViewAsType(source, R.id.empty_TV, "field 'empty_TV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FansGroupFragment target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingLayout = null;
        target.portrait = null;
        target.anchorName_TV = null;
        target.badge_IM = null;
        target.fansNum_TV = null;
        target.intimacy_TV = null;
        target.join_TV = null;
        target.recyclerView = null;
        target.empty_TV = null;

        // Removing the listener drops the anonymous class's reference to the fragment from the
        // view.
        viewJoinTV.setOnClickListener(null);
        viewJoinTV = null;
    }
}
