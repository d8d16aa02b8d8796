/*
 * Connects PrizeDrawDialog to its views. The constructor finds the required prizeDrawInfoView and
 * close button in the source view, stores the first in the dialog's field and sends debounced
 * clicks on the second to closeButton(). unbind undoes this once by clearing the field and the
 * click listener; a second call throws IllegalStateException.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.PrizeDrawInfoView;

public class PrizeDrawDialog_ViewBinding implements Unbinder {
    private PrizeDrawDialog target;

    private View closeButtonView;

    @UiThread
    public PrizeDrawDialog_ViewBinding(PrizeDrawDialog target) {
        // Searches from the dialog window's decor view, so the layout must already be set on the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrizeDrawDialog_ViewBinding(final PrizeDrawDialog target, View source) {
        this.target = target;

        View view;
        // Both lookups are required, so a missing id makes binding fail with the quoted
        // description instead of leaving a null field.
        target.prizeDrawInfoView = Utils.findRequiredViewAsType(source, R.id.prizeDrawInfoView, "field 'prizeDrawInfoView'", PrizeDrawInfoView.class);
        view = Utils.findRequiredView(source, R.id.closeButton, "method 'closeButton'");
        closeButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling closeButton.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrizeDrawDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here is what makes the null check above reject a second unbind.
        this.target = null;

        target.prizeDrawInfoView = null;

        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
