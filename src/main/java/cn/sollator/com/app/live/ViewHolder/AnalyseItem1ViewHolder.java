/*
 * Binds one past-match row: date, competition, team names, full-time and half-time scores,
 * handicap and over/under lines with their results, and the corner total. Score colour is judged
 * from the side of the item's target team, so one row can show orange for a home win or an away
 * win. The background depends on the adapter's next row. The row stays flat when view type 101
 * follows, and otherwise it takes a bottom-rounded shape that matches its colour. setTextColor
 * gives each line and its result one colour picked from a status code.
 */
package cn.sollator.com.app.live.ViewHolder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.kit.bean.AnalyseHistory1ItemData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.DateUtils;

public class AnalyseItem1ViewHolder extends CommLiveMatchDataViewHolder {
    @BindView(R.id.team1_TV)
    TextView team1_TV;
    @BindView(R.id.trend2_TV)
    TextView trend2_TV;
    @BindView(R.id.trend1_TV)
    TextView trend1_TV;
    @BindView(R.id.score2_TV)
    TextView score2_TV;
    @BindView(R.id.score1_TV)
    TextView score1_TV;
    @BindView(R.id.team2_TV)
    TextView team2_TV;
    @BindView(R.id.event_TV)
    TextView event_TV;
    @BindView(R.id.time_TV)
    TextView time_TV;
    @BindView(R.id.goal1_TV)
    TextView goal1_TV;
    @BindView(R.id.goal2_TV)
    TextView goal2_TV;
    @BindView(R.id.cornerKick_TV)
    TextView cornerKick_TV;
    @BindView(R.id.item_LL)
    LinearLayout item_LL;
    Context context;
    public View itemView;
    protected RecyclerView.Adapter adapter;

    public AnalyseItem1ViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int viewType) {
        super(context,adapter,itemView,viewType);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void onBind(CommData data, int position) {
        super.onBind(data, position);
        // The cast requires the adapter to pass an AnalyseHistory1ItemData at this position.
        AnalyseHistory1ItemData itemData = (AnalyseHistory1ItemData) data;

        // The bounds check comes first so getItemViewType is never asked about a position past the
        // end. In a 5-item list, position 4 gives 5, which is not below 5, so the last row always
        // gets the rounded shape.
        if ((position + 1) < adapter.getItemCount() && adapter.getItemViewType(position + 1) == 101) {
            item_LL.setBackgroundColor(itemData.getBackgroundColor());
        } else {
            // The rounded shape is chosen by comparing the item's colour with white, so any other
            // colour gets the grey shape.
            if (itemData.getBackgroundColor() == UIUtils.getColor(R.color.white)) {
                item_LL.setBackgroundResource(R.drawable.shape_bottomcorner5_white);
            } else {
                item_LL.setBackgroundResource(R.drawable.shape_bottomcorner5_grey2);
            }
        }

        // match_time is scaled from seconds to milliseconds, and the 1000L makes the product a
        // long so large timestamps do not overflow int.
        time_TV.setText("" + DateUtils.covertDateToString(itemData.getMatch_time() * 1000L, DateUtils.SHORT_DATE_FORMAT3));
        event_TV.setText("" + itemData.getAlias_name());
        team1_TV.setText("" + itemData.getHome_name());
        team2_TV.setText("" + itemData.getAway_name());
        score1_TV.setText(itemData.getHome_score() + "-" + itemData.getAway_score());

        // getTargetTeamId must be non-null here, since equals is called on it.
        boolean isHome = itemData.getTargetTeamId().equals(itemData.getHome_id());//判断目标队伍是不是主场

        // Example: home 1, away 2, with the target as away, skips the draw branch and meets the
        // second clause, so the score turns orange.
        if (itemData.getHome_score() == itemData.getAway_score()) {//判断目标队伍输赢
            score1_TV.setTextColor(UIUtils.getColor(R.color.blue15));
        } else if ((itemData.getHome_score() > itemData.getAway_score() && isHome) || (itemData.getHome_score() < itemData.getAway_score() && !isHome)) {
            score1_TV.setTextColor(UIUtils.getColor(R.color.orange5));
        } else {
            score1_TV.setTextColor(UIUtils.getColor(R.color.green1));
        }

        score2_TV.setText(itemData.getHome_half_score() + "-" + itemData.getAway_half_score());
        trend1_TV.setText(itemData.getAsian_plate());
        // Status 0, 1 or 2 picks draw, lose or win text. Any other value leaves the text from the
        // row's previous bind, and -1 hides the view below.
        if (itemData.getAsian_status() == 0) {
            trend2_TV.setText(UIUtils.getString(R.string.draw_0));
        } else if (itemData.getAsian_status() == 1) {
            trend2_TV.setText(UIUtils.getString(R.string.lose_0));
        } else if (itemData.getAsian_status() == 2) {
            trend2_TV.setText(UIUtils.getString(R.string.win_0));
        }

        if (itemData.getAsian_status() == -1) {
            trend2_TV.setVisibility(View.GONE);
        } else {
            trend2_TV.setVisibility(View.VISIBLE);
        }

        // The handicap line and its result share one colour, so both change together with the
        // status.
        setTextColor(itemData.getAsian_status(), trend1_TV, trend2_TV);

        goal1_TV.setText("" + itemData.getSize_plate());
        // The same codes map here to draw, small and big, and -1 again hides the result.
        if (itemData.getSize_status() == 0) {
            goal2_TV.setText(UIUtils.getString(R.string.draw_0));
        } else if (itemData.getSize_status() == 1) {
            goal2_TV.setText(UIUtils.getString(R.string.small));
        } else if (itemData.getSize_status() == 2) {
            goal2_TV.setText(UIUtils.getString(R.string.big));
        }

        if (itemData.getSize_status() == -1) {
            goal2_TV.setVisibility(View.GONE);
        } else {
            goal2_TV.setVisibility(View.VISIBLE);
        }

        setTextColor(itemData.getSize_status(), goal1_TV, goal2_TV);

        // A dash shows only when both counts are negative. Otherwise negatives count as zero, so
        // home -1 and away 3 shows 3.
        if (itemData.getHome_corner_kick() < 0 && itemData.getAway_corner_kick() < 0) {
            cornerKick_TV.setText("-");
        } else {
            int corner = 0;//角球

            if (itemData.getHome_corner_kick() > 0) {
                corner += itemData.getHome_corner_kick();
            }

            if (itemData.getAway_corner_kick() > 0) {
                corner += itemData.getAway_corner_kick();
            }

            cornerKick_TV.setText("" + corner);
        }
    }

    /**
     * 0:蓝 1:绿 2:橙 其他:黑
     */
    void setTextColor(int type, TextView... views) {
        // Black is the fallback for -1 or any unknown code, and the one colour is applied to every
        // view passed in.
        int textColor = UIUtils.getColor(R.color.black_333);
        if (type == 0) {// 平
            textColor = UIUtils.getColor(R.color.blue15);
        } else if (type == 1) {// 输
            textColor = UIUtils.getColor(R.color.green1);
        } else if (type == 2) {// 赢
            textColor = UIUtils.getColor(R.color.orange5);
        }

        for (TextView view : views) {
            view.setTextColor(textColor);
        }
    }
}
