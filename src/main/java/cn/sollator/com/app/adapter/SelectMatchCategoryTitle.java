/*
 * Binds the section title rows (item type 1) with an icon and a title, plus a divider line that is
 * hidden under the section flagged last.
 */
package cn.sollator.com.app.adapter;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.SelectMatchCategoryData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class SelectMatchCategoryTitle implements ItemViewDelegate<SelectMatchCategoryData> {
    @Override
    public boolean isForViewType(SelectMatchCategoryData item, int position) {
        return item.getItemTypes() == 1;
    }

    @Override
    public void convert(ViewHolder holder, SelectMatchCategoryData data, int position) {
        holder.setImageResource(R.id.iv_title_icon, data.getIconRes());
        // The empty fallback clears stale text on recycled views when the title fails
        // StringNotNull.
        String text = "";
        if (CommonUtils.StringNotNull(data.getTitle())) {
            text = data.getTitle();
        }
        holder.setText(R.id.tv_title, text);
        // The divider shows for every title except the one whose data is marked last.
        holder.setVisible(R.id.view_line, !data.isLast());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_select_match_category_title;
    }
}
