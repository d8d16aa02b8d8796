/*
 * Binding for CustomIndicatorView that fills its list container and indicator fields by id and
 * clears them on unbind. A second unbind throws IllegalStateException because the target is
 * already null.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class CustomIndicatorView_ViewBinding implements Unbinder {
  private CustomIndicatorView target;

  @UiThread
  public CustomIndicatorView_ViewBinding(CustomIndicatorView target) {
    // The view serves as both target and search root, so ids are looked up among its own children.
    this(target, target);
  }

  @UiThread
  public CustomIndicatorView_ViewBinding(CustomIndicatorView target, View source) {
    this.target = target;

    target.indicatorList_LL = Utils.findRequiredViewAsType(source, R.id.indicatorList_LL, "field 'indicatorList_LL'", LinearLayout.class);
    target.indicatorView = Utils.findRequiredView(source, R.id.indicatorView, "field 'indicatorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomIndicatorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicatorList_LL = null;
    target.indicatorView = null;
  }
}
