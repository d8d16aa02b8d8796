/*
 * Footer row inflated from the layout given in LayoutRes. It stores the adapter, but onBind does
 * nothing, so the row shows the layout unchanged for any FooterValue.
 */
package cn.brimetec.chat.kit.contact.viewholder.footer;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.contact.UserListAdapter;
import cn.brimetec.chat.kit.contact.model.FooterValue;

@LayoutRes(resId = R.layout.contact_item_comm_black)
public class BlackCommViewHolder extends FooterViewHolder<FooterValue> {
    private UserListAdapter adapter;
    public BlackCommViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        this.adapter = adapter;
    }

    @Override
    public void onBind(FooterValue footerValue) {

    }
}
