/*
 * A footer delegate for the find-friends list that makes a "change" control call the listener with
 * true when tapped.
 */
package cn.sollator.com.app.adapter;

import cn.brimetec.chat.kit.bean.FindFriendsData;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

    public class FindFriendsFootAdapter implements ItemViewDelegate<FindFriendsData> {

        SucceedCallBackListener<Boolean> listener;

        public FindFriendsFootAdapter(SucceedCallBackListener<Boolean> listener) {
            this.listener = listener;
        }

        @Override
        public boolean isForViewType(FindFriendsData item, int position) {
            // Item type 2 marks the footer. Type 1 is the header and type 0 a user row.
            return item.getItemTypes() == 2;
        }

        @Override
        public void convert(ViewHolder holder, FindFriendsData model, int position) {
            // The value true is the only thing sent, so the listener cannot tell which footer item
            // was tapped.
            holder.setOnClickListener(R.id.changeNew_LL, v -> {
                if(listener != null){
                    listener.succeedCallBack(true);
                }
            });
        }

        @Override
        public int getItemViewLayoutId() {
            return R.layout.view_foot_find_friends;
        }
}
