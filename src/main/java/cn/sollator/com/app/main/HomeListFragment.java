/*
 * Builds one channel tab of the home screen. Its collapsible header holds a banner carousel, a
 * scrolling bulletin bar, a horizontal match schedule strip and an anchor ranking row, above a
 * vertical list of room plates with pull to refresh and load more. refresh starts five requests
 * (banner, bulletin, schedule, ranking, plate list), and each reports once to checkRequest, which
 * picks the content, empty or error state after the fifth. The plate list first loads channel
 * plates, then pages through the one plate marked as paginated, merging short rows across pages.
 * Banner colours are blended during swipes and sent to the host listener and parent HomeFragment,
 * and schedule cards follow reservation events and reload after login or token timeout.
 */
package cn.sollator.com.app.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.adapter.HomeAnchorRankingAdapter;
import cn.sollator.com.app.adapter.HomePlateOneAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.home.HomeSchedulePlateAdapter;
import cn.sollator.com.kit.bean.BulletinData;
import cn.sollator.com.kit.bean.HomeBannerData;
import cn.sollator.com.kit.bean.HomePlateData;
import cn.sollator.com.kit.bean.HomeRankingData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.MainHomeData;
import cn.sollator.com.kit.bean.SchedulePlateData;
import cn.sollator.com.kit.bean.SearchUserData;
import cn.sollator.com.kit.bean.SubcategoryData;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.events.ReserveStatusEvent;
import cn.sollator.com.kit.interfaces.HomeFragmentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.BoldTextView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.MyRecyclerView2;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.RoundBannerView;
import cn.sollator.com.kit.widgets.SmoothScrollLayoutH;
import cn.sollator.com.kit.widgets.multiitemtype.MultiItemTypeAdapter;
import cn.sollator.com.kit.widgets.pullleftlayout.PullLeftToRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One tab of a channel pager; the tab is chosen by the "category", "category_id" and "index"
 * arguments, and onClick only serves the loading layout's retry view.
 */
public class HomeListFragment extends PageBaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.banner_view)
    RoundBannerView bannerView;
    @BindView(R.id.rl_banner_content)
    RelativeLayout rlBannerContent;
    @BindView(R.id.smooth_scroll_layouth)
    SmoothScrollLayoutH smoothScrollLayouth;
    @BindView(R.id.ll_smooth_scroll)
    LinearLayout llSmoothScroll;
    @BindView(R.id.ll_app_bar)
    LinearLayout llAppBar;
    /**
     * 赛事板块
     */
    @BindView(R.id.ll_schedule_content)
    LinearLayout llScheduleContent;
    @BindView(R.id.ll_title_schedule)
    RelativeLayout llTitleSchedule;
    @BindView(R.id.tv_name)
    BoldTextView tvName;
    @BindView(R.id.iv_icon_schedule)
    ImageView ivIconSchedule;
    @BindView(R.id.refreshLayout_schedule)
    PullLeftToRefreshLayout refreshLayoutSchedule;
    @BindView(R.id.recyclerView_schedule)
    MyRecyclerView2 recyclerViewSchedule;
    /**
     * 基本数据
     */
    private List<MainHomeData> list = new ArrayList<>();
    /**
     * Schedule cards shown in the horizontal strip; the same list instance is handed to
     * HomeSchedulePlateAdapter and is cleared and refilled in place.
     */
    private List<SchedulePlateData.MatchListBean> schedulePlateData = new ArrayList<>();
    private List<BulletinData> bulletinData;
    private List<HomeBannerData> bannerData;
    /**
     * categoryId is the channel id sent with the banner, schedule and list requests; when it is
     * empty the banner and list requests are skipped and counted as finished.
     */
    private String categoryId, categoryName;
    /**
     * Mode of the list request in flight, so that setData clears the rows only when a pull to
     * refresh returns.
     */
    private boolean isRefresh;
    /**
     * pageIndex is the next page to ask for, starting at 0; it grows after each successful list
     * response and returns to 0 on refresh and when a paginated plate is first found.
     */
    private int pageIndex = 0;
    /**
     * index is the tab position, -1 when absent; only tab 0 fetches bulletins and the anchor
     * ranking, and index is also passed to the parent with colours.
     */
    private int index = -1;
    /**
     * Style of the paginated plate; plate pages are turned into rows only when this is 1.
     */
    private int itemTypes;
    /**
     * isListLoading stops overlapping list requests; isPageType switches getList to the single
     * plate endpoint; scheduleScroll is the last seen "can scroll right" state of the strip;
     * hideBanner is true while the app bar is collapsed by at least the banner height.
     */
    private boolean isListLoading, isPageType = false, scheduleScroll, hideBanner;
    private HomeSchedulePlateAdapter schedulePlateAdapter;
    /**
     * Host callback for colours, current tab checks and refresh completion; it may be unset, so
     * each use checks for null.
     */
    private HomeFragmentInterface homeListener;
    /**
     * 滑动块颜色切换
     */
    private int currentBannerPosition;
    /**
     * One parsed colour per non-null banner, white when a banner has no colour string.
     */
    private List<Integer> colors = new ArrayList<>();
    private int white = UIUtils.getColor(R.color.white);
    private int currentColor = white;
    /**
     * Two-slot result reused by getNextColors; each call overwrites it, so callers read it at
     * once.
     */
    private int[] color = new int[]{currentColor, currentColor};

    /**
     * 跳转地址
     */
    private String scheduleUrl, plateId, scheduleButton;
    /**
     * Schedule beans keyed by ReserveStatusEvent.getNewId(match id, sport id), the same objects
     * held in schedulePlateData, so a reservation event can change the shown card in place.
     */
    private LinkedHashMap<String, SchedulePlateData.MatchListBean> listMap = new LinkedHashMap<>();
    /**
     * 主播排行
     */
    @BindView(R.id.ll_anchor_ranking_content)
    LinearLayout llAnchorRankingContent;
    @BindView(R.id.recyclerView_anchor_ranking)
    MyRecyclerView recyclerViewAnchorRanking;
    private List<SearchUserData> anchorRankingData = new ArrayList<>();
    private HomeAnchorRankingAdapter homeAnchorRankingAdapter;
    /**
     * Finished requests since the last initNetWork; QUEST_COUNT of 5 equals the five requests
     * refresh starts.
     */
    private int reQuestCount;
    private int QUEST_COUNT = 5;
    /**
     * Failure messages from the current round; a set, so a message repeated by several requests is
     * toasted once.
     */
    private HashSet<String> reQuestError = new HashSet<>();
    /**
     * Scroll state of the parent pager, set through setPageState and read before colour strings
     * are sent.
     */
    private int pageState;



    @Override
    public int getViewId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void afterViews() {
         // The retry view of the loading layout sends its click to onClick below.
         mLoadingLayout.setRetryListener(this);
    }


    @Override
    protected void loadData() {
        // isInit comes from the base class; adapters and listeners are set up only then, while
        // refresh(true) at the end runs on every loadData.
        if (isInit) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                categoryName = arguments.getString("category");
                categoryId = arguments.getString("category_id");
                // A missing index defaults to -1, so such a tab never counts as the first tab.
                index = arguments.getInt("index", -1);
            }
            Context context = getContext();
            multiItemTypeAdapter = new MultiItemTypeAdapter(context, list);
            linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            // Turning off change animations makes notifyItemChanged rebind rows without the
            // cross-fade.
            itemAnimator.setSupportsChangeAnimations(false);
            multiItemTypeAdapter.addItemViewDelegate(new HomePlateOneAdapter(context));
            recyclerView.setAdapter(multiItemTypeAdapter);
            int homeBannerHeight = (int) context.getResources().getDimension(R.dimen.home_banner_height);
            // verticalOffset is 0 when expanded and negative while collapsing; e.g. with a 200 px
            // banner, an offset of -250 gives 250 >= 200, so the banner counts as hidden.
            appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
                verticalOffset = Math.abs(verticalOffset);
                handlerScrollBanner(verticalOffset >= homeBannerHeight);
            });
        /* 刷新与加载更多监听 */
            refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
            // Both gestures re-request every section; only the plate list uses the refresh flag.
            refreshLayout.setOnLoadMoreListener(refreshLayout -> refresh(false));
        /* 赛事板块 */
            schedulePlateAdapter = new HomeSchedulePlateAdapter(context, schedulePlateData, v -> gotoScheduleMore());
        /* 赛事板块 end */
            recyclerViewSchedule.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int newState;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    this.newState = newState;
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // dx is 0 on layout passes and vertical-only callbacks, which cannot change
                    // the horizontal end state.
                    if (dx == 0) return;

                    // True while there are still cards to the right of the viewport.
                    boolean scrollHorizontally = recyclerViewSchedule.canScrollHorizontally(1);// 负值检查向左，正值检查向右。

                    LogUtils.d("赛程板块_1_" + scrollHorizontally + "__" + scheduleScroll);

                    // Acts only on a change, so the last card is rebound once per reach or leave
                    // of the right end, not on every scroll frame.
                    if (scheduleScroll != scrollHorizontally) {
                        scheduleScroll = scrollHorizontally;
                        LogUtils.d("赛程板块_2_" + scrollHorizontally + "__");
                        if (CommonUtils.StringNotNull(scheduleButton)) {
                            SchedulePlateData.MatchListBean matchListBean = CommonUtils.ListNotNull(schedulePlateData) ? schedulePlateData.get(schedulePlateData.size() - 1) : null;
                            if (CommonUtils.ListNotNull(schedulePlateData) && matchListBean != null) {
                                // The last card gets 1 while the strip can still scroll and 2 once
                                // it sits at the right end; getSchedule gives 0 to cards when
                                // there is no button text.
                                matchListBean.setLast(scheduleScroll ? 1 : 2);
                                try {
                                    if (schedulePlateAdapter != null) {
                                        schedulePlateAdapter.notifyItemChanged(schedulePlateData.size() - 1);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (refreshLayoutSchedule != null) {
                                // The pull-left "more" view shows only when the strip is at its
                                // right end.
                                refreshLayoutSchedule.showView(!scheduleScroll);
                            }
                        } else {
                            // Without button text there is no target to open, so the pull-left
                            // view stays hidden.
                            if (refreshLayoutSchedule != null) {
                                refreshLayoutSchedule.showView(false);
                            }
                        }
                    }
                }
            });
            LinearLayoutManager schedulePlateLinearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            recyclerViewSchedule.setLayoutManager(schedulePlateLinearLayoutManager);
            // Nested scrolling is off for both the strip and its pull layout so horizontal drags
            // do not move the app bar or the refresh layout.
            recyclerViewSchedule.setNestedScrollingEnabled(false);
            recyclerViewSchedule.closeDefaultAnimator();
            refreshLayoutSchedule.setNestedScrollingEnabled(false);
            recyclerViewSchedule.setAdapter(schedulePlateAdapter);
        }
        refresh(true);
    }


    /**
     * Runs only when the hidden state flips. Hiding stops the loops and sends white; showing
     * restarts them and takes the colour of the current banner page. Either way the parent and the
     * listener get the new colour.
     */
    private void handlerScrollBanner(boolean scrollBanner) {
        if (hideBanner != scrollBanner) {
            hideBanner = scrollBanner;
            setBannerLoop(!scrollBanner);
            if (scrollBanner) currentColor = white;
            else getCurrentColor();
            setCurrentColor();
            setStyleColor(currentColor);
        }
    }

    /**
     * Resets the counter to 0, then starts five requests; they finish in any order, and each
     * reports to checkRequest once, so the loading state is settled after the fifth.
     */
    @Override
    public void refresh(boolean isRefresh) {
        initNetWork(0);
        /* 获取Banner列表 */
        getBanner();
         /* 获取公告列表 */
        getBulletin();
        /* 获取赛事板块 */
        getSchedule();
        /* 主播排行获取 */
        getAnchorRanking();
        getList(isRefresh);
    }


    /**
     * 获取列表接口数据
     */
    @SuppressWarnings("unchecked")
    private void getList(boolean isRefresh) {
        // The skip path still closes the spinner started by the gesture and counts as a finished
        // request, so the five-count can complete.
        if (!CommonUtils.StringNotNull(categoryId) || isListLoading) {
            if (refreshLayout != null) {
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            checkRequest();
            return;
        }
        // Set before sending and cleared in loadDone on success or failure.
        isListLoading = true;
        this.isRefresh = isRefresh;
        // A refresh goes back to page 0 of the channel plate endpoint and drops the paginated
        // plate target.
        if (isRefresh) {
            pageIndex = 0;
            isPageType = false;
        }

        // Paginated mode asks the single plate chosen by setItemTypes for its next page of rooms.
        if (isPageType) {
            AppService.Instance().commonGetRequest(AppService.URL_PLATE_PAGE_LIST, new HashMap<String, String>() {{
                put("page_size", StringConstants.COMM_PAGE_SIZE);
                put("page", String.valueOf(pageIndex));
                put("plate_id", plateId);
            }}, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object object) {
                    if (object != null) {
                        List<HomePlateData.RoomsBean> rooms = HandlerJsonUtils.handlerJson(object.toString(), HomePlateData.RoomsBean.class);
                        // Only style 1 plates are turned into rows; pages of other styles are
                        // fetched but add nothing.
                        if (itemTypes == 1) {
                            addPlateList(rooms, 2, MainHomeData.Type.HOME_PLATE_ONE.getKey());
                        }
                        // An empty or unparsable page marks load more as finished for good.
                        if (!CommonUtils.ListNotNull(rooms)) setNoMoreData();
                        notifyDataSetChanged();
                        // Grows even after an empty page.
                        pageIndex++;
                    }
                    loadDone(isRefresh);
                    checkRequest();
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    loadDone(isRefresh);
                    reQuestError.add(msg);
                    checkRequest();
                }
            });
        } else {
            // The channel plate endpoint uses a fixed page size of "6", while plate pages use
            // StringConstants.COMM_PAGE_SIZE.
            AppService.Instance().commonGetRequest(AppService.URL_PLATE_LIST, new HashMap<String, String>() {{
                put("page_size", "6");
                put("page", String.valueOf(pageIndex));
                put("channel_id", categoryId);
            }}, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object object) {
                    if (object != null) {
                        // If setItemTypes found a paginated plate it set pageIndex to 0, so the
                        // increment here makes the first plate page request ask for page 1.
                        setData(HandlerJsonUtils.handlerJson(object.toString(), HomePlateData.class));
                        pageIndex++;
                    }
                    loadDone(isRefresh);
                    checkRequest();
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    loadDone(isRefresh);
                    reQuestError.add(msg);
                    checkRequest();
                }
            });
        }
    }


    /**
     * Ends load more and marks the footer as having no more data.
     */
    private void setNoMoreData() {
        if (refreshLayout != null)
            refreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Sets or clears the "last" flag on the final row; callers clear it before appending and set
     * it after, so the flag moves to the new end.
     */
    private void setLastData(boolean last) {
        if (CommonUtils.ListNotNull(this.list)) {
            MainHomeData mainHomeData = this.list.get(this.list.size() - 1);
            if (mainHomeData != null) {
                mainHomeData.setLast(last);
            }
        }
    }

    /**
     * 组合数据
     */
    private void setData(List<HomePlateData> data) {
        // isRefresh is the mode saved by the request that returned, so a pull to refresh replaces
        // the rows and load more appends.
        if (isRefresh) this.list.clear();
        this.setLastData(false);
        if (CommonUtils.ListNotNull(data)) {
            this.list.addAll(setItemTypes(data));
        } else {
            // An empty plate response ends load more.
            this.setNoMoreData();
        }
        this.setLastData(true);
        notifyDataSetChanged();
    }

    /**
     * 设置 ItemTypes
     */
    private List<MainHomeData> setItemTypes(List<HomePlateData> data) {
        // Builds rows for one response without touching this.list; setData appends them.
        List<MainHomeData> resultList = new ArrayList();
        if (CommonUtils.ListNotNull(data)) {
            for (HomePlateData bean : data) {
                if (bean == null) continue;
                int style = bean.getStyle();
                String id = bean.getId();
                // An is_page value of 2 marks a plate as paginated.
                boolean isPage = bean.getIs_page() == 2;
                // Only style 1 plates produce rows, in pairs of rooms.
                if (style == 1) {
                    addPlateListByType(resultList, bean.getRooms(), bean, isPage, 2, MainHomeData.Type.HOME_PLATE_ONE.getKey());
                }
                // The first paginated plate after a refresh becomes the paging target; later ones
                // still add rows but do not change plateId.
                if (!isPageType && isPage) {
                    isPageType = isPage;
                    this.itemTypes = style;
                    this.plateId = id;
                    this.pageIndex = 0;
                }
            }
        }
        return resultList;
    }

    /**
     * 通过类型添加
     *
     * @param oldList    老的集合
     * @param rooms      直播间集合
     * @param roomData   房间公共数据
     * @param isPage     是否分页
     * @param averageNum 间格数
     * @param itemType   类型
     */
    private void addPlateListByType(List<MainHomeData> oldList, List<HomePlateData.RoomsBean> rooms, HomePlateData roomData, boolean isPage, int averageNum, int itemType) {
        if (CommonUtils.ListNotNull(rooms)) {
            // Rooms are split into groups, and each group becomes one row of the list.
            List<List<HomePlateData.RoomsBean>> lists = CommonUtils.averageList(rooms, averageNum);// 先将 直播间，分成二的倍数
            if (CommonUtils.ListNotNull(lists)) {// 分散后的集合
                for (int i = 0; i < lists.size(); i++) {
                    List<HomePlateData.RoomsBean> rbs = lists.get(i);
                    if (CommonUtils.ListNotNull(rbs)) {
                        MainHomeData mainHomeData = new MainHomeData();
                        // For a paginated plate the shortfall of the final group is kept so the
                        // next page can fill it; e.g. a final group of 1 room with averageNum 2
                        // gives diffCount 1.
                        if (i == lists.size() - 1 && isPage) {
                            int diffCount = averageNum - rbs.size();
                            mainHomeData.setDiffCount(diffCount);
                        }
                        // Each row carries the plate bean, its rooms, the channel id and the view
                        // type; only rows allowed by isNeedPlateTitle show the plate title.
                        oldList.add(mainHomeData.setNeedPlateTitle(isNeedPlateTitle(isPage, i)).setPlateBean(roomData).setCommPlateList(rbs).setSubcategoryData(new SubcategoryData(categoryId)).setItemTypes(itemType));
                    }
                }
            }
        }
    }

    /**
     * 是否需要 板块标题
     */
    private boolean isNeedPlateTitle(boolean isPage, int i) {
        // A non-paginated plate gets its title on its first row. A paginated plate gets one only
        // while isPageType is still false, so the plate that becomes the paging target shows a
        // title and later paginated plates in the same response do not.
        return isPage ? (!isPageType && i == 0) : i == 0;
    }


    /**
     * 添加分页数据
     *
     * @param rooms      直播间数据
     * @param averageNum 间隔数
     * @param itemType   类型
     */
    private void addPlateList(List<HomePlateData.RoomsBean> rooms, int averageNum, int itemType) {
        // With no rooms only the last-row flag is put back.
        if (CommonUtils.ListNotNull(rooms)) {
            this.setLastData(false);
            // Needs the list to already hold rows, as it does once a paginated plate has been
            // found.
            MainHomeData mainHomeData = this.list.get(this.list.size() - 1);
            int diffCount = mainHomeData.getDiffCount();
            // e.g. the last row held 1 room (diffCount 1) and the page brings 3: the row is
            // removed, its room goes first, and the 4 rooms form two full rows with diffCount 0.
            if (diffCount > 0) {// 如果上次分页不够间格，
                this.list.remove(mainHomeData);// 删除最后一条
                rooms.addAll(0, mainHomeData.getCommPlateList());// 将不够的放入最前
            }
            List<List<HomePlateData.RoomsBean>> lists = CommonUtils.averageList(rooms, averageNum);// 先将 直播间，分成二的倍数
            if (CommonUtils.ListNotNull(lists)) {// 分散后的集合
                for (int i = 0; i < lists.size(); i++) {
                    List<HomePlateData.RoomsBean> rbs = lists.get(i);
                    if (CommonUtils.ListNotNull(rbs)) {
                        MainHomeData data = new MainHomeData();
                        // Every final group records its shortfall, 0 when full, so the next page
                        // can merge it.
                        if (i == lists.size() - 1) {
                            int num = averageNum - rbs.size();
                            data.setDiffCount(num);
                        }
                        // Continuation rows never repeat the plate title.
                        this.list.add(data.setNeedPlateTitle(false).setCommPlateList(rbs).setSubcategoryData(new SubcategoryData(categoryId)).setItemTypes(itemType));
                    }
                }
            }
        }
        this.setLastData(true);
    }


    /**
     * Safe before loadData has built the adapter.
     */
    private void notifyDataSetChanged() {
        if (multiItemTypeAdapter != null) multiItemTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 获取主播排行
     */
    private void getAnchorRanking() {
        // Other tabs skip the ranking and count it as finished.
        if (index != 0) {
            checkRequest();
            return;
        }
        AppService.Instance().commonGetRequest(AppService.URL_GET_PLATE_RANKING, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                if (object != null) {
                    HomeRankingData data = HandlerJsonUtils.handlerJson(object.toString(), HomeRankingData.class);
                    // Cleared on any non-null body, so an empty ranking removes the old entries.
                    anchorRankingData.clear();
                    if (data != null) {
                        List<SearchUserData> rankingList = data.getRankingList();
                        if (CommonUtils.ListNotNull(rankingList)) {
                            anchorRankingData.clear();
                            anchorRankingData.addAll(rankingList);
                            // The ranking list's layout and adapter are built on the first
                            // non-empty result and reused afterwards.
                            if (homeAnchorRankingAdapter == null) {
                                recyclerViewAnchorRanking.setNestedScrollingEnabled(false);
                                recyclerViewAnchorRanking.closeDefaultAnimator();
                                recyclerViewAnchorRanking.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                                homeAnchorRankingAdapter = new HomeAnchorRankingAdapter(getActivity(), anchorRankingData);
                                recyclerViewAnchorRanking.setAdapter(homeAnchorRankingAdapter);
                            }
                            homeAnchorRankingAdapter.changeDataUi(anchorRankingData);
                            llAnchorRankingContent.setVisibility(View.VISIBLE);
                            checkRequest();
                            return;
                        }
                    }
                }
                // A null body or empty ranking hides the section.
                llAnchorRankingContent.setVisibility(View.GONE);
                checkRequest();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // A failure keeps whatever ranking is shown and records the message.
                reQuestError.add(msg);
                checkRequest();
            }
        });
    }


    /**
     * ======================  赛程板块
     */
    private void getSchedule() {
        // Runs on every refresh and on login changes; categoryId is sent even when empty.
        AppService.Instance().commonGetRequest(AppService.URL_GET_SCHEDULE_PLATE, new HashMap<String, String>() {{
            put("channel_id", categoryId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                if (object != null) {
                    // Cleared only for a non-null body; a null body hides the section but leaves
                    // the old cards in the list.
                    schedulePlateData.clear();
                    SchedulePlateData data = HandlerJsonUtils.handlerJson(object.toString(), SchedulePlateData.class);
                    if (data != null && CommonUtils.ListNotNull(data.getMatch_list())) {
                        // Called before the loop because the loop reads scheduleButton, which
                        // setScheduleDetail stores.
                        setScheduleDetail(data);
                        List<SchedulePlateData.MatchListBean> match_list = data.getMatch_list();
                        schedulePlateData.addAll(match_list);
                        for (int i = 0; i < schedulePlateData.size(); i++) {
                            SchedulePlateData.MatchListBean matchListBean = schedulePlateData.get(i);
                            if (matchListBean != null) {
                                // Only the last card, and only when there is button text, starts
                                // with flag 1.
                                matchListBean.setLast(i == schedulePlateData.size() - 1 && CommonUtils.StringNotNull(scheduleButton) ? 1 : 0);
                                listMap.put(ReserveStatusEvent.getNewId(matchListBean.getMatch_id(), matchListBean.getSport_id()), matchListBean);
                            }
                        }
                        // A single card cannot scroll, so it is treated as already at the end
                        // (flag 2), and the pull-left view is shown when there is button text.
                        if (schedulePlateData.size() == 1) {
                            SchedulePlateData.MatchListBean matchListBean = schedulePlateData.get(0);
                            if (matchListBean != null) {
                                matchListBean.setLast(CommonUtils.StringNotNull(scheduleButton) ? 2 : 0);
                                if (refreshLayoutSchedule != null)
                                    refreshLayoutSchedule.showView(CommonUtils.StringNotNull(scheduleButton));
                            }
                        } else if (refreshLayoutSchedule != null) {
                            refreshLayoutSchedule.showView(false);
                        }
                        schedulePlateAdapter.changeDataUi(schedulePlateData);
                        // Back to the first card, where the scroll listener starts again from the
                        // left.
                        recyclerViewSchedule.scrollToPosition(0);
                        llScheduleContent.setVisibility(View.VISIBLE);
                        checkRequest();
                        return;
                    }
                }
                llScheduleContent.setVisibility(View.GONE);
                checkRequest();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // A failure leaves the strip as it was.
                reQuestError.add(msg);
                checkRequest();
            }
        });
    }

    /**
     * Applies the plate's title, icon and "more" settings; the title row shows only with a name,
     * and the icon only when there is an image string.
     */
    private void setScheduleDetail(SchedulePlateData data) {
        if (data != null) {
            String img = data.getImg();
            scheduleUrl = data.getUrl();
            String name = data.getName();
            scheduleButton = data.getButton();
            if (CommonUtils.StringNotNull(name)) {
                tvName.setText(name);
                llTitleSchedule.setVisibility(View.VISIBLE);
                ivIconSchedule.setVisibility(CommonUtils.StringNotNull(img) ? View.VISIBLE : View.GONE);
                GlideUtil.loadImage(img, ivIconSchedule);
            } else
                llTitleSchedule.setVisibility(View.GONE);
            // The adapter also gets the button text for its "more" card.
            schedulePlateAdapter.setMore(scheduleButton);
            if (CommonUtils.StringNotNull(scheduleButton)) {
                refreshLayoutSchedule.setScheduleSro(true);
                refreshLayoutSchedule.setMoreText(scheduleButton);
                // Releasing the pull-left gesture opens the same target as the "more" card.
                refreshLayoutSchedule.setOnRefreshListener(() -> gotoScheduleMore());
            } else {
                refreshLayoutSchedule.setScheduleSro(false);
                refreshLayoutSchedule.setOnRefreshListener(null);
            }
        }
    }

    /**
     * Opens the schedule URL only when scheduleButton and scheduleUrl both pass StringNotNull.
     */
    private void gotoScheduleMore() {
        if (CommonUtils.StringNotNull(this.scheduleButton, this.scheduleUrl))
            startClass(scheduleUrl);
    }

    /**
     * 获取公告
     */
    private void getBulletin() {
        // Only the first tab shows bulletins; others count the request as finished.
        if (index != 0) {
            checkRequest();
            return;
        }
        AppService.Instance().commonGetRequest(AppService.URL_BULLETIN, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                if (object != null) {
                    // Kept in a field so the click handler indexes the latest list.
                    bulletinData = HandlerJsonUtils.handlerJson(object.toString(), BulletinData.class);
                    if (CommonUtils.ListNotNull(bulletinData)) {
                        llSmoothScroll.setVisibility(View.VISIBLE);
                        // Text comes from BulletinData.getSmoothString with a 64 dp size; a click
                        // position that is null or past the current list is ignored.
                        smoothScrollLayouth.setData(BulletinData.getSmoothString(bulletinData), UIUtils.dip2px(64.0F), position -> {
                            if (position == null || position >= bulletinData.size()) return;
                            BulletinData data = bulletinData.get(position);
                            if (data != null)
                                startClass(data.getUrl());
                        });
                        checkRequest();
                        return;
                    }
                }
                // A null body or empty list hides the bulletin bar.
                llSmoothScroll.setVisibility(View.GONE);
                checkRequest();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                reQuestError.add(msg);
                checkRequest();
            }
        });
    }


    /**
     * 获取Banner
     */
    private void getBanner() {
        // Banners need a channel id.
        if (!CommonUtils.StringNotNull(categoryId)) {
            checkRequest();
            return;
        }
        // Once banners are loaded, later refreshes skip this request and count it as finished.
        if (CommonUtils.ListNotNull(bannerData)) {
            checkRequest();
            return;
        }
        AppService.Instance().commonGetRequest(AppService.URL_GET_HOME_BANNER, new HashMap<String, String>() {{
            put("channel_id", categoryId);
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                if (object != null) {
                    bannerData = HandlerJsonUtils.handlerJson(object.toString(), HomeBannerData.class);
                    if (CommonUtils.ListNotNull(bannerData)) {
                        rlBannerContent.setVisibility(View.VISIBLE);
                        // Colours are built first because setStyleColor, getCurrentColor and the
                        // page callbacks read them; the first banner's colour goes to the
                        // listener, then the parent gets currentColor.
                        setColors();
                        setStyleColor(bannerData, 0);
                        getCurrentColor();
                        setCurrentColor();
                        bannerView.setData(bannerData, true, new ViewPager2.OnPageChangeCallback() {
                            int state;
                            float positionOffset;

                            @Override
                            public void onPageSelected(int position) {
                                // The selected page's own colour becomes current and goes to the
                                // parent.
                                currentColor = getNextColors(false, position)[0];
                                setCurrentColor();
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                // No blending while the header is collapsed, since the header is
                                // white then.
                                if (hideBanner) return;
                                if (positionOffset < 0f) return;
                                if (positionOffset > 1) return;
                                String string = String.valueOf(positionOffset);
                                // Cuts the offset text to 4 characters, e.g. "0.123456" becomes
                                // 0.12, so movements within the same hundredth are dropped by the
                                // next check.
                                if (string.length() >= 4) {
                                    positionOffset = NumberUtils.stringToFloat(string.substring(0, 4));
                                }
                                if (this.positionOffset == positionOffset) return;
                                this.positionOffset = positionOffset;
                                currentBannerPosition = bannerView.getBanner().getCurrentItem();
                                boolean isLeftMove = true;
                                // While dragging, a reported position equal to the current item
                                // means a move toward the next page; a lower one means a move
                                // back. When not dragging, the reported position becomes current
                                // and the move counts as toward the next page.
                                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                                    isLeftMove = position == currentBannerPosition;
                                } else {
                                    currentBannerPosition = position;
                                }
                                // For a move back the fraction is flipped; e.g. dragging back from
                                // page 3 reports position 2 and offset 0.7, giving 0.3 of the way
                                // from page 3's colour to page 2's.
                                positionOffset = isLeftMove ? positionOffset : (1f - positionOffset);
                                if (positionOffset < 0f) return;
                                if (positionOffset > 1) return;
                                int[] colors = getNextColors(isLeftMove, currentBannerPosition);
                                // ArgbEvaluatorHolder.eval blends the two colours by the fraction;
                                // the blend goes only to the listener, and currentColor changes
                                // when a page is selected.
                                int result = ArgbEvaluatorHolder.eval(positionOffset, colors[0], colors[1]);
                                setStyleColor(result);
                            }

                            @Override
                            public void onPageScrollStateChanged(int positionStyle) {
                                // Saved for the direction logic in onPageScrolled.
                                state = positionStyle;
                            }
                        });
                        checkRequest();
                        return;
                    }
                }
                // A null body or empty list hides the banner and falls back to white.
                rlBannerContent.setVisibility(View.GONE);
                currentColor = white;
                setStyleColor(white);
                checkRequest();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // bannerData stays unset after a failure, so the next refresh asks again.
                reQuestError.add(msg);
                checkRequest();
            }
        });
    }

    /**
     * Does nothing without banners, while the header is collapsed, or when the host says this tab
     * is not the current one.
     */
    private void setStyleColor(List<HomeBannerData> bannerData, int position) {
        if (!CommonUtils.ListNotNull(bannerData)) return;
        if (hideBanner) return;
        if (homeListener != null && !homeListener.isCurrentPosition(index)) return;
        HomeBannerData homeBannerData = bannerData.get(position);
        if (homeBannerData != null) {
            String color = homeBannerData.getColor();
            // currentColor takes the parsed colour, while the raw string is passed on to the
            // listener.
            currentColor = CommonUtils.StringNotNull(color) ? UIUtils.myParseColor(color) : white;
            setStyleColor(color);
        }
    }

    private void setCurrentColor() {
        // Only a HomeFragment parent gets the colour, together with this tab's index.
        Fragment fragment = getParentFragment();
        if (fragment instanceof HomeFragment)
            ((HomeFragment) fragment).setCurrentColor(currentColor, index);
    }

    private void setStyleColor(String color) {
        // Colour strings are dropped while the parent pager is being dragged; the int overload
        // below has no such check.
        if (pageState == ViewPager2.SCROLL_STATE_DRAGGING) return;
        if (homeListener != null)
            homeListener.setColor(color);
    }

    private void setStyleColor(int color) {
        if (homeListener != null)
            homeListener.setColor(color);
    }


    /**
     * Closes the spinner that matches the request, tells the host the refresh ended, and frees the
     * list for the next request.
     */
    private void loadDone(boolean isRefresh) {
        if (homeListener != null)
            homeListener.refreshFinish();
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
        isListLoading = false;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the retry view is handled.
        switch (v.getId()) {
            case R.id.retry_LL:
                if (mLoadingLayout != null) {
                    // Shows the loading view, then reloads every section.
                    mLoadingLayout.setCommLoading(true);
                    mLoadingLayout.showLoading();
                }
                refresh(true);
                break;
        }
    }

    public void setHomeListener(HomeFragmentInterface homeListener) {
        this.homeListener = homeListener;
    }


    @Override
    public void onPauseBanner(int position) {
        // The position argument is not used by either banner callback.
        setBannerLoop(false);
    }

    @Override
    public void onResumeBanner(int position) {
        setBannerLoop(true);
    }

    /**
     * Banner auto-play starts only while the header is expanded; the bulletin scroller is toggled
     * only once it holds data.
     */
    private void setBannerLoop(boolean isLoop) {
        if (bannerView != null) {
            if (isLoop && !isHideBanner()) bannerView.startLoop();
            else bannerView.stopLoop();
        }
        if (smoothScrollLayouth != null && smoothScrollLayouth.notNull()) {
            if (isLoop) smoothScrollLayouth.start();
            else smoothScrollLayouth.stop();
        }
    }

    /**
     * Takes the colour of currentBannerPosition; with no colours it returns the last value held in
     * the shared array, white at first.
     */
    public int getCurrentColor() {
        currentColor = getNextColors(false, currentBannerPosition)[0];
        return currentColor;
    }

    /**
     * Loops stop while the parent pager is dragged or the header is collapsed, and restart
     * otherwise.
     */
    public void setPageState(int state) {
        pageState = state;
        if (state == ViewPager2.SCROLL_STATE_DRAGGING || isHideBanner())
            setBannerLoop(false);
        else
            setBannerLoop(true);
    }

    //刷新跳转到顶部
    @Override
    public void scrollTop() {
        // Expands the header without animation, moves the list to the top, then enables and starts
        // a pull to refresh.
        if (appbar != null)
            appbar.setExpanded(true, false);
        if (recyclerView != null)
            recyclerView.scrollToPosition(0);
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.autoRefresh();
        }
    }

    public boolean isHideBanner() {
        return hideBanner;
    }

    /**
     * Rebuilds the colour list from the banners, white for those without a colour.
     */
    private void setColors() {
        if (CommonUtils.ListNotNull(bannerData)) {
            colors.clear();
            for (HomeBannerData data : bannerData) {
                if (data == null) continue;
                String color = data.getColor();
                colors.add(CommonUtils.StringNotNull(color) ? UIUtils.myParseColor(color) : white);
            }
        }
    }

    /**
     * EventBus calls this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveStatus(ReserveStatusEvent event) {
        if (event == null) return;
        // Ignored when no schedule was loaded or the event has no match id.
        if (!CommonUtils.MapNotNull(listMap)) return;
        if (!CommonUtils.StringNotNull(event.match_id)) return;
        SchedulePlateData.MatchListBean matchListBean = listMap.get(event.getNewId());
        if (matchListBean == null) return;
        if (schedulePlateAdapter == null) return;
        // The bean from listMap is the same object as in schedulePlateData, so giving the whole
        // list to the adapter shows the new status.
        matchListBean.setReserve_status(event.reserve_status);
        schedulePlateAdapter.changeDataUi(schedulePlateData);
    }

    /**
     * e.g. with 3 colours, value 2 toward the next page gives [c2, c0], and value 0 back gives
     * [c0, c2]; indices wrap at both ends.
     */
    private int[] getNextColors(boolean isLeftMove, int value) {
        if (CommonUtils.ListNotNull(colors)) {
            color[0] = colors.get(value);
            int pos = 0;
            if (isLeftMove) {// left
                pos = value + 1;
                pos = pos < colors.size() ? pos : 0;
            } else {// right
                pos = value - 1;
                pos = pos < 0 ? (colors.size() - 1) : pos;
            }
            color[1] = colors.get(pos);
        }

        return color;
    }

    @Override
    public void tokenTimeOut() {
        // Both a token timeout and a login success reload only the schedule.
        notifySchedule();
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        notifySchedule();
    }


    private void notifySchedule() {
        // Only when the schedule already holds cards.
        if (CommonUtils.ListNotNull(schedulePlateData)) {
            // Starting at 4 lets the single schedule request's checkRequest reach QUEST_COUNT.
            initNetWork(4);
            getSchedule();
        }
    }

    /**
     * Starts a new round of requests: sets the counter and forgets earlier failures.
     */
    private void initNetWork(int value) {
        reQuestCount = value;
        reQuestError.clear();
    }

    /**
     * Each finished request calls this once; nothing happens until the count reaches QUEST_COUNT,
     * and with >= each later call checks the state again.
     */
    private void checkRequest() {
        reQuestCount++;
        if (reQuestCount >= QUEST_COUNT && mLoadingLayout != null) {
            // If any section holds data, content is shown and each distinct failure message is
            // toasted.
            if (CommonUtils.ListNotNull(this.list) || CommonUtils.ListNotNull(bulletinData) || CommonUtils.ListNotNull(schedulePlateData)
                    || CommonUtils.ListNotNull(bannerData) || CommonUtils.ListNotNull(anchorRankingData)) {
                mLoadingLayout.showContent();
                refreshLayout.setDataContent(true);
                refreshLayout.setEnablePureScrollMode(false);
                if (reQuestError.size() > 0) {
                    for (String error : reQuestError) {
                        toast(error);
                    }
                }
            } else {
                // With no data anywhere, any failure shows the error view and no failures shows
                // the empty view.
                refreshLayout.setDataContent(false);
                if (reQuestError.size() > 0) {
                    mLoadingLayout.showError();
                } else {
                    mLoadingLayout.showEmpty();
                    refreshLayout.setEnablePureScrollMode(false);
                }
            }
            openRefresh(refreshLayout, mLoadingLayout);
            // pageIndex is 1 right after the first list page arrives; removing before adding keeps
            // a single listener registered.
            if (pageIndex == 1) {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            }
        }
    }

    private LinearLayoutManager linearLayoutManager;
    private MultiItemTypeAdapter multiItemTypeAdapter;
    /**
     * 布局尺寸连续两次不变后，再决定头部是否可滚动
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Start at -1 so the first layout pass only records heights.
        int height = -1, height1 = -1;

        @Override
        public void onGlobalLayout() {
            int h = appbar.getMeasuredHeight();
            int h1 = recyclerView.getMeasuredHeight();
            // e.g. heights (800, 1100) on one pass and (800, 1100) on the next: the second pass
            // goes on, while any change restarts the wait.
            if (height != h || height1 != h1) {
                height = h;
                height1 = h1;
                return;
            }
            // Runs once per registration, then leaves.
            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            setRecyclerViewScroll();
        }
    };

    private void setRecyclerViewScroll() {
        View childView = appbar.getChildAt(0);
        AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) childView.getLayoutParams();
        // Root height minus header minus list height decides it: e.g. 1900 - 800 - 1100 = 0 lets
        // the header scroll and collapse, while 2000 gives 100 and pins it; an empty list always
        // pins it.
        if (CommonUtils.ListNotNull(list) && ((view.getMeasuredHeight() - appbar.getMeasuredHeight() - recyclerView.getMeasuredHeight()) <= 0)) {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        } else {
            layoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        }
        childView.setLayoutParams(layoutParams);
    }
}
