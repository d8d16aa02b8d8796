/*
 * Registers the itemType 1 row of the user-picker list with its tag layout. convert binds nothing,
 * so the row shows the layout exactly as inflated.
 */
package cn.brimetec.chat.kit.adapter;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class PickUserTagAdapter implements ItemViewDelegate<UIUserInfo> {

    @Override
    public boolean isForViewType(UIUserInfo item, int position) {
        return item.itemType == 1;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pick_user_tag;
    }

    @Override
    public void convert(ViewHolder holder, UIUserInfo uiUserInfo, int position) {

    }
}
