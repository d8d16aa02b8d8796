/*
 * Builds the mall's rows for CommRecyclerViewAdapter. onCreateViewHolder picks a holder by view
 * type: 8 gives a goods row and 99 a spacer inflated from item_blank. GoodsViewHolder then fills a
 * goods row from the ShopItem handed to its onBind.
 */
package cn.sollator.com.app.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.bean.ShopItem;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * The goods of the mall (type 8: picture, name, description, price in coins and the exchange
 * button) and spacer rows (type 99).
 */
public class MallListAdapter extends CommRecyclerViewAdapter {

    public MallListAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case 8:
                return new GoodsViewHolder(context, this, inflater.inflate(R.layout.item_mall_goods, parent, false));
            case 99:
                return new BlankItemViewHolder(context, this, inflater.inflate(R.layout.item_blank, parent, false));
            default:
                return new BlankItemViewHolder(context, this, null);
        }
    }

    static class GoodsViewHolder extends CommDataViewHolder {
        private final ImageView image;
        private final TextView title;
        private final TextView introduction;
        private final TextView price;

        /**
         * The four views are looked up once here and reused on each bind.
         */
        GoodsViewHolder(Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            image = itemView.findViewById(R.id.goods_IV);
            title = itemView.findViewById(R.id.title_TV);
            introduction = itemView.findViewById(R.id.introduction_TV);
            price = itemView.findViewById(R.id.price_TV);
        }

        @Override
        protected void onBind(CommData data) {
            // Rows of type 8 must carry ShopItem data; anything else throws ClassCastException
            // here.
            ShopItem item = (ShopItem) data;
            GlideUtil.loadCornerImage(item.getImg(), image, 5);
            title.setText(item.getTitle());
            introduction.setText(item.getIntroduction());
            // The price is the bare coin count, e.g. 300, with no unit or grouping.
            price.setText(String.valueOf(item.getGold_num()));
        }
    }
}
