/*
 * Lists anchors on the mute settings screen, one row per entry. Each row shows a circular photo, a
 * name, a prefixed room title and a formatted follower count. A divider appears under every row
 * except the last, and a tap on the row's root is forwarded to the listener with the row's
 * position.
 */
package cn.sollator.com.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.ShutUpSettingData;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.List;

/**
 * 禁言设置列表
 */
public class ShutUpSettingAdapter extends SimpleAdapter3<ShutUpSettingData> {
    public ShutUpSettingAdapter(Context context, List<ShutUpSettingData> data, OnItemClickListener listener) {
        super(context, data, R.layout.item_shutup_setting, listener);
    }

    @Override
    public void convert(ViewHolder holder, ShutUpSettingData data, int position) {
        //设置分割线
        holder.setVisible(R.id.view_line, position != mData.size() - 1);

        //设置头像
        holder.setCircleImageView(R.id.iv_anchor_photo, data.getPortrait());

        //设置主播名字
        holder.setText(R.id.tv_anchor_name, data.getUser_nickname());
        TextView textView = holder.getView(R.id.tv_anchor_name);
        // Asks the name view to measure again after its text changes, because recycled rows may
        // have been sized for a different name.
        textView.requestLayout();
        //设置房间名
        holder.setText(R.id.tv_room_title, UIUtils.getString(R.string.room_title), data.getRoom_title());
        //设置粉丝
        holder.setText(R.id.tv_fans_count, UIUtils.getString(R.string.fans_colon), CommonUtils.convertNumber(data.getFollow_num()));

        //点击事件
        holder.setOnClickListener(R.id.ll_root_content, view -> {
            // The position from bind time is passed on, and the caller looks the entry up in its
            // own list.
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        });
    }
}
