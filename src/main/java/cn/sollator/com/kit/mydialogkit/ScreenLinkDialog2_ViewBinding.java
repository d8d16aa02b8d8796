/*
 * Binds ScreenLinkDialog2's view fields by id and sends cancel_button clicks to cancelButton
 * through a debouncing listener. The one-argument constructor binds against the dialog window's
 * decor view, and the two-argument one looks up each view as required. The button view is kept so
 * that unbind can remove its listener.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.RRLoadView;

public class ScreenLinkDialog2_ViewBinding implements Unbinder {
  private ScreenLinkDialog2 target;

  private View cancelButtonView;

  @UiThread
  public ScreenLinkDialog2_ViewBinding(ScreenLinkDialog2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenLinkDialog2_ViewBinding(final ScreenLinkDialog2 target, View source) {
    this.target = target;

    View view;
    target.loadView = Utils.findRequiredViewAsType(source, R.id.iv_image_loading, "field 'loadView'", RRLoadView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click method, and the description names both for
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancel_button' and method 'cancelButton'");
    target.cancel_button = Utils.castView(view, R.id.cancel_button, "field 'cancel_button'", Button.class);
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenLinkDialog2 target = this.target;
    // Unbinding works once: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.recyclerView = null;
    target.cancel_button = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
