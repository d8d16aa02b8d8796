/*
 * Connects ViewUserOperationActivity's annotated fields and click handlers to the views of its
 * layout, and undoes that in unbind. The constructor looks up each required view by id, assigns
 * five fields and attaches debouncing click listeners that call sharePersonalCard and
 * remarkName_RL. The share row is both a field and a click target, the remark row only a click
 * target. References to the two clicked views are kept so unbind can detach their listeners.
 */
package cn.sollator.com.app.chat;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.SwitchButton;

public class ViewUserOperationActivity_ViewBinding implements Unbinder {
  private ViewUserOperationActivity target;

  private View sharePersonalCardView;

  private View remarkNameView;

  @UiThread
  public ViewUserOperationActivity_ViewBinding(ViewUserOperationActivity target) {
    // Uses the window's decor view as the root for every lookup, so the layout must be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewUserOperationActivity_ViewBinding(final ViewUserOperationActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.nickName_TV = Utils.findRequiredViewAsType(source, R.id.nickName_TV, "field 'nickName_TV'", TextView.class);
    target.addBlacklist_switch = Utils.findRequiredViewAsType(source, R.id.addBlacklist_switch, "field 'addBlacklist_switch'", SwitchButton.class);
    // The lookup message names both the field and the method, since a missing share row breaks
    // both.
    view = Utils.findRequiredView(source, R.id.rl_share_personal_card, "field 'rl_share_personal_card' and method 'sharePersonalCard'");
    target.rl_share_personal_card = Utils.castView(view, R.id.rl_share_personal_card, "field 'rl_share_personal_card'", RelativeLayout.class);
    sharePersonalCardView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sharePersonalCard();
      }
    });
    target.rl_addBlacklist = Utils.findRequiredViewAsType(source, R.id.rl_addBlacklist, "field 'rl_addBlacklist'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.remarkName_RL, "method 'remarkName_RL'");
    remarkNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remarkName_RL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserOperationActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingLayout = null;
    target.nickName_TV = null;
    target.addBlacklist_switch = null;
    target.rl_share_personal_card = null;
    target.rl_addBlacklist = null;

    // Listeners are removed from the kept views so they no longer reach the unbound activity.
    sharePersonalCardView.setOnClickListener(null);
    sharePersonalCardView = null;
    remarkNameView.setOnClickListener(null);
    remarkNameView = null;
  }
}
