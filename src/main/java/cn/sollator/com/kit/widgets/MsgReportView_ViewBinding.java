/*
 * Binds MsgReportView's five views by id and routes submit taps to onViewClicked through a
 * debouncing listener. unbind nulls those fields and detaches the click listener so the view no
 * longer holds the panel.
 */
package cn.sollator.com.kit.widgets;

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

public class MsgReportView_ViewBinding implements Unbinder {
  private MsgReportView target;

  /**
   * Keeps the submit button so unbind can remove its click listener.
   */
  private View view2131296505;

  @UiThread
  public MsgReportView_ViewBinding(MsgReportView target) {
    this(target, target);
  }

  @UiThread
  public MsgReportView_ViewBinding(final MsgReportView target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.shieldSwitch = Utils.findRequiredViewAsType(source, R.id.shield_switch, "field 'shieldSwitch'", SwitchButton.class);
    // The button is looked up once, then cast and stored, so the same view gets the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296505 = view;
    // ButterKnife's DebouncingOnClickListener drops taps that arrive too quickly after one it has
    // just handled, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.viewMsgReportContent = Utils.findRequiredViewAsType(source, R.id.view_msg_report_content, "field 'viewMsgReportContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgReportView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.recyclerView = null;
    target.shieldSwitch = null;
    target.btnSubmit = null;
    target.viewMsgReportContent = null;

    // Detached before the reference is dropped so the listener no longer points at the panel.
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
