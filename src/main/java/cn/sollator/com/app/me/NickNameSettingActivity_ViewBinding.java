/*
 * Binds NickNameSettingActivity's four view fields from the layout and routes clicks on save_tv
 * and back_ib to save() and back(). It uses debounced listeners, which drop rapid repeat clicks.
 * unbind reverses all of this once and only once.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class NickNameSettingActivity_ViewBinding implements Unbinder {
  private NickNameSettingActivity target;

  /**
   * These view references are kept only so unbind can detach their click listeners.
   */
  private View saveTvView;

  private View backIbView;

  @UiThread
  public NickNameSettingActivity_ViewBinding(NickNameSettingActivity target) {
    // With one argument, the activity's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameSettingActivity_ViewBinding(final NickNameSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has the wrong type; the quoted text
    // names the field for that error.
    target.nickNameSetting_et = Utils.findRequiredViewAsType(source, R.id.nickNameSetting_et, "field 'nickNameSetting_et'", EditText.class);
    target.settingMaxNum_tv = Utils.findRequiredViewAsType(source, R.id.settingMaxNum_tv, "field 'settingMaxNum_tv'", TextView.class);
    // save_tv is both a field and the click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'save_tv' and method 'save'");
    target.save_tv = Utils.castView(view, R.id.save_tv, "field 'save_tv'", TextView.class);
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    target.nickNameDesc_TV = Utils.findRequiredViewAsType(source, R.id.nickNameDesc_TV, "field 'nickNameDesc_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_ib, "method 'back'");
    backIbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameSettingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameSetting_et = null;
    target.settingMaxNum_tv = null;
    target.save_tv = null;
    target.nickNameDesc_TV = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // classes.
    saveTvView.setOnClickListener(null);
    saveTvView = null;
    backIbView.setOnClickListener(null);
    backIbView = null;
  }
}
