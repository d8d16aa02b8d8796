/*
 * Connects RemindSettingActivity to its layout. The constructor looks up eleven views by id and
 * stores them in the activity's fields. It also wires a click on the overlay view to the
 * activity's view_totalRemind_switch method. unbind clears every field and removes that click
 * listener, and it may be called only once. A missing id or a view of the wrong type makes the
 * constructor throw, so the layout must provide all twelve ids it looks up.
 */
package cn.sollator.com.app.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.ShowAllTextView;
import cn.sollator.com.kit.widgets.SwitchButton;

public class RemindSettingActivity_ViewBinding implements Unbinder {
  private RemindSettingActivity target;

  /**
   * Kept here rather than on the activity so unbind can detach its click listener later.
   */
  private View viewTotalRemindSwitch;

  @UiThread
  public RemindSettingActivity_ViewBinding(RemindSettingActivity target) {
    // Without an explicit root, the lookup searches the window's decor view, which covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindSettingActivity_ViewBinding(final RemindSettingActivity target, View source) {
    this.target = target;

    target.totalRemind_switch = Utils.findRequiredViewAsType(source, R.id.totalRemind_switch, "field 'totalRemind_switch'", SwitchButton.class);
    target.orderRemind_switch = Utils.findRequiredViewAsType(source, R.id.orderRemind_switch, "field 'orderRemind_switch'", SwitchButton.class);
    target.liveRemind_switch = Utils.findRequiredViewAsType(source, R.id.liveRemind_switch, "field 'liveRemind_switch'", SwitchButton.class);
    target.products_exchange_switch = Utils.findRequiredViewAsType(source, R.id.products_exchange_switch, "field 'products_exchange_switch'", SwitchButton.class);
    target.conversation_switch = Utils.findRequiredViewAsType(source, R.id.conversation_switch, "field 'conversation_switch'", SwitchButton.class);
    target.orderRemind_LL = Utils.findRequiredViewAsType(source, R.id.orderRemind_LL, "field 'orderRemind_LL'", LinearLayout.class);
    target.live_match_LL = Utils.findRequiredViewAsType(source, R.id.live_match_LL, "field 'live_match_LL'", LinearLayout.class);
    target.system_notice_LL = Utils.findRequiredViewAsType(source, R.id.system_notice_LL, "field 'system_notice_LL'", LinearLayout.class);
    target.noPermissionNotice_IV_tips = Utils.findRequiredViewAsType(source, R.id.noPermissionNotice_IV_tips, "field 'noPermissionNotice_IV_tips'", ImageView.class);
    target.noPermission_TV = Utils.findRequiredViewAsType(source, R.id.noPermission_TV, "field 'noPermission_TV'", ShowAllTextView.class);
    // The layout id loading is stored in the field mLoadingLayout, so the field name and the id
    // differ.
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    // findRequiredView returns a plain View, since only a click listener is needed here; the
    // quoted text names the target method in the error message.
    viewTotalRemindSwitch = Utils.findRequiredView(source, R.id.view_totalRemind_switch, "method 'view_totalRemind_switch'");
    // The debouncing listener drops a second click that arrives while the first is still being
    // handled, which helps keep repeated taps from opening the dialog twice.
    viewTotalRemindSwitch.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.view_totalRemind_switch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindSettingActivity target = this.target;
    // Clearing target first makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalRemind_switch = null;
    target.orderRemind_switch = null;
    target.liveRemind_switch = null;
    target.products_exchange_switch = null;
    target.conversation_switch = null;
    target.orderRemind_LL = null;
    target.live_match_LL = null;
    target.system_notice_LL = null;
    target.noPermissionNotice_IV_tips = null;
    target.noPermission_TV = null;
    target.mLoadingLayout = null;

    // The listener is removed before the reference is dropped, so the view no longer holds this
    // binding's anonymous listener, which refers to the activity.
    viewTotalRemindSwitch.setOnClickListener(null);
    viewTotalRemindSwitch = null;
  }
}
