package cn.sollator.com.app.adapter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.List;

/**
 * Tab strip of a detail screen (match, live room, user page): bold titles of one size, black when
 * selected, with the orange line under the selected one.
 */
public class MatchDetailNavigatorAdapter extends RRNavigatorAdapter {

    public MatchDetailNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        super(context, titles, viewPager);
        normalColor = UIUtils.getColor(R.color.gray7);
        selectColor = UIUtils.getColor(R.color.black_333);
        selectColor_2 = UIUtils.getColor(R.color.orange5);
        textSize = 15;
        minScale = 1.0f;
        needBoldText = true;
    }

    public void setColor(int normalColor, int selectColor) {
        this.normalColor = normalColor;
        this.selectColor = selectColor;
        notifyDataSetChanged();
    }
}
