/*
 * Binds the five annotated views of ContactCustomerServiceDialog by id and clears them again. When
 * no root view is given, the constructor uses the dialog window's decor view, so the content view
 * must be set before binding. After unbind the target fields are null, and a second unbind throws.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.MyMaxHeightRecyclerView;

public class ContactCustomerServiceDialog_ViewBinding implements Unbinder {
  private ContactCustomerServiceDialog target;

  @UiThread
  public ContactCustomerServiceDialog_ViewBinding(ContactCustomerServiceDialog target) {
    // Searches from the window's decor view, so every id must exist in the dialog's inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactCustomerServiceDialog_ViewBinding(ContactCustomerServiceDialog target,
      View source) {
    this.target = target;

    // Each lookup fails if a required id is missing or has the wrong view type. The description
    // string names the field in the error.
    target.title_LL = Utils.findRequiredViewAsType(source, R.id.title_LL, "field 'title_LL'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.button_ok = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'button_ok'", TextView.class);
    target.orderNotice_TV = Utils.findRequiredViewAsType(source, R.id.orderNotice_TV, "field 'orderNotice_TV'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyMaxHeightRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a second unbind finds null and throws instead of clearing twice.
    ContactCustomerServiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_LL = null;
    target.title = null;
    target.button_ok = null;
    target.orderNotice_TV = null;
    target.recyclerView = null;
  }
}
