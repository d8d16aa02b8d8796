/*
 * Binds the four views ContactCountViewHolder uses by id from the row: the count row, its text,
 * the empty area and the ShowAllTextView prompt. A missing id or a wrong view type makes the
 * constructor fail.
 */
package cn.brimetec.chat.kit.contact.viewholder.footer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.sollator.com.kit.widgets.ShowAllTextView;

public class ContactCountViewHolder_ViewBinding implements Unbinder {
  private ContactCountViewHolder target;

  @UiThread
  public ContactCountViewHolder_ViewBinding(ContactCountViewHolder target, View source) {
    this.target = target;

    target.count_LL = Utils.findRequiredViewAsType(source, R.id.count_LL, "field 'count_LL'", LinearLayout.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.empty_TV, "field 'tvNoData'", ShowAllTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactCountViewHolder target = this.target;
    // target is set to null before the fields, so a repeated unbind hits this exception instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.count_LL = null;
    target.countTextView = null;
    target.viewEmpty = null;
    target.tvNoData = null;
  }
}
