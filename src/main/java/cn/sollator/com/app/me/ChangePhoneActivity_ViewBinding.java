/*
 * Binds the ChangePhoneActivity fields to views found by id under a root view, and wires the two
 * send buttons and the affirm button to onViewClicked. Each lookup throws an exception naming the
 * field if the id is missing or the view has another type. unbind reverses this exactly once: it
 * nulls the activity's fields and removes the three click listeners.
 */
package cn.sollator.com.app.me;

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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to detect a second call.
   */
  private ChangePhoneActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View tvSendAuthCodeView;
  private View tvSendAuthCodeNewView;
  private View tvAffirmView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", BoldTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", CleanEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode' and method 'onViewClicked'");
    target.tvSendAuthCode = Utils.castView(view, R.id.tv_send_auth_code, "field 'tvSendAuthCode'", Button.class);
    tvSendAuthCodeView = view;
    // The debouncing listener filters rapid repeated taps before forwarding the clicked view;
    // onViewClicked tells the three buttons apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step_1, "field 'llStep1'", LinearLayout.class);
    target.editPhoneNew = Utils.findRequiredViewAsType(source, R.id.edit_phone_new, "field 'editPhoneNew'", CleanEditTextView.class);
    target.editAuthCodeNew = Utils.findRequiredViewAsType(source, R.id.edit_auth_code_new, "field 'editAuthCodeNew'", CleanEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code_new, "field 'tvSendAuthCodeNew' and method 'onViewClicked'");
    target.tvSendAuthCodeNew = Utils.castView(view, R.id.tv_send_auth_code_new, "field 'tvSendAuthCodeNew'", Button.class);
    tvSendAuthCodeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step_2, "field 'llStep2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_affirm, "field 'tvAffirm' and method 'onViewClicked'");
    target.tvAffirm = Utils.castView(view, R.id.tv_affirm, "field 'tvAffirm'", Button.class);
    tvAffirmView = view;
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
    ChangePhoneActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvPhone = null;
    target.editAuthCode = null;
    target.tvSendAuthCode = null;
    target.llStep1 = null;
    target.editPhoneNew = null;
    target.editAuthCodeNew = null;
    target.tvSendAuthCodeNew = null;
    target.llStep2 = null;
    target.tvAffirm = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    tvSendAuthCodeView.setOnClickListener(null);
    tvSendAuthCodeView = null;
    tvSendAuthCodeNewView.setOnClickListener(null);
    tvSendAuthCodeNewView = null;
    tvAffirmView.setOnClickListener(null);
    tvAffirmView = null;
  }
}
