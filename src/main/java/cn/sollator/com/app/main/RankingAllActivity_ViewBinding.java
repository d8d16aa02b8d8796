/*
 * Connects RankingAllActivity to its layout. The constructor finds three required views by id,
 * stores them in the activity's fields, and routes back button clicks through a debouncing
 * listener to back_IV. unbind reverses all of this and may run only once.
 */
package cn.sollator.com.app.main;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RankingAllActivity_ViewBinding implements Unbinder {
  private RankingAllActivity target;

  private View backIVView;

  @UiThread
  public RankingAllActivity_ViewBinding(RankingAllActivity target) {
    // The window's decor view is used as the root in which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingAllActivity_ViewBinding(final RankingAllActivity target, View source) {
    this.target = target;

    target.indicator_RL = Utils.findRequiredViewAsType(source, R.id.indicator_RL, "field 'indicator_RL'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_IV, "method 'back_IV'");
    // Kept so that unbind can detach the click listener.
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back_IV();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingAllActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator_RL = null;
    target.indicator = null;
    target.viewpager = null;

    backIVView.setOnClickListener(null);
    backIVView = null;
  }
}
