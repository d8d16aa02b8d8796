/*
 * Footer row delegate for the FindGroupData list that takes items of type 2. It inflates the
 * find-friends footer layout and binds no item data. A tap on the changeNew_LL area reports true
 * through the stored Boolean callback.
 */
package cn.sollator.com.app.adapter;

import cn.brimetec.chat.kit.bean.FindGroupData;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class FindGroupFootAdapter implements ItemViewDelegate<FindGroupData> {
    SucceedCallBackListener<Boolean> listener;

    public FindGroupFootAdapter(SucceedCallBackListener<Boolean> listener) {
        this.listener = listener;
    }

    @Override
    public boolean isForViewType(FindGroupData item, int position) {
        return item.getItemTypes() == 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.view_foot_find_friends;
    }

    @Override
    public void convert(ViewHolder holder, FindGroupData s, int position) {
        // When the listener is null, taps are ignored instead of throwing.
        holder.setOnClickListener(R.id.changeNew_LL, v -> {
            if (listener != null) {
                listener.succeedCallBack(true);
            }
        });
    }
}
