/*
 * Connects PrizeDrawInfoView's fields to child views of a source view, looked up by id. Clicks on
 * the join button go to the view's join_Btn method through a debouncing listener. unbind may be
 * called only once: it nulls every bound field and removes the click listener, and a second call
 * throws IllegalStateException.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class PrizeDrawInfoView_ViewBinding implements Unbinder {
  private PrizeDrawInfoView target;

  /**
   * Keeps the join button so that unbind can remove its click listener.
   */
  private View view2131297385;

  @UiThread
  public PrizeDrawInfoView_ViewBinding(PrizeDrawInfoView target) {
    // The single-argument form looks up the ids inside the target's own view tree.
    this(target, target);
  }

  @UiThread
  public PrizeDrawInfoView_ViewBinding(final PrizeDrawInfoView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field when the id is absent or the
    // view has another type.
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.name2_TV = Utils.findRequiredViewAsType(source, R.id.name2_TV, "field 'name2_TV'", TextView.class);
    target.hour_TV = Utils.findRequiredViewAsType(source, R.id.hour_TV, "field 'hour_TV'", TextView.class);
    target.min_TV = Utils.findRequiredViewAsType(source, R.id.min_TV, "field 'min_TV'", TextView.class);
    target.second_TV = Utils.findRequiredViewAsType(source, R.id.second_TV, "field 'second_TV'", TextView.class);
    target.joinCondition_TV = Utils.findRequiredViewAsType(source, R.id.joinCondition_TV, "field 'joinCondition_TV'", TextView.class);
    target.condition_1_LL = Utils.findRequiredViewAsType(source, R.id.condition_1_LL, "field 'condition_1_LL'", LinearLayout.class);
    target.condition_1_TV = Utils.findRequiredViewAsType(source, R.id.condition_1_TV, "field 'condition_1_TV'", TextView.class);
    target.status_1_TV = Utils.findRequiredViewAsType(source, R.id.status_1_TV, "field 'status_1_TV'", TextView.class);
    target.condition_2_LL = Utils.findRequiredViewAsType(source, R.id.condition_2_LL, "field 'condition_2_LL'", LinearLayout.class);
    target.condition_2_TV = Utils.findRequiredViewAsType(source, R.id.condition_2_TV, "field 'condition_2_TV'", TextView.class);
    target.status_2_TV = Utils.findRequiredViewAsType(source, R.id.status_2_TV, "field 'status_2_TV'", TextView.class);
    target.notice_TV = Utils.findRequiredViewAsType(source, R.id.notice_TV, "field 'notice_TV'", TextView.class);
    // The join button is fetched once as a plain View. That same instance is then cast for the
    // field and given the click listener.
    view = Utils.findRequiredView(source, R.id.join_Btn, "field 'join_Btn' and method 'join_Btn'");
    target.join_Btn = Utils.castView(view, R.id.join_Btn, "field 'join_Btn'", Button.class);
    view2131297385 = view;
    // DebouncingOnClickListener ignores taps that arrive too quickly after a handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join_Btn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeDrawInfoView target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_TV = null;
    target.name2_TV = null;
    target.hour_TV = null;
    target.min_TV = null;
    target.second_TV = null;
    target.joinCondition_TV = null;
    target.condition_1_LL = null;
    target.condition_1_TV = null;
    target.status_1_TV = null;
    target.condition_2_LL = null;
    target.condition_2_TV = null;
    target.status_2_TV = null;
    target.notice_TV = null;
    target.join_Btn = null;

    view2131297385.setOnClickListener(null);
    view2131297385 = null;
  }
}
