/*
 * Binds ConversationFooterViewHolder's content container, empty view and divider line by id from
 * the row view. The divider's id comes from the com.king.zxing R class, so the row layout must
 * contain a view with that id. unbind clears all three fields and throws if called again.
 */
package cn.brimetec.chat.kit.contact.viewholder.footer;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;

public class ConversationFooterViewHolder_ViewBinding implements Unbinder {
  private ConversationFooterViewHolder target;

  @UiThread
  public ConversationFooterViewHolder_ViewBinding(ConversationFooterViewHolder target,
      View source) {
    this.target = target;

    target.llFootContent = Utils.findRequiredViewAsType(source, R.id.ll_foot_content, "field 'llFootContent'", LinearLayout.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, com.king.zxing.R.id.view_line, "field 'viewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFootContent = null;
    target.viewEmpty = null;
    target.viewLine = null;
  }
}
