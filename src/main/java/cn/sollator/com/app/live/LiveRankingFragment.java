/*
 * Hosts two ranking pages in a tabbed pager and passes the room id from the room details down to
 * them, so each page fetches its own ranking. initView builds the pager only once the views are
 * bound and the host is LivePlayActivity. ininViewData may arrive before or after that. Pages
 * created later read roomId from their arguments, and pages that already exist take it through
 * setRoomId. The selected page index is kept in position and handed to
 * CommonUtils.setInitFragmentData on every page change and on loadData.
 */
package cn.sollator.com.app.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.adapter.LiveRankingListAdapter;
import cn.sollator.com.app.adapter.LiveRankingNavigatorAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.LiveRankingListData;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * "Ranking" tab of an anchor's room: the gift contribution ranking of this show and of this week,
 * one RankingListFragment page each (GET URL_GET_LIVE_RANKING_LIST).
 */
public class LiveRankingFragment extends PageBaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;

    /**
     * The ranking pages. The room screen clears it when it rebuilds its tabs, then calls
     * initView().
     */
    public List<PageBaseFragment> mDataList = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    /**
     * Starts empty, so the first non-empty room id passed to ininViewData always counts as a
     * change.
     */
    String roomId = "";
    /**
     * Index of the selected page, updated by the page listener and reused by loadData.
     */
    private int position = 0;

    @Override
    public int getViewId() {
        return R.layout.fragment_live_ranking;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        initView();
    }

    /**
     * Builds the pages when there are none or the views are new; does nothing before the views
     * exist (afterViews calls it again).
     */
    public void initView() {
        // Nothing happens before the views are bound or under another activity. The cast to
        // LivePlayActivity further down relies on this check.
        if (viewPager == null || !(getActivity() instanceof LivePlayActivity)) {
            return;
        }
        // Pages and adapter both exist, so there is nothing to rebuild. If the views were
        // recreated, the adapter is null and the kept pages get a new adapter. If the room screen
        // cleared mDataList, new pages are made.
        if (CommonUtils.ListNotNull(mDataList) && viewPager.getAdapter() != null) {
            return;
        }
        // Pages are created only when the list is empty. Types 1 and 2 must stay in the same order
        // as the two titles added below.
        if (!CommonUtils.ListNotNull(mDataList)) {
            mDataList.add(getFragmentContent(1));
            mDataList.add(getFragmentContent(2));
        }
        mTitles.clear();
        mTitles.add(UIUtils.getString(R.string.this_live_ranking));
        mTitles.add(UIUtils.getString(R.string.week_ranking));
        LivePlayActivity activity = (LivePlayActivity) getActivity();
        viewPager.setAdapter(new PagerBaseAdapter(getChildFragmentManager(), mDataList));
        // The limit equals the page count (2), so switching tabs keeps both pages and their lists
        // alive.
        viewPager.setOffscreenPageLimit(mDataList.size());
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new LiveRankingNavigatorAdapter(activity, mTitles, viewPager));
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // Old listeners are cleared first, so repeated initView calls don't stack several
        // listeners that each trigger a load.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The qualified this is needed because the parameter shadows the field of the same
                // name.
                LiveRankingFragment.this.position = position;
                CommonUtils.setInitFragmentData(mDataList, position);
            }
        });
        // New pages load as soon as their views exist.
        position = 0;
        CommonUtils.setInitFragmentData(mDataList, position);
    }

    private RankingListFragment getFragmentContent(int type) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // roomId may still be empty here. The page then stays idle until setRoomId brings a room.
        bundle.putString("room_id", roomId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Reapplies loading to the page that is currently selected, not always the first one.
        CommonUtils.setInitFragmentData(mDataList, position);
    }

    /**
     * Takes the room of the (re)loaded room details; a room change reloads the pages.
     */
    public void ininViewData(LiveRoomDetailData liveData) {
        // Ignores null details, an empty room id and the room already held, so repeated details of
        // the same room trigger no reload.
        if (liveData == null || TextUtils.isEmpty(liveData.getRoom_id()) || liveData.getRoom_id().equals(roomId)) {
            return;
        }
        roomId = liveData.getRoom_id();
        // Only RankingListFragment pages get the new room; any other fragment in the list is
        // skipped.
        for (PageBaseFragment fragment : mDataList) {
            if (fragment instanceof RankingListFragment) {
                ((RankingListFragment) fragment).setRoomId(roomId);
            }
        }
    }

    /**
     * One ranking (argument "type": 1 this show, 2 this week) of a room (argument "room_id"):
     * users by gift amount, the first three with medals. A tap opens the user's page.
     */
    public static class RankingListFragment extends PageBaseFragment {
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.refreshLayout)
        MySmartRefreshLayout refreshLayout;
        @BindView(R.id.loading)
        LoadingLayout mLoadingLayout;

        private LiveRankingListAdapter adapter;
        private List<LiveRankingListData> list = new ArrayList<>();
        /**
         * 1 or 2, read from the arguments in afterViews and sent unchanged as the request's
         * "type".
         */
        private int type;
        private String roomId;

        public RankingListFragment() {
        }

        @Override
        public int getViewId() {
            return R.layout.comm_list_layout;
        }

        @Override
        protected void afterViews() {
            isReload = true;
            Bundle bundle = getArguments();
            if (bundle != null) {
                type = bundle.getInt("type");
                // A room already set through setRoomId before the views existed wins over the
                // argument, which may still hold the empty room of creation time.
                if (TextUtils.isEmpty(roomId)) roomId = bundle.getString("room_id");
            }
            // A tap opens the user's page only for a position inside the list whose row has a
            // non-empty user id. Any other tap is ignored.
            adapter = new LiveRankingListAdapter(getContext(), list, type, (view, position) -> {
                if (position >= 0 && position < list.size() && CommonUtils.StringNotNull(list.get(position).getUser_id())) {
                    startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"user_id", list.get(position).getUser_id()}));
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            // Pull-to-refresh reloads the whole ranking. Load more is off because one request
            // already returns everything shown.
            refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
            refreshLayout.setEnableLoadMore(false);
            mLoadingLayout.setAllBackground(R.color.white);
            mLoadingLayout.setEmptyText(UIUtils.getString(R.string.no_more_ranking_tobe_first));
            mLoadingLayout.setRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingLayout.showLoading();
                    refresh(true);
                }
            });
        }

        @Override
        protected void loadData() {
            refresh(true);
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
            // A non-null loading layout means the views are bound and the page can fetch at once.
            // Otherwise afterViews and loadData pick up the new room later.
            if (mLoadingLayout != null) {
                refresh(true);
            }
        }

        @Override
        public void refresh(boolean isRefresh) {
            // No request goes out before the views are bound or while no room is known.
            if (mLoadingLayout == null || TextUtils.isEmpty(roomId)) {
                return;
            }
            // The loading screen shows only when nothing is listed yet. A refresh over existing
            // rows keeps them visible.
            if (!CommonUtils.ListNotNull(list)) {
                mLoadingLayout.showLoading();
            }
            Map<String, String> map = new HashMap<>();
            map.put("room_id", roomId);
            map.put("type", String.valueOf(type));
            // Always asks for page 0 with 50 rows; no later page is ever requested.
            map.put("page", "0");
            map.put("page_size", "50");
            // Snapshot of the room this request is for, compared when the reply arrives.
            final String requestRoomId = roomId;
            AppService.Instance().commonGetRequest(AppService.URL_GET_LIVE_RANKING_LIST, map, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object object) {
                    // Drops replies that arrive after the views were unbound or that belong to an
                    // older room. For example, a request for room A answered after setRoomId("B")
                    // would otherwise show A's ranking under B.
                    if (mLoadingLayout == null || !requestRoomId.equals(roomId)) return;
                    refreshLayout.finishRefresh();
                    // A null reply is treated like an empty list and leads to the empty screen.
                    List<LiveRankingListData> data = object == null ? null : HandlerJsonUtils.handlerJson(object.toString(), LiveRankingListData.class);
                    list.clear();
                    if (CommonUtils.ListNotNull(data)) {
                        list.addAll(data);
                    }
                    adapter.changeDataUi(list);
                    refreshLayout.setDataContent(!list.isEmpty());
                    if (list.isEmpty()) {
                        mLoadingLayout.showEmpty();
                    } else {
                        mLoadingLayout.showContent();
                    }
                    openRefresh(refreshLayout, mLoadingLayout);
                    // Load more is switched off again after openRefresh, so only pull-to-refresh
                    // stays available.
                    refreshLayout.setEnableLoadMore(false);
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    if (mLoadingLayout == null) return;
                    refreshLayout.finishRefresh();
                    // The error screen with retry appears only when no rows are shown. Otherwise
                    // the old rows stay and the message is toasted.
                    if (!CommonUtils.ListNotNull(list)) {
                        mLoadingLayout.setErrorText(code, msg);
                        mLoadingLayout.showError();
                    } else {
                        toast(msg);
                    }
                }
            });
        }
    }
}
