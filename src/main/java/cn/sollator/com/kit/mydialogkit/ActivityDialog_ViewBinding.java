/*
 * Finds ActivityDialog's views by id in a source view, casts them to their widget types and wires
 * debounced click listeners that call the dialog's three handler methods. The one-argument
 * constructor uses the dialog window's decor view as the source. unbind clears the dialog's view
 * fields and the listeners, and may run only once; a second call throws IllegalStateException.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class ActivityDialog_ViewBinding implements Unbinder {
  private ActivityDialog target;

  private View cancelIBView;

  private View gotoDetailView;

  /**
   * Kept so unbind can remove its listener; seeLater_TV has no field in the dialog, so this class
   * is what holds that view.
   */
  private View seeLaterView;

  @UiThread
  public ActivityDialog_ViewBinding(ActivityDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDialog_ViewBinding(final ActivityDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source view, and the description
    // string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.cancel_IB, "field 'cancel_IB' and method 'cancel_IB'");
    target.cancel_IB = Utils.castView(view, R.id.cancel_IB, "field 'cancel_IB'", ImageButton.class);
    cancelIBView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls cancel_IB once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_IB();
      }
    });
    target.text1_TV = Utils.findRequiredViewAsType(source, R.id.text1_TV, "field 'text1_TV'", TextView.class);
    target.text2_TV = Utils.findRequiredViewAsType(source, R.id.text2_TV, "field 'text2_TV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gotoDetail_Btn, "field 'gotoDetail_Btn' and method 'gotoDetail_Btn'");
    target.gotoDetail_Btn = Utils.castView(view, R.id.gotoDetail_Btn, "field 'gotoDetail_Btn'", Button.class);
    gotoDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoDetail_Btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.seeLater_TV, "method 'seeLater_TV'");
    seeLaterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.seeLater_TV();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDialog target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancel_IB = null;
    target.text1_TV = null;
    target.text2_TV = null;
    target.gotoDetail_Btn = null;

    cancelIBView.setOnClickListener(null);
    cancelIBView = null;
    gotoDetailView.setOnClickListener(null);
    gotoDetailView = null;
    seeLaterView.setOnClickListener(null);
    seeLaterView = null;
  }
}
