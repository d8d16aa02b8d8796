/*
 * Hosts the schedule screen's three tabs (all events, schedule categories, my bookings) in a pager
 * with a title indicator, built by init() the first time loadData() runs. The current tab index
 * lives in position, which decides which header buttons show, which page-start and page-end
 * statistics are sent, and whether the category tab gets its five-minute auto refresh. Live match
 * events from the event bus (score, corner kick, status) go to the match list currently shown
 * inside the category fragment. The header buttons open the search, goal-setting and match-filter
 * screens, and the filter result comes back to the category fragment.
 */
package cn.sollator.com.app.matchs;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.RRNavigatorAdapter;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.EventCategoryData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.MatchCornerKickChangeData;
import cn.sollator.com.kit.bean.MatchScoreChangeData;
import cn.sollator.com.kit.bean.MatchScoreData;
import cn.sollator.com.kit.bean.MatchSelectorData;
import cn.sollator.com.kit.events.MainDoubleClickIndexEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MatchScorePlay;
import cn.sollator.com.kit.utils.StatusBarUtil;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.MatchRefreshImage;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventAllFragment extends PageBaseFragment implements View.OnClickListener {
    String TAG = "ScheduleFragment";

    @BindView(R.id.rl_event_all_content)
    public RelativeLayout rlEventAllContent;

    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.viewPager)
    public ViewPagerFixed viewpager;
    /**
     * Set by the first loadData() after it jumps to tab 1; until then both statistics callbacks
     * return at once.
     */
    boolean isloaded = false;
    /**
     * Tab titles. Once this list is non-empty, init() counts as done, and setScoreChange and
     * forceJoinScoreChange only act when it is the same size as fragmentList.
     */
    List<String> classify = new ArrayList<>();
    /**
     * Direct reference to the category tab, so header buttons and bus events can reach it without
     * indexing fragmentList.
     */
    public EventCategoryFragment eventCategoryFragment;

    @BindView(R.id.match_refresh_image)
    MatchRefreshImage ivRefresh;//刷新按钮

    @BindView(R.id.matchFilter_IV)
    ImageView matchFilter_IV;//赛程筛选

    @BindView(R.id.eventSearch_IB)
    ImageButton eventSearch_IB;

    @BindView(R.id.iv_goal_setting)
    ImageView ivGoalSetting;//进球选择球队按钮

    /**
     * Pages in tab order: 0 events, 1 category, 2 bookings. onClick and eventRefresh cast index 1
     * straight to EventCategoryFragment.
     */
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Updated in onPageSelected and read by the statistics, refresh, login and score-change
     * helpers.
     */
    public int position = 1; //tab当前位置 赛程category界面为1

    @Override
    public int getViewId() {
        return R.layout.fragment_event_all;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void afterViews() {
        // No views are built here; tabs are created in init(), which loadData() calls.
        isReload = true;
    }

    private void init() {
        // Returns once titles exist, so later loadData() calls never add a second set of tabs and
        // fragments.
        if (CommonUtils.ListNotNull(classify)) return;
        //状态栏
        int    status_bar_theme = Integer.valueOf(UIUtils.getString(R.string.needStatusTheme));
        if (status_bar_theme == 1) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(MyApp.getContext());
            rlEventAllContent.getLayoutParams().height += statusBarHeight;
            rlEventAllContent.setPadding(0, statusBarHeight, 0, 0);
            rlEventAllContent.requestLayout();
        }

        classify.add(getString(R.string.all));
        classify.add(getString(R.string.matchSchedule));
        classify.add(getString(R.string.myOrder));

        //tab：全部
        EventsFragment eventsFragment = new EventsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        eventsFragment.setArguments(bundle);
        fragmentList.add(eventsFragment);

        //tab： 赛程
        eventCategoryFragment = new EventCategoryFragment();
        // The category fragment gets the shared refresh and goal-setting views so it can drive
        // them itself.
        eventCategoryFragment.setIvRefresh(ivRefresh);
        eventCategoryFragment.setGoalSetting(ivGoalSetting);
        Bundle bundle2 = new Bundle();
        eventCategoryFragment.setArguments(bundle2);
        fragmentList.add(eventCategoryFragment);

        //tab： 我的预订
        MatchsFragment matchsFragment = new MatchsFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 2);
        matchsFragment.setArguments(bundle3);
        matchsFragment.setIvRefresh(ivRefresh);
        fragmentList.add(matchsFragment);

        PagerBaseAdapter mPagerAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewpager.setAdapter(mPagerAdapter);
        // A limit of 3, one per page, keeps every page alive, so switching tabs never destroys
        // one.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.setScanScroll(true);//是否需要滑动

        RRNavigatorAdapter adapter = new RRNavigatorAdapter(getContext(), classify, viewpager);

        adapter.setNeedBoldText(true);
        adapter.setSelectColor(MyApp.getMyColor(R.color.event_all_select));
        adapter.setNormalColor(MyApp.getMyColor(R.color.event_all_normal));
        adapter.setSelectColor_2(MyApp.getMyColor(R.color.no_color));

        adapter.setTextSize(UIUtils.getResource().getInteger(R.integer.event_all_fragment_navigator_textSize));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setNeedSetTitleWidth(false);
        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewpager);

        ivRefresh.addOnClickListener(this);

        // End statistics run before position changes, so they use the old tab's title and stamp
        // its leave time. Start statistics run after, so they use the new tab and may trigger the
        // stale-data refresh.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setUmengEndPageStatistics();
                setScoreChange(position);
                EventAllFragment.this.position = position;
                setUmengStartPageStatistics();
                CommonUtils.setInitFragmentData(fragmentList, position);
                setRefresh();
            }
        });
    }


    //按当前tab控制刷新、筛选、搜索、进球设置按钮的显示
    private void setRefresh() {
        ivRefresh.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        matchFilter_IV.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        eventSearch_IB.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // Goal setting starts hidden. It shows only when the schedule tab's current sub-page is a
        // MatchsFragment whose sportId is "1" or "2".
        ivGoalSetting.setVisibility(View.GONE);

        if (position == 1 && eventCategoryFragment != null) {//赛程页面
            if (CommonUtils.ListNotNull(eventCategoryFragment.fragmentList)) {
                List<PageBaseFragment> pageBaseFragments = eventCategoryFragment.fragmentList;
                // This local is the category fragment's own sub-tab index, not this fragment's
                // tab.
                int position = eventCategoryFragment.position;
                if (pageBaseFragments.get(position) instanceof MatchsFragment) {
                    MatchsFragment matchsFragment1 = (MatchsFragment) pageBaseFragments.get(position);
                    if ("1".equals(matchsFragment1.sportId) || "2".equals(matchsFragment1.sportId)) {//足球或篮球
                        ivGoalSetting.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    protected void loadData() {
        init();

        // On the first load it jumps to tab 1 without animation and only then marks loaded, so
        // page statistics can start. Later loads just ask the current page to set up its data.
        if (!isloaded) {
            viewpager.setCurrentItem(1, false);
            isloaded = true;
            setUmengStartPageStatistics();
        } else {
            CommonUtils.setInitFragmentData(fragmentList, position);//主页面加载一个就可以
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume ");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtils.e("setUserVisibleHint = " + isVisibleToUser);
    }

    @Override
    public void setUmengStartPageStatistics() {
        if (!isloaded) return;
        // Skipped while the host activity reports that it is not shown.
        if (getActivity() != null && !((ActivityBase) getActivity()).isShow()) return;

        // The statistics key is the tab title with the schedule prefix. An out-of-range position
        // leaves it empty, and then no page start is sent.
        String position = "";
        if (CommonUtils.ListNotNull(classify)) {
            if (this.position < classify.size()) position = classify.get(this.position);
        }

        if (CommonUtils.StringNotNull(position)) {
            onPageStart("赛程-" + position);//统计页面
        }

        // Runs even when no title was found, so the refresh check still happens.
        eventRefresh(true);
    }

    @Override
    public void setUmengEndPageStatistics() {
        if (!isloaded) return;
        // Stamps the leave time before the page end is recorded.
        eventRefresh(false);

        String position = "";
        if (CommonUtils.ListNotNull(classify)) {
            if (this.position < classify.size()) position = classify.get(this.position);
        }
        if (CommonUtils.StringNotNull(position)) {
            onPageEnd("赛程-" + position);//统计页面结束
        }
    }

    /**
     * Times at which the category tab was last left: lastRefresh from SocketPresent.now,
     * lastRefresh_local from the device clock in seconds. -1 means no time is recorded.
     */
    long lastRefresh = -1;
    long lastRefresh_local = -1;

    /**
     * Acts only on tab 1. Leaving (isInit false) records both times. Returning refreshes all
     * category data when either clock shows 300 or more since leaving, then clears both marks so
     * one return causes one refresh. Example: left at device second 1000 and back at 1350 gives
     * 350 >= 300, so refreshAllData() runs; back at 1200 does nothing.
     */
    private void eventRefresh(boolean isInit) {
        if (position == 1) { //赛程
            if (!isInit) {
                lastRefresh = SocketPresent.now;
                lastRefresh_local = System.currentTimeMillis() / 1000;
            } else {

                if ((lastRefresh > 0 && SocketPresent.now - lastRefresh >= 5 * 60)
                        || (lastRefresh_local > 0 && System.currentTimeMillis() / 1000 - lastRefresh_local >= 5 * 60)) {
                    lastRefresh = -1;
                    lastRefresh_local = -1;
                    if (CommonUtils.ListNotNull(fragmentList)) {
                        EventCategoryFragment categoryFragment = (EventCategoryFragment) fragmentList.get(1);
                        categoryFragment.refreshAllData();
                    }
                }
            }
        }
    }

    @Override
    public void tokenTimeOut() {
        // Passes login state to the pages together with the current tab; a null event marks the
        // token timeout.
        CommonUtils.setFragmentLogin(fragmentList, null, position);
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        CommonUtils.setFragmentLogin(fragmentList, event, position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainDoubleClick(MainDoubleClickIndexEvent event) {
        // Acts on a repeated tap of the main schedule tab only while this fragment is visible. On
        // the category tab it presses refresh; on the other tabs it scrolls the page to the top.
        if (event != null && event.currentIndex == MainActivity.TAB_SCHEDULE && isVisible && CommonUtils.ListNotNull(fragmentList) && viewpager != null) {
            int currentItem = viewpager.getCurrentItem();
            PageBaseFragment fragment = fragmentList.get(currentItem);
            if (fragment != null) {
                if (currentItem == 1) {
                    if (ivRefresh != null) {
                        ivRefresh.performClick();
                    }
                } else {
                    fragment.scrollTop();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the refresh image registers this listener, so any click here refreshes the category
        // tab at index 1.
        if (CommonUtils.ListNotNull(fragmentList)) {
            PageBaseFragment fragment = fragmentList.get(1);
            if (fragment != null) {
                EventCategoryFragment categoryFragment = (EventCategoryFragment) fragment;
                categoryFragment.refreshData();
            }
        }
    }


    //设置tab位置
    @Override
    public void setIndex(int index) {
        if (CommonUtils.ListNotNull(fragmentList)) {
            if (index >= 0) {
                // Posted so the switch runs after pending pager work. Negative indexes are
                // ignored, and nothing happens before init() fills fragmentList.
                viewpager.post(() -> viewpager.setCurrentItem(index, false));
            }
        }
    }

    @OnClick(R.id.eventSearch_IB)
    void eventSearch_IB() {
        startClass(R.string.SearchEventActivity);
    }


    @OnClick(R.id.iv_goal_setting)
    void goalSetting() {
        // Only sub-tabs 0 and 1 of the category fragment qualify. A sport_id of "1" opens goal
        // settings with type "0", "2" with type "1", and any other id returns without opening.
        if (eventCategoryFragment != null && eventCategoryFragment.position <= 1) {//足球或者篮球
            if (CommonUtils.ListNotNull(eventCategoryFragment.reusltData)) {// 防空
                EventCategoryData eventCategoryData = eventCategoryFragment.reusltData.get(eventCategoryFragment.position);
                int pos = 0;// 0 足球 1 篮球
                if ("1".equals(eventCategoryData.getSport_id())) {
                    pos = 0;
                } else if ("2".equals(eventCategoryData.getSport_id())) {
                    pos = 1;
                } else return;
                startClass(R.string.GoalSettingActivity, IntentUtils.getHashObj("type", String.valueOf(pos)));
            }
        }

    }

    @OnClick(R.id.matchFilter_IV)
    void matchFilter_IV() {
        // Ignored on rapid repeat taps and while the category fragment is loading. getScreenParam
        // must supply sport id, selected ids and unselected ids, in that order.
        if (CommonUtils.isFastClick()) return;
        if (eventCategoryFragment == null) return;
        if (eventCategoryFragment.isLoadingData()) return;
        String[] data = eventCategoryFragment.getScreenParam();
        if (data == null || data.length < 3) return;
        // The last argument is the request code that onActivityResult matches.
        startClassForResult(MyApp.getMyString(R.string.SelectMatchActivity), IntentUtils.getHashObj(
                "is_screen", "true",// 是否带筛选  true 带筛选  false 不带筛选
                "has_match", "true",// true 有选择框 false 没选择框
                "sport_id", data[0],
                "select_id", data[1],
                "unselect_id", data[2]),
                121134);
        FragmentActivity activity = getActivity();
        // The slide-in transition is set right after starting the activity, which
        // overridePendingTransition needs.
        if (activity != null)
            activity.overridePendingTransition(R.anim.dialog_bottom_in_150, R.anim.anim_none_150);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Builds a selector from the returned ids and hands it to the category fragment;
        // need_refresh is false when absent.
        if (resultCode == Activity.RESULT_OK && requestCode == 121134 && data != null) {
            String sportId = data.getStringExtra("sport_id");
            String selectId = data.getStringExtra("select_id");
            String unselectId = data.getStringExtra("unselect_id");
            boolean refresh = data.getBooleanExtra("need_refresh", false);
            MatchSelectorData matchSelectorData = new MatchSelectorData(sportId, selectId, unselectId);
            if (eventCategoryFragment != null) {
                eventCategoryFragment.setMatchSelector(matchSelectorData, refresh);
            }
        }
    }

    /**
     * true re-applies score-change handling for the current tab; false clears it on the category
     * fragment with an empty string.
     */
    public void setScoreChange(boolean start) {
        if (start) {
            setScoreChange(position);
        } else {
            if (eventCategoryFragment!=null)
            eventCategoryFragment.setFinallyScoreChange("");
        }
    }

    public void forceJoinScoreChange() {
        // Same guards as setScoreChange(int) but with no retry; acts only when the current tab is
        // the category fragment.
        if (classify == null) return;
        if (fragmentList == null) return;
        if (fragmentList.size() != classify.size()) return;
        if (position >= fragmentList.size()) return;
        PageBaseFragment baseFragment = fragmentList.get(position);
        if (baseFragment instanceof EventCategoryFragment) {
            EventCategoryFragment eventCategoryFragment = ((EventCategoryFragment) baseFragment);
            eventCategoryFragment.forceJoinScoreChange();
        }
    }

    public void setScoreChange(int position) {
        // Before init() the list is empty, so it retries after 1000 ms and keeps retrying until
        // tabs exist.
        if (fragmentList.size() <= 0) {//未初始化完成
            MyApp.postDelayed(() -> setScoreChange(position), 1000);
            return;
        }

        if (fragmentList.size() != classify.size()) return;
        if (position >= fragmentList.size()) return;
        PageBaseFragment baseFragment = fragmentList.get(position);
        // On the category tab it passes the category's own sub-tab index; on the other tabs it
        // clears the score-change state.
        if (baseFragment instanceof EventCategoryFragment) {
            EventCategoryFragment eventCategoryFragment = ((EventCategoryFragment) baseFragment);
            eventCategoryFragment.setScoreChange(eventCategoryFragment.position);
        } else {
            if (eventCategoryFragment != null)
                eventCategoryFragment.setFinallyScoreChange("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scoreIncidents(MatchScoreChangeData data) {//FootBall
        // Football score events go to the match list shown in the category tab's current sub-page:
        // score handling, then the score-change view if present, then card changes.
        if (data == null) return;
        if (eventCategoryFragment != null) {
            MatchsFragment matchsFragment = eventCategoryFragment.getCurrentMatchFragment();
            if (matchsFragment != null) {
                matchsFragment.scoreIncidents(data);
                if (matchsFragment.viewMatchScoreChange != null)
                    matchsFragment.viewMatchScoreChange.addScoreChange(data);
                matchsFragment.changeYellowOrRedCard(data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cornerKick(MatchCornerKickChangeData data) {//FootBall
        // Corner-kick events take the same path as score events and are dropped when no match list
        // is current.
        if (data == null) return;
        if (eventCategoryFragment != null) {
            MatchsFragment matchsFragment = eventCategoryFragment.getCurrentMatchFragment();
            if (matchsFragment != null) {
                matchsFragment.cornerKick(data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(MatchScoreData data) {//FootBall
        if (data == null) return;

        if (eventCategoryFragment != null) {
            // Only status updates with pageType 0 are forwarded.
            if (data.pageType==0) {
                MatchsFragment matchsFragment = eventCategoryFragment.getCurrentMatchFragment();
                if (matchsFragment!=null) {
                    matchsFragment.matchStatus(data);
                }
            }
        }
    }



    //销毁MatchScorePlay
    public void destroyMatchScorePlay() {
        // Gets the player from MatchScorePlay.init and releases it when it is not null.
        MatchScorePlay scorePlay  = MatchScorePlay.init(getContext());
        if (scorePlay!=null)
        scorePlay.release();
    }

}
