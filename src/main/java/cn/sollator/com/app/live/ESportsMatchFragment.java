/*
 * Shows one e-sports match as swipeable per-game tabs titled G1, G2 and so on, fetching match
 * details and rebuilding the tabs whenever the game count changes. The host calls setMatchId with
 * the ids and count; loadData then calls refreshData, which requests match info through
 * getMatchData and hands the result to setData, and setData calls notifyTabs only when the tab
 * count differs. A five-second polling runnable and EventBus MatchScoreData pushes keep matchData,
 * setNum and the tab list current, while position tracks the selected tab across rebuilds.
 */
package cn.sollator.com.app.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.RRNavigatorTabAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.ESportsMatchInfoData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.MatchDetailData;
import cn.sollator.com.kit.bean.MatchScoreData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.CustomIndicatorView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ESportsMatchFragment extends PageBaseFragment {
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    public int position = 0;
    String sportId = "";
    String matchId = "";
    /**
     * Number of game tabs wanted; notifyTabs builds exactly this many, and zero yields an empty
     * pager.
     */
    int setNum = 0;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.customIndicatorView)
    CustomIndicatorView customIndicatorView;
    MatchDetailData matchData;
    ESportsMatchInfoData data;
    List<String> mTitles = new ArrayList<>();
    /**
     * Polls every 5000 ms: it refreshes only while the fragment is visible, but reschedules itself
     * regardless until loaded match data reports a status that MSUtils.isStart rejects. Before any
     * match data arrives it keeps polling, so a failed first request is retried.
     */
    Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            if (isVisible) {
                refreshData();
            }
            if (matchData != null && !MSUtils.isStart(matchData.getMatch_status())) {
                return;
            }
            MyApp.postDelayed(this, 5000L);
        }
    };

    @Override
    public void onDestroy() {
        MyApp.removeCallbacks(requestRunnable);
        super.onDestroy();
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_comm_tab_pageview;
    }

    boolean isFirstData = true;
    /**
     * 1 selects the CustomIndicatorView tab strip and a white loading background; any other value
     * keeps the MagicIndicator strip.
     */
    int style = 0;

    public ESportsMatchFragment() {
    }

    public ESportsMatchFragment(int style) {
        this.style = style;
    }


    @Override
    protected void afterViews() {
        isReload = true;
        // The retry button and pull-to-refresh both go through refreshData, so they behave the
        // same.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDataContent(true);
        if (style == 1) {
            if (loadingLayout != null)
                loadingLayout.setAllBackground(R.color.white);
        }

    }


    /**
     * Discards all current tabs and builds setNum fresh ones; with setNum 3 it makes G1, G2, G3
     * with index arguments 0, 1, 2, each also given the current sport and match ids.
     */
    private void notifyTabs() {
        mTitles.clear();
        fragmentList.clear();
        if (setNum > 0) {
            for (int i = 0; i < setNum; i++) {
                ESportsMatchTabFragment tabFragment = new ESportsMatchTabFragment();
                Bundle bundle = new Bundle();
                bundle.putString("sport_id", sportId);
                bundle.putInt("index", i);
                tabFragment.setArguments(bundle);
                tabFragment.setMatchId(sportId, matchId);
                fragmentList.add(tabFragment);
                mTitles.add("G" + (i + 1));
            }
        }
        Context context = getContext();
        // In style 1 the custom strip drives the pager through its callback and the MagicIndicator
        // is hidden; otherwise the custom strip is hidden. Both navigators are still set up below.
        if (style == 1) {
            indicator.setVisibility(View.GONE);
            customIndicatorView.setData(mTitles, new SucceedCallBackListener<Integer>() {
                @Override
                public void succeedCallBack(@Nullable Integer integer) {
                    viewPager.setCurrentItem(integer);
                }
            });
        } else {
            indicator.setVisibility(View.VISIBLE);
            customIndicatorView.setVisibility(View.GONE);
        }
        RRNavigatorTabAdapter indicatorAdapter = new RRNavigatorTabAdapter(getContext(), mTitles, viewPager, UIUtils.getColor(R.color.gray7), UIUtils.getColor(R.color.rr_navigator_select), 14, 1f, null);
        PagerBaseAdapter adapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(fragmentList.size());
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(indicatorAdapter);
        // With fewer than four tabs each gets a fixed quarter of the screen width, e.g. 270 px
        // apiece on a 1080 px screen, instead of stretching across it; four or more share the
        // width in adjust mode.
        if (fragmentList.size() < 4) {
            commonNavigator.setAdjustMode(false);
            commonNavigator.setItemWidth(UIUtils.getScreenWidth(getContext()) / 4);
        } else {
            commonNavigator.setAdjustMode(true);
        }
        indicator.setNavigator(commonNavigator);
        // Clears listeners left by an earlier rebuild before ViewPagerHelper and the selection
        // listener are attached again, so repeated rebuilds do not stack duplicates.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                CommonUtils.setInitFragmentData(fragmentList, i);
                position = i;
                customIndicatorView.setIndex(position);
            }
        });

    }

    /**
     * Refreshes at once, then restarts the poll; removing the runnable first keeps a single
     * five-second chain even if loadData is called again.
     */
    @Override
    protected void loadData() {
        refreshData();
        MyApp.removeCallbacks(requestRunnable);
        MyApp.postDelayed(requestRunnable, 5000L);
    }

    private void refreshData() {
        refreshLayout.resetNoMoreData();// 恢复上拉状态
        // With no match data yet and no pull or load gesture in progress, shows the full loading
        // view and closes any leftover gesture state.
        if (matchData == null && refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
            loadingLayout.showLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        // Without both ids nothing is requested, so the loading view stays until setMatchId
        // supplies them and a later refresh runs.
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        // Match info is fetched only while matchData is null; once loaded, a refresh just ends the
        // gesture and reloads the selected tab's data.
        if (matchData == null) {
            getMatchData();
        } else {
            loadDone(true);
            CommonUtils.setInitFragmentData(fragmentList, position);
        }
    }

    /**
     * Receives score pushes on the main thread and applies only those for the match shown here,
     * comparing ids as strings by prefixing the pushed values with "".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(MatchScoreData data) {
        if (data == null)
            return;
        if (matchData == null || TextUtils.isEmpty(matchData.getSport_id()))
            return;
        if (!matchData.getSport_id().equals("" + data.getSport_id()) || !matchData.getMatch_id().equals("" + data.getMatch_id()))
            return;
        if (MSUtils.isOriginalStreamChange(data.getMatch_status())) {
            return;
        }
        if (matchData != null) {
            // The copied status is what the polling runnable checks to stop rescheduling. A
            // changed box count becomes the new set count and rebuilds the tabs through setData,
            // e.g. going from 2 to 3 adds a G3 tab.
            if (matchData.getMatch_status() != data.getMatch_status()) {
                matchData.setMatch_status(data.getMatch_status());
            }
            if (matchData.getSet_num() != Integer.valueOf(data.getBox_num()).intValue()) {
                matchData.setSet_num(Integer.valueOf(data.getBox_num()));
                setNum = matchData.getSet_num();
                setData();
            }
        }
    }

    public void getMatchData() {
        AppService.Instance().commonGetRequest(AppService.URL_GET_MATCH_INFO, new HashMap<String, String>() {{
            put("match_id", matchId);
            put("sport_id", sportId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object tag) {
                // The parse result is stored even when it reports zero sets, so later refreshes
                // treat the match as loaded and skip the request; only a positive count builds
                // tabs, otherwise the empty view shows.
                matchData = HandlerJsonUtils.handlerJson(tag.toString(), MatchDetailData.class);
                if (matchData != null && matchData.getSet_num() > 0) {
                    setNum = matchData.getSet_num();
                    setData();
                } else {
                    loadingLayout.showEmpty();
                }
                loadDone(true);
            }

            @Override
            public void onUiFailure(int errorNo, String strMsg) {
                // On failure the error view appears only if nothing was ever loaded; with earlier
                // data on screen a toast shows the message and the content stays. The null check
                // skips this once views are unbound.
                closeDialog();
                if (loadingLayout != null) {
                    if (matchData == null) {
                        loadingLayout.showError();
                    } else {
                        toast(strMsg);
                    }
                    loadDone(true);
                }
            }
        });
    }


    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, loadingLayout);
            refreshLayout.setEnableLoadMore(false);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }

        }
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {

    }

    public void setData() {
        loadingLayout.showContent();
        if (fragmentList.size() != setNum) {
            notifyTabs();
        }
        // On first data with several games the last tab is selected, e.g. 3 games open on G3 at
        // index 2; a single game stays on G1.
        if (isFirstData) {
            isFirstData = false;
            if (fragmentList.size() > 1) {
                int current = fragmentList.size() - 1;
                viewPager.setCurrentItem(current);
                customIndicatorView.setIndex(current);
            }
        }
        // Clamps a stale selection, e.g. position 4 after the count drops to 2 becomes 0, before
        // the selected tab loads its data.
        if (position >= fragmentList.size()) {
            position = 0;
        }
        CommonUtils.setInitFragmentData(fragmentList, position);
    }

    /**
     * Ignores empty ids and repeats of the current ids and count. Only a change of sport or match
     * id discards matchData, so the next refresh fetches again; a count change alone keeps it.
     * Existing tabs get the new ids, but tabs are not rebuilt here.
     */
    public void setMatchId(String sportId, String matchId, int setNum) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        if (sportId.equals(this.sportId) && matchId.equals(this.matchId) && setNum == this.setNum) {
            return;
        }
        if (!sportId.equals(this.sportId) || !matchId.equals(this.matchId)) {
            matchData = null;
        }
        this.sportId = sportId;
        this.matchId = matchId;
        this.setNum = setNum;
        if (CommonUtils.ListNotNull(fragmentList)) {
            for (PageBaseFragment fragment : fragmentList) {
                ((ESportsMatchTabFragment) fragment).setMatchId(sportId, matchId);
            }
        }

    }

    /**
     * Can run before views are bound, hence the null check; the stored style still reaches
     * notifyTabs, and afterViews applies the white background later.
     */
    public void setStyle(int style) {
        this.style = style;
        if (style == 1) {
            if (loadingLayout != null)
                loadingLayout.setAllBackground(R.color.white);
        }
    }

}
