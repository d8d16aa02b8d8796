package cn.sollator.com.kit.utils;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Scroll positions of RecyclerViews.
 */
public class RecycleUtils {

    /**
     * How far (px) a vertical list is scrolled, counting every row above the first visible one
     * as high as that row: first position × its height − its top.
     */
    public static int getScrollYDistance(LinearLayoutManager layoutManager) {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisible = layoutManager.findViewByPosition(position);
        if (firstVisible == null) return 0;
        return position * firstVisible.getHeight() - firstVisible.getTop();
    }
}
