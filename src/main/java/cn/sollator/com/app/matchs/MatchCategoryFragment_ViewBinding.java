/*
 * Binds MatchCategoryFragment's views with Butter Knife. The constructor looks up the pager,
 * indicator and outline views in source and stores them in the fragment's fields. It also routes
 * outline clicks through a debouncing listener to onViewClicked. unbind nulls those fields and
 * removes the click listener.
 */
package cn.sollator.com.app.matchs;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.CollapseIndicatorView;
import cn.sollator.com.kit.widgets.NoAnimationViewPager;
import cn.sollator.com.kit.widgets.ScheduleOutlineView;

public class MatchCategoryFragment_ViewBinding implements Unbinder {
  private MatchCategoryFragment target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View view2131299085;

  @UiThread
  public MatchCategoryFragment_ViewBinding(MatchCategoryFragment target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewpager'", NoAnimationViewPager.class);
    target.collapseIndicator = Utils.findRequiredViewAsType(source, R.id.collapseIndicator, "field 'collapseIndicator'", CollapseIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.view_outline, "field 'view_outline' and method 'onViewClicked'");
    target.view_outline = Utils.castView(view, R.id.view_outline, "field 'view_outline'", ScheduleOutlineView.class);
    view2131299085 = view;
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
    MatchCategoryFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.collapseIndicator = null;
    target.view_outline = null;

    view2131299085.setOnClickListener(null);
    view2131299085 = null;
  }
}
