/*
 * Builds the pages of the extension panel in code for a ViewPager. getCount gives the number of
 * eight-item pages, and instantiateItem builds a GridLayout holding that page's slice of the list.
 * Each cell's click reports the extension's index in the whole list to the listener. destroyItem
 * removes the page's grid again.
 */
package cn.brimetec.chat.kit.conversation.ext.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.List;

/**
 * Pages of the "more" panel: eight extensions a page, in four columns, each an icon over its
 * title. A tap reports the extension's position in the list.
 */
public class ConversationExtPagerAdapter extends PagerAdapter {
    /**
     * With four columns this gives two rows per page.
     */
    private static final int PAGE_SIZE = 8;
    private static final int COLUMNS = 4;

    private final List<ConversationExt> exts;
    private final OnExtViewClickListener listener;

    public interface OnExtViewClickListener {
        void onClick(int position);
    }

    public ConversationExtPagerAdapter(List<ConversationExt> exts, OnExtViewClickListener listener) {
        this.exts = exts;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up: 10 extensions give (10 + 7) / 8 = 2 pages. An empty list still gives 1 page,
        // which shows an empty grid.
        return Math.max(1, (exts.size() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the grid view itself as the page key, so a plain identity check
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int page) {
        Context context = container.getContext();
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        int pad = UIUtils.dip2px(context, 10);
        grid.setPadding(pad, pad, pad, pad);
        // Uses the container's width once it is measured, and the screen width before that, minus
        // both paddings, split into four. For example, 1080 px with 30 px padding gives (1080 -
        // 60) / 4 = 255 px per cell.
        int cellWidth = (container.getWidth() > 0 ? container.getWidth() - 2 * pad : UIUtils.getScreenWidth(context) - 2 * pad) / COLUMNS;
        // Page 1 of 10 extensions runs i from 8 to min(10, 16) = 10, so it holds items 8 and 9.
        for (int i = page * PAGE_SIZE; i < Math.min(exts.size(), (page + 1) * PAGE_SIZE); i++) {
            // i is passed as the list index, not the cell's index within the page, so the listener
            // can index the same list directly.
            grid.addView(createItem(context, exts.get(i), i), new ViewGroup.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The grid must be added to the container here; ViewPager does not add the returned object
        // itself.
        container.addView(grid);
        return grid;
    }

    private View createItem(Context context, ConversationExt ext, int position) {
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = UIUtils.dip2px(context, 8);
        item.setPadding(0, pad, 0, pad);
        ImageView icon = new ImageView(context);
        icon.setImageResource(ext.iconResId());
        int size = UIUtils.dip2px(context, 50);
        item.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(ext.title(context));
        title.setTextSize(12);
        title.setGravity(Gravity.CENTER);
        item.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setOnClickListener(v -> {
            // With no listener, taps do nothing.
            if (listener != null) {
                listener.onClick(position);
            }
        });
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the grid returned by instantiateItem.
        container.removeView((View) object);
    }
}
