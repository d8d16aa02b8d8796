/*
 * Finds each view PrivacySettingActivity needs by id in the given root and writes it into the
 * activity's fields. unbind nulls those fields again. findRequiredViewAsType throws when an id is
 * absent or the view has a different type, so the layout must hold all six views.
 */
package cn.sollator.com.app.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.SwitchButton;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    // With no explicit root, the activity window's decor view is searched, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message when the lookup fails.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.follow_switch = Utils.findRequiredViewAsType(source, R.id.follow_switch, "field 'follow_switch'", SwitchButton.class);
    target.fans_switch = Utils.findRequiredViewAsType(source, R.id.fans_switch, "field 'fans_switch'", SwitchButton.class);
    target.badge_switch = Utils.findRequiredViewAsType(source, R.id.badge_switch, "field 'badge_switch'", SwitchButton.class);
    target.contribution_switch = Utils.findRequiredViewAsType(source, R.id.contribution_switch, "field 'contribution_switch'", SwitchButton.class);
    target.loveWatch_switch = Utils.findRequiredViewAsType(source, R.id.loveWatch_switch, "field 'loveWatch_switch'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.follow_switch = null;
    target.fans_switch = null;
    target.badge_switch = null;
    target.contribution_switch = null;
    target.loveWatch_switch = null;
  }
}
