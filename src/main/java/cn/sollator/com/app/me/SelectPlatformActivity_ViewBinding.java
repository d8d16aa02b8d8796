/*
 * Connects SelectPlatformActivity's layout to its fields and sends clicks on the save button, the
 * no-account view and the platform row to onViewClicked. unbind undoes all of it and may run only
 * once.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.CleanEditTextView;

public class SelectPlatformActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SelectPlatformActivity target;

    /**
     * These views are kept so unbind can detach their listeners; only tvSave is also written to an
     * activity field.
     */
    private View tvSaveView;
    private View chooseLayoutView;
    private View noAccountView;

    @UiThread
    public SelectPlatformActivity_ViewBinding(SelectPlatformActivity target) {
        // Searches from the window decor view, so ids resolve anywhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectPlatformActivity_ViewBinding(final SelectPlatformActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain every id used here.
        target.platformTV = Utils.findRequiredViewAsType(source, R.id.platform_TV, "field 'platformTV'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", CleanEditTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", Button.class);
        tvSaveView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, in addition to the isFastClick
        // check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choose_platform_LL, "method 'onViewClicked'");
        chooseLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_no_account, "method 'onViewClicked'");
        noAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPlatformActivity target = this.target;
        // A second call throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.platformTV = null;
        target.etAccount = null;
        target.tvSave = null;

        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        chooseLayoutView.setOnClickListener(null);
        chooseLayoutView = null;
        noAccountView.setOnClickListener(null);
        noAccountView = null;
    }
}
