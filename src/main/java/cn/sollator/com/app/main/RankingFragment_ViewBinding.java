/*
 * Connects the ranking screen's layout to RankingFragment. The constructor looks up each required
 * view in the given root by id and stores it in a field of the fragment. It also attaches
 * debounced click listeners that call the fragment's handlers: weekRanking_tv, monthRanking_tv,
 * and refreshData, which two views share. unbind must run at most once after construction: it
 * clears the fragment's view fields and removes the four listeners it attached.
 */
package cn.sollator.com.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LivingCircleTagView;

/**
 * 排行榜界面
 */
public class RankingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and later unbind calls use that null to detect
   * that bindings were already cleared.
   */
  private RankingFragment target;

  /**
   * Week-ranking tab view, kept only so unbind can remove the click listener attached to it.
   */
  private View view2131296743;

  /**
   * Month-ranking tab view, kept only so unbind can remove its click listener.
   */
  private View view2131296756;

  /**
   * Error text view, kept so unbind can remove its refreshData click listener.
   */
  private View view2131296539;

  /**
   * Root view, the only bound view with no field on the fragment, so this is the sole reference
   * unbind uses to remove its listener.
   */
  private View view2131297412;

  /**
   * Each lookup fails with an exception if the id is absent from source or the view has the wrong
   * type. The description string names the field or method in that error message.
   */
  @UiThread
  public RankingFragment_ViewBinding(final RankingFragment target, View source) {
    this.target = target;

    View view;
    target.ranking_RL = Utils.findRequiredViewAsType(source, R.id.ranking_RL, "field 'ranking_RL'", RelativeLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    // This view is both a field and a click target, so it is found once as a plain View and then
    // cast, and the one instance serves both roles.
    view = Utils.findRequiredView(source, R.id.weekRanking_tv, "field 'weekRanking_tv' and method 'weekRanking_tv'");
    target.weekRanking_tv = Utils.castView(view, R.id.weekRanking_tv, "field 'weekRanking_tv'", TextView.class);
    view2131296743 = view;
    // The debounced listener drops repeat clicks that arrive in quick succession, so one rapid
    // double tap reloads the week ranking once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weekRanking_tv();
      }
    });
    view = Utils.findRequiredView(source, R.id.monthRanking_tv, "field 'monthRanking_tv' and method 'monthRanking_tv'");
    target.monthRanking_tv = Utils.castView(view, R.id.monthRanking_tv, "field 'monthRanking_tv'", TextView.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.monthRanking_tv();
      }
    });
    target.rank_1_ll = Utils.findRequiredViewAsType(source, R.id.rank_1_ll, "field 'rank_1_ll'", LinearLayout.class);
    target.rank_2_ll = Utils.findRequiredViewAsType(source, R.id.rank_2_ll, "field 'rank_2_ll'", LinearLayout.class);
    target.rank_3_ll = Utils.findRequiredViewAsType(source, R.id.rank_3_ll, "field 'rank_3_ll'", LinearLayout.class);
    target.increaseIcon1_IV = Utils.findRequiredViewAsType(source, R.id.increaseIcon1_IV, "field 'increaseIcon1_IV'", ImageView.class);
    target.increaseIcon2_IV = Utils.findRequiredViewAsType(source, R.id.increaseIcon2_IV, "field 'increaseIcon2_IV'", ImageView.class);
    target.increaseIcon3_IV = Utils.findRequiredViewAsType(source, R.id.increaseIcon3_IV, "field 'increaseIcon3_IV'", ImageView.class);
    target.desc1_LL = Utils.findRequiredViewAsType(source, R.id.desc1_LL, "field 'desc1_LL'", LinearLayout.class);
    target.desc2_LL = Utils.findRequiredViewAsType(source, R.id.desc2_LL, "field 'desc2_LL'", LinearLayout.class);
    target.desc3_LL = Utils.findRequiredViewAsType(source, R.id.desc3_LL, "field 'desc3_LL'", LinearLayout.class);
    target.rankPortrait_1_Rl = Utils.findRequiredViewAsType(source, R.id.rankPortrait_1_Rl, "field 'rankPortrait_1_Rl'", RelativeLayout.class);
    target.rankPortrait_2_Rl = Utils.findRequiredViewAsType(source, R.id.rankPortrait_2_Rl, "field 'rankPortrait_2_Rl'", RelativeLayout.class);
    target.rankPortrait_3_Rl = Utils.findRequiredViewAsType(source, R.id.rankPortrait_3_Rl, "field 'rankPortrait_3_Rl'", RelativeLayout.class);
    target.portrait1_IM = Utils.findRequiredViewAsType(source, R.id.portrait1_IM, "field 'portrait1_IM'", ImageView.class);
    target.userName1_TV = Utils.findRequiredViewAsType(source, R.id.userName1_TV, "field 'userName1_TV'", TextView.class);
    target.desc1_TV = Utils.findRequiredViewAsType(source, R.id.desc1_TV, "field 'desc1_TV'", TextView.class);
    target.portrait2_IM = Utils.findRequiredViewAsType(source, R.id.portrait2_IM, "field 'portrait2_IM'", ImageView.class);
    target.userName2_TV = Utils.findRequiredViewAsType(source, R.id.userName2_TV, "field 'userName2_TV'", TextView.class);
    target.desc2_TV = Utils.findRequiredViewAsType(source, R.id.desc2_TV, "field 'desc2_TV'", TextView.class);
    target.portrait3_IM = Utils.findRequiredViewAsType(source, R.id.portrait3_IM, "field 'portrait3_IM'", ImageView.class);
    target.userName3_TV = Utils.findRequiredViewAsType(source, R.id.userName3_TV, "field 'userName3_TV'", TextView.class);
    target.desc3_TV = Utils.findRequiredViewAsType(source, R.id.desc3_TV, "field 'desc3_TV'", TextView.class);
    target.isInLive1 = Utils.findRequiredViewAsType(source, R.id.isInLive1, "field 'isInLive1'", LivingCircleTagView.class);
    target.isInLive2 = Utils.findRequiredViewAsType(source, R.id.isInLive2, "field 'isInLive2'", LivingCircleTagView.class);
    target.isInLive3 = Utils.findRequiredViewAsType(source, R.id.isInLive3, "field 'isInLive3'", LivingCircleTagView.class);
    target.description_TV = Utils.findRequiredViewAsType(source, R.id.description_TV, "field 'description_TV'", TextView.class);
    // line_V stays a plain View because the fragment needs no type-specific methods on it.
    target.line_V = Utils.findRequiredView(source, R.id.line_V, "field 'line_V'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Tapping the error text and tapping the root view both call refreshData, so either one
    // retries loading the ranking.
    view = Utils.findRequiredView(source, R.id.errorText_TV, "field 'errorText_TV' and method 'refreshData'");
    target.errorText_TV = Utils.castView(view, R.id.errorText_TV, "field 'errorText_TV'", TextView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshData();
      }
    });
    // Bound only for its click handler, which is why its description names a method and nothing is
    // assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'refreshData'");
    view2131297412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshData();
      }
    });
  }

  /**
   * Reads target and then nulls it before clearing anything, so a second call throws instead of
   * detaching listeners from views already set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views of a hierarchy it no longer
    // shows.
    target.ranking_RL = null;
    target.indicator = null;
    target.weekRanking_tv = null;
    target.monthRanking_tv = null;
    target.rank_1_ll = null;
    target.rank_2_ll = null;
    target.rank_3_ll = null;
    target.increaseIcon1_IV = null;
    target.increaseIcon2_IV = null;
    target.increaseIcon3_IV = null;
    target.desc1_LL = null;
    target.desc2_LL = null;
    target.desc3_LL = null;
    target.rankPortrait_1_Rl = null;
    target.rankPortrait_2_Rl = null;
    target.rankPortrait_3_Rl = null;
    target.portrait1_IM = null;
    target.userName1_TV = null;
    target.desc1_TV = null;
    target.portrait2_IM = null;
    target.userName2_TV = null;
    target.desc2_TV = null;
    target.portrait3_IM = null;
    target.userName3_TV = null;
    target.desc3_TV = null;
    target.isInLive1 = null;
    target.isInLive2 = null;
    target.isInLive3 = null;
    target.description_TV = null;
    target.line_V = null;
    target.recyclerView = null;
    target.errorText_TV = null;

    // Each listener captures the fragment, so removing it also drops the view's path back to the
    // fragment. The stored view references are then cleared.
    view2131296743.setOnClickListener(null);
    view2131296743 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297412.setOnClickListener(null);
    view2131297412 = null;
  }
}
