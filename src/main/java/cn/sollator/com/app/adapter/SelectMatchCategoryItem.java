/*
 * Draws one grid row of up to three category events in the match picker, for items of type 0. The
 * events fill the left, middle and right cells in order, and the row width set by setRowType
 * decides whether an unused cell keeps its space or collapses. In screening mode a cell tap moves
 * the event id between the checked and unchecked lists supplied by the caller. It then refreshes
 * the row through the attached adapter and reports the checked count to the activity. Outside
 * screening mode the tap passes the event to the click listener. Until both lists are set, every
 * cell shows unchecked and screening taps do nothing.
 */
package cn.sollator.com.app.adapter;

import android.view.View;

import androidx.annotation.IdRes;

import cn.sollator.com.R;
import cn.sollator.com.app.matchs.selectmatch.SelectMatchActivity;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.SelectMatchCategoryData;
import cn.sollator.com.kit.bean.SelectMatchCategoryGroup;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.widgets.multiitemtype.MultiItemTypeAdapter;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public class SelectMatchCategoryItem implements ItemViewDelegate<SelectMatchCategoryData> {

    /**
     * The number of cells per row; only the values 2 and 3 are compared below, to decide whether
     * unused cells keep their space.
     */
    private int size;//一行的数值
    private boolean isScreen;
    private SelectMatchActivity selectMatchActivity;
    /**
     * Owned by the caller and changed in place; each toggle moves an id between this list and
     * matchUnchecked.
     */
    private ArrayList<String> matchChecked;
    private ArrayList<String> matchUnchecked;
    private SucceedCallBackListener<SelectMatchCategoryGroup.EventBean> clickListener;
    private MultiItemTypeAdapter adapter;

    public SelectMatchCategoryItem(SelectMatchActivity selectMatchActivity, SucceedCallBackListener<SelectMatchCategoryGroup.EventBean> clickListener) {
        this.selectMatchActivity = selectMatchActivity;
        this.clickListener = clickListener;
    }

    @Override
    public boolean isForViewType(SelectMatchCategoryData item, int position) {
        return item.getItemTypes() == 0;
    }

    @Override
    public void convert(ViewHolder holder, SelectMatchCategoryData data, int position) {
        List<SelectMatchCategoryGroup.EventBean> beans = data.getList();
        if (beans != null && beans.size() > 0) {
            // With two events the left and middle cells are filled. With size 3 the right cell
            // stays as an INVISIBLE gap, and with size 2 it becomes GONE.
            if (beans.size() == 2) {
                setData(holder, beans.get(0), position, R.id.sl_content_l, R.id.iv_check_l, R.id.tv_text_l);
                setData(holder, beans.get(1), position, R.id.sl_content_m, R.id.iv_check_m, R.id.tv_text_m);
                holder.setVisible(R.id.sl_content_r, size == 3 ? View.INVISIBLE : View.GONE);
            } else if (beans.size() == 3) {
                setData(holder, beans.get(0), position, R.id.sl_content_l, R.id.iv_check_l, R.id.tv_text_l);
                setData(holder, beans.get(1), position, R.id.sl_content_m, R.id.iv_check_m, R.id.tv_text_m);
                setData(holder, beans.get(2), position, R.id.sl_content_r, R.id.iv_check_r, R.id.tv_text_r);
                // Both cells are set VISIBLE because a recycled view may have hidden them for a
                // shorter row.
                holder.setVisible(R.id.sl_content_m, View.VISIBLE);
                holder.setVisible(R.id.sl_content_r, View.VISIBLE);
            } else {
                // Any other count shows only the first event. For example, with size 3 the middle
                // and right cells stay as blank gaps, while with size 1 both collapse.
                setData(holder, beans.get(0), position, R.id.sl_content_l, R.id.iv_check_l, R.id.tv_text_l);
                holder.setVisible(R.id.sl_content_m, size >= 2 ? View.INVISIBLE : View.GONE);
                holder.setVisible(R.id.sl_content_r, size == 3 ? View.INVISIBLE : View.GONE);
            }
        }
    }

    private void setData(ViewHolder holder, SelectMatchCategoryGroup.EventBean bean, int position, @IdRes int layoutId, @IdRes int checkId, @IdRes int textId) {
        // Shown again because this cell may have been hidden during an earlier bind.
        holder.setVisible(layoutId, true);
        holder.setText(textId, bean.getAlias_name());
        holder.setVisible(checkId, isScreen);
        // The icon is read from the current checked list on every bind, so notifyItemChanged after
        // a toggle redraws the new state.
        holder.setImageResource(checkId, matchChecked != null && matchChecked.contains(bean.getEvent_id()) ? R.drawable.icon_screen_checked : R.drawable.icon_screen_unchecked);
        holder.setOnClickListener(layoutId, view -> {
            // isScreen is read when the tap happens, not when the row is bound, so a mode change
            // reaches cells that are already bound.
            if (isScreen) {
                setChecked(bean.getEvent_id(), position);
            } else {
                if (clickListener != null) {
                    clickListener.succeedCallBack(bean);
                }
            }
        });
    }

    /**
     * Does nothing unless both lists are set. An id that is in neither list is added to checked,
     * and the remove from unchecked then changes nothing.
     */
    private void setChecked(String id, int position) {
        if (matchChecked == null || matchUnchecked == null) {
            return;
        }
        if (matchChecked.contains(id)) {
            matchChecked.remove(id);
            matchUnchecked.add(id);
        } else {
            matchChecked.add(id);
            matchUnchecked.remove(id);
        }
        if (adapter != null) {
            // Rebinding only this row is enough to refresh its icons from the updated lists.
            adapter.notifyItemChanged(position);
        }
        if (selectMatchActivity != null) {
            // Reports the new number of checked ids after the move.
            selectMatchActivity.setCheckData(matchChecked.size());
        }
    }

    public void setRowType(int type) {
        size = type;
    }

    public void setMatchChecked(ArrayList<String> matchChecked) {
        this.matchChecked = matchChecked;
    }

    public void setMatchUnchecked(ArrayList<String> matchUnchecked) {
        this.matchUnchecked = matchUnchecked;
    }

    public void setScreen(boolean screen) {
        isScreen = screen;
    }

    /**
     * Without an adapter, a toggle still changes the lists, but the icon stays stale until the row
     * is bound again.
     */
    public void seAdapter(MultiItemTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_select_match_category;
    }
}
