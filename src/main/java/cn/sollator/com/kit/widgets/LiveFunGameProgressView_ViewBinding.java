/*
 * Binds LiveFunGameProgressView's four child views from its layout by id and clears them on
 * unbind; with no listeners to detach, unbinding only nulls the target's fields.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class LiveFunGameProgressView_ViewBinding implements Unbinder {
  private LiveFunGameProgressView target;

  @UiThread
  public LiveFunGameProgressView_ViewBinding(LiveFunGameProgressView target) {
    this(target, target);
  }

  @UiThread
  public LiveFunGameProgressView_ViewBinding(LiveFunGameProgressView target, View source) {
    this.target = target;

    // The two bar views are bound as plain View, since the progress view only resizes them and
    // sets their backgrounds.
    target.viewFunGameHomePro = Utils.findRequiredView(source, R.id.view_fun_game_home_pro, "field 'viewFunGameHomePro'");
    target.viewFunGameAwayPro = Utils.findRequiredView(source, R.id.view_fun_game_away_pro, "field 'viewFunGameAwayPro'");
    target.llProContent = Utils.findRequiredViewAsType(source, R.id.ll_pro_content, "field 'llProContent'", LinearLayout.class);
    target.ivMiddleView = Utils.findRequiredViewAsType(source, R.id.iv_middle_view, "field 'ivMiddleView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFunGameProgressView target = this.target;
    // Guards against a second unbind; the first call sets target to null, so any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFunGameHomePro = null;
    target.viewFunGameAwayPro = null;
    target.llProContent = null;
    target.ivMiddleView = null;
  }
}
