/*
 * Supplies the MagicIndicator tab strip above a ViewPager. It creates one bold title view for each
 * title string and a white rounded line indicator. Tapping a title switches the pager to that
 * index.
 */
package cn.sollator.com.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ChatNavigatorAdapter extends CommonNavigatorAdapter {
    private List<String> mTitles = new ArrayList<>();
    private int normalColor = UIUtils.getColor(R.color.black_333);
    private int mTextSize = 16;
    private ViewPager mViewPager;
    private boolean isSingleLine = true;

    public ChatNavigatorAdapter(List<String> mTitles, ViewPager vp) {
        this.mTitles = mTitles;
        this.mViewPager = vp;
        // The field default is replaced, so titles are drawn at 17 rather than 16.
        mTextSize = 17;
    }

    @Override
    public int getCount() {
        // A null title list yields no tabs, so getTitleView is never asked for an index.
        return mTitles == null ? 0 : mTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
        titleView.setText(mTitles != null && mTitles.size() > 0 ? mTitles.get(index) : "");
        titleView.setSingleLine(isSingleLine);
        titleView.setTextSize(mTextSize);
        int padding = UIUtil.dip2px(context, 10);
        // With a minimum scale of 1.0 and the same color for the normal and selected states,
        // titles look identical. Only the line indicator marks the current tab.
        titleView.setMinScale(1.0f);
        titleView.setPadding(padding, 0, padding, 0);
        titleView.setNormalColor(normalColor);
        titleView.setSelectedColor(normalColor);
        titleView.setTextBold(true);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // index is captured when the view is created, so the listener always jumps to that
                // title's own page.
                if (mViewPager != null)
                    mViewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator ia = new LinePagerIndicator(context);
        ia.setStartInterpolator(new AccelerateInterpolator());
        ia.setEndInterpolator(new DecelerateInterpolator(1.6f));
        ia.setRoundRadius(UIUtil.dip2px(context, 2.0));
        ia.setYOffset(UIUtils.dip2px(context,5));
        ia.setLineHeight(UIUtil.dip2px(context, 2));
        // In exact mode the line width does not follow the title width. The line is 2 dp high with
        // 2 dp rounded ends, offset 5 dp from the bottom.
        ia.setMode(LinePagerIndicator.MODE_EXACTLY);
        ia.setColors(UIUtils.getColor(R.color.white));
        return ia;
    }

}
