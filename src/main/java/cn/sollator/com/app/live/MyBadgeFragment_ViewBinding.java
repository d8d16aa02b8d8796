/*
 * Binds a MyBadgeFragment's view fields to views found by id under a source view, using Butter
 * Knife helpers. It also connects the wear-badge and go-live text views to the fragment methods of
 * the same names. The constructor fills every field and attaches both click listeners. Later,
 * unbind nulls those fields and detaches the listeners. unbind works only once: the first call
 * drops the target, so a second call throws.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;

public class MyBadgeFragment_ViewBinding implements Unbinder {
  private MyBadgeFragment target;

  /**
   * Holds the wear-badge view so unbind can still remove its click listener after the fragment's
   * own field has been nulled.
   */
  private View view7f090b27;

  /**
   * Holds the go-live view for the same reason: it keeps the listener removable after the fragment
   * field is cleared.
   */
  private View view7f09032b;

  @UiThread
  public MyBadgeFragment_ViewBinding(final MyBadgeFragment target, View source) {
    this.target = target;

    View view;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.currentWear_LL = Utils.findRequiredViewAsType(source, R.id.currentWear_LL, "field 'currentWear_LL'", LinearLayout.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
    target.anchorName_TV = Utils.findRequiredViewAsType(source, R.id.anchorName_TV, "field 'anchorName_TV'", TextView.class);
    // Lookup and cast are done in two steps so one View reference can be stored both in the
    // fragment field and here. The description string names the field and the method for the error
    // raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.wearBadge_TV, "field 'wearBadge_TV' and method 'wearBadge_TV'");
    target.wearBadge_TV = Utils.castView(view, R.id.wearBadge_TV, "field 'wearBadge_TV'", TextView.class);
    view7f090b27 = view;
    // The handler runs from doClick, which the debouncing base listener calls for each click it
    // lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.wearBadge_TV();
      }
    });
    view = Utils.findRequiredView(source, R.id.gotoLive_TV, "field 'gotoLive_TV' and method 'gotoLive_TV'");
    target.gotoLive_TV = Utils.castView(view, R.id.gotoLive_TV, "field 'gotoLive_TV'", TextView.class);
    view7f09032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.gotoLive_TV();
      }
    });
    target.noBadge_RL = Utils.findRequiredViewAsType(source, R.id.noBadge_RL, "field 'noBadge_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBadgeFragment target = this.target;
    // A second unbind fails here, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.recyclerView = null;
    target.currentWear_LL = null;
    target.portrait = null;
    target.anchorName_TV = null;
    target.wearBadge_TV = null;
    target.gotoLive_TV = null;
    target.noBadge_RL = null;

    // Listeners are removed through the views held by this binding, since the fragment's fields
    // are already null at this point.
    view7f090b27.setOnClickListener(null);
    view7f090b27 = null;
    view7f09032b.setOnClickListener(null);
    view7f09032b = null;
  }
}
