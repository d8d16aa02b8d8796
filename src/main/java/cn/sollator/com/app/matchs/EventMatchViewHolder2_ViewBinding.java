/*
 * Connects each field of an EventMatchViewHolder2 to its view in a row layout, and later releases
 * those references. The constructor looks up every view by resource id under source, checks its
 * type, and stores it on the target holder. unbind drops all of those references and detaches the
 * target. The constructor must run before the holder reads any of these fields, and unbind works
 * only once per binding object.
 */
package cn.sollator.com.app.matchs;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.MatchESportsView;
import cn.sollator.com.kit.widgets.MatchLiveTimeView;
import cn.sollator.com.kit.widgets.RippleBackground;

public class EventMatchViewHolder2_ViewBinding implements Unbinder {
    /**
     * The holder being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private EventMatchViewHolder2 target;

    /**
     * Marked for the main thread, since it reads views from the hierarchy.
     */
    @UiThread
    public EventMatchViewHolder2_ViewBinding(EventMatchViewHolder2 target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field in its description string
        // if the id is missing under source or the view has another type. Layout and field changes
        // therefore have to be made together.
        target.team1_im = Utils.findRequiredViewAsType(source, R.id.team1_im, "field 'team1_im'", ImageView.class);
        target.team1_tv = Utils.findRequiredViewAsType(source, R.id.team1_tv, "field 'team1_tv'", TextView.class);
        target.team2_im = Utils.findRequiredViewAsType(source, R.id.team2_im, "field 'team2_im'", ImageView.class);
        target.team2_tv = Utils.findRequiredViewAsType(source, R.id.team2_tv, "field 'team2_tv'", TextView.class);
        target.ellipsise1_IM = Utils.findRequiredViewAsType(source, R.id.ellipsise1_IM, "field 'ellipsise1_IM'", ImageView.class);
        target.ellipsise2_IM = Utils.findRequiredViewAsType(source, R.id.ellipsise2_IM, "field 'ellipsise2_IM'", ImageView.class);
        target.remind_IB = Utils.findRequiredViewAsType(source, R.id.remind_IB, "field 'remind_IB'", ImageButton.class);
        target.score1_tv = Utils.findRequiredViewAsType(source, R.id.score1_tv, "field 'score1_tv'", TextView.class);
        target.score2_tv = Utils.findRequiredViewAsType(source, R.id.score2_tv, "field 'score2_tv'", TextView.class);
        target.team1_rankingTV = Utils.findRequiredViewAsType(source, R.id.team1_rankingTV, "field 'team1_rankingTV'", TextView.class);
        target.team2_rankingTV = Utils.findRequiredViewAsType(source, R.id.team2_rankingTV, "field 'team2_rankingTV'", TextView.class);
        target.team1_yellowTV = Utils.findRequiredViewAsType(source, R.id.team1_yellowTV, "field 'team1_yellowTV'", TextView.class);
        target.team2_yellowTV = Utils.findRequiredViewAsType(source, R.id.team2_yellowTV, "field 'team2_yellowTV'", TextView.class);
        target.team1_redTV = Utils.findRequiredViewAsType(source, R.id.team1_redTV, "field 'team1_redTV'", TextView.class);
        target.team2_redTV = Utils.findRequiredViewAsType(source, R.id.team2_redTV, "field 'team2_redTV'", TextView.class);
        target.liveType_icon = Utils.findRequiredViewAsType(source, R.id.liveType_icon, "field 'liveType_icon'", ImageView.class);
        target.tv_vs = Utils.findRequiredViewAsType(source, R.id.tv_vs, "field 'tv_vs'", TextView.class);
        target.tv_line_bar = Utils.findRequiredViewAsType(source, R.id.tv_line_bar, "field 'tv_line_bar'", TextView.class);
        target.fl_event_content = Utils.findRequiredViewAsType(source, R.id.fl_event_content, "field 'fl_event_content'", FrameLayout.class);
        target.event_TV = Utils.findRequiredViewAsType(source, R.id.event_TV, "field 'event_TV'", TextView.class);
        target.event_TV2 = Utils.findRequiredViewAsType(source, R.id.event_TV2, "field 'event_TV2'", TextView.class);
        target.eventName = Utils.findRequiredViewAsType(source, R.id.eventName, "field 'eventName'", TextView.class);
        // Field names need not match ids: startTime binds R.id.time, viewLineBottom binds
        // R.id.view_line_bottom, and tvGameBO binds R.id.tv_game_bo.
        target.startTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'startTime'", TextView.class);
        // Uses plain findRequiredView with no type check, so this field accepts any View found at
        // the id.
        target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
        target.tv_score_section = Utils.findRequiredViewAsType(source, R.id.tv_score_section, "field 'tv_score_section'", TextView.class);
        target.tv_90_minutes = Utils.findRequiredViewAsType(source, R.id.tv_90_minutes, "field 'tv_90_minutes'", TextView.class);
        // Custom widget types are checked too, so the layout must use RippleBackground,
        // MatchLiveTimeView and MatchESportsView at these ids.
        target.view_ripple = Utils.findRequiredViewAsType(source, R.id.view_ripple, "field 'view_ripple'", RippleBackground.class);
        target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        target.view_eventName_line = Utils.findRequiredView(source, R.id.view_eventName_line, "field 'view_eventName_line'");
        target.tv_match_status = Utils.findRequiredViewAsType(source, R.id.tv_match_status, "field 'tv_match_status'", TextView.class);
        target.tv_match_status_live = Utils.findRequiredViewAsType(source, R.id.tv_match_status_live, "field 'tv_match_status_live'", MatchLiveTimeView.class);
        target.tvGameBO = Utils.findRequiredViewAsType(source, R.id.tv_game_bo, "field 'tvGameBO'", TextView.class);
        target.view_esports = Utils.findRequiredViewAsType(source, R.id.view_esports, "field 'view_esports'", MatchESportsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EventMatchViewHolder2 target = this.target;
        // The target is read into a local and the field cleared before the views, so a second call
        // fails at once instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled so the holder stops holding the views; this
        // list has to mirror the constructor's assignments.
        target.team1_im = null;
        target.team1_tv = null;
        target.team2_im = null;
        target.team2_tv = null;
        target.ellipsise1_IM = null;
        target.ellipsise2_IM = null;
        target.remind_IB = null;
        target.score1_tv = null;
        target.score2_tv = null;
        target.team1_rankingTV = null;
        target.team2_rankingTV = null;
        target.team1_yellowTV = null;
        target.team2_yellowTV = null;
        target.team1_redTV = null;
        target.team2_redTV = null;
        target.liveType_icon = null;
        target.tv_vs = null;
        target.tv_line_bar = null;
        target.fl_event_content = null;
        target.event_TV = null;
        target.event_TV2 = null;
        target.eventName = null;
        target.startTime = null;
        target.viewLineBottom = null;
        target.tv_score_section = null;
        target.tv_90_minutes = null;
        target.view_ripple = null;
        target.iv_photo = null;
        target.view_eventName_line = null;
        target.tv_match_status = null;
        target.tv_match_status_live = null;
        target.tvGameBO = null;
        target.view_esports = null;
    }
}
