/*
 * Connects SMSLoginActivity to its layout in the ButterKnife style. The constructor looks up each
 * view by id, casts it, stores it in the activity's fields, and attaches debounced click listeners
 * that call onViewClicked or back. Each view that received a listener is also kept in a private
 * field. unbind later nulls the activity's fields, detaches those listeners, and clears the
 * target.
 */
package cn.sollator.com.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.CleanEditTextView;

public class SMSLoginActivity_ViewBinding implements Unbinder {
  private SMSLoginActivity target;

  /**
   * These four fields hold the clickable views so unbind can remove their listeners; the names
   * stay as they stand.
   */
  private View view7f090a62;

  private View view7f090a13;

  private View view7f0904ff;

  private View view7f0900a5;

  @UiThread
  public SMSLoginActivity_ViewBinding(SMSLoginActivity target) {
    // The single-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SMSLoginActivity_ViewBinding(final SMSLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so a missing view fails at
    // bind time rather than later.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", CleanEditTextView.class);
    target.editAuthCode = Utils.findRequiredViewAsType(source, R.id.edit_auth_code, "field 'editAuthCode'", CleanEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_auth_code, "field 'tvSendAuthCode' and method 'onViewClicked'");
    target.tvSendAuthCode = Utils.castView(view, R.id.tv_send_auth_code, "field 'tvSendAuthCode'", Button.class);
    view7f090a62 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", Button.class);
    view7f090a13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    // The root layout and back_ib get listeners but no activity field, since the activity declares
    // none for them.
    view = Utils.findRequiredView(source, R.id.ll_root_content, "method 'onViewClicked'");
    view7f0904ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ib, "method 'back'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSLoginActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editAuthCode = null;
    target.tvSendAuthCode = null;
    target.tvLogin = null;
    target.iv_logo = null;

    view7f090a62.setOnClickListener(null);
    view7f090a62 = null;
    view7f090a13.setOnClickListener(null);
    view7f090a13 = null;
    view7f0904ff.setOnClickListener(null);
    view7f0904ff = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
