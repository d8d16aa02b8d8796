/*
 * Binds one row with an avatar, a nickname and an expiry line. The background is chosen from the
 * row's neighbours, so consecutive type-12 rows appear as one grouped card. The adapter passed in
 * is kept so onBind can ask it for the item count and for the types of the rows before and after.
 */
package cn.sollator.com.app.setting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.kit.bean.MuteItemData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

public class ShutUpSettingViewHolder extends CommDataViewHolder {

    @BindView(R.id.item)
    LinearLayout item;
    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.bottom_line)
    View bottom_line;
    @NonNull
    public View itemView;
    Context context;
    /**
     * Kept so onBind can look up neighbouring view types.
     */
    protected RecyclerView.Adapter adapter;
    protected int position;

    public ShutUpSettingViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        // Binding after the fields are stored fills the annotated views from itemView.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    /**
     * Left empty; rows are bound through the overload that takes a position.
     */
    @Override
    public void onBind(CommData data) {
    }

    @Override
    public void onViewRecycled() {
    }

    @Override
    public void onBind(CommData data, int position) {
        super.onBind(data, position);
        // data must be a MuteItemData, or this cast throws.
        MuteItemData muteItemData = (MuteItemData) data;
        // Example with types [80, 12, 12, 12]: position 1 has a title before it and a row after
        // it, so it gets top corners and a divider. Position 2 has rows on both sides and gets the
        // plain middle background. Position 3 is last and gets bottom corners with no divider. A
        // lone row between two titles gets all corners. At position 0 the first two tests fail, so
        // that row is middle if a row follows and bottom otherwise.
        int lastPosition = position - 1;
        // Background shape depends on whether the neighbours are setting items (type 12)
        if ((lastPosition >= 0 && adapter.getItemViewType(lastPosition) != 12)
                && (position + 1 >= adapter.getItemCount() || (position + 1 < adapter.getItemCount() && adapter.getItemViewType(position + 1) != 12))) {
            item.setBackgroundResource(R.drawable.selector_common_item_corner5);
            bottom_line.setVisibility(View.GONE);
        } else if (lastPosition >= 0 && adapter.getItemViewType(lastPosition) != 12) {
            item.setBackgroundResource(R.drawable.selector_common_item_top5);
            bottom_line.setVisibility(View.VISIBLE);
        } else if (position + 1 < adapter.getItemCount() && adapter.getItemViewType(position + 1) == 12) {
            item.setBackgroundResource(R.drawable.selector_common_item);
            bottom_line.setVisibility(View.VISIBLE);
        } else {
            item.setBackgroundResource(R.drawable.selector_common_item_bottom5);
            bottom_line.setVisibility(View.GONE);
        }
        GlideUtil.loadCircleImage(muteItemData.getPortrait(), portrait);
        name.setText(muteItemData.getUser_nickname());
        // Shows the expiry date, then a space and the remove-banned label.
        time.setText(muteItemData.getExpire_date() + " " + UIUtils.getString(R.string.remove_banned));
    }
}
