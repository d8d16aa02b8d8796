/*
 * Feeds a ViewPager with launch-screen ad images, one page per list entry. Each page inflates its
 * own view and loads the entry's image file with a placeholder. A tap on the page sends the
 * entry's url to the listener. Pages are added to the container when created and removed when
 * destroyed, and each page's key object is its own view.
 */
package cn.sollator.com.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.AdGuideData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.List;

/**
 * 启动页广告
 */
public class StartPagerAdapter extends PagerAdapter {
    private Context context;
    private List<AdGuideData.AdGuideDataList> data;
    private SucceedCallBackListener<String> listener;

    public StartPagerAdapter(Context context, List<AdGuideData.AdGuideDataList> data, SucceedCallBackListener<String> listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent; the addView below attaches it.
        View view = View.inflate(context, R.layout.view_ad_guide_image_view, null);
        // An empty list makes getCount return 0, so no pages are requested; a null entry still
        // gets a blank page.
        if (CommonUtils.ListNotNull(data)) {
            AdGuideData.AdGuideDataList bean = data.get(position);
            if (bean != null) {
                ImageView imageView = view.findViewById(R.id.iv_ad_guide);
                // The transparent placeholder shows until the image finishes loading.
                GlideUtil.loadImage(bean.getFile(), imageView, R.drawable.toumingtu_head);
                view.setOnClickListener(view1 -> {
                    if (listener != null) {
                        listener.succeedCallBack(bean.getUrl());
                    }
                });
            }
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            // The object is the view that instantiateItem returned; a failed removal is only
            // logged.
            container.removeView((View) object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }
}
