/*
 * Binds each annotated view field of AmountRecordsItemViewHolder to a child of the row view by id,
 * casting to the declared widget type. unbind clears the same fields once.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class AmountRecordsItemViewHolder_ViewBinding implements Unbinder {
  private AmountRecordsItemViewHolder target;

  @UiThread
  public AmountRecordsItemViewHolder_ViewBinding(AmountRecordsItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not the
    // expected class.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // Bound as a plain View, so no cast is needed.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.amountName_TV = Utils.findRequiredViewAsType(source, R.id.amountName_TV, "field 'amountName_TV'", TextView.class);
    target.amountNum_TV = Utils.findRequiredViewAsType(source, R.id.amountNum_TV, "field 'amountNum_TV'", TextView.class);
    target.amountDesc_TV = Utils.findRequiredViewAsType(source, R.id.amountDesc_TV, "field 'amountDesc_TV'", TextView.class);
    target.time_TV = Utils.findRequiredViewAsType(source, R.id.time_TV, "field 'time_TV'", TextView.class);
    target.subtitle_TV = Utils.findRequiredViewAsType(source, R.id.subtitle_TV, "field 'subtitle_TV'", TextView.class);
    target.iv_money_type = Utils.findRequiredViewAsType(source, R.id.iv_money_type, "field 'iv_money_type'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountRecordsItemViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.rootView = null;
    target.view_line = null;
    target.amountName_TV = null;
    target.amountNum_TV = null;
    target.amountDesc_TV = null;
    target.time_TV = null;
    target.subtitle_TV = null;
    target.iv_money_type = null;
  }
}
