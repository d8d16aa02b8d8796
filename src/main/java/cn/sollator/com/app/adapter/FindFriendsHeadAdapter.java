/*
 * A header delegate for the find-friends list. It offers a search entry and a contact-list entry,
 * which it passes on to the interface. When the model says there is no data, it replaces the
 * recommendation label with an empty-state message.
 */
package cn.sollator.com.app.adapter;

import android.view.View;
import android.widget.TextView;

import cn.brimetec.chat.kit.bean.FindFriendsData;
import cn.brimetec.chat.kit.interfaces.IFindFriendsInterface;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class FindFriendsHeadAdapter implements ItemViewDelegate<FindFriendsData> {

    private IFindFriendsInterface iFindFriendsInterface;

    public FindFriendsHeadAdapter(IFindFriendsInterface iFindFriendsInterface) {
        this.iFindFriendsInterface = iFindFriendsInterface;
    }

    @Override
    public boolean isForViewType(FindFriendsData item, int position) {
        // Item type 1 marks the header.
        return item.getItemTypes() == 1;
    }

    @Override
    public void convert(ViewHolder holder, FindFriendsData model, int position) {
        // The recommend label and the empty layout are driven by the same isNoData flag, so only
        // one of them shows.
        holder.setVisible(R.id.tv_recommend,!model.isNoData());

        holder.setText(R.id.tv_search_name, UIUtils.getString(R.string.search_phone_num));

        holder.setOnClickListener(R.id.rl_search, v -> {
            if(iFindFriendsInterface != null){
                iFindFriendsInterface.searchUser();
            }
        });

        holder.setOnClickListener(R.id.fl_contact_list, v -> {
            if(iFindFriendsInterface != null){
                iFindFriendsInterface.gotoContact();
            }
        });

        // Visibility is set in both branches, because a recycled header view may still carry the
        // state from its previous bind.
        View emptyLayout = holder.itemView.findViewById(R.id.emptyLayout);
        if(model.isNoData()){
            emptyLayout.setVisibility(View.VISIBLE);
            TextView emptyTextView = holder.itemView.findViewById(R.id.empty_TV);
            emptyTextView.setText(UIUtils.getString(R.string.no_recommended_user));

        }else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.head_view_find_friends;
    }
}
