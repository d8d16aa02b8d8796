/*
 * Hosts a tabbed pager of match-data pages for one match, and sport_id decides the tab set: "1" or
 * "2" get four Live pages, "101" gets four e-sports pages, "104" gets two, and any other id gets
 * none. setMatchId stores the ids and pushes them to pages that already exist. afterViews either
 * does the same or schedules the pages to be built on the main handler. notifyTab shows the built
 * pages. Its page listener, loadData and refreshAllData mark pages for loading through
 * CommonUtils.setInitFragmentData, and setHandicap tells only the exponent page whether it is the
 * one in view.
 */
package cn.sollator.com.app.live;

import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.RRNavigatorTabAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class LiveMatchDataAllFragment extends PageBaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    /**
     * Titles and pages are kept index-aligned, and setHandicap checks that their sizes match
     * before it maps a title index to a page.
     */
    private List<String> mTitles = new ArrayList<>();
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    LiveMatchFragment liveMatchInfoFragment;
    LiveAnalyseFragment liveAnalyseFragment;
    LiveExponentFragment liveExponentFragment;
    LiveFormationFragment liveFormationFragment;
    /**
     * Compared as a string, this id selects which page set addMatchDataFragment_4 builds.
     */
    String sport_id;
    String matchId;

    ESportsMatchFragment eSportsMatchFragment;
    ESportsAnalyseFragment eSportsAnalyseFragment;
    ESportsExponentFragment eSportsExponentFragment;
    ESportsFormationFragment eSportsFormationFragment;
    private String anchor_id;
    /**
     * Passed on to the e-sports match page for sport 101; for sport 104 the builder passes 2
     * instead.
     */
    int setNum = 0;
    /**
     * Index of the last selected page, read by loadData; it stays 0 until a page is selected.
     */
    int position = 0;

    @Override
    public int getViewId() {
        return R.layout.fragment_live_matchdata_all;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        initView();
    }

    /**
     * May be called before or after the pages exist: the values are kept so that a later build
     * uses them, and pages already built are updated right away.
     */
    public void setMatchId(String sport_id, String matchId,int setNum) {
        this.sport_id = sport_id;
        this.matchId = matchId;
        this.setNum = setNum;
        setSubfragmentMatchId();
    }

    /**
     * Does nothing until pages exist. A non-null Live match page means the sport 1/2 set is built,
     * otherwise the e-sports set is. The exponent and formation pages are updated only when the
     * exponent page was created, as happens for 101.
     */
    void setSubfragmentMatchId() {
        if (fragmentList.size() > 0) {
            if (liveMatchInfoFragment != null) {
                liveMatchInfoFragment.setMatchId(sport_id, matchId);
                liveAnalyseFragment.setMatchId(sport_id, matchId);
                liveExponentFragment.setMatchId(sport_id, matchId);
                liveFormationFragment.setMatchId(sport_id, matchId);
            } else if (eSportsMatchFragment != null) {
                eSportsMatchFragment.setMatchId(sport_id, matchId,setNum);
                eSportsAnalyseFragment.setMatchId(sport_id, matchId);
                if(eSportsExponentFragment != null){
                    eSportsExponentFragment.setMatchId(sport_id, matchId);
                    eSportsFormationFragment.setMatchId(sport_id, matchId);
                }
            }
        }
    }

    /**
     * When the sport is one of the four known ids and pages already exist, only the ids are
     * refreshed. In every other case the pages are built 500 ms later.
     */
    void initView() {
        if (("1".equals(sport_id) || "2".equals(sport_id)||"101".equals(sport_id)||"104".equals(sport_id))
                && fragmentList.size() > 0) {
            setSubfragmentMatchId();
        } else {
            // Retry until the child fragment manager is usable
            MyApp.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if(getChildFragmentManager() != null){
                            addMatchDataFragment_4();
                        }

                    } catch (IllegalStateException e) {
                        // Retries every 500 ms for as long as the call throws
                        // IllegalStateException, until the fragment is destroyed.
                        if (getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                            MyApp.getMainHandler().postDelayed(this, 500);
                        }
                    }
                }
            }, 500);

        }
    }

    /**
     * Rebuilds titles and pages from scratch, so a second call replaces the earlier set. An
     * unknown sport leaves both lists empty and gives the pager no pages.
     */
    void addMatchDataFragment_4() {
        mTitles.clear();
        fragmentList.clear();
        if ("1".equals(sport_id) || "2".equals(sport_id)) {
            mTitles.add(UIUtils.getString(R.string.match_result));
            mTitles.add(UIUtils.getString(R.string.analyse));
            mTitles.add(UIUtils.getString(R.string.exponent));
            mTitles.add(UIUtils.getString(R.string.formation));

            liveMatchInfoFragment = new LiveMatchFragment(1);
            liveMatchInfoFragment.setMatchId(sport_id, matchId);
            liveAnalyseFragment = new LiveAnalyseFragment(1);
            liveAnalyseFragment.setMatchId(sport_id, matchId);
            liveExponentFragment = new LiveExponentFragment(1);
            liveExponentFragment.setMatchId(sport_id, matchId);
            liveFormationFragment = new LiveFormationFragment(1);
            liveFormationFragment.setMatchId(sport_id, matchId);
            fragmentList.add(liveMatchInfoFragment);
            fragmentList.add(liveAnalyseFragment);
            fragmentList.add(liveExponentFragment);
            fragmentList.add(liveFormationFragment);
        } else if("101".equals(sport_id)){
            mTitles.add(UIUtils.getString(R.string.match_result));
            mTitles.add(UIUtils.getString(R.string.analyse));
            mTitles.add(UIUtils.getString(R.string.exponent));
            mTitles.add(UIUtils.getString(R.string.contestant));
            eSportsMatchFragment = new ESportsMatchFragment(1);
            eSportsMatchFragment.setMatchId(sport_id, matchId,setNum);
            eSportsAnalyseFragment = new ESportsAnalyseFragment(1);
            eSportsAnalyseFragment.setMatchId(sport_id, matchId);
            eSportsExponentFragment = new ESportsExponentFragment(1);
            eSportsExponentFragment.setMatchId(sport_id, matchId);
            eSportsFormationFragment = new ESportsFormationFragment(1);
            eSportsFormationFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsMatchFragment);
            fragmentList.add(eSportsAnalyseFragment);
            fragmentList.add(eSportsExponentFragment);
            fragmentList.add(eSportsFormationFragment);
        } else if ("104".equals(sport_id)) {
            mTitles.add(UIUtils.getString(R.string.match_result));
            mTitles.add(UIUtils.getString(R.string.analyse));
            eSportsMatchFragment = new ESportsMatchFragment(1);
            // The 104 match page always gets 2 here, whatever setNum holds.
            eSportsMatchFragment.setMatchId(sport_id, matchId,2);
            eSportsAnalyseFragment = new ESportsAnalyseFragment(1);
            eSportsAnalyseFragment.setMatchId(sport_id, matchId);
            fragmentList.add(eSportsMatchFragment);
            fragmentList.add(eSportsAnalyseFragment);
        }
        notifyTab();
        // Pages rebuilt while the tab is on screen load their data as a chosen tab does.
        if (isShow()) {
            loadData();
        }
    }


    void notifyTab() {
        // Unselected titles use gray7 and the selected title uses rr_navigator_select, at text
        // size 14.
        RRNavigatorTabAdapter rrNavigatorTabAdapter1 = new RRNavigatorTabAdapter(getContext(), mTitles,
                viewPager, UIUtils.getColor(R.color.gray7), UIUtils.getColor(R.color.rr_navigator_select), 14, 1.0F, null);

        PagerBaseAdapter pagerBaseAdapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerBaseAdapter);
        // Keeps every page alive off screen, for example four for sport 1, so switching tabs never
        // tears a page down.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        CommonNavigator commonNavigator1 = new CommonNavigator(getContext());
        commonNavigator1.setAdapter(rrNavigatorTabAdapter1);
        // With fewer than four tabs, each tab gets a quarter of the screen width. For sport 104 on
        // a 1080 px screen that is 270 px per tab, leaving half the bar empty. Four tabs instead
        // share the width evenly.
        if(fragmentList.size()<4){
            commonNavigator1.setAdjustMode(false);
            commonNavigator1.setItemWidth(UIUtils.getScreenWidth(getContext())/4);
        }else {
            commonNavigator1.setAdjustMode(true);
        }

        indicator.setNavigator(commonNavigator1);
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners(); //清除Viewpager的滑动事件
        }
        // Clearing listeners just before this keeps a rebuild from stacking a second listener on
        // the same pager.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // On each selection, the handicap goes on for the exponent page only when it is
                // the page now shown, and then the new page is marked for loading.
                setHandicap(position);
                LiveMatchDataAllFragment.this.position = position;
                CommonUtils.setInitFragmentData(fragmentList,LiveMatchDataAllFragment.this.position);
            }
        });
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * 是否获取赛事汇总的让球盘口数据
     * */
    public void handlerHandicap(boolean isHandicap) {
        // True applies the check to the current page. False passes -1, which matches no tab, so
        // the exponent page receives 0.
        if (isHandicap){
            if (viewPager!= null) {
                setHandicap(viewPager.getCurrentItem());
            }
        }
        else{
            setHandicap(-1);
        }
    }

    /**
     * 赛事汇总设置让球盘口，只允许指数Fragment显示让球盘口数据
     * @param position 当前position
    * */
    private void setHandicap(int position) {
        // Nothing happens while the title and page counts differ.
        if (mTitles != null && fragmentList != null && mTitles.size() == fragmentList.size()) {
            int index = mTitles.indexOf(UIUtils.getString(R.string.exponent));
            // Before the pages are built there is no exponent tab yet: this retries every 100 ms
            // until they are, unless the fragment is destroyed. A sport without one (104) stops.
            if(index < 0) {
                if (mTitles.isEmpty() && getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                    MyApp.postDelayed(()->{
                        setHandicap(position);
                    }, 100);
                }
                return;
            }
            boolean isHandicap = false;
            // Example for sport 1: the exponent title sits at index 2, so position 2 sends
            // getHandicap(1) and positions 0, 1 or 3 send 0.
            if (position == index) {
                isHandicap = true;
            }
            // Only the page at the exponent index is told; no other page is touched.
            PageBaseFragment fragment = fragmentList.get(index);
            if (fragment instanceof  LiveExponentFragment){
                ((LiveExponentFragment) fragment).getHandicap(isHandicap ? 1 : 0);
            }
            if (fragment instanceof  ESportsExponentFragment){
                ((ESportsExponentFragment) fragment).getHandicap(isHandicap ? 1 : 0);
            }
        }
    }


    @Override
    protected void loadData() {
        if (CommonUtils.ListNotNull(fragmentList)){
            // Loads the page at the last selected index, marking it initialised before
            // CommonUtils.setInitFragmentData runs for that index.
            PageBaseFragment fragment = fragmentList.get(position);
            if (fragment != null) {
                fragment.setInit(true);
                CommonUtils.setInitFragmentData(fragmentList, position);
            }
        }
    }

    /**
     * Marks every page for loading, not just the visible one, for example all four for sport 101.
     */
    public void refreshAllData(){
        if (CommonUtils.ListNotNull(fragmentList)){
            for (int i = 0; i < fragmentList.size(); i ++) {
                PageBaseFragment fragment = fragmentList.get(i);
                if (fragment != null) {
                    fragment.setInit(true);
                    CommonUtils.setInitFragmentData(fragmentList,i);
                }
            }
        }
    }
    @Override
    public void onDestroy() {
        // Each child page's onDestroy is called directly, before this fragment's own teardown
        // runs.
        if (fragmentList.size() > 0) {
            for (PageBaseFragment fragment : fragmentList) {
                fragment.onDestroy();
            }
        }
        super.onDestroy();
    }
}
