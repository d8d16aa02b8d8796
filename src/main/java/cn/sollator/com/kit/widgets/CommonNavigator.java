package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * The tab strip navigator with fixed-width titles: unless adjust mode shares the width, each title
 * is setItemWidth wide while setNeedSetTitleWidth is on (the default); off, titles keep their own
 * width. Title and indicator colours can be changed after the strip is built.
 */
public class CommonNavigator extends net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator {

    private boolean needSetTitleWidth = true;
    private int itemWidth;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setNeedSetTitleWidth(boolean needSetTitleWidth) {
        this.needSetTitleWidth = needSetTitleWidth;
    }

    /** Width in px of each title. */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    @Override
    protected void init() {
        super.init();
        if (mAdjustMode || !needSetTitleWidth || itemWidth <= 0 || mTitleContainer == null) {
            return;
        }
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View title = mTitleContainer.getChildAt(i);
            ViewGroup.LayoutParams params = title.getLayoutParams();
            params.width = itemWidth;
            title.setLayoutParams(params);
        }
    }

    /** New colours for the title at position. */
    public void setTitleColor(int position, int normalColor, int selectedColor) {
        Object title = getPagerTitleView(position);
        if (title instanceof SimplePagerTitleView) {
            SimplePagerTitleView view = (SimplePagerTitleView) title;
            view.setNormalColor(normalColor);
            view.setSelectedColor(selectedColor);
            view.setTextColor(position == mCurrentIndex ? selectedColor : normalColor);
        }
    }

    public void setIndicatorColor(int color) {
        if (mIndicator instanceof LinePagerIndicator) {
            ((LinePagerIndicator) mIndicator).setColors(color);
            ((LinePagerIndicator) mIndicator).invalidate();
        }
    }
}
