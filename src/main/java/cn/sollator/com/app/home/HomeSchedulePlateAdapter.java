/*
 * Binds schedule matches to cards, one card per bean, in a RecyclerView adapter. The list is held
 * as given and replaced whole by changeDataUi, while setMore changes the button text; both redraw
 * every card. Each bind derives the status label from match_status through MSUtils and from
 * reserve_status. Only a card whose bean has last == 1 shows the more button, and only when the
 * text is not empty. Taps open match details through the context, so the context must be an
 * RRActivity for taps to do anything.
 */
package cn.sollator.com.app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.bean.SchedulePlateData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.List;

/**
 * The match cards of the home schedule plate, in one scrolling row. A card shows the event, start
 * time, both teams, the score once the match has begun and its state (live, finished, reserved,
 * not started); a tap opens the match. The last card (last == 1) is followed by the plate's "more"
 * button when the plate has one, which calls moreListener.
 */
public class HomeSchedulePlateAdapter extends RecyclerView.Adapter<HomeSchedulePlateAdapter.CardHolder> {
    private final Context context;
    private List<SchedulePlateData.MatchListBean> list;
    private final View.OnClickListener moreListener;
    private String more;

    public HomeSchedulePlateAdapter(Context context, List<SchedulePlateData.MatchListBean> list, View.OnClickListener moreListener) {
        this.context = context;
        this.list = list;
        this.moreListener = moreListener;
    }

    public void changeDataUi(List<SchedulePlateData.MatchListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /** Text of the plate's "more" button; empty for none. */
    public void setMore(String more) {
        this.more = more;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_home_schedule_plate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        SchedulePlateData.MatchListBean bean = list.get(position);
        // Null entries in the list are left unbound.
        if (bean == null) return;
        holder.event.setText(bean.getAlias_name());
        // match_time is in seconds; multiplying by 1000L turns it into milliseconds in long
        // arithmetic. For example, 90 becomes 90000.
        holder.time.setText(DateUtils.covertDateToString(bean.getMatch_time() * 1000L, DateUtils.TIME_FORMAT_NORMAL_NOSS2));
        holder.team1.setText(bean.getHome_name());
        holder.team2.setText(bean.getAway_name());
        GlideUtil.loadImage(bean.getHome_logo(), holder.team1Logo);
        GlideUtil.loadImage(bean.getAway_logo(), holder.team2Logo);
        int status = bean.getMatch_status();
        // Scores are shown for running and ended matches; before the start both score views are
        // set to empty, so a recycled card drops the previous match's scores.
        boolean begun = MSUtils.isStart(status) || MSUtils.isEnd(status);
        holder.score1.setText(begun ? bean.getHome_score() : "");
        holder.score2.setText(begun ? bean.getAway_score() : "");
        // The order of checks sets priority: live beats finished, and the reserve flag counts only
        // for a match that is neither. A reserved match that is running therefore shows the live
        // label.
        int state;
        if (MSUtils.isStart(status)) {
            state = R.string.live;
        } else if (MSUtils.isEnd(status)) {
            state = R.string.match_finish;
        } else if (bean.getReserve_status() == 1) {
            state = R.string.order_sucess;
        } else {
            state = R.string.match_no_start;
        }
        holder.status.setText(UIUtils.getString(state));
        holder.item.setOnClickListener(v -> {
            // Only an RRActivity context can open match details; with any other context the tap
            // does nothing.
            if (context instanceof RRActivity) {
                ((RRActivity) context).gotoMatchDetail(bean.getMatch_id(), bean.getSport_id());
            }
        });
        // Visibility, text and listener are all set in both cases, because a recycled card may
        // have shown the button for another bean.
        boolean showMore = bean.getLast() == 1 && CommonUtils.StringNotNull(more);
        holder.more.setVisibility(showMore ? View.VISIBLE : View.GONE);
        holder.more.setText(showMore ? more : "");
        holder.more.setOnClickListener(showMore ? moreListener : null);
    }

    @Override
    public int getItemCount() {
        // A null list counts as no cards, so the adapter can be created before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the views of item_home_schedule_plate, looked up once for each holder.
     */
    static class CardHolder extends RecyclerView.ViewHolder {
        final View item;
        final TextView event;
        final TextView time;
        final ImageView team1Logo;
        final TextView team1;
        final TextView score1;
        final ImageView team2Logo;
        final TextView team2;
        final TextView score2;
        final TextView status;
        final TextView more;

        CardHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item_LL);
            event = itemView.findViewById(R.id.event_TV);
            time = itemView.findViewById(R.id.time_TV);
            team1Logo = itemView.findViewById(R.id.team1_IV);
            team1 = itemView.findViewById(R.id.team1_TV);
            score1 = itemView.findViewById(R.id.score1_TV);
            team2Logo = itemView.findViewById(R.id.team2_IV);
            team2 = itemView.findViewById(R.id.team2_TV);
            score2 = itemView.findViewById(R.id.score2_TV);
            status = itemView.findViewById(R.id.status_TV);
            more = itemView.findViewById(R.id.more_TV);
        }
    }
}
