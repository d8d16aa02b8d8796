/*
 * Connects ESportsMatchTabFragment's view fields to the views in its inflated layout, then
 * releases them again. The constructor takes the root view, looks up each view by its resource id
 * and writes it straight into the fragment's fields, which must therefore be visible from this
 * package. unbind() nulls those same fields and drops the stored fragment reference, so a binding
 * serves one view lifetime and can be released once. Calls must come in the order constructor,
 * then unbind, on the UI thread.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.CurveLineView;
import cn.sollator.com.kit.widgets.EsportsTeamPlayDataView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.SimpleRoundProgress;

/**
 * Implements Unbinder so the fragment can hold this object and release every view field with one
 * call when its view goes away.
 */
public class ESportsMatchTabFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled; non-null from construction until unbind() runs, and null
   * afterwards is how a repeated unbind is detected.
   */
  private ESportsMatchTabFragment target;

  @UiThread
  public ESportsMatchTabFragment_ViewBinding(ESportsMatchTabFragment target, View source) {
    // Stored first so unbind() can find the fragment later; the lookups below write into target
    // directly rather than through this field.
    this.target = target;

    // Each lookup searches source's hierarchy for the id and throws IllegalStateException if it is
    // absent, with the quoted "field '...'" text naming the field in the message. The AsType form
    // also throws if the view found is not of the given class. Lookups run top to bottom, so when
    // several views are missing, only the first missing one is reported.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // Uses the untyped lookup, so banPick_Layout gets the raw View with no class check; any view
    // kind under this id is accepted.
    target.banPick_Layout = Utils.findRequiredView(source, R.id.banPick_Layout, "field 'banPick_Layout'");
    target.team1_IM = Utils.findRequiredViewAsType(source, R.id.team1_IM, "field 'team1_IM'", ImageView.class);
    target.teamName1_TV = Utils.findRequiredViewAsType(source, R.id.teamName1_TV, "field 'teamName1_TV'", TextView.class);
    target.headCount1_TV = Utils.findRequiredViewAsType(source, R.id.headCount1_TV, "field 'headCount1_TV'", TextView.class);
    target.team2_IM = Utils.findRequiredViewAsType(source, R.id.team2_IM, "field 'team2_IM'", ImageView.class);
    target.teamName2_TV = Utils.findRequiredViewAsType(source, R.id.teamName2_TV, "field 'teamName2_TV'", TextView.class);
    target.headCount2_TV = Utils.findRequiredViewAsType(source, R.id.headCount2_TV, "field 'headCount2_TV'", TextView.class);
    target.matchDuration_TV = Utils.findRequiredViewAsType(source, R.id.matchDuration_TV, "field 'matchDuration_TV'", TextView.class);
    target.win1_IM = Utils.findRequiredViewAsType(source, R.id.win1_IM, "field 'win1_IM'", ImageView.class);
    target.win2_IM = Utils.findRequiredViewAsType(source, R.id.win2_IM, "field 'win2_IM'", ImageView.class);
    // Six icon slots per side, target_1_1 to target_1_6 for side one and target_2_1 to target_2_6
    // for side two, each needing its own id in the layout.
    target.target_1_1_IM = Utils.findRequiredViewAsType(source, R.id.target_1_1_IM, "field 'target_1_1_IM'", ImageView.class);
    target.target_1_2_IM = Utils.findRequiredViewAsType(source, R.id.target_1_2_IM, "field 'target_1_2_IM'", ImageView.class);
    target.target_1_3_IM = Utils.findRequiredViewAsType(source, R.id.target_1_3_IM, "field 'target_1_3_IM'", ImageView.class);
    target.target_1_4_IM = Utils.findRequiredViewAsType(source, R.id.target_1_4_IM, "field 'target_1_4_IM'", ImageView.class);
    target.target_1_5_IM = Utils.findRequiredViewAsType(source, R.id.target_1_5_IM, "field 'target_1_5_IM'", ImageView.class);
    target.target_1_6_IM = Utils.findRequiredViewAsType(source, R.id.target_1_6_IM, "field 'target_1_6_IM'", ImageView.class);
    target.target_2_1_IM = Utils.findRequiredViewAsType(source, R.id.target_2_1_IM, "field 'target_2_1_IM'", ImageView.class);
    target.target_2_2_IM = Utils.findRequiredViewAsType(source, R.id.target_2_2_IM, "field 'target_2_2_IM'", ImageView.class);
    target.target_2_3_IM = Utils.findRequiredViewAsType(source, R.id.target_2_3_IM, "field 'target_2_3_IM'", ImageView.class);
    target.target_2_4_IM = Utils.findRequiredViewAsType(source, R.id.target_2_4_IM, "field 'target_2_4_IM'", ImageView.class);
    target.target_2_5_IM = Utils.findRequiredViewAsType(source, R.id.target_2_5_IM, "field 'target_2_5_IM'", ImageView.class);
    target.target_2_6_IM = Utils.findRequiredViewAsType(source, R.id.target_2_6_IM, "field 'target_2_6_IM'", ImageView.class);
    // Side one's ban slots are looked up from 5 down to 1 and side two's from 1 up to 5. The order
    // only decides which missing id is reported first, not which field gets which view.
    target.ban_1_5_IM = Utils.findRequiredViewAsType(source, R.id.ban_1_5_IM, "field 'ban_1_5_IM'", ImageView.class);
    target.ban_1_4_IM = Utils.findRequiredViewAsType(source, R.id.ban_1_4_IM, "field 'ban_1_4_IM'", ImageView.class);
    target.ban_1_3_IM = Utils.findRequiredViewAsType(source, R.id.ban_1_3_IM, "field 'ban_1_3_IM'", ImageView.class);
    target.ban_1_2_IM = Utils.findRequiredViewAsType(source, R.id.ban_1_2_IM, "field 'ban_1_2_IM'", ImageView.class);
    target.ban_1_1_IM = Utils.findRequiredViewAsType(source, R.id.ban_1_1_IM, "field 'ban_1_1_IM'", ImageView.class);
    target.ban_2_1_IM = Utils.findRequiredViewAsType(source, R.id.ban_2_1_IM, "field 'ban_2_1_IM'", ImageView.class);
    target.ban_2_2_IM = Utils.findRequiredViewAsType(source, R.id.ban_2_2_IM, "field 'ban_2_2_IM'", ImageView.class);
    target.ban_2_3_IM = Utils.findRequiredViewAsType(source, R.id.ban_2_3_IM, "field 'ban_2_3_IM'", ImageView.class);
    target.ban_2_4_IM = Utils.findRequiredViewAsType(source, R.id.ban_2_4_IM, "field 'ban_2_4_IM'", ImageView.class);
    target.ban_2_5_IM = Utils.findRequiredViewAsType(source, R.id.ban_2_5_IM, "field 'ban_2_5_IM'", ImageView.class);
    // Five pick slots per side; together with the ten ban slots this gives 20 ImageViews in the
    // ban and pick area.
    target.pick_1_1_IM = Utils.findRequiredViewAsType(source, R.id.pick_1_1_IM, "field 'pick_1_1_IM'", ImageView.class);
    target.pick_1_2_IM = Utils.findRequiredViewAsType(source, R.id.pick_1_2_IM, "field 'pick_1_2_IM'", ImageView.class);
    target.pick_1_3_IM = Utils.findRequiredViewAsType(source, R.id.pick_1_3_IM, "field 'pick_1_3_IM'", ImageView.class);
    target.pick_1_4_IM = Utils.findRequiredViewAsType(source, R.id.pick_1_4_IM, "field 'pick_1_4_IM'", ImageView.class);
    target.pick_1_5_IM = Utils.findRequiredViewAsType(source, R.id.pick_1_5_IM, "field 'pick_1_5_IM'", ImageView.class);
    target.pick_2_1_IM = Utils.findRequiredViewAsType(source, R.id.pick_2_1_IM, "field 'pick_2_1_IM'", ImageView.class);
    target.pick_2_2_IM = Utils.findRequiredViewAsType(source, R.id.pick_2_2_IM, "field 'pick_2_2_IM'", ImageView.class);
    target.pick_2_3_IM = Utils.findRequiredViewAsType(source, R.id.pick_2_3_IM, "field 'pick_2_3_IM'", ImageView.class);
    target.pick_2_4_IM = Utils.findRequiredViewAsType(source, R.id.pick_2_4_IM, "field 'pick_2_4_IM'", ImageView.class);
    target.pick_2_5_IM = Utils.findRequiredViewAsType(source, R.id.pick_2_5_IM, "field 'pick_2_5_IM'", ImageView.class);
    target.teamName_a1_TV = Utils.findRequiredViewAsType(source, R.id.teamName_a1_TV, "field 'teamName_a1_TV'", TextView.class);
    target.teamName_a2_TV = Utils.findRequiredViewAsType(source, R.id.teamName_a2_TV, "field 'teamName_a2_TV'", TextView.class);
    target.programmeName1_TV = Utils.findRequiredViewAsType(source, R.id.programmeName1_TV, "field 'programmeName1_TV'", TextView.class);
    // Four stat rows follow the same pattern: a name TextView, a SimpleRoundProgress, and two
    // TextViews labelled a and b. Adding a fifth row means a new id in the layout, a new field in
    // the fragment and matching lines here and in unbind().
    target.progressView1 = Utils.findRequiredViewAsType(source, R.id.progressView1, "field 'progressView1'", SimpleRoundProgress.class);
    target.progress1_a_TV = Utils.findRequiredViewAsType(source, R.id.progress1_a_TV, "field 'progress1_a_TV'", TextView.class);
    target.progress1_b_TV = Utils.findRequiredViewAsType(source, R.id.progress1_b_TV, "field 'progress1_b_TV'", TextView.class);
    target.programmeName2_TV = Utils.findRequiredViewAsType(source, R.id.programmeName2_TV, "field 'programmeName2_TV'", TextView.class);
    target.progressView2 = Utils.findRequiredViewAsType(source, R.id.progressView2, "field 'progressView2'", SimpleRoundProgress.class);
    target.progress2_a_TV = Utils.findRequiredViewAsType(source, R.id.progress2_a_TV, "field 'progress2_a_TV'", TextView.class);
    target.progress2_b_TV = Utils.findRequiredViewAsType(source, R.id.progress2_b_TV, "field 'progress2_b_TV'", TextView.class);
    target.programmeName3_TV = Utils.findRequiredViewAsType(source, R.id.programmeName3_TV, "field 'programmeName3_TV'", TextView.class);
    target.progressView3 = Utils.findRequiredViewAsType(source, R.id.progressView3, "field 'progressView3'", SimpleRoundProgress.class);
    target.progress3_a_TV = Utils.findRequiredViewAsType(source, R.id.progress3_a_TV, "field 'progress3_a_TV'", TextView.class);
    target.progress3_b_TV = Utils.findRequiredViewAsType(source, R.id.progress3_b_TV, "field 'progress3_b_TV'", TextView.class);
    target.programmeName4_TV = Utils.findRequiredViewAsType(source, R.id.programmeName4_TV, "field 'programmeName4_TV'", TextView.class);
    target.progressView4 = Utils.findRequiredViewAsType(source, R.id.progressView4, "field 'progressView4'", SimpleRoundProgress.class);
    target.progress4_a_TV = Utils.findRequiredViewAsType(source, R.id.progress4_a_TV, "field 'progress4_a_TV'", TextView.class);
    target.progress4_b_TV = Utils.findRequiredViewAsType(source, R.id.progress4_b_TV, "field 'progress4_b_TV'", TextView.class);
    // Chart section: a LinearLayout container, the CurveLineView, and an icon and name per team
    // for its legend.
    target.lineChart_LL = Utils.findRequiredViewAsType(source, R.id.lineChart_LL, "field 'lineChart_LL'", LinearLayout.class);
    target.curveLineView = Utils.findRequiredViewAsType(source, R.id.curveLineView, "field 'curveLineView'", CurveLineView.class);
    target.chart_team1_IM = Utils.findRequiredViewAsType(source, R.id.chart_team1_IM, "field 'chart_team1_IM'", ImageView.class);
    target.chart_team2_IM = Utils.findRequiredViewAsType(source, R.id.chart_team2_IM, "field 'chart_team2_IM'", ImageView.class);
    target.chart_teamName1_TV = Utils.findRequiredViewAsType(source, R.id.chart_teamName1_TV, "field 'chart_teamName1_TV'", TextView.class);
    target.chart_teamName2_TV = Utils.findRequiredViewAsType(source, R.id.chart_teamName2_TV, "field 'chart_teamName2_TV'", TextView.class);
    // One EsportsTeamPlayDataView per team, filled by the fragment's own code and not by this
    // binding.
    target.teamPlayDataView_1 = Utils.findRequiredViewAsType(source, R.id.teamPlayDataView_1, "field 'teamPlayDataView_1'", EsportsTeamPlayDataView.class);
    target.teamPlayDataView_2 = Utils.findRequiredViewAsType(source, R.id.teamPlayDataView_2, "field 'teamPlayDataView_2'", EsportsTeamPlayDataView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are nulled, while
    // this method still has the fragment to work on.
    ESportsMatchTabFragment target = this.target;
    // A second unbind() finds target already null and throws IllegalStateException instead of
    // passing silently, so a doubled release shows up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding stops referring to the fragment even if the
    // steps below were cut short.
    this.target = null;

    // Nulls each field the constructor assigned, in the same order, so the fragment stops pointing
    // at views from a destroyed hierarchy. Code that reads these fields after unbind() will get
    // null, not a view.
    target.loadingLayout = null;
    target.nestedScrollView = null;
    target.banPick_Layout = null;
    target.team1_IM = null;
    target.teamName1_TV = null;
    target.headCount1_TV = null;
    target.team2_IM = null;
    target.teamName2_TV = null;
    target.headCount2_TV = null;
    target.matchDuration_TV = null;
    target.win1_IM = null;
    target.win2_IM = null;
    target.target_1_1_IM = null;
    target.target_1_2_IM = null;
    target.target_1_3_IM = null;
    target.target_1_4_IM = null;
    target.target_1_5_IM = null;
    target.target_1_6_IM = null;
    target.target_2_1_IM = null;
    target.target_2_2_IM = null;
    target.target_2_3_IM = null;
    target.target_2_4_IM = null;
    target.target_2_5_IM = null;
    target.target_2_6_IM = null;
    target.ban_1_5_IM = null;
    target.ban_1_4_IM = null;
    target.ban_1_3_IM = null;
    target.ban_1_2_IM = null;
    target.ban_1_1_IM = null;
    target.ban_2_1_IM = null;
    target.ban_2_2_IM = null;
    target.ban_2_3_IM = null;
    target.ban_2_4_IM = null;
    target.ban_2_5_IM = null;
    target.pick_1_1_IM = null;
    target.pick_1_2_IM = null;
    target.pick_1_3_IM = null;
    target.pick_1_4_IM = null;
    target.pick_1_5_IM = null;
    target.pick_2_1_IM = null;
    target.pick_2_2_IM = null;
    target.pick_2_3_IM = null;
    target.pick_2_4_IM = null;
    target.pick_2_5_IM = null;
    target.teamName_a1_TV = null;
    target.teamName_a2_TV = null;
    target.programmeName1_TV = null;
    target.progressView1 = null;
    target.progress1_a_TV = null;
    target.progress1_b_TV = null;
    target.programmeName2_TV = null;
    target.progressView2 = null;
    target.progress2_a_TV = null;
    target.progress2_b_TV = null;
    target.programmeName3_TV = null;
    target.progressView3 = null;
    target.progress3_a_TV = null;
    target.progress3_b_TV = null;
    target.programmeName4_TV = null;
    target.progressView4 = null;
    target.progress4_a_TV = null;
    target.progress4_b_TV = null;
    target.lineChart_LL = null;
    target.curveLineView = null;
    target.chart_team1_IM = null;
    target.chart_team2_IM = null;
    target.chart_teamName1_TV = null;
    target.chart_teamName2_TV = null;
    // Last two of the 70 fields; any field added to the constructor needs a matching null here, or
    // its view outlives the release.
    target.teamPlayDataView_1 = null;
    target.teamPlayDataView_2 = null;
  }
}
