/*
 * Binds GroupMemberListFragment's search box, loading layout and member grid by id. Each lookup is
 * required, so a layout without one of them fails when the binding is created. unbind nulls the
 * same three fields and can run only once.
 */
package cn.brimetec.chat.kit.group;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.CleanEditTextView;
import cn.sollator.com.kit.widgets.LoadingLayout;

public class GroupMemberListFragment_ViewBinding implements Unbinder {
  private GroupMemberListFragment target;

  @UiThread
  public GroupMemberListFragment_ViewBinding(GroupMemberListFragment target, View source) {
    this.target = target;

    target.mEditTextView = Utils.findRequiredViewAsType(source, R.id.editTextView, "field 'mEditTextView'", CleanEditTextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.loading, "field 'mLoadingLayout'", LoadingLayout.class);
    target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.memberRecyclerView, "field 'memberRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListFragment target = this.target;
    // A second unbind throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextView = null;
    target.mLoadingLayout = null;
    target.memberRecyclerView = null;
  }
}
