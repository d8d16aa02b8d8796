/*
 * Connects an ESportsExponentItemViewHolder to its row layout: the constructor looks up six child
 * views of the given source view by id and stores each one in the holder's fields, typed as its
 * expected class. unbind later clears those fields and drops the holder. The two calls must come
 * in that order, because unbind throws once target is null.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class ESportsExponentListFragment$ESportsExponentItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, so a second unbind fails.
   */
  private ESportsExponentListFragment.ESportsExponentItemViewHolder target;

  @UiThread
  public ESportsExponentListFragment$ESportsExponentItemViewHolder_ViewBinding(ESportsExponentListFragment.ESportsExponentItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if source has no view with that id or the
    // view is of another class.
    target.item_LL = Utils.findRequiredViewAsType(source, R.id.item_LL, "field 'item_LL'", LinearLayout.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.data1_TV = Utils.findRequiredViewAsType(source, R.id.data1_TV, "field 'data1_TV'", TextView.class);
    target.data2_TV = Utils.findRequiredViewAsType(source, R.id.data2_TV, "field 'data2_TV'", TextView.class);
    target.data3_TV = Utils.findRequiredViewAsType(source, R.id.data3_TV, "field 'data3_TV'", TextView.class);
    target.data4_TV = Utils.findRequiredViewAsType(source, R.id.data4_TV, "field 'data4_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsExponentListFragment.ESportsExponentItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_LL = null;
    target.name_TV = null;
    target.data1_TV = null;
    target.data2_TV = null;
    target.data3_TV = null;
    target.data4_TV = null;
  }
}
