/*
 * Wires ActivityAdvertisingView to its inflated layout. The constructor finds the ad image and the
 * close icon, assigns the image to the target's field, and routes clicks on both through
 * debouncing listeners to onViewClicked. unbind reverses this exactly once, clearing the field and
 * both listeners; a second call throws.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class ActivityAdvertisingView_ViewBinding implements Unbinder {
  private ActivityAdvertisingView target;

  private View ivAdvertisingView;

  private View closeAdView;

  @UiThread
  public ActivityAdvertisingView_ViewBinding(ActivityAdvertisingView target) {
    // Uses the target itself as the root view to search.
    this(target, target);
  }

  @UiThread
  public ActivityAdvertisingView_ViewBinding(final ActivityAdvertisingView target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent; the description string names the field and method that need it.
    view = Utils.findRequiredView(source, R.id.iv_advertising, "field 'ivAdvertising' and method 'onViewClicked'");
    target.ivAdvertising = Utils.castView(view, R.id.iv_advertising, "field 'ivAdvertising'", ImageView.class);
    ivAdvertisingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close icon has no field, so only its view is kept to detach the listener later.
    view = Utils.findRequiredView(source, R.id.closeAd_IM, "method 'onViewClicked'");
    closeAdView = view;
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
    ActivityAdvertisingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the guard above.
    this.target = null;

    target.ivAdvertising = null;

    ivAdvertisingView.setOnClickListener(null);
    ivAdvertisingView = null;
    closeAdView.setOnClickListener(null);
    closeAdView = null;
  }
}
