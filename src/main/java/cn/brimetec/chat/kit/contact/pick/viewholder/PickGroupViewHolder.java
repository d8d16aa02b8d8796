/*
 * Header row for the pick screen, inflated from the layout named in LayoutRes. onBind is empty, so
 * the row shows only that layout's static content and ignores the GroupValue it is given.
 */
package cn.brimetec.chat.kit.contact.pick.viewholder;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.contact.UserListAdapter;
import cn.brimetec.chat.kit.contact.model.GroupValue;
import cn.brimetec.chat.kit.contact.viewholder.header.HeaderViewHolder;

@LayoutRes(resId = R.layout.pick_header_group)
public class PickGroupViewHolder extends HeaderViewHolder<GroupValue> {
    public PickGroupViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(GroupValue groupListHeaderInfo) {

    }
}
