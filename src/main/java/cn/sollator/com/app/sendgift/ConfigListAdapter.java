/*
 * Binds ConfigList items into a single-selection row layout whose look depends on an orientation
 * flag and a selected index, both held by the adapter. Callers set the orientation and the
 * selected position, then refresh the list. convert picks text colors by orientation and draws an
 * orange outline on the selected row, with a plain background on the others. It then shows either
 * the name and number block or a custom text view. Row clicks only report the bound position
 * through the callback, so moving the highlight is left to the caller through setSelectedPosition
 * and a refresh.
 */
package cn.sollator.com.app.sendgift;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.sendgift.bean.ConfigList;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.List;

public class ConfigListAdapter extends SimpleAdapter3<ConfigList> {

    private SucceedCallBackListener<Integer> listener;
    /**
     * Compared against RecyclerView.HORIZONTAL, which is 0, so an adapter whose orientation is
     * never set uses the horizontal colors and backgrounds.
     */
    int orientation = 0;
    /**
     * Selected index, 0 by default so the first row starts highlighted; it shares its name with
     * convert's parameter, hence the this.position comparison there.
     */
    int position = 0;

    public ConfigListAdapter(Context context, List<ConfigList> datas, SucceedCallBackListener<Integer> listener) {
        super(context, datas, R.layout.item_config_list);
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder holder, ConfigList item, int position) {
        if (orientation == RecyclerView.HORIZONTAL) {
            holder.setTextColor(R.id.tv_number, UIUtils.getColor(R.color.black_333));
            holder.setTextColor(R.id.tv_name, UIUtils.getColor(R.color.gray56));
            holder.setTextColor(R.id.custom_TV, UIUtils.getColor(R.color.gray56));
        } else {
            holder.setTextColor(R.id.tv_number, UIUtils.getColor(R.color.white));
            holder.setTextColor(R.id.tv_name, UIUtils.getColor(R.color.white_50));
            holder.setTextColor(R.id.custom_TV, UIUtils.getColor(R.color.gray56));

        }

        // Only the row whose bound position equals the stored index gets the outline; every other
        // row falls back to the background for the current orientation.
        if (this.position == position) {
            holder.setBackgroundRes(R.id.item_view, R.drawable.shape_corner99_stroke_orange);
        } else {
            if (orientation == RecyclerView.HORIZONTAL) {
                holder.setBackgroundRes(R.id.item_view, R.drawable.shape_corner99_grey4);
            } else {
                holder.setBackgroundRes(R.id.item_view, R.drawable.shape_corner99_white_30);

            }
        }

        // Type 0 rows, or rows with a positive count, show the name and number block; any other
        // type with num 0 or less shows only custom_TV. Example: type 1 with num 0 hides
        // content_LL and shows custom_TV, while type 1 with num 5 shows the number 5.
        if (item.getType() == 0 || item.getNum() > 0) {
            // An empty or null name hides tv_name but still shows the number.
            if (!TextUtils.isEmpty(item.getName())) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setVisible(R.id.tv_name, true);
            } else {
                holder.setVisible(R.id.tv_name, false);
            }
            holder.setText(R.id.tv_number, String.valueOf(item.getNum()));
            holder.setVisible(R.id.custom_TV, false);
            holder.setVisible(R.id.content_LL, true);
        } else {
            holder.setVisible(R.id.custom_TV, true);
            holder.setVisible(R.id.content_LL, false);
        }

        // Reports the position captured when the row was bound; the adapter's own selection is not
        // changed here.
        holder.getConvertView().setOnClickListener(v -> {
            if (listener != null)
                listener.succeedCallBack(position);
        });
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setSelectedPosition(int position) {
        this.position = position;
    }

    public int getSelectedPosition() {
        return position;
    }

    /**
     * Returns null when the list is empty or the stored index is negative.
     */
    public ConfigList getSelectedData() {
        if (CommonUtils.ListNotNull(mData) && getSelectedPosition() >= 0) {
            return mData.get(getSelectedPosition());
        }
        return null;
    }
}
