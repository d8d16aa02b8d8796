/*
 * Binds the widgets of a DiamondPayView layout to its fields and routes clicks on four views to
 * its onViewClicked method. The constructor looks up each required view by id, assigns typed
 * fields on the target and attaches debounced click listeners; unbind undoes this in reverse. The
 * binding holds the target plus the clickable views between the two calls, and unbind may run only
 * once.
 */
package cn.sollator.com.app.sendgift;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.NumberAnimTextViewTypeface;

public class DiamondPayView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private DiamondPayView target;

  /**
   * Clickable views are kept here, separately from the target's fields, so unbind can detach their
   * listeners even for views with no field.
   */
  private View viewPayNow;

  private View viewKkpayDetail;

  private View viewCustomerService;

  private View viewPayCourse;

  @UiThread
  public DiamondPayView_ViewBinding(DiamondPayView target) {
    // The target itself is used as the root to search, so its own hierarchy must contain every id
    // looked up below.
    this(target, target);
  }

  @UiThread
  public DiamondPayView_ViewBinding(DiamondPayView target, View source) {
    this.target = target;

    View view;
    // Each description string is the text used in the error raised when the id is absent or has
    // another type, so a layout change fails at bind time rather than later.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvDiamondNum = Utils.findRequiredViewAsType(source, R.id.tv_diamond_num, "field 'tvDiamondNum'", NumberAnimTextViewTypeface.class);
    target.llPageType = Utils.findRequiredViewAsType(source, R.id.ll_page_type, "field 'llPageType'", LinearLayout.class);
    target.tvDiamondNum2 = Utils.findRequiredViewAsType(source, R.id.tv_diamond_num2, "field 'tvDiamondNum2'", TextView.class);
    target.llLiveType = Utils.findRequiredViewAsType(source, R.id.ll_live_type, "field 'llLiveType'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    // One lookup serves both the btnPayNow field and its click listener, so its description names
    // both uses.
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "field 'btnPayNow' and method 'onViewClicked'");
    target.btnPayNow = Utils.castView(view, R.id.btn_pay_now, "field 'btnPayNow'", Button.class);
    viewPayNow = view;
    // The debouncing listener ignores a click that follows another too quickly, so fast double
    // taps reach onViewClicked once; all four views share the same handler, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRatio = Utils.findRequiredViewAsType(source, R.id.tv_ratio, "field 'tvRatio'", TextView.class);
    // This view and the two below have no field on the target; they are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_kkpay_detail, "method 'onViewClicked'");
    viewKkpayDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_course, "method 'onViewClicked'");
    viewPayCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiamondPayView target = this.target;
    // A second unbind fails here instead of clearing fields that another binding may now own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.tvDiamondNum = null;
    target.llPageType = null;
    target.tvDiamondNum2 = null;
    target.llLiveType = null;
    target.recyclerView = null;
    target.btnPayNow = null;
    target.tvRatio = null;

    // Listeners are removed because each one captures the target; leaving them attached would keep
    // the target reachable from the views.
    viewPayNow.setOnClickListener(null);
    viewPayNow = null;
    viewKkpayDetail.setOnClickListener(null);
    viewKkpayDetail = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewPayCourse.setOnClickListener(null);
    viewPayCourse = null;
  }
}
