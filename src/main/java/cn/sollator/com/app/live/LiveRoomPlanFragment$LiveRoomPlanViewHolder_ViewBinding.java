/*
 * Binds the widget fields of one live-plan list row to the views inside that row, and later clears
 * them again. The constructor looks up each id in the given row view and stores the result on the
 * target holder. unbind drops the target and nulls the same fields. A binding can be cleared only
 * once; a second unbind throws.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class LiveRoomPlanFragment$LiveRoomPlanViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; it stays set until unbind, and null afterwards marks this
   * binding as cleared.
   */
  private LiveRoomPlanFragment.LiveRoomPlanViewHolder target;

  @UiThread
  public LiveRoomPlanFragment$LiveRoomPlanViewHolder_ViewBinding(
      LiveRoomPlanFragment.LiveRoomPlanViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view by id and casts the result to the stated widget type. The
    // quoted text names the field in the exception raised when a view is missing or has another
    // type, so a row layout lacking any of these ids fails here, at construction.
    target.item_LL = Utils.findRequiredViewAsType(source, R.id.item_LL, "field 'item_LL'", LinearLayout.class);
    target.team1_im = Utils.findRequiredViewAsType(source, R.id.team1_im, "field 'team1_im'", ImageView.class);
    target.team1_tv = Utils.findRequiredViewAsType(source, R.id.team1_tv, "field 'team1_tv'", TextView.class);
    target.team2_im = Utils.findRequiredViewAsType(source, R.id.team2_im, "field 'team2_im'", ImageView.class);
    target.team2_tv = Utils.findRequiredViewAsType(source, R.id.team2_tv, "field 'team2_tv'", TextView.class);
    target.remind_IB = Utils.findRequiredViewAsType(source, R.id.remind_IB, "field 'remind_IB'", ImageButton.class);
    target.event_TV = Utils.findRequiredViewAsType(source, R.id.event_TV, "field 'event_TV'", TextView.class);
    target.eventName = Utils.findRequiredViewAsType(source, R.id.eventName, "field 'eventName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // The divider is kept as a plain View, so it is looked up without a cast.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.liveType_LL = Utils.findRequiredViewAsType(source, R.id.liveType_LL, "field 'liveType_LL'", LinearLayout.class);
    target.sportType_IV = Utils.findRequiredViewAsType(source, R.id.sportType_IV, "field 'sportType_IV'", ImageView.class);
    target.AnchorList_LL = Utils.findRequiredViewAsType(source, R.id.AnchorList_LL, "field 'AnchorList_LL'", LinearLayout.class);
    target.score1_tv = Utils.findRequiredViewAsType(source, R.id.score1_tv, "field 'score1_tv'", TextView.class);
    target.score2_tv = Utils.findRequiredViewAsType(source, R.id.score2_tv, "field 'score2_tv'", TextView.class);
    target.team1_rankingTV = Utils.findRequiredViewAsType(source, R.id.team1_rankingTV, "field 'team1_rankingTV'", TextView.class);
    target.team2_rankingTV = Utils.findRequiredViewAsType(source, R.id.team2_rankingTV, "field 'team2_rankingTV'", TextView.class);
    target.team1_yellowTV = Utils.findRequiredViewAsType(source, R.id.team1_yellowTV, "field 'team1_yellowTV'", TextView.class);
    target.team2_yellowTV = Utils.findRequiredViewAsType(source, R.id.team2_yellowTV, "field 'team2_yellowTV'", TextView.class);
    target.team1_redTV = Utils.findRequiredViewAsType(source, R.id.team1_redTV, "field 'team1_redTV'", TextView.class);
    target.team2_redTV = Utils.findRequiredViewAsType(source, R.id.team2_redTV, "field 'team2_redTV'", TextView.class);
    target.liveType_icon = Utils.findRequiredViewAsType(source, R.id.liveType_icon, "field 'liveType_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the holder's fields can still be
    // nulled below.
    LiveRoomPlanFragment.LiveRoomPlanViewHolder target = this.target;
    // A second unbind on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the row's views be released even while the holder object
    // itself is still referenced; any use of these fields after this point meets null.
    target.item_LL = null;
    target.team1_im = null;
    target.team1_tv = null;
    target.team2_im = null;
    target.team2_tv = null;
    target.remind_IB = null;
    target.event_TV = null;
    target.eventName = null;
    target.time = null;
    target.bottom_line = null;
    target.liveType_LL = null;
    target.sportType_IV = null;
    target.AnchorList_LL = null;
    target.score1_tv = null;
    target.score2_tv = null;
    target.team1_rankingTV = null;
    target.team2_rankingTV = null;
    target.team1_yellowTV = null;
    target.team2_yellowTV = null;
    target.team1_redTV = null;
    target.team2_redTV = null;
    target.liveType_icon = null;
  }
}
