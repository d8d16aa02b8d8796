/*
 * Looks up the prize-draw tab's seven view fields by id under the source view and assigns them to
 * the fragment, then nulls them all on unbind. rootView is fetched as a plain View because its
 * field is typed View. The other six are cast to their field types by findRequiredViewAsType,
 * which fails if a view has a different type. No listeners are attached, so unbind only clears the
 * fields and the target.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.PrizeDrawInfoView;

public class PrizeDrawTabFragment_ViewBinding implements Unbinder {
  private PrizeDrawTabFragment target;

  @UiThread
  public PrizeDrawTabFragment_ViewBinding(PrizeDrawTabFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.prizeDrawInfoContent_RL = Utils.findRequiredViewAsType(source, R.id.prizeDrawInfoContent_RL, "field 'prizeDrawInfoContent_RL'", RelativeLayout.class);
    target.prizeDrawInfoView = Utils.findRequiredViewAsType(source, R.id.prizeDrawInfoView, "field 'prizeDrawInfoView'", PrizeDrawInfoView.class);
    target.otherPrizeDrawList_LL = Utils.findRequiredViewAsType(source, R.id.otherPrizeDrawList_LL, "field 'otherPrizeDrawList_LL'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_prize_draw, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_prize_draw, "field 'refreshLayout'", MySmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_prize_draw, "field 'mLoadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrizeDrawTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so a second unbind fails at the check
    // above.
    this.target = null;

    target.rootView = null;
    target.prizeDrawInfoContent_RL = null;
    target.prizeDrawInfoView = null;
    target.otherPrizeDrawList_LL = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mLoadingLayout = null;
  }
}
