/*
 * Row delegate for a multi-type list of FindGroupData that takes items whose type is 1. It
 * inflates a category-header layout and fills its one text view with the localized group-chat
 * label. It binds nothing from the item, so every matching row looks the same.
 */
package cn.sollator.com.app.adapter;

import cn.brimetec.chat.kit.bean.FindGroupData;
import cn.brimetec.chat.kit.interfaces.IMineConcernInterface;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class FindGroupCategoryAdapter implements ItemViewDelegate<FindGroupData> {
    private IMineConcernInterface listener;

    public FindGroupCategoryAdapter(IMineConcernInterface listener) {
        this.listener=listener;
    }

    @Override
    public boolean isForViewType(FindGroupData item, int position) {
        return item.getItemTypes()==1;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.search_item_category;
    }

    @Override
    public void convert(ViewHolder holder, FindGroupData s, int position) {
        holder.setText(R.id.categoryTextView, UIUtils.getString(R.string.group_chat));
    }
}
