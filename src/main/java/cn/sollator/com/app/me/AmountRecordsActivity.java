/*
 * Shows a three-tab list of amount records, each tab backed by its own AmountRecordsFragment that
 * loads one month of data. afterViews builds the month label and the "year-month" selectMonth
 * string first, then creates the fragments with that month in their arguments and wires the
 * ViewPager to the MagicIndicator tabs. A page change and a delayed first load both go through
 * CommonUtils.setInitFragmentData for the visible page. Tapping the month row opens PickMonthUtil,
 * and the chosen month is pushed into every fragment; only the visible one is told it is shown.
 */
package cn.sollator.com.app.me;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.RRNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.PickMonthUtil;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class AmountRecordsActivity extends RRActivity {

    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;
    @BindView(R.id.monthSelect_RL)
    RelativeLayout monthSelect_RL;
    @BindView(R.id.month_TV)
    TextView month_TV;
    /**
     * Kept as "year-month" with a two-digit month; it seeds new fragments' "time" argument and is
     * handed back to the picker as its starting value.
     */
    String selectMonth = "";
    PickMonthUtil pickMonthUtil;


    /**
     * Tab titles in page order; index i here matches the fragment created with flag i below.
     */
    List<String> classify = new ArrayList<String>() {
        {
            add(UIUtils.getString(R.string.gold_record));
            add(UIUtils.getString(R.string.diamond_record));
            add(UIUtils.getString(R.string.securities));
        }
    };
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the visible page; first read from the "type" extra, then updated on every page
     * change.
     */
    int position = 0;

    @Override
    public int getViewId() {
        return R.layout.activity_amount_records;
    }


    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.income_detaile));
        position = NumberUtils.stringToInt(getStringParam("type"));

        Calendar calendar = DateUtils.getCalendar();
        int month = calendar.get(Calendar.MONTH) + 1;
        // Zero-pads the month, so Calendar.MONTH 2 becomes month 3 and then "03", keeping both the
        // label and selectMonth at two digits.
        String m = (month < 10 ? "0" + month : "" + month);
        if (MyApp.language == 1) {
            month_TV.setText(m + "/" + calendar.get(Calendar.YEAR));
        } else {
            month_TV.setText(calendar.get(Calendar.YEAR) + "/" + m);
        }

        // Must run before the fragments are built, because getAmountRecordsFragment copies
        // selectMonth into each fragment's arguments.
        selectMonth = calendar.get(Calendar.YEAR) + "-" + m;


        fragmentList.add(getAmountRecordsFragment(0));
        fragmentList.add(getAmountRecordsFragment(1));
        fragmentList.add(getAmountRecordsFragment(2));

        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerBaseAdapter);
        // A limit of 2 on each side keeps all three pages attached, so switching tabs does not
        // recreate the fragments.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setScanScroll(true);


        RRNavigatorAdapter mAdapter = new RRNavigatorAdapter(getContext(), classify, viewpager, UIUtils.getColor(R.color.gray7), UIUtils.getColor(R.color.rr_navigator_select), 14, 1.0F, null);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                position = i;
                CommonUtils.setInitFragmentData(fragmentList, i);
                // enableDirection receives true only while the first tab is shown.
                AmountRecordsActivity.this.enableDirection(position == 0);
            }
        });

        // ViewPager starts on page 0 and fires no page-selected event for it, so page 0 is loaded
        // directly; for any other start page, setCurrentItem triggers onPageSelected, which does
        // the load.
        MyApp.postDelayed(() -> {
            if (position == 0) {
                CommonUtils.setInitFragmentData(fragmentList, position);
            } else {
                viewpager.setCurrentItem(position);
            }
        }, 200);
    }

    private AmountRecordsFragment getCurrentFragment() {
        return getFragment(position);
    }

    /**
     * Returns null when the list is empty or the entry is another PageBaseFragment type; a pos
     * outside the list throws from get.
     */
    private AmountRecordsFragment getFragment(int pos) {
        if (CommonUtils.ListNotNull(fragmentList)) {
            PageBaseFragment fragment = fragmentList.get(pos);
            if (fragment instanceof AmountRecordsFragment) return (AmountRecordsFragment) fragment;
        }
        return null;
    }


    private AmountRecordsFragment getAmountRecordsFragment(int flag) {
        AmountRecordsFragment fragment = new AmountRecordsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", flag);
        bundle.putString("time", selectMonth);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick(R.id.monthSelect_RL)
    void monthSelect_RL() {
        pickMonthUtil = new PickMonthUtil(this);
        // The chosen year and month replace the label and selectMonth, and are forwarded to every
        // fragment; the second argument is true only for the fragment at the current position,
        // then the picker is closed.
        pickMonthUtil.showPickTime(selectMonth, (year, month) -> {
            LogUtils.e("year month : " + year + " - " + month);
            if (MyApp.language == 1) {
                month_TV.setText(month + "/" + year);
            } else {
                month_TV.setText(year + "/" + month);
            }

            selectMonth = year + "-" + month;
            if (CommonUtils.ListNotNull(fragmentList)) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    AmountRecordsFragment f = (AmountRecordsFragment) fragmentList.get(i);
                    if (f != null) f.setSelectMonth(selectMonth, position == i);
                }
            }
            pickMonthUtil.close();
        });
    }

}
