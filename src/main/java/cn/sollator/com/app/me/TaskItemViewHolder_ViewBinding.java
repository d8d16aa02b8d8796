/*
 * Connects the seven views of a task row layout to the fields of a TaskItemViewHolder, which its
 * ButterKnife.bind call depends on. The constructor finds each required view in source by id and
 * stores it in the holder; unbind clears every field it set and drops its own reference, so each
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

public class TaskItemViewHolder_ViewBinding implements Unbinder {
  private TaskItemViewHolder target;

  @UiThread
  public TaskItemViewHolder_ViewBinding(TaskItemViewHolder target, View source) {
    this.target = target;

    target.item_LL = Utils.findRequiredViewAsType(source, R.id.item_LL, "field 'item_LL'", LinearLayout.class);
    target.taskIcon = Utils.findRequiredViewAsType(source, R.id.taskIcon, "field 'taskIcon'", ImageView.class);
    target.taskName_TV = Utils.findRequiredViewAsType(source, R.id.taskName_TV, "field 'taskName_TV'", TextView.class);
    target.taskProgress_TV = Utils.findRequiredViewAsType(source, R.id.taskProgress_TV, "field 'taskProgress_TV'", TextView.class);
    target.taskDesc_TV = Utils.findRequiredViewAsType(source, R.id.taskDesc_TV, "field 'taskDesc_TV'", TextView.class);
    target.toComplet_IB = Utils.findRequiredViewAsType(source, R.id.toComplet_IB, "field 'toComplet_IB'", Button.class);
    // The divider is stored as a plain View, so only its presence is checked, not its widget type.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskItemViewHolder target = this.target;
    // A repeat call sees target already cleared and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_LL = null;
    target.taskIcon = null;
    target.taskName_TV = null;
    target.taskProgress_TV = null;
    target.taskDesc_TV = null;
    target.toComplet_IB = null;
    target.viewLine = null;
  }
}
