/*
 * Binds each prize-winner row to the winner's avatar, loaded through ViewHolder.loadImHeadImage,
 * and nickname. The rows have no click handling and follow the order of the list passed to the
 * constructor.
 */
package cn.brimetec.chat.kit.adapter;

import android.content.Context;

import cn.babalive.com.R;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.PrizeDrawWinnerData;

import java.util.List;

public class PrizeWinListAdapter extends SimpleAdapter3<PrizeDrawWinnerData> {
    public PrizeWinListAdapter(Context context, List<PrizeDrawWinnerData> planList) {
        super(context, planList, R.layout.item_prize_win);
    }

    @Override
    public void convert(ViewHolder holder, PrizeDrawWinnerData item, int position) {
        holder.loadImHeadImage(R.id.userPortrait_IM, item.getPortrait());
        holder.setText(R.id.userName_TV, item.getUser_nickname());
    }


}
