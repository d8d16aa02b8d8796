/*
 * Binds the seven views of one ranking row to the fields of a RankingFragment.RankingViewHolder
 * when it is constructed, and sets them back to null in unbind. The constructor must run on the UI
 * thread with the inflated row as source. After unbind, the binding cannot be used again.
 */
package cn.sollator.com.app.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ConcernTextView;
import cn.sollator.com.kit.widgets.LivingCircleTagView;

public class RankingFragment$RankingViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the row whose fields were filled; null means unbind has already run.
   */
  private RankingFragment.RankingViewHolder target;

  @UiThread
  public RankingFragment$RankingViewHolder_ViewBinding(RankingFragment.RankingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has a different
    // type, so a layout change fails here and not later.
    target.rank_TV = Utils.findRequiredViewAsType(source, R.id.rank_TV, "field 'rank_TV'", TextView.class);
    target.iv_user_photo = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'iv_user_photo'", ImageView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.rankType_IV = Utils.findRequiredViewAsType(source, R.id.rankType_IV, "field 'rankType_IV'", ImageView.class);
    target.descInfo_TV = Utils.findRequiredViewAsType(source, R.id.descInfo_TV, "field 'descInfo_TV'", TextView.class);
    target.isInLive = Utils.findRequiredViewAsType(source, R.id.isInLive, "field 'isInLive'", LivingCircleTagView.class);
    target.tv_concern = Utils.findRequiredViewAsType(source, R.id.tv_concern, "field 'tv_concern'", ConcernTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment.RankingViewHolder target = this.target;
    // A second unbind throws here. The target is cleared before its fields so the binding cannot
    // be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rank_TV = null;
    target.iv_user_photo = null;
    target.name_TV = null;
    target.rankType_IV = null;
    target.descInfo_TV = null;
    target.isInLive = null;
    target.tv_concern = null;
  }
}
