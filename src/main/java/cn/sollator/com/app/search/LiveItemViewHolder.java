/*
 * Binds one search-results row that shows up to two live-room cards side by side, taking the cards
 * from a map keyed 0 and 1. The constructor has ButterKnife fill the @BindView fields and builds
 * one corner transformation that both cover images reuse. onBind fills each card's title,
 * nickname, heat count, label icon and live marker, and setImage picks which screenshot URL each
 * cover loads.
 */
package cn.sollator.com.app.search;

import android.content.Context;
import android.content.res.Resources;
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
import cn.sollator.com.kit.bean.LiveItemData;
import cn.sollator.com.kit.bean.LiveItemOneData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.utils.glide.RoundCornersTransformation;

import java.util.Map;

public class LiveItemViewHolder extends CommDataViewHolder {
    @BindView(R.id.hot_1)
    TextView hot_1;
    @BindView(R.id.hot_2)
    TextView hot_2;
    @BindView(R.id.image_1)
    ImageView image_1;
    @BindView(R.id.image_2)
    ImageView image_2;
    @BindView(R.id.item_1)
    LinearLayout item_1;
    @BindView(R.id.item_2)
    LinearLayout item_2;
    @BindView(R.id.title_1)
    TextView title_1;
    @BindView(R.id.title_2)
    TextView title_2;
    @BindView(R.id.name_1)
    TextView name_1;
    @BindView(R.id.name_2)
    TextView name_2;
    @BindView(R.id.isInLive_1)
    View isInLive_1;
    @BindView(R.id.isInLive_2)
    View isInLive_2;
    @BindView(R.id.iv_anchor_tag_l)
    ImageView iv_anchor_tag_l;
    @BindView(R.id.iv_anchor_tag_r)
    ImageView iv_anchor_tag_r;
    Resources resources;
    /**
     * Built once per holder in the constructor with a 5 dp radius, which UIUtils.dip2px converts
     * to pixels for this context, and shared by both cover images.
     */
    RoundCornersTransformation transformation;

    public LiveItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
        super(context, adapter, itemView);
        // Must complete before onBind runs, because it assigns every @BindView field; a layout
        // without one of the bound ids makes it throw here.
        ButterKnife.bind(this, itemView);
        transformation = new RoundCornersTransformation(context, UIUtils.dip2px(context, 5.0F), RoundCornersTransformation.CornerType.TOP);
    }

    @Override
    protected void onBind(CommData commData) {
        resources = context.getResources();
        // commData must be a LiveItemData or this cast throws ClassCastException; key 0 feeds the
        // left card (iv_anchor_tag_l) and key 1 the right card (iv_anchor_tag_r).
        Map<Integer, LiveItemOneData> data = ((LiveItemData) commData).getData();
        LiveItemOneData itemOneData1 = data.get(0);
        // Only a non-null first entry updates the first card's views.
        if (itemOneData1 != null) {
            setImage(itemOneData1, image_1);
            GlideUtil.loadImage(itemOneData1.getLabel_url(), iv_anchor_tag_l, R.drawable.toumingtu_head);
            title_1.setText(itemOneData1.getRoom_title());
            name_1.setText(itemOneData1.getUser_nickname());
            hot_1.setText(CommonUtils.convertNumber(itemOneData1.getHeat_number()));
            // Status 1 is the only value that shows the live marker; any other status hides it
            // with GONE.
            if (itemOneData1.getStatus() == 1) {
                isInLive_1.setVisibility(View.VISIBLE);
            } else {
                isInLive_1.setVisibility(View.GONE);
            }
        }
        LiveItemOneData itemOneData2 = data.get(1);
        if (itemOneData2 != null) {
            // Unlike the first card, the second card's container is shown or hidden, because a row
            // may carry just one entry.
            item_2.setVisibility(View.VISIBLE);
            setImage(itemOneData2, image_2);
            GlideUtil.loadImage(itemOneData2.getLabel_url(), iv_anchor_tag_r, R.drawable.toumingtu_head);
            title_2.setText(itemOneData2.getRoom_title());
            name_2.setText(itemOneData2.getUser_nickname());
            hot_2.setText(CommonUtils.convertNumber(itemOneData2.getHeat_number()));
            if (itemOneData2.getStatus() == 1) {
                isInLive_2.setVisibility(View.VISIBLE);
            } else {
                isInLive_2.setVisibility(View.GONE);
            }
        } else {
            // INVISIBLE rather than GONE keeps item_2 occupying its layout space, so the row still
            // reserves two slots when it has one card.
            item_2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Chooses the cover URL: the room screenshot when StringNotNull accepts it, otherwise the
     * match screenshot for status 1 or an empty string for any other status. For example, status 0
     * with no room screenshot loads "" even when a match screenshot exists. The shared
     * transformation and bg_default_match are passed in every case.
     */
    private void setImage(LiveItemOneData data, ImageView imageView) {
        int status = data.getStatus();
        String image = data.getScreenshot_url();
        // Without a room screenshot, live rooms fall back to the match screenshot
        if (!CommonUtils.StringNotNull(image)) {
            image = data.getMatch_screenshot_url();
            if (status != 1)
                image = "";
        }
        GlideUtil.loadRoundedImage(context, image, imageView, transformation, R.drawable.bg_default_match);
    }
}
