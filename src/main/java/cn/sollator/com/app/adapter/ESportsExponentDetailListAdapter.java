/*
 * Lists odds-like values over time for home and away, coloring each value by how it compares with
 * the next row. A value higher than the next one is orange, a lower one is green, and an equal,
 * missing or non-numeric one stays black.
 */
package cn.sollator.com.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.ESportsExponentDetailData;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.List;

public class ESportsExponentDetailListAdapter extends SimpleAdapter3<ESportsExponentDetailData.ExponentData> {

    /**
     * color_0 is neutral black, color_1 is orange for "higher than the next row", and color_2 is
     * green for "lower than the next row".
     */
    int color_0, color_1, color_2;
    final String noData  = "-";

    public ESportsExponentDetailListAdapter(Context context, List<ESportsExponentDetailData.ExponentData> datas) {
        super(context, datas, R.layout.item_esports_exponent_detail);

        color_0 = UIUtils.getColor(R.color.black_333);
        color_1 = UIUtils.getColor(R.color.orange5);
        color_2 = UIUtils.getColor(R.color.green2);
    }

    @Override
    public void convert(final ViewHolder holder, final ESportsExponentDetailData.ExponentData model, final int position) {
        TextView tvEx09 = holder.getView(R.id.exponent1_TV);
        TextView tvEx10 = holder.getView(R.id.exponent2_TV);
        holder.setText(R.id.time_TV, model.time);

        // The next row in the list is the reference. For example, home "1.85" followed by "1.90"
        // is lower, so it is green.
        if (position + 1 < mData.size()) {
            ESportsExponentDetailData.ExponentData nextModel = mData.get(position + 1);
            setTextColor(tvEx09, model.home, nextModel.home);
            setTextColor(tvEx10, model.away, nextModel.away);

        } else {
            // The last row has no successor and is compared with itself, so it always stays black.
            setTextColor(tvEx09, model.home, model.home);
            setTextColor(tvEx10, model.away, model.away);
        }
    }

    void setTextColor(TextView textView, String value, String nextValue) {
        textView.setText(!TextUtils.isEmpty(value) ? value : noData);
        textView.setTextColor(color_0);
        // Empty or null strings fail to parse and the exception is caught, so the black color set
        // above remains. The "-" placeholder covers only the displayed text.
        try {
            float v1 = Float.valueOf(value);
            float v2 = Float.valueOf(nextValue);
            if (v1 > v2) {
                textView.setTextColor(color_1);
            }
            if (v1 < v2) {
                textView.setTextColor(color_2);
            }
        }catch (Exception e){}
    }

}
