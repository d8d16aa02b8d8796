/*
 * Supplies the header row of a group search result list: items of type 1 get the category layout
 * with a fixed localized heading.
 */
package cn.sollator.com.app.adapter;

import cn.brimetec.chat.kit.bean.FindGroupData;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

/**
 * 搜索群聊的Item显示
 */
public class SearchGroupHeadAdapter implements ItemViewDelegate<FindGroupData> {
    @Override
    public boolean isForViewType(FindGroupData item, int position) {
        return item.getItemTypes() == 1;
    }

    @Override
    public void convert(ViewHolder holder, FindGroupData data, int position) {
        // The heading comes only from resources and the item data is not read, so every header row
        // looks the same.
        holder.setText(R.id.categoryTextView, UIUtils.getString(R.string.network_search_group_name));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_item_category;
    }
}
