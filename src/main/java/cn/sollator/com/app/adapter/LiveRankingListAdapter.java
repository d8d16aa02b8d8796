/*
 * Ranking list adapter whose rows show a rank marker, portrait, nickname, formatted sum and
 * optional fan and user badges. The type given at construction decides the unit icon and whether a
 * bottom block follows the last row. A tap on a row's content view goes to the
 * OnItemClickListener, which is stored in the inherited listener field, with the row view and
 * position.
 */
package cn.sollator.com.app.adapter;

import android.content.Context;
import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.LiveRankingListData;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.MoneyUtils;

import java.util.List;

public class LiveRankingListAdapter extends SimpleAdapter3<LiveRankingListData> {
    /**
     * Type 3 selects the up-arrow unit icon and shows the bottom block on the last row; any other
     * value uses the gold-coin icon.
     */
    private int type;

    public LiveRankingListAdapter(Context context, List<LiveRankingListData> mDatas, int type, OnItemClickListener onItemClickListener) {
        super(context, mDatas, R.layout.item_live_ranking);
        this.type = type;
        this.listener = onItemClickListener;
    }

    @Override
    public void convert(ViewHolder holder, LiveRankingListData s, int position) {
        setTop(holder, position);
        holder.setCircleImageView(R.id.iv_user_photo, s.getPortrait());
        holder.setText(R.id.tv_user_name, CommonUtils.StringNotNull(s.getUser_nickname()) ? s.getUser_nickname() : "");
        //设置内容后重新布局TextView
        holder.getView(R.id.tv_user_name).requestLayout();
        holder.setText(R.id.tv_gold, MoneyUtils.rahToStrNum(s.getSum_num()));
        // A badge shows only for a grade above 0; the fan badge is drawn from the fan grade and
        // the fan-group name. A grade of 0 or below hides the badge with GONE, so it takes no
        // space.
        if (s.getFans_grade() > 0) {
            holder.setVisible(R.id.fansBadge_IM, View.VISIBLE);
            holder.setImageDrawable(R.id.fansBadge_IM, BadgeImageUtils.getFansBadgeDrawable(mContext, false, s.getFans_grade(),
                    s.getFans_name()));
        } else {
            holder.setVisible(R.id.fansBadge_IM, View.GONE);
        }
        if (s.getGrade() > 0) {
            holder.setVisible(R.id.userBadge_IM, View.VISIBLE);
            holder.setImageDrawable(R.id.userBadge_IM, BadgeImageUtils.getUserBadgeDrawable(mContext, false, s.getGrade()));
        } else {
            holder.setVisible(R.id.userBadge_IM, View.GONE);
        }
        if (type == 3) {
            holder.setImageResource(R.id.unit_IM, R.drawable.icon_up_2);
            // This comparison marks the last row. For example, with 20 rows only position 19 shows
            // the bottom block.
            if (getItemCount() - 1 == position) {
                holder.setVisible(R.id.bottom_LL, View.VISIBLE);
            } else {
                holder.setVisible(R.id.bottom_LL, View.GONE);
            }
        } else {
            holder.setImageResource(R.id.unit_IM, R.drawable.icon_gold_coin);
        }
        // The listener is called without a null check, so the OnItemClickListener given to the
        // constructor must be non-null before any row is tapped.
        holder.getView(R.id.content).setOnClickListener(v -> listener.onItemClick(holder.itemView,position));
    }

    /**
     * Positions 0, 1 and 2 show the first, second and third rank images instead of a number. From
     * position 3 on, the number text shows position + 1, so position 3 reads "4".
     */
    private void setTop(ViewHolder holder, int position) {
        switch (position) {
            case 0:
                holder.setVisible(R.id.iv_top, true);
                holder.setVisible(R.id.tv_number, false);
                holder.setImageResource(R.id.iv_top, R.drawable.icon_ranking_one);
                break;
            case 1:
                holder.setVisible(R.id.iv_top, true);
                holder.setVisible(R.id.tv_number, false);
                holder.setImageResource(R.id.iv_top, R.drawable.icon_ranking_two);
                break;
            case 2:
                holder.setVisible(R.id.iv_top, true);
                holder.setVisible(R.id.tv_number, false);
                holder.setImageResource(R.id.iv_top, R.drawable.icon_ranking_three);
                break;
            default:
                holder.setVisible(R.id.iv_top, false);
                holder.setVisible(R.id.tv_number, true);
                holder.setText(R.id.tv_number, String.valueOf(position + 1));
                break;
        }
    }
}
