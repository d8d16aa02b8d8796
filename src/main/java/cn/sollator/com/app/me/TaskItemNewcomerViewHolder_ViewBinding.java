/*
 * Connects the five views of a newcomer task row to the fields of a TaskItemNewcomerViewHolder.
 * The constructor finds each required child view of source by id, casts it to its widget type and
 * stores it in the holder; unbind nulls those fields and this binding's own target, so each
 * binding can be released only once.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class TaskItemNewcomerViewHolder_ViewBinding implements Unbinder {
  private TaskItemNewcomerViewHolder target;

  @UiThread
  public TaskItemNewcomerViewHolder_ViewBinding(TaskItemNewcomerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type, so the
    // row layout must contain every id bound below.
    target.item_LL = Utils.findRequiredViewAsType(source, R.id.item_LL, "field 'item_LL'", LinearLayout.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.taskIcon, "field 'taskIcon'", ImageView.class);
    target.taskName_TV = Utils.findRequiredViewAsType(source, R.id.taskName_TV, "field 'taskName_TV'", TextView.class);
    target.taskAward_TV = Utils.findRequiredViewAsType(source, R.id.taskAward_TV, "field 'taskAward_TV'", TextView.class);
    target.toComplet_IB = Utils.findRequiredViewAsType(source, R.id.toComplet_IB, "field 'toComplet_IB'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskItemNewcomerViewHolder target = this.target;
    // A second unbind finds target already cleared and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_LL = null;
    target.taskIcon = null;
    target.taskName_TV = null;
    target.taskAward_TV = null;
    target.toComplet_IB = null;
  }
}
