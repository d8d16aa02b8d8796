/*
 * Lists other anchors' rooms, with position 0 used as a header row that shows only a heading.
 * Every later row shows the anchor's nickname, participant count and round portrait, and reports
 * its position to the listener.
 */
package cn.brimetec.chat.kit.adapter;

import android.content.Context;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.List;

public class FunGameOtherAnchorListAdapter extends SimpleAdapter3<FunGameListData.RoomQuchaiBean> {
    public FunGameOtherAnchorListAdapter(Context context, List<FunGameListData.RoomQuchaiBean> mData,
                                         OnItemClickListener onItemClickListener) {
        super(context, mData, R.layout.item_fun_game_other_anchor_list, onItemClickListener);
    }

    @Override
    public void convert(ViewHolder holder, FunGameListData.RoomQuchaiBean t, final int position) {
        if(position == 0){
            holder.setVisible(R.id.tv_head, true);
            holder.setVisible(R.id.rl_content, false);
            // A no-op listener replaces any left on a recycled holder, so the header never reports
            // a click. The bean at this position is not displayed.
            holder.setRootOnClickListener((v)->{});
        } else {
            holder.setVisible(R.id.tv_head, false);
            holder.setVisible(R.id.rl_content, true);

            holder.setText(R.id.tv_anchor_name, t.getUser_nickname());
            holder.setText(R.id.tv_join_num, String.format(UIUtils.getString(R.string.fun_game_join_num_now), t.getTotal_number()));

            holder.setCircleImageView(R.id.iv_anchor_photo, t.getPortrait());

            // The position reported counts the header row.
            holder.setRootOnClickListener((v)->{
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

}
