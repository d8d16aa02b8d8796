/*
 * Renders a grid of gift cells, four per row, for gold-coin, diamond and gift-bag lists. Before
 * each bind the adapter recomputes which positions fall in the last row so that only those cells
 * show a divider line. Each cell shows its cover image; a selected cell with a preview URL asks
 * SendGiftDataUtils for a decoded SVGA animation and swaps the cover for it, then returns to the
 * cover when the animation finishes. Clicks forward the bound position to the listener.
 */
package cn.sollator.com.app.sendgift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.sollator.com.R;
import cn.sollator.com.app.sendgift.bean.greedao.SendGiftData;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAListImageView;

import java.util.List;

public class SendGiftAdapter extends SimpleAdapter3<SendGiftData> {

    /**
     * Chooses the price label: 0 and 1 show coin price plus a currency word, any other value
     * treats rows as gift bags.
     */
    private int type;//0.金币礼物,1.钻石礼物，2. 礼包

    /**
     * Highest position that is not in the last row; cells above it show view_line.
     */
    private int lastRowIndex;

    private ISendGiftListListener listener;

    public SendGiftAdapter(Context context, List<SendGiftData> giftList, int isLandscape, int type, ISendGiftListListener listener) {
        // isLandscape 0 picks the portrait cell layout, any other value the landscape one.
        super(context, giftList, isLandscape == 0 ? R.layout.item_send_gift : R.layout.item_send_gift_landscape, listener);
        this.listener = listener;
        this.type = type;
        notifyLastIndex(giftList);
    }

    @Override
    public void changeDataUi(List<SendGiftData> giftList) {
        // Recomputed before the parent rebinds so convert sees the index for the new list.
        notifyLastIndex(giftList);
        super.changeDataUi(giftList);
    }

    /**
     * A null list leaves lastRowIndex as it was. Examples: 10 items give 10/4*4-1 = 7, so
     * positions 8 and 9 are the last row; 8 items give (2-1)*4-1 = 3, so positions 4 to 7 are; 4
     * or fewer give -1, so every cell shows the line.
     */
    private void notifyLastIndex(List<SendGiftData> giftList) {
        if (giftList != null) {
            if (giftList.size() <= 4) {
                lastRowIndex = -1;
            } else {
                if (giftList.size() % 4 != 0) {//不是4的倍数
                    lastRowIndex = (giftList.size() / 4 * 4) - 1;
                } else {
                    lastRowIndex = ((giftList.size() / 4) - 1) * 4 - 1;
                }
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, SendGiftData item, int position) {
        boolean select = item.isSelect();
        String previewUrl = item.getPreview_url();
        String coverUrl = item.getCover_url();

        holder.setVisible(R.id.view_line, position > lastRowIndex);
        //金币和钻石 礼物
        if (type == 0 || type == 1) {
            holder.setText(R.id.tv_name, item.getGift_name());
            holder.setText(R.id.tv_price, item.getCoin_price() + UIUtils.getSpace() + (type == 0 ? UIUtils.getString(R.string.gold_coin) : UIUtils.getString(R.string.diamond)));
        } else {//礼包
            holder.setText(R.id.tv_name, item.getGift_name() + "×" + (item.getGift_num()));
            // Bag types other than 1 and 2 leave tv_price untouched.
            switch (item.getType()) {
                case 1://等级礼包
                    holder.setText(R.id.tv_price, UIUtils.getString(R.string.level_gift_bag));
                    break;
                case 2://粉丝团礼包
                    holder.setText(R.id.tv_price, UIUtils.getString(R.string.fans_gift_bag));
                    break;
            }
        }
        SVGAListImageView animationView = (SVGAListImageView) holder.getView(R.id.svga_view);
        ImageView ivStatic = (ImageView) holder.getView(R.id.iv_static);
        GlideUtil.loadImage(coverUrl, ivStatic, R.drawable.icon_gift_load_big);

        holder.setBackgroundRes(R.id.ll_root_content, select ? R.drawable.shape_send_gift_select_frame : 0);
        if (select && CommonUtils.StringNotNull(previewUrl)) {
            // The decode may finish after the user has picked another gift, so the callback checks
            // isSelect again before showing the animation; a null entity or deselected item falls
            // back to the cover.
            SendGiftDataUtils.getInstance().getSVGAVideoEntity(previewUrl, svgaVideoEntity -> {
                if (svgaVideoEntity != null && item != null && item.isSelect()) {
                    ivStatic.setVisibility(View.INVISIBLE);
                    animationView.setVisibility(View.VISIBLE);
                    animationView.setVideoItem(svgaVideoEntity);
                    animationView.stepToFrame(0, true);
                } else {
                    ivStatic.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.INVISIBLE);
                }
            });
            animationView.setCallback(new SVGACallback() {
                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    // After one run the cell shows the static cover again while the item stays
                    // selected.
                    if (item != null && item.isSelect()) {
                        ivStatic.setVisibility(View.VISIBLE);
                        animationView.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onRepeat() {

                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        } else {
            ivStatic.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.INVISIBLE);
            // Clearing the video item and stopping playback keeps a recycled cell from continuing
            // an animation of a previously selected gift.
            animationView.setVideoItem(null);
            animationView.stopAnimation(false);
        }

        // The lambda captures the position passed to this bind, so the listener receives that
        // value even if the list changes without a rebind.
        holder.getConvertView().setOnClickListener(view -> {

            if (listener != null) {
                listener.onItemClick(view, position);
            }

        });
    }
}
