/*
 * Supplies the tab indicator for a navigator whose titles, colours, text size, scaling and clicks
 * all come from the parent adapter. Only the indicator differs: a 2dp line under the selected tab.
 */
package cn.sollator.com.app.adapter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import cn.sollator.com.kit.interfaces.OnItemClickListener;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * The tab variant of RRNavigatorAdapter for the sub-tabs of data pages: the indicator line spans the
 * whole width of the selected tab.
 */
public class RRNavigatorTabAdapter extends RRNavigatorAdapter {

    public RRNavigatorTabAdapter(Context context, List<String> titles, ViewPager viewPager, int normalColor, int selectColor,
                                 int textSize, float minScale, OnItemClickListener clickListener) {
        super(context, titles, viewPager, normalColor, selectColor, textSize, minScale, clickListener);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_MATCH_EDGE makes the line as wide as the tab view itself, not as wide as its text
        // and not a fixed length.
        indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        // Uses selectColor_2 when it is set; otherwise the line takes the selected title colour
        // passed to the constructor.
        indicator.setColors(selectColor_2 != null ? selectColor_2 : selectColor);
        return indicator;
    }
}
