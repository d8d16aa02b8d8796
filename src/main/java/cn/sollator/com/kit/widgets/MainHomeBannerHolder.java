/*
 * Fills one banner page from a HomeBannerData item: it shows the title with a background strip
 * only when a title exists, loads the image through GlideUtil with a default placeholder, and
 * makes a tap on the image pass the item's URL to the ActivityIntentInterface. bindData runs for
 * each page the banner displays.
 */
package cn.sollator.com.kit.widgets;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.HomeBannerData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.bannerview.BannerViewPager;
import cn.sollator.com.kit.widgets.bannerview.BaseViewHolder;

public class MainHomeBannerHolder extends BaseViewHolder<HomeBannerData> {

    private ActivityIntentInterface anInterface;
    private GradientDrawable gd;
    private int round;//角度
    private BannerViewPager.OnPageClickListener mPageClickListener;

    public MainHomeBannerHolder(View itemView, ActivityIntentInterface anInterface, int height, BannerViewPager.OnPageClickListener pageClickListener) {
        super(itemView);
        this.anInterface = anInterface;
        this.mPageClickListener = pageClickListener;
    }

    @Override
    public void bindData(HomeBannerData bannerData, int position, int size) {
        // A null item leaves the page's views exactly as they were.
        if (bannerData != null) {
            ImageView iv_image = (ImageView) findView(R.id.iv_image);
            TextView tv_text = (TextView) findView(R.id.tv_text);
            View view_bg = (View) findView(R.id.view_bg);

            String coverImg = bannerData.getImage();
            bannerData.getLink_type();
            String jumpUrl = bannerData.getUrl();
            String text = bannerData.getTitle();

            // When StringNotNull rejects the title, the text is cleared and view_bg is hidden so a
            // recycled page shows no leftover caption.
            tv_text.setText(CommonUtils.StringNotNull(text) ? text : "");

            view_bg.setVisibility(CommonUtils.StringNotNull(text) ? View.VISIBLE : View.GONE);
            GlideUtil.loadImage(anInterface.getContext(), coverImg, iv_image, R.drawable.bg_home_banner_defult);

            // The lambda captures this item's jumpUrl; rebinding replaces the listener, so each
            // page opens its own link.
            iv_image.setOnClickListener(v -> {
                if (anInterface != null) {
                    anInterface.startClass(jumpUrl);
                }
            });
        }
    }
}
