/*
 * Style lives in protected fields that subclasses overwrite in their constructors and the setters
 * change later. getTitleView and getIndicator read those fields each time the navigator asks for
 * views, so every setter except setClickListener calls notifyDataSetChanged to rebuild the strip
 * with the new value. Each title captures its own index for the tap.
 */
package cn.sollator.com.app.adapter;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import cn.sollator.com.R;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Tab strip of titles over a ViewPager, with a short line under the selected title. Titles grow
 * from minScale to full size as their page comes in. A tap moves the pager to that page, or, when
 * a click listener is set, is handed to the listener instead.
 */
public class RRNavigatorAdapter extends CommonNavigatorAdapter {
    protected List<String> mTitles;
    protected ViewPager mViewPager;
    /**
     * Initialised before any constructor body runs, so subclass constructors overwrite these
     * values afterwards.
     */
    protected int normalColor = UIUtils.getColor(R.color.gray7);
    protected int selectColor = UIUtils.getColor(R.color.rr_navigator_select);
    /** Colour of the indicator line; it follows selectColor until set. */
    protected Integer selectColor_2;
    protected int textSize = 15;
    /**
     * Scale of a title whose page is away; 1.0 keeps every title at full size.
     */
    protected float minScale = 0.9f;
    /** Space left and right of each title, in dp. */
    protected int padding = 10;
    protected boolean needBoldText;
    protected OnItemClickListener clickListener;

    public RRNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.mTitles = titles;
        this.mViewPager = viewPager;
    }

    /**
     * Replaces the field defaults after the three-argument constructor has run; selectColor_2
     * stays null here, so the line follows selectColor.
     */
    public RRNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager, int normalColor, int selectColor,
                              int textSize, float minScale, OnItemClickListener clickListener) {
        this(context, titles, viewPager);
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        this.textSize = textSize;
        this.minScale = minScale;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null title list gives an empty strip.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText(mTitles.get(index));
        titleView.setSingleLine(true);
        titleView.setTextSize(textSize);
        titleView.setMinScale(minScale);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(selectColor);
        titleView.setTextBold(needBoldText);
        // padding is in dp; at density 3 the default 10 dp becomes 30 px on each side.
        int p = UIUtil.dip2px(context, padding);
        titleView.setPadding(p, 0, p, 0);
        titleView.setOnClickListener(v -> {
            // index is the final parameter captured for each title, so every listener knows its
            // own position.
            if (clickListener != null) {
                clickListener.onItemClick(v, index);
            } else if (mViewPager != null) {
                mViewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set next, 16 dp, rather than at the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
        indicator.setYOffset(UIUtil.dip2px(context, 4));
        // Different interpolators for the line's two ends make it stretch and then shrink as it
        // moves between titles.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        // Read every time the indicator is built, so a later setSelectColor also changes the line
        // unless selectColor_2 has been set.
        indicator.setColors(selectColor_2 != null ? selectColor_2 : selectColor);
        return indicator;
    }

    public void setNeedBoldText(boolean needBoldText) {
        this.needBoldText = needBoldText;
        notifyDataSetChanged();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        notifyDataSetChanged();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        notifyDataSetChanged();
    }

    public void setSelectColor_2(int selectColor_2) {
        this.selectColor_2 = selectColor_2;
        notifyDataSetChanged();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        notifyDataSetChanged();
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
        notifyDataSetChanged();
    }

    public void setClickListener(OnItemClickListener clickListener) {
        // No notify is needed: the tap handler reads this field at tap time, so titles already
        // built pick up the new listener at once.
        this.clickListener = clickListener;
    }
}
