/*
 * Binds the activity's annotated view fields to views found by id, by default under the window's
 * decor view. It routes clicks on the send-code and confirm buttons to onViewClicked. unbind sets
 * those fields to null and removes the click listeners. The constructor must run first, and unbind
 * may run only once.
 */
package cn.sollator.com.app.redpack;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.BoldTextView;
import cn.sollator.com.kit.widgets.CleanEditTextView;

public class ChangePayPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ChangePayPasswordActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View viewSendAuthCode;
    private View viewAffirm;

    @UiThread
    public ChangePayPasswordActivity_ViewBinding(ChangePayPasswordActivity target) {
        // Uses the decor view as the source, so every bound view must be somewhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePayPasswordActivity_ViewBinding(final ChangePayPasswordActivity target, View source) {
        this.target = target;

        // A missing view or a view of the wrong type causes an exception, naming the field in the
        // message.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", CleanEditTextView.class);
        // The view is stored as the button field and also given the click listener, so it is
        // looked up first and cast afterwards.
        viewSendAuthCode = Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode' and method 'onViewClicked'");
        target.tvSendAuthCode = Utils.castView(viewSendAuthCode, R.id.tv_send_auth_code, "field 'tvSendAuthCode'", Button.class);
        // The debouncing listener drops rapid repeat clicks; both buttons call onViewClicked,
        // which dispatches by view id.
        viewSendAuthCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", CleanEditTextView.class);
        target.editAffirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_affirm_password, "field 'editAffirmPassword'", CleanEditTextView.class);
        viewAffirm = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'onViewClicked'");
        target.tvAffirm = Utils.castView(viewAffirm, R.id.tv_affirm, "field 'tvAffirm'", Button.class);
        viewAffirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", BoldTextView.class);
        target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'llStep1'", LinearLayout.class);
        target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2, "field 'llStep2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePayPasswordActivity target = this.target;
        // A second call fails because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.editAuthCode = null;
        target.tvSendAuthCode = null;
        target.editPassword = null;
        target.editAffirmPassword = null;
        target.tvAffirm = null;
        target.tvType = null;
        target.llStep1 = null;
        target.llStep2 = null;

        // Removing the listeners means the views no longer hold the activity through these
        // anonymous listeners.
        viewSendAuthCode.setOnClickListener(null);
        viewSendAuthCode = null;
        viewAffirm.setOnClickListener(null);
        viewAffirm = null;
    }
}
