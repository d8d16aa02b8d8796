/*
 * Butter Knife view binding for FormationDataFragment. The constructor looks up six views in the
 * inflated source and stores them in the fragment's fields, and unbind clears those fields again.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class FormationDataFragment_ViewBinding implements Unbinder {
  private FormationDataFragment target;

  @UiThread
  public FormationDataFragment_ViewBinding(FormationDataFragment target, View source) {
    this.target = target;

    target.teamName1_TV = Utils.findRequiredViewAsType(source, R.id.teamName1_TV, "field 'teamName1_TV'", TextView.class);
    target.teamName2_TV = Utils.findRequiredViewAsType(source, R.id.teamName2_TV, "field 'teamName2_TV'", TextView.class);
    target.teamCoach_tv = Utils.findRequiredViewAsType(source, R.id.teamCoach_tv, "field 'teamCoach_tv'", TextView.class);
    target.teamCoach2_tv = Utils.findRequiredViewAsType(source, R.id.teamCoach2_tv, "field 'teamCoach2_tv'", TextView.class);
    target.coordinate_1_RL = Utils.findRequiredViewAsType(source, R.id.coordinate_1_RL, "field 'coordinate_1_RL'", RelativeLayout.class);
    target.coordinate_2_RL = Utils.findRequiredViewAsType(source, R.id.coordinate_2_RL, "field 'coordinate_2_RL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormationDataFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teamName1_TV = null;
    target.teamName2_TV = null;
    target.teamCoach_tv = null;
    target.teamCoach2_tv = null;
    target.coordinate_1_RL = null;
    target.coordinate_2_RL = null;
  }
}
