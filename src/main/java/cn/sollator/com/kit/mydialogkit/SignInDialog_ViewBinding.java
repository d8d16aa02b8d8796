/*
 * Connects SignInDialog's view fields and click handlers to views in its layout, and undoes that
 * in unbind. Each lookup raises an exception naming the field or method if the id is missing or
 * the view has the wrong type. Every click passes through a DebouncingOnClickListener before
 * reaching the dialog's handler.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.SignInItemView;

public class SignInDialog_ViewBinding implements Unbinder {
  private SignInDialog target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View signButtonView;

  private View cancelIBView;

  private View gotoSeeView;

  @UiThread
  public SignInDialog_ViewBinding(SignInDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInDialog_ViewBinding(final SignInDialog target, View source) {
    this.target = target;

    View view;
    // The description text only feeds the error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.signButton, "field 'signButton' and method 'signButton'");
    target.signButton = Utils.castView(view, R.id.signButton, "field 'signButton'", Button.class);
    signButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_IB, "field 'cancel_IB' and method 'cancel_IB'");
    target.cancel_IB = Utils.castView(view, R.id.cancel_IB, "field 'cancel_IB'", ImageButton.class);
    cancelIBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_IB();
      }
    });
    // Day views are bound as fields only; they get no click handler here.
    target.day1 = Utils.findRequiredViewAsType(source, R.id.day1, "field 'day1'", SignInItemView.class);
    target.day2 = Utils.findRequiredViewAsType(source, R.id.day2, "field 'day2'", SignInItemView.class);
    target.day3 = Utils.findRequiredViewAsType(source, R.id.day3, "field 'day3'", SignInItemView.class);
    target.day4 = Utils.findRequiredViewAsType(source, R.id.day4, "field 'day4'", SignInItemView.class);
    target.day5 = Utils.findRequiredViewAsType(source, R.id.day5, "field 'day5'", SignInItemView.class);
    target.day6 = Utils.findRequiredViewAsType(source, R.id.day6, "field 'day6'", SignInItemView.class);
    target.day7 = Utils.findRequiredViewAsType(source, R.id.day7, "field 'day7'", SignInItemView.class);
    // gotoSee gets a handler but no field.
    view = Utils.findRequiredView(source, R.id.gotoSee, "method 'gotoSee'");
    gotoSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoSee();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners releases the links between the dialog and its
    // views held through this binding.
    target.signButton = null;
    target.cancel_IB = null;
    target.day1 = null;
    target.day2 = null;
    target.day3 = null;
    target.day4 = null;
    target.day5 = null;
    target.day6 = null;
    target.day7 = null;

    signButtonView.setOnClickListener(null);
    signButtonView = null;
    cancelIBView.setOnClickListener(null);
    cancelIBView = null;
    gotoSeeView.setOnClickListener(null);
    gotoSeeView = null;
  }
}
