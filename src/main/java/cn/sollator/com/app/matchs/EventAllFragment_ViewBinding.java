/*
 * Assigns EventAllFragment's annotated fields from the views in its inflated layout, and sends
 * clicks on the goal-setting, filter and search views to the fragment's handlers. The constructor
 * does the binding. unbind() clears every field, detaches the three click listeners and can run
 * only once.
 */
package cn.sollator.com.app.matchs;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.MatchRefreshImage;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EventAllFragment_ViewBinding implements Unbinder {
  private EventAllFragment target;

  /**
   * Each clickable view is kept so unbind() can remove its listener.
   */
  private View view2131297290;

  private View view2131297602;

  private View view2131296888;

  @UiThread
  public EventAllFragment_ViewBinding(final EventAllFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing or has another type; the description string names
    // the field in that error.
    target.rlEventAllContent = Utils.findRequiredViewAsType(source, R.id.rl_event_all_content, "field 'rlEventAllContent'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", ViewPagerFixed.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.match_refresh_image, "field 'ivRefresh'", MatchRefreshImage.class);
    view = Utils.findRequiredView(source, R.id.iv_goal_setting, "field 'ivGoalSetting' and method 'goalSetting'");
    target.ivGoalSetting = Utils.castView(view, R.id.iv_goal_setting, "field 'ivGoalSetting'", ImageView.class);
    view2131297290 = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so one tap calls
    // goalSetting() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goalSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.matchFilter_IV, "field 'matchFilter_IV' and method 'matchFilter_IV'");
    target.matchFilter_IV = Utils.castView(view, R.id.matchFilter_IV, "field 'matchFilter_IV'", ImageView.class);
    view2131297602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.matchFilter_IV();
      }
    });
    view = Utils.findRequiredView(source, R.id.eventSearch_IB, "field 'eventSearch_IB' and method 'eventSearch_IB'");
    target.eventSearch_IB = Utils.castView(view, R.id.eventSearch_IB, "field 'eventSearch_IB'", ImageButton.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventSearch_IB();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventAllFragment target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEventAllContent = null;
    target.indicator = null;
    target.viewpager = null;
    target.ivRefresh = null;
    target.ivGoalSetting = null;
    target.matchFilter_IV = null;
    target.eventSearch_IB = null;

    // Removing the listeners stops the views from keeping the fragment reachable through them.
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
