/*
 * Binds CurveLineView's annotated fields to the views found under a source view, and clears them
 * again on unbind.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class CurveLineView_ViewBinding implements Unbinder {
  private CurveLineView target;

  @UiThread
  public CurveLineView_ViewBinding(CurveLineView target) {
    // The single-argument form searches the target view itself.
    this(target, target);
  }

  @UiThread
  public CurveLineView_ViewBinding(CurveLineView target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", RelativeLayout.class);
    target.curveView = Utils.findRequiredViewAsType(source, R.id.curveView, "field 'curveView'", CurveView.class);
    target.indicator_Y_RL = Utils.findRequiredViewAsType(source, R.id.indicator_Y_RL, "field 'indicator_Y_RL'", RelativeLayout.class);
    target.pipper_RL = Utils.findRequiredViewAsType(source, R.id.pipper_RL, "field 'pipper_RL'", RelativeLayout.class);
    target.pipperCircle_IM = Utils.findRequiredViewAsType(source, R.id.pipperCircle_IM, "field 'pipperCircle_IM'", ImageView.class);
    target.Y_LL = Utils.findRequiredViewAsType(source, R.id.Y_LL, "field 'Y_LL'", LinearLayout.class);
    target.X_LL = Utils.findRequiredViewAsType(source, R.id.X_LL, "field 'X_LL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurveLineView target = this.target;
    // unbind works once: target is cleared first, so a second call throws, and every bound field
    // of the view is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.contentView = null;
    target.curveView = null;
    target.indicator_Y_RL = null;
    target.pipper_RL = null;
    target.pipperCircle_IM = null;
    target.Y_LL = null;
    target.X_LL = null;
  }
}
