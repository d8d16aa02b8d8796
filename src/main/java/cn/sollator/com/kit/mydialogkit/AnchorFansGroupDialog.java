/*
 * Lists an anchor's fan groups in a bottom-anchored, full-width dialog and reports the group a
 * user taps. showDialog takes the list and listener from AnchorFansGroupDialogData, builds a fresh
 * FansGroupAdapter with the dialog itself as item click handler, and shows the dialog; a null data
 * object shows nothing. Taps on a row's content area or join view reach onItemClick with the row
 * position, which looks the group up in the stored list and hands it to the listener.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.AnchorFansGroupDialogData;
import cn.sollator.com.kit.bean.AnchorGroup;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.MyMaxHeightRecyclerView;

import java.util.List;

/**
 * 主播粉丝群列表dialog
 */
public class AnchorFansGroupDialog extends DialogCommBase implements OnItemClickListener {

    private MyMaxHeightRecyclerView recyclerView;
    private List<AnchorGroup> groupList;
    private SucceedCallBackListener<AnchorGroup> listener;

    public AnchorFansGroupDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_anchor_fans_group);
        recyclerView = (MyMaxHeightRecyclerView) findViewById(R.id.recyclerView_anchor_crowd);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.closeDefaultAnimator();
        // The layout manager is set once here, so each showDialog call only has to swap in a new
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getMyContext()));
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return -1;
    }

    public AnchorFansGroupDialog showDialog(final AnchorFansGroupDialogData dialogData) {
        if (dialogData != null) {
            groupList = dialogData.groupList;
            listener = dialogData.listener;
            FansGroupAdapter adapter = new FansGroupAdapter(getMyContext(), groupList, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            show();
        }
        return this;
    }


    //列表item的点击事件
    @Override
    public void onItemClick(View view, int i) {
        // Guards against positions outside the stored list: with 3 groups only 0 to 2 pass, and a
        // null group or missing listener is skipped.
        if (CommonUtils.ListNotNull(groupList)) {
            if (i >= 0 && i < groupList.size()) {
                AnchorGroup group = groupList.get(i);
                if (listener != null && group != null) {
                    listener.succeedCallBack(group);
                }
            }
        }
    }

    private static class FansGroupAdapter extends SimpleAdapter3<AnchorGroup> {

        public FansGroupAdapter(Context context, List<AnchorGroup> datas, OnItemClickListener listener) {
            super(context, datas, R.layout.items_adapter_fans_group, listener);
        }

        @Override
        public void convert(ViewHolder holder, AnchorGroup group, final int position) {
            // The divider is hidden on the first row only, so lines sit between rows.
            holder.setVisible(R.id.view_line, position != 0);
            holder.loadImGroupHeadImage(R.id.iv_group_photo, group.getPortrait());
            holder.setText(R.id.tv_group_name, CommonUtils.CommHandleNikeName(group.getGroup_name()));
            // The member count is wrapped in parentheses, so 25 shows as "(25)".
            holder.setText(R.id.tv_group_count, "(" + group.getMember_count() + ")");
            holder.setVisible(R.id.sl_full_tag, group.isIs_full());
            holder.setText(R.id.tv_group_notice, group.getGroup_notice());
            // The notice row is hidden when CommonUtils.StringNotNull rejects the notice text.
            holder.setVisible(R.id.tv_group_notice, CommonUtils.StringNotNull(group.getGroup_notice()));
            // The same handler serves the content area and the join view, so both report the same
            // row position to onItemClick.
            holder.setOnClickListeners(view -> {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }, R.id.ll_group_content, R.id.sl_join);
        }

    }

}
