/*
 * Fills ShutUpSettingViewHolder's five view fields from its row view by id, and clears them in
 * unbind.
 */
package cn.sollator.com.app.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class ShutUpSettingViewHolder_ViewBinding implements Unbinder {
  private ShutUpSettingViewHolder target;

  @UiThread
  public ShutUpSettingViewHolder_ViewBinding(ShutUpSettingViewHolder target, View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // bottom_line is looked up as a plain View, so no type cast is applied.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShutUpSettingViewHolder target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item = null;
    target.portrait = null;
    target.name = null;
    target.time = null;
    target.bottom_line = null;
  }
}
