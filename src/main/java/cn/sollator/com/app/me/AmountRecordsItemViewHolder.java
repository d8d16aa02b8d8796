/*
 * Fills one amount-record row: its background shape and divider come from the neighbouring rows'
 * view types, and its icon comes from the tab type. The title, signed amount, shortened
 * description and time come from the AmountRecordData. Neighbours are checked through the adapter
 * passed in at construction.
 */
package cn.sollator.com.app.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.kit.bean.AmountRecordData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

public class AmountRecordsItemViewHolder extends CommDataViewHolder {

    @BindView(R.id.rootView)
    RelativeLayout rootView;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.amountName_TV)
    TextView amountName_TV;
    @BindView(R.id.amountNum_TV)
    TextView amountNum_TV;
    @BindView(R.id.amountDesc_TV)
    TextView amountDesc_TV;
    @BindView(R.id.time_TV)
    TextView time_TV;
    @BindView(R.id.subtitle_TV)
    TextView subtitle_TV;
    @BindView(R.id.iv_money_type)
    ImageView iv_money_type;

    Context context;
    public View itemView;
    /**
     * Used in onBind to look up neighbouring view types and the item count.
     */
    protected RecyclerView.Adapter adapter;
    private int type;

    public AmountRecordsItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int type) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        this.type = type;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    /**
     * Left empty; binding is done by the overload that also receives the position.
     */
    @Override
    public void onBind(CommData data) {

    }

    @Override
    public void onBind(CommData data, int position) {
        super.onBind(data, position);
        int prevItemPosition = position - 1;
        AmountRecordData amountRecordData = (AmountRecordData) data;
        // view type 11 is an amount record item
        if ((prevItemPosition >= 0 && adapter.getItemViewType(prevItemPosition) != 11)
                && (position + 1 >= adapter.getItemCount() || position + 1 < adapter.getItemCount()
                && adapter.getItemViewType(position + 1) != 11)) {
            rootView.setBackgroundResource(R.drawable.selector_common_item_corner5);
            view_line.setVisibility(View.GONE);
        } else {
            // Otherwise: a non-record row before it marks the first row of a run, a record row
            // after it marks a middle row, and anything else is the last row. For rows [spacer, r,
            // r, r], positions 1, 2 and 3 get top, middle and bottom. A record at position 0 has
            // no previous row, so it is treated as middle or last.
            if (prevItemPosition >= 0 && adapter.getItemViewType(prevItemPosition) != 11) {
                //首个item 背景圆角顶部
                rootView.setBackgroundResource(R.drawable.selector_common_item_top5);
                view_line.setVisibility(View.VISIBLE);
            } else if (position + 1 < adapter.getItemCount() && adapter.getItemViewType(position + 1) == 11) {
                rootView.setBackgroundResource(R.drawable.selector_common_item);
                view_line.setVisibility(View.VISIBLE);
            } else {
                rootView.setBackgroundResource(R.drawable.selector_common_item_bottom5);
                view_line.setVisibility(View.GONE);
            }
        }
        // Tab type 1 and 2 select their own icon; any other value uses the gold-coin drawable.
        switch (type) {
            case 1:
                iv_money_type.setImageResource(R.drawable.icon_diamond_coin);
                break;
            case 2:
                iv_money_type.setImageResource(R.drawable.icon_securities_coin);
                break;
            default:
                iv_money_type.setImageResource(R.drawable.icon_gold_coin);
                break;
        }
        amountName_TV.setText(amountRecordData.getTitle());
        if (!TextUtils.isEmpty(amountRecordData.getSubtitle()))
        {
            subtitle_TV.setText("（" + amountRecordData.getSubtitle() + "）");
        }else {
            // Cleared explicitly because the holder is reused and would otherwise keep an earlier
            // row's subtitle.
            subtitle_TV.setText("");
        }

        // Record type 1 shows "+" in colorPrimary; any other type shows "-" in green2.
        if (amountRecordData.getType() == 1) {
            amountNum_TV.setText("+" + amountRecordData.getGold_num());
            amountNum_TV.setTextColor(UIUtils.getColor(R.color.colorPrimary));
        } else {
            amountNum_TV.setText("-" + amountRecordData.getGold_num());
            amountNum_TV.setTextColor(UIUtils.getColor(R.color.green2));

        }
        String text = amountRecordData.getExplain();
        String desc = text;
        // Only a description longer than 34 by getChineseLength that ends with the bracket string
        // is shortened: handleTextSplit keeps a prefix of up to 24, then "..." and the bracket
        // string are appended.
        if (CommonUtils.getChineseLength(text) > 34 && text.endsWith(UIUtils.getString(R.string.securities_bracket_cn)))
        {
            desc = CommonUtils.handleTextSplit(text, 24) +"..." + UIUtils.getString(R.string.securities_bracket_cn);
        }
        amountDesc_TV.setText(desc);
        time_TV.setText(amountRecordData.getCreate_time());
    }

    @Override
    public void onViewRecycled() {

    }

}
