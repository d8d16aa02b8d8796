/*
 * Wires UserInfoSettingActivity to its layout. The constructor looks up each required view under a
 * root view, stores eight of them in the activity's fields and attaches click handlers to five row
 * views; each handler calls one of the activity's methods. Those five clickable views are also
 * kept here so that unbind can detach their listeners. Unbind then nulls the activity's fields and
 * may run only once on an instance.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private UserInfoSettingActivity target;

  /**
   * Each of these five views carries a listener that refers to the activity, so they are kept
   * until unbind removes those listeners.
   */
  private View phoneNumLLView;

  private View userBadgeLLView;

  private View nickNameSettingView;

  private View portraitSettingView;

  private View myQRCodeView;

  @UiThread
  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target) {
    // Uses the window's decor view as the search root, so every id must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSettingActivity_ViewBinding(final UserInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type. A
    // layout that drops one of these ids therefore fails as soon as binding runs.
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.nickName_tv = Utils.findRequiredViewAsType(source, R.id.nickName_tv, "field 'nickName_tv'", TextView.class);
    target.phoneNum_tv = Utils.findRequiredViewAsType(source, R.id.phoneNum_tv, "field 'phoneNum_tv'", TextView.class);
    // Looked up once and used twice: it is cast into the field and given the click listener, and
    // the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.phoneNum_LL, "field 'phoneNum_LL' and method 'phoneNum_LL'");
    target.phoneNum_LL = Utils.castView(view, R.id.phoneNum_LL, "field 'phoneNum_LL'", LinearLayout.class);
    phoneNumLLView = view;
    // The debouncing listener drops taps that come in quick succession, so a fast double tap runs
    // phoneNum_LL once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.phoneNum_LL();
      }
    });
    view = Utils.findRequiredView(source, R.id.userBadge_LL, "field 'userBadge_LL' and method 'userBadge_LL'");
    target.userBadge_LL = Utils.castView(view, R.id.userBadge_LL, "field 'userBadge_LL'", LinearLayout.class);
    userBadgeLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userBadge_LL();
      }
    });
    target.userBadge_IV = Utils.findRequiredViewAsType(source, R.id.userBadge_IV, "field 'userBadge_IV'", ImageView.class);
    target.userBadge_TV = Utils.findRequiredViewAsType(source, R.id.userBadge_TV, "field 'userBadge_TV'", TextView.class);
    target.ivPhoneArrow = Utils.findRequiredViewAsType(source, R.id.iv_phone_arrow, "field 'ivPhoneArrow'", ImageView.class);
    // The nickname, portrait and QR code rows have no field in the activity. Only their listeners
    // are bound, and the kept view is the sole reference used later to remove them.
    view = Utils.findRequiredView(source, R.id.nickName_LL, "method 'setNickName'");
    nickNameSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.portrait_LL, "method 'setPortrait'");
    portraitSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPortrait();
      }
    });
    view = Utils.findRequiredView(source, R.id.myQRcode_LL, "method 'myQRcode_LL'");
    myQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myQRcode_LL();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoSettingActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.nickName_tv = null;
    target.phoneNum_tv = null;
    target.phoneNum_LL = null;
    target.userBadge_LL = null;
    target.userBadge_IV = null;
    target.userBadge_TV = null;
    target.ivPhoneArrow = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    phoneNumLLView.setOnClickListener(null);
    phoneNumLLView = null;
    userBadgeLLView.setOnClickListener(null);
    userBadgeLLView = null;
    nickNameSettingView.setOnClickListener(null);
    nickNameSettingView = null;
    portraitSettingView.setOnClickListener(null);
    portraitSettingView = null;
    myQRCodeView.setOnClickListener(null);
    myQRCodeView = null;
  }
}
