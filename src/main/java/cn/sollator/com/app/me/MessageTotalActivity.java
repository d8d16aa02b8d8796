/*
 * Hosts a four-tab message screen in which each tab is a MessageTotalFragment that gets a category
 * code through its arguments. A ViewPagerFixed pages the tabs and a MagicIndicator titles them.
 * afterViews builds the fragments in the same order as the classify titles, so tab index and title
 * stay aligned. Page changes and one delayed first call both pass the current index to
 * CommonUtils.setInitFragmentData. handleIntent maps an incoming type extra to a tab, both on
 * creation and when a new intent reaches the running activity.
 */
package cn.sollator.com.app.me;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.RRNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class MessageTotalActivity extends RRActivity {
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;

    /**
     * Tab titles in display order. The navigator adapter and the pager share one index, so this
     * order must match the fragments added in afterViews.
     */
    List<String> classify = new ArrayList<String>() {{
        add(UIUtils.getString(R.string.message_tab_all));
        add(UIUtils.getString(R.string.message_tab_system));
        add(UIUtils.getString(R.string.message_tab_convert));
        add(UIUtils.getString(R.string.message_tab_feedback));
    }};

    public List<PageBaseFragment> fragmentList = new ArrayList<>();

    /**
     * Index of the selected tab. The page listener writes it and the delayed initial load reads
     * it.
     */
    int position = 0;

    @Override
    public void afterViews() {
        commTitle.init(  UIUtils.getString(R.string.notice_message));

        // 全部
        fragmentList.add(getMessageTotalFragment(0));

        // 系统消息
        fragmentList.add(getMessageTotalFragment(4));

        // 兑换消息
        fragmentList.add(getMessageTotalFragment(1));

        // 反馈消息
        fragmentList.add(getMessageTotalFragment(3));

        PagerBaseAdapter adapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(adapter);
        // With four pages, a limit of four keeps every fragment attached while switching tabs.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setScanScroll(true);

        RRNavigatorAdapter rrNavigatorAdapter = new RRNavigatorAdapter(getContext(),
                classify, viewpager,
                UIUtils.getColor(R.color.gray7),
                UIUtils.getColor(R.color.rr_navigator_select),
                14, 1f, null);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(rrNavigatorAdapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MessageTotalActivity.this.position = position;
                CommonUtils.setInitFragmentData(fragmentList, position);
                // 位置为首页的开放下拉刷新
                enableDirection(position == 0);
            }
        });

        // The listener above does not fire for the initial page, so this delayed call starts the
        // load for whichever index position holds when it runs.
        MyApp.postDelayed(() -> CommonUtils.setInitFragmentData(fragmentList, position), 100L);

        handleIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        intent.putExtra(getString(R.string.jsonBundle), new Bundle());
        handleIntent();
    }

    /**
     * Maps the type extra to a tab index: 4 gives 1, 1 gives 2 and 3 gives 3, matching the
     * fragment order in afterViews. A type of 0 or below leaves the tab unchanged, and any other
     * positive value, such as 2, falls through to page 0. The switch waits 200 ms, which is later
     * than the 100 ms initial load.
     */
    void handleIntent() {
        int type = getIntParam("type", 0);
        if (type > 0) {
            int page = 0;
            switch (type) {
                case 4:
                    page = 1;
                    break;
                case 1:
                    page = 2;
                    break;
                case 3:
                    page = 3;
                    break;
            }
            int finalPage = page;
            MyApp.postDelayed(() -> viewpager.setCurrentItem(finalPage), 200L);
        }
    }

    private MessageTotalFragment getMessageTotalFragment(int type) {
        MessageTotalFragment messageTotalFragment = new MessageTotalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        messageTotalFragment.setArguments(bundle);
        return messageTotalFragment;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_message_total;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same label goes to onPageStart and onPageEnd, so the two calls pair up for this
        // screen.
        onPageStart("消息通知");
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("消息通知");
    }
}
