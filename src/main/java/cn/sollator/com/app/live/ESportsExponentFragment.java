/*
 * Shows a match's esports odds as a set of pages, one per frame entry the server returns, inside a
 * pull-to-refresh and loading layout with a tab strip. Loading needs a sport id and match id from
 * setMatchId first. refreshData then fetches the match details when none are cached, followed by
 * the frame list, whose size decides how many list pages and titles notifyTabs builds. Style 1
 * hides the MagicIndicator and drives the pager from CustomIndicatorView instead. The selected
 * page index is kept in position, and a socket message resends the handicap request while type is
 * 1.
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
import cn.sollator.com.app.adapter.RRNavigatorTabAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.ESportsExponentFrameData;
import cn.sollator.com.kit.bean.MatchDetailData;
import cn.sollator.com.kit.bean.MatchScoreData;
import cn.sollator.com.kit.bean.SocketMessageData;
import cn.sollator.com.kit.bean.SocketParams;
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

/**
 * @Description  电竞指数
 */
public class ESportsExponentFragment extends PageBaseFragment {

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

    /**
     * Titles and fragmentList are rebuilt together in notifyTabs, so both hold setNum entries in
     * the same order.
     */
    private List<String> mTitles = new ArrayList<>();
    public List<PageBaseFragment> fragmentList = new ArrayList<>();
    /**
     * Index of the selected page; setData resets it to 0 when it falls outside the current page
     * count.
     */
    public int position = 0;
    String sportId = "", matchId = "";
    /**
     * Number of frame entries from the last load; each page also receives it as "num".
     */
    int setNum = 0;
    /**
     * Null means match details must be fetched before the frame list; matchStatus clears it so the
     * next refresh fetches them again.
     */
    MatchDetailData matchData;
    List<ESportsExponentFrameData> dataList = new ArrayList<>();
    RRNavigatorTabAdapter rrNavigatorAdapter;
    /**
     * One-shot flag, so the jump to the last page happens only on the first successful load.
     */
    boolean isFirstData = true;
    /**
     * Last handicap type sent; getHandicap skips a request for the same type.
     */
    private int type = 0;
    /**
     * Value 1 selects CustomIndicatorView and a white loading background; pages receive it as
     * "type".
     */
    int style = 0;

    public ESportsExponentFragment() {
    }

    public ESportsExponentFragment(int style) {
        this.style = style;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> refreshData());
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setDataContent(true);
        // White loading background only in style 1, and only when the view is bound.
        if(style==1&&null!=loadingLayout)  loadingLayout.setAllBackground(R.color.white);
    }

    private void refreshData() {
        // No-more-data is reset before the id check, so it is cleared even when ids are missing
        // and nothing loads.
        refreshLayout.resetNoMoreData();
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) return;
        // Match details come first because setData reads the match status from them.
        if (matchData == null) {
            getMatchData();
        } else {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void matchStatus(MatchScoreData data) {
        if (data == null || matchData == null || TextUtils.isEmpty(matchData.getSport_id())) return;
        // Incoming ids are turned into strings by appending "" so they can be compared with the
        // string ids in matchData.
        if (!matchData.getSport_id().equals(data.getSport_id() + "") || !matchData.getMatch_id().equals(data.getMatch_id() + "")) return;
        // Unless isOriginalStreamChange holds for the new status, the cached details are dropped
        // and the next refresh refetches them.
        if (MSUtils.isOriginalStreamChange(data.getMatch_status())) return;
        matchData = null;
    }

    private void loadDone(boolean isRefresh) {
        // Callbacks can arrive after unbind has set the views to null.
        if (null == refreshLayout) return;
        openRefresh(refreshLayout, loadingLayout);
        refreshLayout.setEnableLoadMore(false);
        if (isRefresh) {
            refreshLayout.finishRefresh();
            refreshLayout.resetNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 获取赛程数据
     */
    public void getMatchData() {
        // The full-page loading view is shown only when nothing is cached and no pull-to-refresh
        // or load-more is running. Any refresh animation is then stopped so the two indicators
        // don't overlap.
        if (matchData == null && refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
            loadingLayout.showLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        AppService.Instance().commonGetRequest(AppService.URL_GET_MATCH_INFO, new HashMap<String, String>() {{
            put("match_id", matchId);
            put("sport_id", sportId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // A parse result of null shows the empty page instead of requesting the frame
                // list.
                matchData = HandlerJsonUtils.handlerJson(result.toString(), MatchDetailData.class);
                if (matchData != null) {
                    getData();
                } else {
                    loadingLayout.showEmpty();
                }
                loadDone(true);
            }

            @Override
            public void onUiFailure(int errorId, String errorMsg) {
                closeDialog();
                if (null != loadingLayout) {
                    // The error page replaces the screen only when no details exist; otherwise the
                    // old content stays and the message is toasted.
                    if (matchData == null) {
                        loadingLayout.showError();
                    } else {
                        toast(errorMsg);
                    }
                    loadDone(true);
                }
            }
        });
    }

    public void getData() {
        // Same rule as in getMatchData, but keyed on the frame list being empty.
        if (!CommonUtils.ListNotNull(dataList) && refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
            loadingLayout.showLoading();
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        AppService.Instance().commonGetRequest(AppService.URL_ESPORTS_ODDS_FRAME, new HashMap<String, String>() {{
            put("sport_id", sportId);
            put("match_id", matchId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                // The parsed result replaces dataList; an empty or null list shows the empty page.
                dataList = (List<ESportsExponentFrameData>) HandlerJsonUtils.handlerJson(result.toString(), ESportsExponentFrameData.class);
                if (CommonUtils.ListNotNull(dataList)) {
                    loadingLayout.showContent();
                    setData();
                } else loadingLayout.showEmpty();
                loadDone(true);
            }

            @Override
            public void onUiFailure(int errorId, String errorMsg) {
                closeDialog();
                if (null != loadingLayout) loadingLayout.showError();
                loadDone(true);
            }
        });
    }

    void setData() {
        setNum = dataList.size();
        loadingLayout.showContent();
        // Pages are rebuilt only when the count changes. For example, 3 pages and 3 new entries
        // keep the existing pages, while 4 entries rebuild all of them.
        if (fragmentList.size() != setNum) notifyTabs();
        if (isFirstData) {
            isFirstData = false;
            // On the first load of a started match with more than one page, the last page is
            // selected; with 5 pages that is index 4.
            if (MSUtils.isStart(matchData.getMatch_status()) && fragmentList.size() > 1) {
                int index = fragmentList.size() - 1;
                viewPager.setCurrentItem(index);
                customIndicatorView.setIndex(index);
            }
        }
        // If the page count shrank, for example from 5 to 3 while position was 4, selection falls
        // back to page 0.
        if (position >= fragmentList.size()) position = 0;
        CommonUtils.setInitFragmentData(fragmentList, position);
    }

    void notifyTabs() {
        mTitles.clear();
        fragmentList.clear();
        // Each tab title comes from the entry's box_str, at the same index as its page.
        for (int i = 0; i < setNum; i++) {
            mTitles.add(dataList.get(i).box_str);
            fragmentList.add(getFragmentContent(i));
        }
        Context context = getContext();
        if(style==1){
            indicator.setVisibility(View.GONE);
            // A tap on the custom indicator reports the tab index, and the pager switches to that
            // page.
            customIndicatorView.setData(mTitles, new SucceedCallBackListener<Integer>() {
                @Override
                public void succeedCallBack(@Nullable Integer data) {
                    viewPager.setCurrentItem(data);
                }
            });
        }else {
            indicator.setVisibility(View.VISIBLE);
            customIndicatorView.setVisibility(View.GONE);
        }
        rrNavigatorAdapter = new RRNavigatorTabAdapter(getContext(), mTitles, viewPager, UIUtils.getColor(R.color.gray7), UIUtils.getColor(R.color.rr_navigator_select),
                14, 1f, null);
        PagerBaseAdapter adapter = new PagerBaseAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every page is kept alive.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(rrNavigatorAdapter);
        // With fewer than 4 tabs, each tab gets a quarter of the screen width, for example 270px
        // on a 1080px screen. With 4 or more, adjust mode is used.
        if (fragmentList.size() < 4) {
            commonNavigator.setAdjustMode(false);
            commonNavigator.setItemWidth(UIUtils.getScreenWidth(getContext()) / 4);
        } else commonNavigator.setAdjustMode(true);
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // Selecting a page initialises that page, records it in position and moves the custom
        // indicator to match.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                CommonUtils.setInitFragmentData(fragmentList, i);
                position = i;
                customIndicatorView.setIndex(position);
            }
        });
    }

    @Override
    protected void loadData() {
        refreshData();
    }

    public void getHandicap(int type) {
        if (this.type == type) return;
        this.type = type;
        SocketParams.sendParams(SocketParams.getHandicap(type, matchId, sportId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterChatRoom(SocketMessageData socketMessageData) {
        // The reset to 0 is needed because getHandicap would otherwise skip type 1 as a repeat;
        // this makes it resend the request.
        if (socketMessageData == null || type != 1) return;
        type = 0;
        getHandicap(1);
    }

    /**
     * Each page receives its index, the ids, the page count and the style through its arguments.
     */
    private ESportsExponentListFragment getFragmentContent(int index) {
        ESportsExponentListFragment pageBaseFragment = new ESportsExponentListFragment();
        Bundle bundle =new Bundle();
        bundle.putInt("index", index);
        bundle.putString("match_id", matchId);
        bundle.putString("sport_id", sportId);
        bundle.putInt("num", setNum);
        bundle.putInt("type", style);
        pageBaseFragment.setArguments(bundle);
        return pageBaseFragment;
    }

    public void setMatchId(String sportId, String matchId) {
        // Empty ids are ignored, and the previous ids stay in place.
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) return;
        this.sportId = sportId;
        this.matchId = matchId;
        // Existing pages receive the new ids. The cast holds because notifyTabs only adds
        // ESportsExponentListFragment pages.
        if (!CommonUtils.ListNotNull(fragmentList)) return;
        for (PageBaseFragment fragment : fragmentList) {
            if (null == fragment) continue;
            ((ESportsExponentListFragment)fragment).setMatchId(sportId, matchId);
        }
    }

    public void setStyle(int style){
        this.style = style;
    }

    @Override
    public int getViewId() {
        // Layout that holds the five views bound by ESportsExponentFragment_ViewBinding.
        return R.layout.fragment_esports_exponent;
    }
}
