/*
 * Binds the scan-login screen's views to the activity's fields and sends clicks on two of its
 * views to the activity's onViewClicked. unbind undoes all of this. The one-argument constructor
 * searches the window's decor view. The two-argument constructor looks up each view by id and
 * fails if one is absent. It also keeps the two clickable views so unbind can detach their
 * listeners. unbind may run only once on a binding; a second call throws.
 */
package cn.sollator.com.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.BoldTextView;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  private View backIbView;

  private View tvLoginCancelView;

  @UiThread
  public ScanLoginActivity_ViewBinding(ScanLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanLoginActivity_ViewBinding(final ScanLoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", BoldTextView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", Button.class);
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_ib, "method 'onViewClicked'");
    backIbView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_cancel, "method 'onViewClicked'");
    tvLoginCancelView = view;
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
    ScanLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any later unbind call fail at the check above.
    this.target = null;

    target.ivPhoto = null;
    target.tvNickName = null;
    target.tvLogin = null;
    target.tvLoginTips = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    backIbView.setOnClickListener(null);
    backIbView = null;
    tvLoginCancelView.setOnClickListener(null);
    tvLoginCancelView = null;
  }
}
