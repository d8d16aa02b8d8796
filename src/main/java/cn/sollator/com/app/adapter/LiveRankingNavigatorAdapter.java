package cn.sollator.com.app.adapter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.List;

/**
 * Tab strip of the record lists shown over a live room (prize draws, fun games): small titles of
 * one size, with the orange line under the selected one.
 */
public class LiveRankingNavigatorAdapter extends RRNavigatorAdapter {

    public LiveRankingNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        super(context, titles, viewPager);
        normalColor = UIUtils.getColor(R.color.gray7);
        selectColor = UIUtils.getColor(R.color.black_333);
        selectColor_2 = UIUtils.getColor(R.color.orange5);
        textSize = 14;
        minScale = 1.0f;
    }
}
