/*
 * Assigns each view field of `ES_AnalyseBattleDataView` by looking up resource ids under a source
 * view, and later clears those fields. The constructor performs every lookup at once; `unbind`
 * nulls the same fields and then refuses any further call. Each field that
 * `ES_AnalyseBattleDataView` marks with `@BindView` has one lookup here and one matching null
 * assignment in `unbind`.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;

public class ES_AnalyseBattleDataView_ViewBinding implements Unbinder {
  /**
   * Becomes null after `unbind`, which is how a repeated `unbind` is detected.
   */
  private ES_AnalyseBattleDataView target;

  @UiThread
  public ES_AnalyseBattleDataView_ViewBinding(ES_AnalyseBattleDataView target) {
    // With no separate source, ids are looked up under the target view itself, which holds its own
    // inflated layout.
    this(target, target);
  }

  @UiThread
  public ES_AnalyseBattleDataView_ViewBinding(ES_AnalyseBattleDataView target, View source) {
    this.target = target;

    // Butter Knife's required lookups fail with an error naming the quoted field if the id is
    // absent under `source`. The typed lookups also check the view's class.
    target.title_TV = Utils.findRequiredViewAsType(source, R.id.title_TV, "field 'title_TV'", TextView.class);
    target.dataType_TV = Utils.findRequiredViewAsType(source, R.id.dataType_TV, "field 'dataType_TV'", TextView.class);
    target.team1_IM = Utils.findRequiredViewAsType(source, R.id.team1_IM, "field 'team1_IM'", ImageView.class);
    target.team2_IM = Utils.findRequiredViewAsType(source, R.id.team2_IM, "field 'team2_IM'", ImageView.class);
    target.name1_TV = Utils.findRequiredViewAsType(source, R.id.name1_TV, "field 'name1_TV'", TextView.class);
    target.name2_TV = Utils.findRequiredViewAsType(source, R.id.name2_TV, "field 'name2_TV'", TextView.class);
    target.WL_1_TV = Utils.findRequiredViewAsType(source, R.id.WL_1_TV, "field 'WL_1_TV'", TextView.class);
    target.WL_2_TV = Utils.findRequiredViewAsType(source, R.id.WL_2_TV, "field 'WL_2_TV'", TextView.class);
    target.recordsList_LL = Utils.findRequiredViewAsType(source, R.id.recordsList_LL, "field 'recordsList_LL'", LinearLayout.class);
    target.filter_SL = Utils.findRequiredViewAsType(source, R.id.filter_SL, "field 'filter_SL'", ShadowLayout.class);
    // Declared as a plain `View` in the target, so this one is bound without a type check.
    target.killAnalyse_1_View = Utils.findRequiredView(source, R.id.killAnalyse_1_View, "field 'killAnalyse_1_View'");
    target.data_a1_TV = Utils.findRequiredViewAsType(source, R.id.data_a1_TV, "field 'data_a1_TV'", TextView.class);
    target.data_a2_TV = Utils.findRequiredViewAsType(source, R.id.data_a2_TV, "field 'data_a2_TV'", TextView.class);
    target.progressBar_1 = Utils.findRequiredViewAsType(source, R.id.progressBar_1, "field 'progressBar_1'", ProgressBar.class);
    target.killAnalyse_2_View = Utils.findRequiredView(source, R.id.killAnalyse_2_View, "field 'killAnalyse_2_View'");
    target.progressView1 = Utils.findRequiredViewAsType(source, R.id.progressView1, "field 'progressView1'", SimpleRoundProgress.class);
    target.progressView2 = Utils.findRequiredViewAsType(source, R.id.progressView2, "field 'progressView2'", SimpleRoundProgress.class);
    target.team1_TV = Utils.findRequiredViewAsType(source, R.id.team1_TV, "field 'team1_TV'", TextView.class);
    target.team2_TV = Utils.findRequiredViewAsType(source, R.id.team2_TV, "field 'team2_TV'", TextView.class);
    target.data_b1_TV = Utils.findRequiredViewAsType(source, R.id.data_b1_TV, "field 'data_b1_TV'", TextView.class);
    target.data_b2_TV = Utils.findRequiredViewAsType(source, R.id.data_b2_TV, "field 'data_b2_TV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ES_AnalyseBattleDataView target = this.target;
    // A second `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references means that calling `setData` or `setFilterText` on the target
    // after `unbind` would dereference null fields.
    target.title_TV = null;
    target.dataType_TV = null;
    target.team1_IM = null;
    target.team2_IM = null;
    target.name1_TV = null;
    target.name2_TV = null;
    target.WL_1_TV = null;
    target.WL_2_TV = null;
    target.recordsList_LL = null;
    target.filter_SL = null;
    target.killAnalyse_1_View = null;
    target.data_a1_TV = null;
    target.data_a2_TV = null;
    target.progressBar_1 = null;
    target.killAnalyse_2_View = null;
    target.progressView1 = null;
    target.progressView2 = null;
    target.team1_TV = null;
    target.team2_TV = null;
    target.data_b1_TV = null;
    target.data_b2_TV = null;
  }
}
