/*
 * Binds the group-name rows (item type 2) of the match category list, showing the group name in
 * the title view.
 */
package cn.sollator.com.app.adapter;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.SelectMatchCategoryData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class SelectMatchCategoryGroupItem implements ItemViewDelegate<SelectMatchCategoryData> {
    @Override
    public boolean isForViewType(SelectMatchCategoryData item, int position) {
        return item.getItemTypes() == 2;
    }

    @Override
    public void convert(ViewHolder holder, SelectMatchCategoryData data, int position) {
        String text = "";
        // Falls back to an empty string, so a name that fails StringNotNull clears any text left
        // on a recycled view.
        if (CommonUtils.StringNotNull(data.getGroupName())) {
            text = data.getGroupName();
        }
        holder.setText(R.id.tv_title, text);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_select_match_category_group;
    }
}
