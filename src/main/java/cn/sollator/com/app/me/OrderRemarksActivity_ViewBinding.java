/*
 * Binds OrderRemarksActivity's remark field and confirm button and sends debounced confirm clicks
 * to onViewClicked. unbind clears both fields and the listener, and it can run only once.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class OrderRemarksActivity_ViewBinding implements Unbinder {
  private OrderRemarksActivity target;

  /**
   * Kept only so unbind can detach the confirm listener.
   */
  private View confirmView;

  @UiThread
  public OrderRemarksActivity_ViewBinding(OrderRemarksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRemarksActivity_ViewBinding(final OrderRemarksActivity target, View source) {
    this.target = target;

    View view;
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    // tv_confirm is both the tvConfirm field and the click target; it must be a Button or the cast
    // throws.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRemarksActivity target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemarks = null;
    target.tvConfirm = null;

    // Removing the listener drops the handler's reference to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
