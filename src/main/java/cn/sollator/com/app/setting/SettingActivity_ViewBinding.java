/*
 * Connects SettingActivity's view fields and click handlers to the views in its layout, and later
 * disconnects them. The constructor looks up each id under one root view and stores the result in
 * the activity's fields. For clickable rows it installs a DebouncingOnClickListener that calls the
 * matching activity method, and it keeps its own reference to each of those views so unbind can
 * remove the listeners. unbind may run only once, after construction, and leaves the activity's
 * bound fields null, so activity code that reads them afterwards gets null.
 */
package cn.sollator.com.app.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ShowAllTextView;
import cn.sollator.com.kit.widgets.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is also the marker that the bindings
   * were already cleared.
   */
  private SettingActivity target;

  /**
   * References to the ten views that got click listeners, kept only so unbind can detach each
   * listener; four of them (cleanStorage, about, remindServiceOptionItemView2, back) have no
   * matching field in the activity.
   */
  private View updateOptionItemViewRef;
  private View exitLlRef;
  private View privacyOptionLlRef;
  private View blackListLlRef;
  private View paypasswordLlRef;
  private View shutUpOptionItemRef;
  private View cleanStorageOptionItemRef;
  private View aboutOptionItemRef;
  private View remindServiceOptionItem2Ref;
  private View backIbRef;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found; the activity's content must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // view is reused for every clickable lookup so the same found view can be both cast into the
    // field and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.updateOptionItemView, "field 'updateOptionItemView' and method 'upDateVersion'");
    target.updateOptionItemView = Utils.castView(view, R.id.updateOptionItemView, "field 'updateOptionItemView'", LinearLayout.class);
    updateOptionItemViewRef = view;
    // DebouncingOnClickListener forwards a click to doClick and then ignores further debounced
    // clicks until the main thread's next turn, so a fast double tap does not run upDateVersion
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upDateVersion();
      }
    });
    // Plain fields like this are only looked up and cast; they get no listener, so unbind only
    // nulls them.
    target.versionText = Utils.findRequiredViewAsType(source, R.id.versionText, "field 'versionText'", TextView.class);
    // Bound as a plain View without a cast, so any view type at this id is accepted.
    target.versionUpdateIcon = Utils.findRequiredView(source, R.id.versionUpdateIcon, "field 'versionUpdateIcon'");
    target.smallWindow_switch = Utils.findRequiredViewAsType(source, R.id.smallWindow_switch, "field 'smallWindow_switch'", SwitchButton.class);
    target.showOther_switch = Utils.findRequiredViewAsType(source, R.id.showOther_switch, "field 'showOther_switch'", SwitchButton.class);
    target.noPermissionNotice_LL = Utils.findRequiredViewAsType(source, R.id.noPermissionNotice_LL, "field 'noPermissionNotice_LL'", LinearLayout.class);
    target.wifiPlay_switch = Utils.findRequiredViewAsType(source, R.id.wifiPlay_switch, "field 'wifiPlay_switch'", SwitchButton.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exit_ll, "field 'exit_ll' and method 'exit'");
    target.exit_ll = Utils.castView(view, R.id.exit_ll, "field 'exit_ll'", LinearLayout.class);
    exitLlRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyOption_LL, "field 'privacyOption_LL' and method 'privacyOption_LL'");
    target.privacyOption_LL = Utils.castView(view, R.id.privacyOption_LL, "field 'privacyOption_LL'", LinearLayout.class);
    privacyOptionLlRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacyOption_LL();
      }
    });
    target.receiveStranger_RL = Utils.findRequiredViewAsType(source, R.id.receiveStranger_RL, "field 'receiveStranger_RL'", RelativeLayout.class);
    target.receiveStranger_switch = Utils.findRequiredViewAsType(source, R.id.receiveStranger_switch, "field 'receiveStranger_switch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.blackList_LL, "field 'blackList_LL' and method 'blackList_LL'");
    target.blackList_LL = Utils.castView(view, R.id.blackList_LL, "field 'blackList_LL'", LinearLayout.class);
    blackListLlRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blackList_LL();
      }
    });
    view = Utils.findRequiredView(source, R.id.paypassword_LL, "field 'paypassword_LL' and method 'paypassword_LL'");
    target.paypassword_LL = Utils.castView(view, R.id.paypassword_LL, "field 'paypassword_LL'", LinearLayout.class);
    paypasswordLlRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paypassword_LL();
      }
    });
    target.noPermission_TV = Utils.findRequiredViewAsType(source, R.id.noPermission_TV, "field 'noPermission_TV'", ShowAllTextView.class);
    target.timedView_RL = Utils.findRequiredViewAsType(source, R.id.timedView_RL, "field 'timedView_RL'", RelativeLayout.class);
    target.min1_TV = Utils.findRequiredViewAsType(source, R.id.min1_TV, "field 'min1_TV'", TextView.class);
    target.min2_TV = Utils.findRequiredViewAsType(source, R.id.min2_TV, "field 'min2_TV'", TextView.class);
    target.min3_TV = Utils.findRequiredViewAsType(source, R.id.min3_TV, "field 'min3_TV'", TextView.class);
    target.min4_TV = Utils.findRequiredViewAsType(source, R.id.min4_TV, "field 'min4_TV'", TextView.class);
    target.playBackground_switch = Utils.findRequiredViewAsType(source, R.id.playBackground_switch, "field 'playBackground_switch'", SwitchButton.class);
    target.timedClose_switch = Utils.findRequiredViewAsType(source, R.id.timedClose_switch, "field 'timedClose_switch'", SwitchButton.class);
    target.countDown_TV = Utils.findRequiredViewAsType(source, R.id.countDown_TV, "field 'countDown_TV'", TextView.class);
    target.noPermissionNotice_LL_tips = Utils.findRequiredViewAsType(source, R.id.noPermissionNotice_LL_tips, "field 'noPermissionNotice_LL_tips'", LinearLayout.class);
    target.noPermissionNotice_TV_msg = Utils.findRequiredViewAsType(source, R.id.noPermissionNotice_TV_msg, "field 'noPermissionNotice_TV_msg'", TextView.class);
    target.remindServiceOptionItemView = Utils.findRequiredViewAsType(source, R.id.remindServiceOptionItemView, "field 'remindServiceOptionItemView'", LinearLayout.class);
    // Unlike the other clickable rows, this one is cast to RelativeLayout, so the layout must
    // declare it as one.
    view = Utils.findRequiredView(source, R.id.shutUpOptionItemView, "field 'shutUpOptionItemView' and method 'gotoshutUpSetting'");
    target.shutUpOptionItemView = Utils.castView(view, R.id.shutUpOptionItemView, "field 'shutUpOptionItemView'", RelativeLayout.class);
    shutUpOptionItemRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoshutUpSetting();
      }
    });
    target.timed_1_LL = Utils.findRequiredViewAsType(source, R.id.timed_1_LL, "field 'timed_1_LL'", LinearLayout.class);
    target.timed_2_LL = Utils.findRequiredViewAsType(source, R.id.timed_2_LL, "field 'timed_2_LL'", LinearLayout.class);
    target.timed_3_LL = Utils.findRequiredViewAsType(source, R.id.timed_3_LL, "field 'timed_3_LL'", LinearLayout.class);
    target.timed_4_LL = Utils.findRequiredViewAsType(source, R.id.timed_4_LL, "field 'timed_4_LL'", LinearLayout.class);
    target.timer_1_View = Utils.findRequiredView(source, R.id.timer_1_View, "field 'timer_1_View'");
    target.timer_2_View = Utils.findRequiredView(source, R.id.timer_2_View, "field 'timer_2_View'");
    target.timer_3_View = Utils.findRequiredView(source, R.id.timer_3_View, "field 'timer_3_View'");
    target.timer_4_View = Utils.findRequiredView(source, R.id.timer_4_View, "field 'timer_4_View'");
    // These four clickable views are found only to attach listeners; the description mentions just
    // the method because the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.cleanStorageOptionItemView, "method 'cleanStorage'");
    cleanStorageOptionItemRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanStorage();
      }
    });
    view = Utils.findRequiredView(source, R.id.aboutOptionItemView, "method 'aboutUs'");
    aboutOptionItemRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    // The id here is remindServiceOptionItemView2, a different view from
    // remindServiceOptionItemView, which is bound above without a listener.
    view = Utils.findRequiredView(source, R.id.remindServiceOptionItemView2, "method 'gotoRemindServiceSetting'");
    remindServiceOptionItem2Ref = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRemindServiceSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_ib, "method 'back'");
    backIbRef = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned so the activity no longer holds the layout's
    // views; this list must stay in step with the constructor when fields are added or removed.
    target.updateOptionItemView = null;
    target.versionText = null;
    target.versionUpdateIcon = null;
    target.smallWindow_switch = null;
    target.showOther_switch = null;
    target.noPermissionNotice_LL = null;
    target.wifiPlay_switch = null;
    target.tvCache = null;
    target.exit_ll = null;
    target.privacyOption_LL = null;
    target.receiveStranger_RL = null;
    target.receiveStranger_switch = null;
    target.blackList_LL = null;
    target.paypassword_LL = null;
    target.noPermission_TV = null;
    target.timedView_RL = null;
    target.min1_TV = null;
    target.min2_TV = null;
    target.min3_TV = null;
    target.min4_TV = null;
    target.playBackground_switch = null;
    target.timedClose_switch = null;
    target.countDown_TV = null;
    target.noPermissionNotice_LL_tips = null;
    target.noPermissionNotice_TV_msg = null;
    target.remindServiceOptionItemView = null;
    target.shutUpOptionItemView = null;
    target.timed_1_LL = null;
    target.timed_2_LL = null;
    target.timed_3_LL = null;
    target.timed_4_LL = null;
    target.timer_1_View = null;
    target.timer_2_View = null;
    target.timer_3_View = null;
    target.timer_4_View = null;

    // Detaches each listener, which also drops the listener's hold on the activity, then forgets
    // the view; every ref was set in the constructor, because findRequiredView throws rather than
    // return a missing view.
    updateOptionItemViewRef.setOnClickListener(null);
    updateOptionItemViewRef = null;
    exitLlRef.setOnClickListener(null);
    exitLlRef = null;
    privacyOptionLlRef.setOnClickListener(null);
    privacyOptionLlRef = null;
    blackListLlRef.setOnClickListener(null);
    blackListLlRef = null;
    paypasswordLlRef.setOnClickListener(null);
    paypasswordLlRef = null;
    shutUpOptionItemRef.setOnClickListener(null);
    shutUpOptionItemRef = null;
    cleanStorageOptionItemRef.setOnClickListener(null);
    cleanStorageOptionItemRef = null;
    aboutOptionItemRef.setOnClickListener(null);
    aboutOptionItemRef = null;
    remindServiceOptionItem2Ref.setOnClickListener(null);
    remindServiceOptionItem2Ref = null;
    backIbRef.setOnClickListener(null);
    backIbRef = null;
  }
}
