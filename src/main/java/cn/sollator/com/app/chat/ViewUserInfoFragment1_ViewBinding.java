/*
 * Connects ViewUserInfoFragment1 to its layout. The constructor finds the header row and
 * RecyclerViews in the fragment's root view, stores them in the fragment's fields, and attaches
 * click listeners to the contribution, badge and anchor header rows that call the fragment's
 * navigation methods. unbind reverses this by nulling those fields and removing the listeners.
 */
package cn.sollator.com.app.chat;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class ViewUserInfoFragment1_ViewBinding implements Unbinder {
  private ViewUserInfoFragment1 target;

  /**
   * These references exist so that unbind can remove the click listeners. badge_LL and
   * loveAnchor_LL have no field in the fragment, so these are the only handles to those views.
   */
  private View contributionLLView;

  private View badgeLLView;

  private View loveAnchorLLView;

  @UiThread
  public ViewUserInfoFragment1_ViewBinding(ViewUserInfoFragment1 target, View source) {
    this.target = target;

    View view;
    // contribution_LL is both a bound field and a click target, so one lookup serves both, and
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.contribution_LL, "field 'contribution_LL' and method 'gotToContribution'");
    target.contribution_LL = Utils.castView(view, R.id.contribution_LL, "field 'contribution_LL'", LinearLayout.class);
    contributionLLView = view;
    // DebouncingOnClickListener ignores a second click that arrives right after one it has already
    // handled, so a quick double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotToContribution();
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.haveBadge_RV = Utils.findRequiredViewAsType(source, R.id.haveBadge_RV, "field 'haveBadge_RV'", RecyclerView.class);
    target.contribution_RV = Utils.findRequiredViewAsType(source, R.id.contribution_RV, "field 'contribution_RV'", RecyclerView.class);
    target.loveAnchor_RV = Utils.findRequiredViewAsType(source, R.id.loveAnchor_RV, "field 'loveAnchor_RV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.badge_LL, "method 'gotToBadge'");
    badgeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotToBadge();
      }
    });
    view = Utils.findRequiredView(source, R.id.loveAnchor_LL, "method 'goToloveAnchor'");
    loveAnchorLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToloveAnchor();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserInfoFragment1 target = this.target;
    // Calling unbind a second time throws here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contribution_LL = null;
    target.nestedScrollView = null;
    target.haveBadge_RV = null;
    target.contribution_RV = null;
    target.loveAnchor_RV = null;

    contributionLLView.setOnClickListener(null);
    contributionLLView = null;
    badgeLLView.setOnClickListener(null);
    badgeLLView = null;
    loveAnchorLLView.setOnClickListener(null);
    loveAnchorLLView = null;
  }
}
