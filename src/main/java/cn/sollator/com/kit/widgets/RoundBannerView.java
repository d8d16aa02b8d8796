/*
 * Clips everything to an 8 dp rounded outline. setData copies the list and installs a new adapter
 * on the inner ViewPager2 each call. It also swaps the page-change callback and starts or stops
 * the automatic paging. Each page holder gets the controller found by walking the context chain to
 * an ActivityIntentInterface.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.HomeBannerData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.widgets.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's banner with rounded corners: one MainHomeBannerHolder page per HomeBannerData.
 */
public class RoundBannerView extends BannerViewPager {

    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public RoundBannerView(Context context) {
        this(context, null);
    }

    public RoundBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is converted once here. The outline itself is rebuilt from the view's current
        // size whenever the framework asks for it.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without clipping to the outline, the rounded shape would only affect shadows, not the
        // pages drawn inside.
        setClipToOutline(true);
    }

    /** Shows data (from the first page); loop starts the automatic paging; callback follows the pages. */
    public void setData(List<HomeBannerData> data, boolean loop, ViewPager2.OnPageChangeCallback callback) {
        // The adapter reads this copy, so later changes to the caller's list don't reach it. A
        // null list gives an empty banner.
        List<HomeBannerData> list = data == null ? new ArrayList<>() : new ArrayList<>(data);
        ViewPager2 banner = getBanner();
        // The previous callback is removed first, so repeated setData calls never leave several
        // callbacks on the pager.
        if (pageChangeCallback != null) {
            banner.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = callback;
        banner.setAdapter(new RecyclerView.Adapter<MainHomeBannerHolder>() {
            @NonNull
            @Override
            public MainHomeBannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner, parent, false);
                // The holder gets this view's height at the moment it is created, along with a
                // null last argument.
                return new MainHomeBannerHolder(view, getCtrl(), getHeight(), null);
            }

            @Override
            public void onBindViewHolder(@NonNull MainHomeBannerHolder holder, int position) {
                // Each holder also receives its position and the total count.
                holder.bindData(list.get(position), position, list.size());
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
        if (callback != null) {
            banner.registerOnPageChangeCallback(callback);
        }
        if (loop) {
            startLoop();
        } else {
            stopLoop();
        }
    }

    private ActivityIntentInterface getCtrl() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until one implements ActivityIntentInterface. If the chain
        // ends without one, it returns null, and that null is passed to every holder.
        while (context instanceof ContextWrapper) {
            if (context instanceof ActivityIntentInterface) {
                return (ActivityIntentInterface) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
