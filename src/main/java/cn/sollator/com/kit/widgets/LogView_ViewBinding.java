/*
 * Wires a LogView to the views in its layout: the constructor looks up each required child by id,
 * stores five of them in the target's fields and routes clicks on four buttons (close, clear,
 * save, height) to the one target.onViewClicked handler. The four clickable views are also kept
 * here so unbind can detach their listeners later. Construction happens on the UI thread once the
 * layout exists, and unbind reverses both kinds of binding exactly once.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class LogView_ViewBinding implements Unbinder {
  private LogView target;

  private View btnCloseView;
  private View btnClearView;
  private View btnSaveView;
  private View btnHeightView;

  @UiThread
  public LogView_ViewBinding(LogView target) {
    // Uses the LogView itself as the root to search, so its children must already be inflated.
    this(target, target);
  }

  @UiThread
  public LogView_ViewBinding(final LogView target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception thrown when the id is missing; the close
    // button is both stored in a field and given a listener, hence the combined wording.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    btnCloseView = view;
    // Debounced, so a burst of taps delivers only the first click; the clicked view is passed on
    // so onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", CheckBox.class);
    target.btn_log = Utils.findRequiredViewAsType(source, R.id.btn_log, "field 'btn_log'", CheckBox.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.llRootContent1 = Utils.findRequiredViewAsType(source, R.id.ll_root_content1, "field 'llRootContent1'", LinearLayout.class);
    // Clear, save and height get no target field; they are kept here only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_height, "method 'onViewClicked'");
    btnHeightView = view;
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
    LogView target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnBottom = null;
    target.btn_log = null;
    target.recyclerView = null;
    target.llRootContent1 = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target and would keep it alive.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnHeightView.setOnClickListener(null);
    btnHeightView = null;
  }
}
