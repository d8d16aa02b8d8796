/*
 * Header row delegate for the FindGroupData list that takes items of type 1. Binding reads only
 * the item's no-data flag. When data exists it shows the recommend label; when there is none it
 * shows the empty layout with the no-recommended-group message. Taps on the search box and on the
 * contact-list entry go to the searchUser and gotoContact callbacks.
 */
package cn.sollator.com.app.adapter;

import android.view.View;
import android.widget.TextView;

import cn.brimetec.chat.kit.bean.FindGroupData;
import cn.brimetec.chat.kit.interfaces.IFindFriendsInterface;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class FindGroupHeadAdapter implements ItemViewDelegate<FindGroupData> {
    private IFindFriendsInterface iFindFriendsInterface;

    public FindGroupHeadAdapter(IFindFriendsInterface iFindFriendsInterface) {
        this.iFindFriendsInterface = iFindFriendsInterface;
    }

    @Override
    public boolean isForViewType(FindGroupData item, int position) {
        return item.getItemTypes() == 1;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.head_view_find_group;
    }

    @Override
    public void convert(ViewHolder holder, FindGroupData s, int position) {
        // tv_recommend and emptyLayout are switched in opposite directions from the same flag, so
        // after binding exactly one of them is visible.
        holder.setVisible(R.id.tv_recommend, !s.isNoData());
        holder.setText(R.id.tv_search_name, UIUtils.getString(R.string.search_group_name));
        holder.setOnClickListener(R.id.rl_search, v -> {
            // A null callback turns both taps into no-ops.
            if (iFindFriendsInterface != null) {
                iFindFriendsInterface.searchUser();
            }
        });
        holder.setOnClickListener(R.id.fl_contact_list, v -> {
            if (iFindFriendsInterface != null) {
                iFindFriendsInterface.gotoContact();
            }
        });
        View emptyLayout = holder.itemView.findViewById(R.id.emptyLayout);
                // Both branches set the visibility explicitly, because a recycled holder may still
                // carry the state of an earlier bind.
                if (s.isNoData()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.empty_TV)).setText(UIUtils.getString(R.string.no_recommended_group));
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
    }
}
