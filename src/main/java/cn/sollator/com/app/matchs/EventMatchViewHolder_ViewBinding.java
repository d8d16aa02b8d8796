/*
 * Attaches an EventMatchViewHolder to the views of one inflated match row and detaches it later.
 * The constructor resolves every field against the row's root view in one pass, each lookup typed
 * to the widget class the holder expects. unbind later sets each of those fields back to null. The
 * only state is the held holder reference, and clearing it makes the binding single-use: one bind,
 * then at most one successful unbind.
 */
package cn.sollator.com.app.matchs;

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

/**
 * Binds the match row views of match_info_item2 (teams, scores, cards, rankings, remind button,
 * live-type icons) into EventMatchViewHolder.
 */
public class EventMatchViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the holder's fields have already been
     * released.
     */
    private EventMatchViewHolder target;

    /**
     * The source must be the row root containing all these ids. A missing id or a view of another
     * class makes ButterKnife throw IllegalStateException naming the field, so layout edits must
     * keep ids and widget types in step with the holder.
     */
    @UiThread
    public EventMatchViewHolder_ViewBinding(EventMatchViewHolder target, View source) {
        this.target = target;

        // Lookups run in field order and stop at the first failure, leaving earlier fields
        // assigned and later ones untouched.
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.tvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOvertime'", TextView.class);
        target.sportType_IV = Utils.findRequiredViewAsType(source, R.id.sportType_IV, "field 'sportType_IV'", ImageView.class);
        target.score1_tv = Utils.findRequiredViewAsType(source, R.id.score1_tv, "field 'score1_tv'", TextView.class);
        target.score2_tv = Utils.findRequiredViewAsType(source, R.id.score2_tv, "field 'score2_tv'", TextView.class);
        target.team1_im = Utils.findRequiredViewAsType(source, R.id.team1_im, "field 'team1_im'", ImageView.class);
        target.team2_im = Utils.findRequiredViewAsType(source, R.id.team2_im, "field 'team2_im'", ImageView.class);
        target.event_TV = Utils.findRequiredViewAsType(source, R.id.event_TV, "field 'event_TV'", TextView.class);
        target.AnchorList_LL = Utils.findRequiredViewAsType(source, R.id.AnchorList_LL, "field 'AnchorList_LL'", LinearLayout.class);
        target.eventName = Utils.findRequiredViewAsType(source, R.id.eventName, "field 'eventName'", TextView.class);
        target.team2_tv = Utils.findRequiredViewAsType(source, R.id.team2_tv, "field 'team2_tv'", TextView.class);
        target.team1_tv = Utils.findRequiredViewAsType(source, R.id.team1_tv, "field 'team1_tv'", TextView.class);
        target.item_LL = Utils.findRequiredViewAsType(source, R.id.item_LL, "field 'item_LL'", LinearLayout.class);
        // remind_IB is typed as ImageButton, so replacing it in the layout with a plain ImageView
        // would fail this lookup.
        target.remind_IB = Utils.findRequiredViewAsType(source, R.id.remind_IB, "field 'remind_IB'", ImageButton.class);
        target.image_1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
        target.image_2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
        target.image_3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
        target.liveType_LL = Utils.findRequiredViewAsType(source, R.id.liveType_LL, "field 'liveType_LL'", LinearLayout.class);
        target.liveType_icon = Utils.findRequiredViewAsType(source, R.id.liveType_icon, "field 'liveType_icon'", ImageView.class);
        target.team1_rankingTV = Utils.findRequiredViewAsType(source, R.id.team1_rankingTV, "field 'team1_rankingTV'", TextView.class);
        target.team2_rankingTV = Utils.findRequiredViewAsType(source, R.id.team2_rankingTV, "field 'team2_rankingTV'", TextView.class);
        target.team1_yellowTV = Utils.findRequiredViewAsType(source, R.id.team1_yellowTV, "field 'team1_yellowTV'", TextView.class);
        target.team2_yellowTV = Utils.findRequiredViewAsType(source, R.id.team2_yellowTV, "field 'team2_yellowTV'", TextView.class);
        target.team1_redTV = Utils.findRequiredViewAsType(source, R.id.team1_redTV, "field 'team1_redTV'", TextView.class);
        target.team2_redTV = Utils.findRequiredViewAsType(source, R.id.team2_redTV, "field 'team2_redTV'", TextView.class);
        // bottom_line uses the untyped lookup, so any View class is accepted for it; only its
        // presence is required.
        target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EventMatchViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the 26 fields bound above is nulled here. A field added to the constructor needs
        // a matching line, or the holder keeps referencing that view after unbind.
        target.time = null;
        target.tvOvertime = null;
        target.sportType_IV = null;
        target.score1_tv = null;
        target.score2_tv = null;
        target.team1_im = null;
        target.team2_im = null;
        target.event_TV = null;
        target.AnchorList_LL = null;
        target.eventName = null;
        target.team2_tv = null;
        target.team1_tv = null;
        target.item_LL = null;
        target.remind_IB = null;
        target.image_1 = null;
        target.image_2 = null;
        target.image_3 = null;
        target.liveType_LL = null;
        target.liveType_icon = null;
        target.team1_rankingTV = null;
        target.team2_rankingTV = null;
        target.team1_yellowTV = null;
        target.team2_yellowTV = null;
        target.team1_redTV = null;
        target.team2_redTV = null;
        target.bottom_line = null;
    }
}
