/*
 * Looks up the fragment's recycler view, empty-state layout and tip text view in the source view,
 * assigns them to the fragment's fields, and sends debounced taps on the tip text to
 * onTipTextViewClick; unbind undoes this a single time.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class SearchAndPickUserFragment_ViewBinding implements Unbinder {
    private SearchAndPickUserFragment target;

    /**
     * Kept here so unbind can still remove the click listener after the fragment's empty_TV field
     * has been nulled.
     */
    private View emptyTVView;

    @UiThread
    public SearchAndPickUserFragment_ViewBinding(final SearchAndPickUserFragment target, View source) {
        this.target = target;

        target.contactRecyclerView = Utils.findRequiredViewAsType(source, R.id.usersRecyclerView, "field 'contactRecyclerView'", RecyclerView.class);
        target.view_empty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'view_empty'", LinearLayout.class);
        // One required lookup serves both the field and the click handler; a missing id throws
        // instead of returning null.
        View empty_TV = Utils.findRequiredView(source, R.id.empty_TV, "field 'empty_TV' and method 'onTipTextViewClick'");
        target.empty_TV = Utils.castView(empty_TV, R.id.empty_TV, "field 'empty_TV'", TextView.class);
        emptyTVView = empty_TV;
        empty_TV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onTipTextViewClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAndPickUserFragment target = this.target;
        // Because target is nulled below, a second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactRecyclerView = null;
        target.view_empty = null;
        target.empty_TV = null;

        emptyTVView.setOnClickListener(null);
        emptyTVView = null;

    }

}
