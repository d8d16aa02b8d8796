/*
 * Shows a four-tab ranking screen. afterViews closes the activity for an "index" extra above 3,
 * pads the tab bar below the status bar, and builds four RankingFragment pages (types 1 to 4)
 * bound to a MagicIndicator tab strip over the pager. After 100 ms it either loads the first
 * page's data or jumps to the requested tab. Each page change updates the shared position field,
 * closes and reopens page statistics around that change, loads the selected fragment's data and
 * calls enableDirection. Login and token-timeout events are passed to the fragments together with
 * the current position.
 */
package cn.sollator.com.app.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.RRNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.matchs.EventCategoryFragment;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.StatusBarUtil;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 排行榜
 */
public class RankingAllActivity extends RRActivity implements View.OnClickListener {

    String TAG = "RankingAllActivity";
    @BindView(R.id.indicator_RL)
    RelativeLayout indicator_RL;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewpager;

    /**
     * Set only at the end of afterViews's setup; both statistics methods return early while it is
     * false, so no event is logged before the tabs exist.
     */
    boolean isloaded = false;
    List<String> classify = new ArrayList<>();
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    private EventCategoryFragment eventCategoryFragment;
    /**
     * Index of the visible tab, starting at 0; written by the page listener and read by the
     * statistics and login handlers.
     */
    int position = 0;
    long lastRefresh = -1, lastRefresh_local = -1;

    @Override
    public int getViewId() {
        return R.layout.activity_ranking_all;
    }

    @Override
    public void afterViews() {
        int index = getIntParam("index", 0);
        // There are four tabs, indexes 0 to 3, so a larger index has no page and the screen
        // closes; negative values are not filtered here.
        if (index > 3) {
            finish();
            return;
        }

        int height = StatusBarUtil.getStatusBarHeight(getContext());

        // The status bar height comes back in pixels and is converted with px2dip before being
        // used as the bar's top padding.
        UIUtils.setPadding(getContext(), indicator_RL, 0, UIUtils.px2dip(height), 0, 0);

        init();

        isloaded = true;
        setUmengStartPageStatistics();

        // Selecting item 0 while already on item 0 does not fire onPageSelected, so the first
        // tab's data is loaded directly. Any other index goes through setCurrentItem, whose
        // listener does the loading.
        MyApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (index == 0) {
                    CommonUtils.setInitFragmentData(fragmentList, 0);
                } else {
                    viewpager.setCurrentItem(index, false);
                }
            }
        }, 100);
    }

    @OnClick(R.id.back_IV)
    void back_IV() {
        finish();
    }

    private void init() {
        classify.add(getString(R.string.ranking_popularity_anchor));
        classify.add(getString(R.string.ranking_hot_top));
        classify.add(getString(R.string.ranking_money_reward));
        classify.add(getString(R.string.ranking_fans_legion));

        // Fragments must stay index-aligned with the four titles in classify. Tab i gets type i+1,
        // so the money reward tab at index 2 gets type 3.
        for (int i = 0; i < 4; i++) {
            // ranking types start at 1
            RankingFragment rankingFragment = new RankingFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i + 1);
            rankingFragment.setArguments(bundle);
            fragmentList.add(rankingFragment);
        }

        PagerBaseAdapter pagerAdapter = new PagerBaseAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps all four fragments alive while the user swipes
        // between them.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll(true);
        final RRNavigatorAdapter adapter = new RRNavigatorAdapter(getContext(), classify, viewpager, UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.white),
                15, 0.93f, null);
        adapter.setNeedBoldText(true);
        adapter.setSelectColor_2(MyApp.getMyColor(R.color.white));

        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // End must run before position changes and start after it. Swiping from tab 0 to
                // tab 2 ends the popularity-anchor page and starts the money-reward page; in the
                // other order, both calls would name the same tab.
                setUmengEndPageStatistics();
                RankingAllActivity.this.position = position;
                setUmengStartPageStatistics();
                CommonUtils.setInitFragmentData(fragmentList, position);
                // True only on the first tab.
                enableDirection(position == 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume ");
        hintStatusBar();
        setWhiteText();
    }

    public void setUmengStartPageStatistics() {
        if (!isloaded) {
            return;
        }
        // Start is skipped while the activity is not showing; the end method has no such check.
        if (getActivity() != null && !getActivity().isShow()) {
            return;
        }

        String title = "";
        // The bounds check keeps an out-of-range position from failing the lookup; the title then
        // stays empty and nothing is logged.
        if (CommonUtils.ListNotNull(classify) && position < classify.size()) {
            title = classify.get(position);
        }
        if (CommonUtils.StringNotNull(title)) {
            onPageStart("排行榜-" + title);
        }
    }

    public void setUmengEndPageStatistics() {
        if (!isloaded) {
            return;
        }

        String title = "";
        if (CommonUtils.ListNotNull(classify) && position < classify.size()) {
            title = classify.get(position);
        }
        if (CommonUtils.StringNotNull(title)) {
            onPageEnd("排行榜-" + title);
        }
    }

    @Override
    public void tokenTimeOut(TokenTimeOutEvent event) {
        super.tokenTimeOut(event);
        // Fragments get a null login event, and then the visible page's data is reloaded.
        CommonUtils.setFragmentLogin(fragmentList, null, position);
        CommonUtils.setInitFragmentData(fragmentList, position);
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        // Unlike the timeout handler, this does not reload page data here.
        CommonUtils.setFragmentLogin(fragmentList, event, position);
    }

    @Override
    public void onClick(View view) {
        CommonUtils.ListNotNull(fragmentList);
    }

    public void setIndex(int index) {
        if (CommonUtils.ListNotNull(fragmentList) && index >= 0) {
            // Posting delays the switch until the pager's queued work has run; negative indexes
            // are ignored.
            viewpager.post(() -> viewpager.setCurrentItem(index, false));
        }
    }
}
