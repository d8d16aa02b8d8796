/*
 * Displays a paged list of matches grouped under date titles and keeps it current from live score
 * updates. The int type picks the source: 1 and 4 page through match lists with getMatchsData, and
 * 2 merges two reservation requests through getMyReserve and myReserveCheck. Both paths turn
 * server date groups into a flat list of titles and matches with addMatchsDataWithDate, which also
 * records paging cursors and indexes each match in listMap. setData places a match result by
 * pageType: 2 replaces the list, 0 prepends and 1 appends. The public update methods look matches
 * up in listMap, change them in place and redraw the adapter.
 */
package cn.sollator.com.app.matchs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.bean.GoalSettingData;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.app.search.SetScore;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.DateTitleData;
import cn.sollator.com.kit.bean.EventMatchData;
import cn.sollator.com.kit.bean.EventMatchDataWithDate;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.MatchCornerKickChangeData;
import cn.sollator.com.kit.bean.MatchGameData;
import cn.sollator.com.kit.bean.MatchScoreChangeData;
import cn.sollator.com.kit.bean.MatchScoreData;
import cn.sollator.com.kit.bean.MatchScoreGameChangeData;
import cn.sollator.com.kit.bean.MatchSelectorData;
import cn.sollator.com.kit.bean.ReserveRecommendData;
import cn.sollator.com.kit.events.MatchsScrollEvent;
import cn.sollator.com.kit.events.ReserveStatusEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.widgets.LinearLayoutManagerWithScrollTop;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MatchRefreshImage;
import cn.sollator.com.kit.widgets.MatchScoreChangeView;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchsFragment extends PageBaseFragment implements View.OnClickListener {

    String TAG = "MatchsFragment";
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.comebackToday_LL)
    LinearLayout comebackToday_LL;
    @BindView(R.id.comebackTodayText)
    TextView comebackTodayText;

    @BindView(R.id.view_match_score_change)
    MatchScoreChangeView viewMatchScoreChange;

    MatchsListAdapter adapter;
    /**
     * The adapter's backing list; every change to it is followed by a notify call on adapter, and
     * its indices are the positions used by lastPosition and by the click callbacks.
     */
    public List<CommData> searchResultList;

    LinearLayoutManager layoutManager;

    /**
     * Index of the anchor item that comebackToday scrolls back to; it is 0 after a full load, is
     * shifted by prepends in setData, and moves to the last item when a full load arrives with
     * dataStatus 1.
     */
    private int lastPosition = 0;
    private int lastOffset = 0;

    /**
     * Selects the list mode read throughout: 1 and 4 load matches through getMatchsData, and 2
     * loads reservations through getMyReserve. afterViews sets it from the fragment arguments.
     */
    public int type = 0;
    public String sportId = "";
    public int from;
    public String eventName;
    public String eventId;
    /**
     * Parses dateClassify strings; afterViews switches it to UTC, and addMatchsDataWithDate uses
     * it to find the weekday for a header title.
     */
    SimpleDateFormat sdf = new SimpleDateFormat(DateUtils.SHORT_DATE_FORMAT1);
    /**
     * How the next result is placed: 2 replaces the whole list, 0 requests the page before the
     * first item and prepends it, and 1 requests the page after the last item and appends it.
     */
    private int pageType = 2;
    /**
     * Page numbers sent with page_type 0 and 1. Both restart at 0 on a full reload and grow in
     * setData after each non-empty result, so after one full load the next pull-down asks for page
     * 1.
     */
    private int upPage = 0;
    private int downPage = 0;
    private int pageSize = 50;
    /**
     * Reservations are fetched in one call of up to this many items, and myReserveCheck turns load
     * more off for type 2.
     */
    private int reservePageSize = 1000;
    /**
     * Makes getMatchsData ignore calls while a request is out; setData and the failure callback
     * clear it.
     */
    private boolean loadingMatchsData = false;
    /**
     * One flag per reservation request, index 0 for the reserve list and 1 for the recommend list;
     * myReserveCheck waits until both are false.
     */
    private boolean[] loadingReserveData = {false, false};
    private boolean isReminding = false;
    private MatchSelectorData selectorData;

    /**
     * Results of the last successful reserve and recommend requests. A failed request leaves the
     * list from an earlier success in place, and myReserveCheck shows it.
     */
    private List<CommData> reserveList;
    private List<CommData> reserveRecommendList;
    /**
     * Becomes true after the first successful match request; onResume loads type 4 only until
     * then.
     */
    boolean dataReady = false;

    @Override
    public int getViewId() {
        return R.layout.fragment_matchs_list;
    }

    @Override
    public void onClick(View v) {

        // Handles the loading layout's button. For type 2 without a login, the button that
        // showLogin reveals opens login; otherwise it acts as a retry.
        if (v.getId() == R.id.retry_button
                || v.getId() == R.id.retry_LL) {
            if (type == 2 && !isLogin()) {
                goToLoginActivity();
            } else {
                if (loadingLayout != null) {
                    loadingLayout.showLoading();
                }
                loadData();
            }
        }

    }

    /**
     * Posts layout-dependent work to run after the adapter has updated; onDestroy removes its
     * callbacks and sets it to null.
     */
    Handler handler = new Handler();

    /**
     * Maps ReserveStatusEvent.getNewId(match_id, sport_id) to the shown match object and is filled
     * by addMatchsDataWithDate. The live update methods change these objects directly, so a later
     * load with the same key replaces the entry.
     */
    LinkedHashMap<String, EventMatchData> listMap = new LinkedHashMap<>();

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void afterViews() {

        // UTC, so parsing a date string in addMatchsDataWithDate does not shift with the device
        // time zone.
        sdf.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
            sportId = bundle.getString("sport_id");
            selectorData = new MatchSelectorData(sportId, "", "");
        }
        // Sets the base class flag isReload; only type 1 has it false.
        if (type == 1) {
            isReload = false;
        } else {
            isReload = true;
        }

        upPage = 0;
        downPage = 0;
        viewMatchScoreChange.setSportId(sportId);
        searchResultList = new ArrayList<>();
        adapter = new MatchsListAdapter(getContext());
        adapter.setData(searchResultList);
        layoutManager = new LinearLayoutManagerWithScrollTop(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(adapter);
        setRecyclerViewScrollListener();
        loadingLayout.showLoading();
        // This retry listener reloads directly; showLogin later replaces it with null and
        // showError with this fragment.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                loadData();
            }
        });
        loadingLayout.setButtonListener(this);

        // A pull-down on a list with content fetches the earlier page with pageType 0. On an empty
        // list it does a full load instead, because there is no first item to page back from.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (searchResultList != null && searchResultList.size() > 0) {
                pageType = 0;
            } else {
                pageType = 2;
            }
            getData();
        });

        // A pull-up always asks for the page after endSort.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageType = 1;
            getData();
        });

        // The remind button needs a login, then toggles the reservation of the tapped match.
        adapter.setOnItemClickListener(R.id.remind_IB, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {

                if (adapter == null) {
                    return;
                }

                if (!checkLogin()) {
                    return;
                }
                EventMatchData eventMatchData = (EventMatchData) data;
                setMatchRemind(position, eventMatchData);
            }
        });

        // A row tap opens the match detail only when the host activity is an RRActivity.
        adapter.setOnItemClickListener(R.id.item_LL, (view, position, data) -> {

            EventMatchData eventMatchData = (EventMatchData) data;

            FragmentActivity activity = getActivity();
            if (activity instanceof RRActivity) {
                ((RRActivity) activity).gotoMatchDetail(eventMatchData.getMatch_id(), eventMatchData.getSport_id());
            }

        });

    }

    /**
     * Shows the not-logged-in state over refreshLayout with the button visible. The retry listener
     * is cleared, so only the button, handled in onClick, acts.
     */
    private void showLogin() {

        Context context = getContext();

        if (context != null) {
            loadingLayout.setErrorText(context.getResources().getString(R.string.no_login));
            loadingLayout.setErrorImage(R.drawable.no_data);
            loadingLayout.setRetryText(context.getResources().getString(R.string.right_login));
            loadingLayout.setRetryListener(null);

            loadingLayout.showError(refreshLayout);
            loadingLayout.setButtonVisibility(View.VISIBLE);
        }

    }

    /**
     * The msg argument is not shown: the layout always gets the fixed no-network text and image,
     * and retry goes to onClick through this.
     */
    private void showError(String msg) {
        Context context = getContext();
        if (context != null) {
            loadingLayout.setErrorText(context.getResources().getString(R.string.no_network));
            loadingLayout.setErrorImage(R.drawable.no_network);
            loadingLayout.setRetryText(context.getResources().getString(R.string.reload_button));
            loadingLayout.setRetryListener(this);

            loadingLayout.showError();
            loadingLayout.setButtonVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Type 4 loads once, until dataReady is set. Type 2 reloads on every resume while visible, but
     * only when its parent EventAllFragment reports isShow.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (type == 4) {
            if (!dataReady) {
                loadData();
            }
        } else if (type == 2
                && isVisible) {
            Fragment parent = getParentFragment();

            if (parent instanceof EventAllFragment) {
                EventAllFragment eventAllFragment = ((EventAllFragment) parent);
                if (eventAllFragment.isShow()) {
                    loadData();
                }
            }

        }

    }

    /**
     * Full reload: resets both in-flight guards, pageType and the paging cursors, so the next
     * request starts from the first page. startSort and endSort are not reset here; a non-empty
     * full result overwrites them in addMatchsDataWithDate.
     */
    @Override
    public void loadData() {

        if (type == 2 && !isLogin()) {
            showLogin();
            return;
        }

        loadingMatchsData = false;
        loadingReserveData = new boolean[]{false, false};

        pageType = 2;
        upPage = 0;
        downPage = 0;
        startId = "";
        endId = "";
        startSportId = "";
        endSportId = "";

        getData();
    }

    /**
     * Dispatches by type; any other type value loads nothing.
     */
    void getData() {

        if (type == 1 || type == 4) {
            getMatchsData();
        } else if (type == 2) {
            getMyReserve();
        }

    }

    /**
     * Date of the group treated as current. A full load sets it to the first date and then to the
     * date of the last live match flagged scroll_status 1; it also takes the last item's date when
     * setData scrolls to the end.
     */
    String formarCurDate;

    /**
     * Starts the two reservation requests together. Each callback clears its own flag and calls
     * myReserveCheck, which builds the list only after both have returned, in either order.
     */
    void getMyReserve() {

        // Returns only when both requests are still out.
        if (loadingReserveData[0] && loadingReserveData[1]) {
            return;
        }

        // Errors from the previous round are dropped before new ones are collected.
        reQuestError.clear();

        loadingReserveData = new boolean[]{true, true};

        // The full-screen loader is shown only for an empty list that is not already showing a
        // refresh or load-more spinner.
        if (searchResultList.size() == 0) {
            if (refreshLayout.getState() != RefreshState.Refreshing
                    && refreshLayout.getState() != RefreshState.Loading) {
                loadingLayout.showLoading();
            }
        }

        Map params = new HashMap<>();
        params.put("page_size", "" + reservePageSize);
        AppService.Instance().commonGetRequest(AppService.URL_getMyReserve, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {

                refreshLayout.finishRefresh();
                loadingReserveData[0] = false;

                // Every match in the reserve response is marked reserved; setMatchRemind later
                // reads this to decide whether a tap cancels.
                ArrayList<EventMatchDataWithDate> matchList = (ArrayList<EventMatchDataWithDate>) HandlerJsonUtils.handlerJson(result.toString(), EventMatchDataWithDate.class);
                for (EventMatchDataWithDate matchData : matchList) {
                    List<EventMatchData> match_list = matchData.getMatch_list();
                    for (EventMatchData matchOneData : match_list) {
                        matchOneData.setReserve_status(1);
                    }
                }

                // addMatchsDataWithDate reads the current pageType, so header and cursor rules
                // follow whatever the last load set: 2 for loadData, 0 for a pull-down on a filled
                // list.
                reserveList = addMatchsDataWithDate(matchList);

                myReserveCheck();

            }

            @Override
            public void onUiFailure(int errCode, String msg) {

                refreshLayout.finishRefresh();
                loadingReserveData[0] = false;

                // Messages go into a set, so two failures with the same text give one toast.
                reQuestError.add(msg);
                myReserveCheck();

            }
        });

        // Recommendations are requested with no parameters, alongside the reserve request.
        AppService.Instance().commonGetRequest(AppService.RESERVE_RECOMMEND_LIST, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {

                refreshLayout.finishRefresh();
                loadingReserveData[1] = false;

                ArrayList<EventMatchDataWithDate> matchList = (ArrayList<EventMatchDataWithDate>) HandlerJsonUtils.handlerJson(result.toString(), EventMatchDataWithDate.class);
                for (EventMatchDataWithDate matchData : matchList) {
                    List<EventMatchData> match_list = matchData.getMatch_list();
                    for (EventMatchData matchOneData : match_list) {
                        // reserve_recommend_status 1 makes setMatchRemind keep this match in the
                        // list after its reservation is cancelled.
                        matchOneData.setReserve_recommend_status(1);
                    }
                }

                reserveRecommendList = addMatchsDataWithDate(matchList);
                myReserveCheck();
            }

            @Override
            public void onUiFailure(int errCode, String msg) {
                refreshLayout.finishRefresh();
                loadingReserveData[1] = false;

                reQuestError.add(msg);
                myReserveCheck();
            }
        });

    }

    /**
     * Merges both results once neither request is pending. Reserved matches come first, then a
     * ReserveRecommendData header and the recommended matches, then a blank item 10 high.
     */
    private void myReserveCheck() {
        if (loadingReserveData[0] || loadingReserveData[1]) {
            return;
        }

        if (CommonUtils.ListNotNull(reserveList) || CommonUtils.ListNotNull(reserveRecommendList)) {

            // The list is cleared and notified before refilling, so the adapter drops its old rows
            // before the new ones are added.
            searchResultList.clear();
            adapter.notifyDataSetChanged();

            if (CommonUtils.ListNotNull(reserveList)) {
                searchResultList.addAll(reserveList);
            }

            if (CommonUtils.ListNotNull(reserveRecommendList)) {
                // The header is inserted into the stored list itself, at index 0 of
                // reserveRecommendList.
                reserveRecommendList.add(0, new ReserveRecommendData());
                searchResultList.addAll(reserveRecommendList);
            }

            BlankItemData finishHeader = new BlankItemData();
            finishHeader.setHeight(10);
            searchResultList.add(finishHeader);

            adapter.notifyDataSetChanged();

            refreshLayout.setDataContent(true);
            loadingLayout.showContent();

            // Failures are toasted only when the other request still produced content. With
            // nothing to show, they put the layout into the error state instead.
            if (reQuestError.size() > 0) {
                for (String msg : reQuestError) {
                    toast(msg);
                }
            }

        } else {
            if (reQuestError.size() > 0) {
                loadingLayout.showError();
            } else {
                loadingLayout.showEmpty();
                refreshLayout.setDataContent(false);
            }
        }

        openRefresh(refreshLayout, loadingLayout);
        // Both flags are reset here as well as in each callback, so a later getMyReserve call is
        // not blocked by the guard.
        loadingReserveData = new boolean[]{false, false};
        if (type == 2) {
            refreshLayout.setEnableLoadMore(false);
        }

    }

    public String getCurrentSportId() {
        return sportId;
    }

    /**
     * Paging cursors taken from the first and last loaded matches by addMatchsDataWithDate. Page
     * requests send only startSort and endSort, plus the sport ids for type 1.
     */
    String startId = "";
    String endId = "";
    String startSportId = "";
    String endSportId = "";
    String startSort = "";
    String endSort = "";

    /**
     * data_status of the last match parsed. It is sent with the type 4 request; when it is 1, a
     * full load scrolls to the end and comebackToday skips its header update.
     */
    int dataStatus = 0;

    /**
     * Builds the request for types 1 and 4 from pageType and the cursors. A success goes to
     * setData, through ivRefresh's stop animation when one is set.
     */
    void getMatchsData() {

        if (loadingMatchsData) {
            return;
        }
        loadingMatchsData = true;

        // An ACTION_CANCEL sent to the RecyclerView ends any touch gesture in progress before the
        // list changes under it.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));

        Map params = new HashMap<>();
        // Full load: clears the refresh layout's no-more-data state and returns the anchor to the
        // top. For type 4 with an empty list it also shows the full-screen loader and ends any
        // spinner.
        if (pageType == 2) {
            refreshLayout.resetNoMoreData();
            if (searchResultList.size() == 0 && type == 4) {
                searchResultList.clear();
                adapter.notifyDataSetChanged();

                loadingLayout.showLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            lastPosition = 0;
            lastOffset = 0;

            params.put("page_type", "2");
        }

        // For pageType 2 this rewrites page_type with the same value and adds no page number.
        // Example: pageType 1 after one full load sends page_type 1 and page 1.
        if (pageType >= 0) {
            params.put("page_type", "" + pageType);
            if (pageType == 0) {
                params.put("page", "" + upPage);
            } else if (pageType == 1) {
                params.put("page", "" + downPage);
            }
        }

        // Sort cursors: page 0 continues before the first loaded match, and page 1 continues after
        // the last.
        if (type == 1 || type == 4) {

            if (pageType == 0) {
                params.put("start_sort", "" + startSort);
            } else if (pageType == 1) {
                params.put("end_sort", "" + endSort);
            }

        }

        // selectorData must be set for type 1; afterViews creates it only when arguments are
        // present, and setSelectorData can replace it.
        if (type == 1) {
            params.put("start_sport_id", startSportId);
            params.put("end_sport_id", endSportId);
            params.put("sport_id", sportId);
            params.put("select_id", selectorData.getMatchChecked());
            params.put("unselect_id", selectorData.getMatchUnchecked());
        }

        if (type == 4) {
            params.put("event_id", eventId);
            params.put("sport_id", sportId);
        }

        params.put("page_size", "" + pageSize);

        String url = "";

        // Any type other than 1 or 4 leaves url empty.
        if (type == 1) {
            url = AppService.URL_getMatchsList;
        } else if (type == 4) {
            url = AppService.URL_getEventMatchsList;
            params.put("data_status", "" + dataStatus);
        }

        AppService.Instance().commonGetRequest(url, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // The animation callback defers setData until ivRefresh finishes, so
                // loadingMatchsData stays set until then.
                dataReady = true;
                if (ivRefresh != null) {
                    ivRefresh.stopAnim(b -> setData(result));
                } else {
                    setData(result);
                }
            }

            @Override
            public void onUiFailure(int errCode, String msg) {

                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

                // Cleared before failure handling, so a full reload started below keeps its own
                // guard. On success, setData clears it.
                loadingMatchsData = false;

                // A failed full load shows the error screen only when nothing is on screen; with
                // data already shown, it is only toasted.
                if (pageType == 2) {

                    if (searchResultList != null && searchResultList.size() > 0) {
                        toast(msg);
                    } else {
                        showError(msg);
                        // Pure scroll mode keeps the error view draggable without starting a
                        // refresh or load more.
                        refreshLayout.setEnablePureScrollMode(true);

                        comebackToday_LL.setVisibility(View.GONE);
                    }

                } else {

                    if (type == 1) {
                        // For type 1, a page request that fails with code 301 falls back to a full
                        // reload through goToday.
                        if (errCode == 301) {
                            goToday();
                        } else {
                            toast(msg);
                        }

                    } else {
                        toast(msg);
                    }

                }

                // The failure path stops the animation without a callback.
                if (ivRefresh != null) {
                    ivRefresh.stopAnim(null);
                }

            }
        });

    }

    /**
     * Parses the response into date groups, turning a null parse into an empty list, flattens them
     * and places them by pageType. Page counters advance only for a non-empty result, and the
     * guard and both spinners are released at the end.
     */
    private void setData(Object result) {
        ArrayList<EventMatchDataWithDate> movieList = (ArrayList<EventMatchDataWithDate>) HandlerJsonUtils.handlerJson(result.toString(), EventMatchDataWithDate.class);
        if (movieList == null) {
            movieList = new ArrayList<>();
        }
        List<CommData> matchList = addMatchsDataWithDate(movieList);

        if (pageType == 2) {

            // Full load: the list is replaced. The first notify lets the adapter drop the old rows
            // before the new ones are announced.
            searchResultList.clear();
            adapter.notifyDataSetChanged();

            searchResultList.addAll(matchList);

            adapter.notifyDataSetChanged();

            if (movieList.size() < 1) {

                comebackToday_LL.setVisibility(View.GONE);
                loadingLayout.showEmpty();
                loadingLayout.setEmptyText(UIUtils.getString(R.string.no_match_content));
                refreshLayout.setDataContent(false);
            } else {
                refreshLayout.setDataContent(true);
                loadingLayout.showContent();

                // Runs after the new rows are laid out. When every item has a view and the list
                // cannot scroll down, a blank item fills the space under the last fully visible
                // row. Example: a 1600 px list whose last row ends at 1200 px gets a 400 px
                // filler, converted to dip for BlankItemData.
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            int viewCount = recyclerView.getChildCount();
                            int itemCount = adapter.getItemCount();

                            LogUtils.e("viewCount  " + viewCount);
                            LogUtils.e("itemCount   " + itemCount);

                            if (viewCount == itemCount) {

                                if (!recyclerView.canScrollVertically(1)) {

                                    int visibleIndex = layoutManager.findLastCompletelyVisibleItemPosition();
                                    // Using the adapter position as a child index holds here
                                    // because the count check above shows that every item has a
                                    // view.
                                    View view = recyclerView.getChildAt(visibleIndex);
                                    if (view != null) {

                                        int totalHeight = view.getTop() + view.getMeasuredHeight();
                                        int blankheight = recyclerView.getMeasuredHeight() - totalHeight;
                                        if (blankheight > 0) {
                                            BlankItemData data = new BlankItemData();
                                            data.setHeight(UIUtils.px2dip(blankheight));
                                            searchResultList.add(data);
                                            adapter.notifyDataSetChanged();
                                        }

                                    }

                                }

                            }

                        }
                    }, 0);
                }

            }

            openRefresh(refreshLayout, loadingLayout);

            // Shows the back-to-today bar with the first title and scrolls to the top. A second
            // post then moves the anchor to the last item and scrolls there when dataStatus is 1.
            if (searchResultList.size() > 0) {
                comebackToday_LL.setVisibility(View.VISIBLE);
                if (handler != null) {

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The cast holds for a full load, because addMatchsDataWithDate always
                            // starts that list with a DateTitleData.
                            DateTitleData lastData = (DateTitleData) searchResultList.get(0);
                            comebackTodayText.setText(lastData.getTitle());
                            layoutManager.scrollToPositionWithOffset(0, 0);
                            // This second post runs after the scroll to the top, and it reads
                            // pageType at that time.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (pageType == 2
                                            && dataStatus == 1
                                            && adapter.getItemCount()>0) {

                                        lastPosition = searchResultList.size() - 1;
                                        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);

                                        CommData lastData = searchResultList.get(lastPosition);

                                        if (lastData.getCommDataType() == 3) {
                                            EventMatchData data = (EventMatchData) searchResultList.get(lastPosition);
                                            formarCurDate = data.getDateClassify();
                                        }

                                    }
                                }
                            }, 0);
                        }
                    }, 0);

                }
            }

        } else if (pageType == 0) {

            // Prepend. If the list starts with a title and the last new item is a match whose date
            // that title contains, the old title is removed so the date is not shown twice, and
            // the anchor moves back one.
            if (movieList.size() > 0) {

                if (searchResultList.get(0).getCommDataType() == 4) {
                    if (matchList.get(matchList.size() - 1).getCommDataType() == 3) {
                        DateTitleData lastData = (DateTitleData) searchResultList.get(0);
                        EventMatchData firstMatchData = (EventMatchData) matchList.get(matchList.size() - 1);
                        if (lastData.getTitle().contains(firstMatchData.getDateClassify())) {

                            searchResultList.remove(0);
                            adapter.notifyItemRemoved(0);

                            lastPosition--;
                        }
                    }
                }

                // Example of the anchor shift: with lastPosition 5, removing the old title and
                // inserting 12 items gives 5 - 1 + 12 = 16, which is still the same item.
                searchResultList.addAll(0, matchList);
                adapter.notifyItemRangeInserted(0, matchList.size());

                lastPosition += matchList.size();
            }
            refreshLayout.finishRefresh();
        } else if (pageType == 1) {

            // An empty next page ends load more and adds a blank item 10 high, unless the list
            // already ends with a type 99 item. A non-empty page first removes such a trailing
            // item, so the new rows follow the last match directly.
            if (movieList.size() < 1) {
                refreshLayout.finishLoadMoreWithNoMoreData();

                if (searchResultList.get(searchResultList.size() - 1).getCommDataType() != 99) {
                    BlankItemData finishHeader = new BlankItemData();
                    finishHeader.setHeight(10);
                    matchList.add(finishHeader);
                }
            } else {
                refreshLayout.finishLoadMore();

                if (searchResultList.get(searchResultList.size() - 1).getCommDataType() == 99) {
                    searchResultList.remove(searchResultList.size() - 1);
                }

            }

            searchResultList.addAll(matchList);
            adapter.notifyDataSetChanged();

        }

        // Example: a full load with data sets upPage and downPage to 1. A later non-empty
        // pull-down moves upPage to 2 and leaves downPage at 1.
        if (movieList.size() > 0) {
            if (pageType == 0) {
                upPage++;
            } else if (pageType == 1) {
                downPage++;
            } else if (pageType == 2) {
                upPage++;
                downPage++;
            }
        }

        openRefresh(refreshLayout, loadingLayout);

        loadingMatchsData = false;

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    /**
     * Builds the relative-day part of a title: status 1 gives the today string, 2 the tomorrow
     * string, and anything else nothing. The separator is " / " when MyApp.language is 1 and two
     * spaces otherwise.
     */
    String getRecentlyDate(int dataStatus) {
        String space = (MyApp.language == 1) ? " / " : "  ";
        if (dataStatus == 1) {
            return UIUtils.getString(R.string.today) + space;
        } else if (dataStatus == 2) {
            return UIUtils.getString(R.string.tomorrow) + space;
        }
        return "";
    }

    /**
     * Flattens date groups into a title followed by that date's matches, stamping each match with
     * its date and status and registering it in listMap. Depending on pageType, it also takes
     * start cursors from the first match of the first group and end cursors from the last match of
     * the last group. Each group's match_list must be non-empty when a cursor is read from it.
     */
    private List<CommData> addMatchsDataWithDate(ArrayList<EventMatchDataWithDate> matchsList) {

        List<CommData> list = new ArrayList<>();

        if (matchsList != null && matchsList.size() > 0) {

            for (int listIndex = 0; listIndex < matchsList.size(); listIndex++) {
                EventMatchDataWithDate dateWithData = matchsList.get(listIndex);
                String date = dateWithData.getDate();
                ArrayList<EventMatchData> array = dateWithData.getMatch_list();

                String week = dateWithData.getWeek();
                String recently = getRecentlyDate(dateWithData.getStatus());

                // Only the first group of a full load sets the bar text: date, two spaces,
                // relative day and weekday.
                if (pageType == 2 && listIndex == 0) {
                    formarCurDate = date;
                    comebackTodayText.setText(date + "  " + recently + week);
                }

                // A full load records both ends, page 0 only the new start, and page 1 only the
                // new end.
                if (pageType == 2) {

                    if (listIndex == 0) {
                        startId = array.get(0).getMatch_id();
                        startSportId = array.get(0).getSport_id();
                        startSort = array.get(0).getMatch_sort();
                    }
                    if (listIndex == matchsList.size() - 1) {
                        endId = array.get(array.size() - 1).getMatch_id();
                        endSportId = array.get(array.size() - 1).getSport_id();
                        endSort = array.get(array.size() - 1).getMatch_sort();
                    }

                } else if (pageType == 0) {
                    if (listIndex == 0) {
                        startId = array.get(0).getMatch_id();
                        startSportId = array.get(0).getSport_id();
                        startSort = array.get(0).getMatch_sort();
                    }
                } else if (pageType == 1) {
                    if (listIndex == matchsList.size() - 1) {
                        endId = array.get(array.size() - 1).getMatch_id();
                        endSportId = array.get(array.size() - 1).getSport_id();
                        endSort = array.get(array.size() - 1).getMatch_sort();
                    }
                }

                // For the first group of an appended page, the title is skipped when the last
                // shown item is a match of the same date; the flag named sameDate is true when a
                // title is needed. setData removes a trailing type 99 item only after this runs,
                // so such an item always leads to a new title.
                if (pageType == 1 && listIndex == 0) {
                    CommData lastData = adapter.getItem(adapter.getItemCount() - 1);
                    boolean sameDate = true;
                    if (lastData.getCommDataType() == 3) {

                        EventMatchData data = (EventMatchData) lastData;
                        if (date.equals(data.getDateClassify())) {
                            sameDate = false;
                        }
                    }
                    if (sameDate) {
                        DateTitleData title = new DateTitleData();
                        title.setTitle(date + "  " + recently + week);
                        list.add(title);
                    }
                } else {
                    DateTitleData title = new DateTitleData();
                    title.setTitle(date + "  " + recently + week);
                    list.add(title);
                }

                for (int index = 0; index < array.size(); index++) {
                    EventMatchData data = array.get(index);
                    // dataStatus follows every match, so after the loop it holds the value of the
                    // last match parsed.
                    if (dataStatus != data.getData_status()) {
                        dataStatus = data.getData_status();
                    }
                    data.setDateClassify(date);
                    data.setDateStatus(dateWithData.getStatus());

                    list.add(data);

                    // A key that is already present is overwritten, so listMap points to the most
                    // recently loaded object for that match.
                    String key = ReserveStatusEvent.getNewId(data.getMatch_id(), data.getSport_id());
                    listMap.put(key, data);

                    // On a full load, formarCurDate moves to the date of any match with
                    // scroll_status 1 whose status is 1 or counts as started; the last such match
                    // wins.
                    if (pageType == 2
                            && data.getScroll_status() == 1
                            && (data.getMatch_status() == 1 || MSUtils.isStart(data.getMatch_status()))) {
                        formarCurDate = date;
                    }
                }

                // After the last group of a prepended page, if the current first row is a match
                // from a different date, a title for that match's date is appended so the existing
                // rows keep a header. The weekday comes from parsing dateClassify with the UTC
                // format; on a parse failure this is only logged and date1 stays null.
                if (pageType == 0 && listIndex == matchsList.size() - 1) {
                    if (adapter.getItemCount() > 0) {
                        CommData dataFirst = adapter.getItem(0);
                        if (dataFirst.getCommDataType() == 3) {
                            EventMatchData firstMatchData = (EventMatchData) dataFirst;
                            EventMatchData lastData = (EventMatchData) list.get(list.size() - 1);
                            if (!firstMatchData.getDateClassify().equals(lastData.getDateClassify())) {
                                DateTitleData title = new DateTitleData();
                                Date date1 = null;
                                try {
                                    date1 = sdf.parse(firstMatchData.getDateClassify());
                                } catch (ParseException e) {
                                    LogUtils.e("ParseException e = " + e.toString());
                                }
                                title.setTitle(firstMatchData.getDateClassify() + "  " + getRecentlyDate(firstMatchData.getDateStatus()) + DateUtils.getWeek(date1));
                                list.add(title);
                            }
                        }
                    }
                }

            }

        }

        return list;
    }

    /**
     * Failure messages of the current reservation round, kept in a set so equal messages count
     * once.
     */
    private HashSet<String> reQuestError = new HashSet<>();

    /**
     * Distance in items beyond which comebackToday jumps before it scrolls smoothly.
     */
    int scrollItemNum = 50;

    /**
     * Scrolls back to the anchor at lastPosition. It does nothing while a load, refresh or load
     * more is running, because positions can change then.
     */
    void comebackToday() {

        if (refreshLayout == null) {
            return;
        }

        if (loadingMatchsData
                || refreshLayout.getState() == RefreshState.Loading
                || refreshLayout.getState() == RefreshState.Refreshing) {
            return;
        }

        recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));

        if (CommonUtils.ListNotNull(searchResultList)) {

            final int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

            // 距离较远时先跳到附近，再平滑滚动
            if (firstPosition < lastPosition && ((lastPosition - firstPosition) > scrollItemNum)) {
                // Example: a first fully visible row of 10 and an anchor of 120 differ by 110,
                // which is more than 50, so the list jumps to 70 and the posted smooth scroll
                // covers the last 50 rows.
                layoutManager.scrollToPosition(lastPosition - scrollItemNum);
            } else if (firstPosition > lastPosition && ((firstPosition - lastPosition) > scrollItemNum)) {
                layoutManager.scrollToPosition(lastPosition + scrollItemNum);
            }

            // Posted so the smooth scroll starts from the position that the jump set.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommData anchorData = searchResultList.get(lastPosition);
                    // Only when dataStatus is not 1 and the anchor is a match is the header rebuilt
                    // from the anchor's date and from match_time in seconds, multiplied by 1000 to
                    // get milliseconds.
                    if (dataStatus == 1) {
                        layoutManager.smoothScrollToPosition(recyclerView, null, lastPosition);
                    } else {
                        if (anchorData.getCommDataType() == 3) {
                            EventMatchData lastData = (EventMatchData) anchorData;
                            comebackTodayText.setText(lastData.getDateClassify() + "  " + getRecentlyDate(lastData.getDateStatus()) + DateUtils.getWeek(new Date(lastData.getMatch_time() * 1000L)));
                        }
                        layoutManager.smoothScrollToPosition(recyclerView, null, lastPosition);
                    }
                }
            }, 0);
        }

    }

    /**
     * Applies a reservation change posted by setMatchRemind to the same match in this list; type 2
     * ignores these events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveStatus(ReserveStatusEvent event) {
        if (event == null
                || type == 2) {
            return;
        }

        if (!CommonUtils.MapNotNull(listMap)) {
            return;
        }

        if (!CommonUtils.StringNotNull(event.match_id)) {
            return;
        }

        EventMatchData eventMatchData = listMap.get(event.getNewId());

        if (eventMatchData != null && adapter != null) {
            eventMatchData.setReserve_status(event.reserve_status);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Card update for a shown match; only change types 4 and 15 pass. The local type hides the
     * fragment's type field, so here and in scoreIncidents it means the change type string. Each
     * card count is written only when its string is non-empty.
     */
    public void changeYellowOrRedCard(MatchScoreChangeData matchScoreChangeData) {

        String type = matchScoreChangeData.getType();
        if (!CommonUtils.StringNotNull(type)) {
            return;
        }

        if (!"4".equals(type) && !"15".equals(type)) return;

        if (!CommonUtils.MapNotNull(listMap)) {
            return;
        }

        String match_id = matchScoreChangeData.getMatch_id();
        String sport_id = matchScoreChangeData.getSport_id();

        if (!CommonUtils.StringNotNull(match_id, sport_id)) {
            return;
        }

        EventMatchData eventMatchData = listMap.get(ReserveStatusEvent.getNewId(match_id, sport_id));

        if (eventMatchData != null && adapter != null) {

            String homeRedCard = matchScoreChangeData.getHome_red_card();
            String awayRedCard = matchScoreChangeData.getAway_red_card();

            if (CommonUtils.StringNotNull(homeRedCard)) {
                eventMatchData.setHome_red_card(NumberUtils.stringToInt(homeRedCard));
            }

            if (CommonUtils.StringNotNull(awayRedCard)) {
                eventMatchData.setAway_red_card(NumberUtils.stringToInt(awayRedCard));
            }

            adapter.notifyDataSetChanged();

        }

    }

    /**
     * For change types 1, 17, 4 and 15 on a started match, sets the focus flags for home and away.
     * A side's flag is touched only when that side's score string is non-empty. It is true only
     * when the row is in view and the update's position is 1 for home or 2 for away. Score values
     * are written by changeScore and matchStatus.
     */
    public void scoreIncidents(MatchScoreChangeData matchScoreChangeData) {

        String type = matchScoreChangeData.getType();
        if (!CommonUtils.StringNotNull(type)) {
            return;
        }
        if (!"1".equals(type) && !"17".equals(type) && !"4".equals(type) && !"15".equals(type)) {
            return;
        }

        if (!CommonUtils.MapNotNull(listMap)) {
            return;
        }

        if (!CommonUtils.StringNotNull(matchScoreChangeData.getMatch_id(), matchScoreChangeData.getSport_id())) {
            return;
        }

        EventMatchData eventMatchData = listMap.get(ReserveStatusEvent.getNewId(matchScoreChangeData.getMatch_id(), matchScoreChangeData.getSport_id()));
        if (eventMatchData == null
                //未开赛
                || !MSUtils.isStart(eventMatchData.getMatch_status())
                || adapter == null || layoutManager == null) {
            return;
        }

        String homeScore = matchScoreChangeData.getHome_score();
        String awayScore = matchScoreChangeData.getAway_score();

        // Example: a row at position 8 with a visible range of 3 to 12 is in view, so an update
        // with position 2 sets focusAway true and, if a home score is present, focusHome false.
        int matchPosition = eventMatchData.getPosition();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

        boolean inView = false;
        if (matchPosition >= firstVisibleItem && matchPosition <= lastVisibleItem) {
            inView = true;
        }

        if (CommonUtils.StringNotNull(homeScore)) {
            int homeScoreInt = NumberUtils.stringToInt(homeScore);
            eventMatchData.setFocusHome(inView && "1".equals(matchScoreChangeData.getPosition()));
        }

        if (CommonUtils.StringNotNull(awayScore)) {
            int awayScoreInt = NumberUtils.stringToInt(awayScore);
            eventMatchData.setFocusAway(inView && "2".equals(matchScoreChangeData.getPosition()));
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Writes parsed home and away scores into a started match; a side is left as it is when its
     * string is empty.
     */
    public void changeScore(MatchScoreGameChangeData gameChangeData) {

        if (!CommonUtils.MapNotNull(listMap)) {
            return;
        }

        if (!CommonUtils.StringNotNull(gameChangeData.getMatch_id(), gameChangeData.getSport_id())) {
            return;
        }

        EventMatchData eventMatchData = listMap.get(ReserveStatusEvent.getNewId(gameChangeData.getMatch_id(), gameChangeData.getSport_id()));
        if (eventMatchData == null
                //未开赛
                || !MSUtils.isStart(eventMatchData.getMatch_status())
                || adapter == null) {
            return;
        }

        String homeScore = gameChangeData.getHome_score();
        String awayScore = gameChangeData.getAway_score();

        if (CommonUtils.StringNotNull(homeScore)) {
            int homeScoreInt = NumberUtils.stringToInt(homeScore);
            eventMatchData.setHome_score(homeScoreInt);
        }

        if (CommonUtils.StringNotNull(awayScore)) {
            int awayScoreInt = NumberUtils.stringToInt(awayScore);
            eventMatchData.setAway_score(awayScoreInt);
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Stores corner counts as strings for a started match and sets the joint score to null, as
     * matchStatus also does when scores change.
     */
    public void cornerKick(MatchCornerKickChangeData matchCornerKickChangeData) {

        if (!CommonUtils.MapNotNull(listMap)) {
            return;
        }

        if (!CommonUtils.StringNotNull(matchCornerKickChangeData.getMatch_id(), matchCornerKickChangeData.getSport_id())) {
            return;
        }

        EventMatchData eventMatchData = listMap.get(ReserveStatusEvent.getNewId(matchCornerKickChangeData.getMatch_id(), matchCornerKickChangeData.getSport_id()));
        if (eventMatchData == null
                //未开赛
                || !MSUtils.isStart(eventMatchData.getMatch_status())
                || adapter == null) {
            return;
        }

        String home_corner = matchCornerKickChangeData.getHome_corner();
        String away_corner = matchCornerKickChangeData.getAway_corner();

        if (CommonUtils.StringNotNull(home_corner)) {
            eventMatchData.setHome_corner_kick(home_corner);
        }

        if (CommonUtils.StringNotNull(away_corner)) {
            eventMatchData.setAway_corner_kick(away_corner);
        }

        eventMatchData.setJointScore(null);
        adapter.notifyDataSetChanged();

    }

    /**
     * Copies a full status snapshot into the shown match, even one that has not started, then
     * rebuilds set scores by sport. These branches test the fragment's sportId, not the update's
     * sport_id.
     */
    public void matchStatus(MatchScoreData matchScoreChangeData) {

        LogUtils.e("matchStatus  change");

        String sport_id = String.valueOf(matchScoreChangeData.getSport_id());
        String match_id = String.valueOf(matchScoreChangeData.getMatch_id());
        if (!CommonUtils.MapNotNull(listMap)) {
            return;
        }

        if (!CommonUtils.StringNotNull(match_id, sport_id)) {
            return;
        }

        EventMatchData eventMatchData = listMap.get(ReserveStatusEvent.getNewId(match_id, sport_id));

        if (eventMatchData == null || adapter == null) {
            return;
        }

        eventMatchData.setJointOverTime(null);

        eventMatchData.setMatch_status(matchScoreChangeData.getMatch_status());
        eventMatchData.setHome_score(matchScoreChangeData.getHome_score());
        eventMatchData.setAway_score(matchScoreChangeData.getAway_score());
        eventMatchData.setHome_half_score(String.valueOf(matchScoreChangeData.getHome_half_score()));
        eventMatchData.setAway_half_score(String.valueOf(matchScoreChangeData.getAway_half_score()));
        eventMatchData.setKick_status(matchScoreChangeData.getKick_status());
        eventMatchData.setHome_kick_score(matchScoreChangeData.getHome_kick_score());
        eventMatchData.setAway_kick_score(matchScoreChangeData.getAway_kick_score());
        //加时状态
        eventMatchData.setOver_status(matchScoreChangeData.getOver_status());
        //主队加时得分
        eventMatchData.setHome_over_score(matchScoreChangeData.getHome_over_score());
        //客队加时得分
        eventMatchData.setAway_over_score(matchScoreChangeData.getAway_over_score());


        // Read before set_num is overwritten, so the set list can tell a running set from a new
        // one.
        int oldSetNumber = eventMatchData.getSet_num();

        eventMatchData.setSet_num(matchScoreChangeData.getSet_num());
        eventMatchData.setHome_score(matchScoreChangeData.getHome_score());
        eventMatchData.setAway_score(matchScoreChangeData.getAway_score());
        eventMatchData.setJointScore(null);

        // For sport 2, four period scores and an overtime score are built, then trimmed to section
        // entries. Example: section 4 drops overtime, section 2 keeps the first two, and a section
        // of 5 or more keeps all five.
        if ("2".equals(sportId)) {
            List<SetScore> newSetList = new ArrayList<>();

            SetScore mSetOne = new SetScore(String.valueOf(matchScoreChangeData.getHome_one_score()), String.valueOf(matchScoreChangeData.getAway_one_score()));
            newSetList.add(mSetOne);

            SetScore mSetTwo = new SetScore(String.valueOf(matchScoreChangeData.getHome_two_score()), String.valueOf(matchScoreChangeData.getAway_two_score()));
            newSetList.add(mSetTwo);

            SetScore mSetThree = new SetScore(String.valueOf(matchScoreChangeData.getHome_three_score()), String.valueOf(matchScoreChangeData.getAway_three_score()));
            newSetList.add(mSetThree);

            SetScore mSetFour = new SetScore(String.valueOf(matchScoreChangeData.getHome_four_score()), String.valueOf(matchScoreChangeData.getAway_four_score()));
            newSetList.add(mSetFour);

            SetScore mSetOvertime = new SetScore(String.valueOf(matchScoreChangeData.getHome_over_score()), String.valueOf(matchScoreChangeData.getAway_over_score()));
            newSetList.add(mSetOvertime);

            while (newSetList.size() > matchScoreChangeData.getSection()) {
                newSetList.remove(newSetList.size() - 1);
            }

            eventMatchData.setSet_score(newSetList);

            eventMatchData.setSection(matchScoreChangeData.getSection());
            eventMatchData.setFor_time(matchScoreChangeData.getLast_time());
        }

        // For match type 2, the stored set list is extended instead of rebuilt: the same set
        // number updates the last set, a higher one appends a set, and a lower one changes
        // nothing. Example: old 2 and new 3 append a set from home_set_score and away_set_score.
        if (CommonUtils.getMatchType(sportId) == 2) {
            List<SetScore> newSetList = eventMatchData.getSet_score();
            if (newSetList == null) {
                newSetList = new ArrayList<>();
            }

            //新的比分局数==旧的局数 最后一局的比分更新
            if (oldSetNumber == matchScoreChangeData.getSet_num()) {
                SetScore mSetOne = newSetList.isEmpty() ? null : newSetList.get(newSetList.size() - 1);

                if (mSetOne != null) {
                    mSetOne.setHome_score(String.valueOf(matchScoreChangeData.getHome_set_score()));
                    mSetOne.setAway_score(String.valueOf(matchScoreChangeData.getAway_set_score()));
                }
            } else if (oldSetNumber < matchScoreChangeData.getSet_num()) {

                SetScore mSetOne = new SetScore(String.valueOf(matchScoreChangeData.getHome_set_score()), String.valueOf(matchScoreChangeData.getAway_set_score()));
                newSetList.add(mSetOne);
            }

            eventMatchData.setSet_score(newSetList);

        }


        // Game sports take the set number from box_num and the current set score from the first
        // game_score entry. The game fields are then copied onto gameData, which is the match's
        // gaming object or, when that is null, a new one.
        if (CommonUtils.getGameSportIdType(sportId) > 0) {
            eventMatchData.setSet_num(Integer.valueOf(matchScoreChangeData.getBox_num()));

            List<MatchGameData.GameScoreBean> score = matchScoreChangeData.getGame_score();

            if (score != null && score.size() > 0) {
                MatchGameData.GameScoreBean scoreBean = score.get(0);
                if (scoreBean != null) {
                    eventMatchData.setHome_set_score(Integer.valueOf(scoreBean.getHome_score()));
                    eventMatchData.setAway_set_score(Integer.valueOf(scoreBean.getAway_score()));
                }
            }

            MatchGameData gameData = eventMatchData.getGaming();

            if (gameData == null) {
                gameData = new MatchGameData();
            }

            gameData.setBox_num(matchScoreChangeData.getBox_num());
            gameData.setLength_time(matchScoreChangeData.getLength_time());
            gameData.setGame_score(matchScoreChangeData.getGame_score());
            gameData.setFirst_tower(matchScoreChangeData.getFirst_tower());
            gameData.setFirst_blood(matchScoreChangeData.getFirst_blood());
            gameData.setFive_kill(matchScoreChangeData.getFive_kill());
            gameData.setTen_kill(matchScoreChangeData.getTen_kill());
            gameData.setFirst_small_dragon(matchScoreChangeData.getFirst_small_dragon());
            gameData.setFirst_big_dragon(matchScoreChangeData.getFirst_big_dragon());
            gameData.setEconomy_status(matchScoreChangeData.getEconomy_status());
            gameData.setDiff_economy(matchScoreChangeData.getDiff_economy());

        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Posts MatchsScrollEvent when a drag starts. For types other than 2, it keeps the bar text on
     * the date of the rows at the top and shows the bar on every scroll.
     */
    void setRecyclerViewScrollListener() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    EventBusUtil.post(new MatchsScrollEvent());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (type == 2) {
                    return;
                }
                int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

                EventMatchData eventMatchData = null;

                // Looks at the row just above the first fully visible one and then at that row
                // itself, taking the first match found. The check for at least 1 also skips the
                // no-position result. match_time is in seconds and is multiplied by 1000 for the
                // date and the weekday.
                if (firstVisibleItem >= 1) {
                    for (int radius = 0; radius < 2; radius++) {

                        if (searchResultList.get(firstVisibleItem - 1 + radius).getCommDataType() == 3) {
                            eventMatchData = (EventMatchData) searchResultList.get(firstVisibleItem - 1 + radius);
                            break;
                        }

                    }
                    if (eventMatchData != null) {
                        String date = DateUtils.covertDateToString(eventMatchData.getMatch_time() * 1000L, DateUtils.SHORT_DATE_FORMAT1);

                        comebackTodayText.setText(date + "  " + getRecentlyDate(eventMatchData.getDateStatus()) + DateUtils.getWeek(new Date(eventMatchData.getMatch_time() * 1000L)));
                    }
                }

                comebackToday_LL.setVisibility(View.VISIBLE);

                if (firstVisibleItem - 1 > lastPosition) {
                    comebackToday_LL.setVisibility(View.VISIBLE);
                } else if (lastVisibleItem < lastPosition) {
                    comebackToday_LL.setVisibility(View.VISIBLE);
                }


            }
        });

    }

    /**
     * Sends type 0 to cancel a reservation when reserve_status is 1, and 1 to reserve otherwise.
     * When the server returns true, the status is flipped, the row updated, a toast shown and a
     * ReserveStatusEvent posted, so other lists holding the match update through reserveStatus.
     */
    private void setMatchRemind(int position, EventMatchData eventMatchData) {

        // 请求未返回时忽略重复点击
        if (isReminding) {
            return;
        }
        showDialog();
        isReminding = true;

        Map<String, Object> params = new HashMap<>();
        params.put("match_id", eventMatchData.getMatch_id());
        params.put("sport_id", eventMatchData.getSport_id());
        params.put("type", String.valueOf(eventMatchData.getReserve_status() == 1 ? 0 : 1));

        AppService.Instance().commonPatchRequest(AppService.URL_setMatchRemind, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                // A null result ends the request without changes.
                if (result == null) {
                    isReminding = false;
                    return;
                }
                if (Boolean.parseBoolean(result.toString())) {

                    if (eventMatchData.getReserve_status() == 0) {
                        eventMatchData.setReserve_status(1);
                    } else {
                        eventMatchData.setReserve_status(0);
                    }
                    //如果当前为我的预约 那么我们需要将当前item 删除。联动删除
                    if (type == 2 && eventMatchData.getReserve_status() == 0 && eventMatchData.getReserve_recommend_status() == 0) {

                        // Removes the match from the reservation list when it is neither reserved
                        // nor recommended; when it is the only match under its title, the title
                        // goes too. Example: for rows title(3), match(4), title(5), tapping 4
                        // removes index 3 twice, first the title and then the match that moved
                        // into 3. This reads position - 1, so the tapped match must not be the
                        // first row.
                        if (searchResultList.get(position - 1).getCommDataType() == 4
                                && (searchResultList.size() - 1 == position || searchResultList.get(position + 1).getCommDataType() != 3)) {
                            searchResultList.remove(position - 1);
                            searchResultList.remove(position - 1);
                        } else {
                            searchResultList.remove(position);
                        }

                        // A list holding only a type 99 item has no rows left, so it is cleared
                        // and the empty state is shown.
                        if (searchResultList.size() == 1 && searchResultList.get(0).getCommDataType() == 99) {
                            searchResultList.remove(0);
                        }

                        if (searchResultList.size() == 0) {
                            loadingLayout.showEmpty();
                        }

                    } else {
                        // Other modes keep the row and write the same object back at its position.
                        searchResultList.set(position, eventMatchData);
                    }

                    adapter.notifyDataSetChanged();

                    if (eventMatchData.getReserve_status() == 1) {
                        toast(UIUtils.getString(R.string.order_sucess));
                    } else {
                        toast(UIUtils.getString(R.string.order_cancel));
                    }

                    ReserveStatusEvent event = new ReserveStatusEvent(eventMatchData.getReserve_status(), eventMatchData.getMatch_id(), eventMatchData.getSport_id());
                    EventBusUtil.post(event);

                }

                // Cleared after any non-null response, so the next tap is accepted.
                isReminding = false;
            }

            @Override
            public void onUiFailure(int errCode, String msg) {
                toast(msg);
                closeDialog();
                isReminding = false;
            }
        });


    }

    /**
     * On a goal setting change, the adapter refreshes its settings and the score-change view is
     * trimmed by tip range. The redraw is skipped while the loading layout is showing its loader.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goalSettingChange(GoalSettingData data) {
        if (data != null && adapter != null) {
            adapter.goalSettingChange();
            changeLoopShow();
            if (loadingLayout.isLoading()) {
                return;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uses the football setting for sport 1 and the basketball setting for sport 2; other sports
     * return. Range 2 calls clearAll, range 1 calls clearNotHot, and other values leave the view
     * as it is.
     */
    private void changeLoopShow() {
        GoalSettingData goalSettingData = null;
        if ("1".equals(sportId)) {
            goalSettingData = GoalSettingData.getFootballSetting();
        } else if ("2".equals(sportId)) {
            goalSettingData = GoalSettingData.getBasketballSetting();
        }
        if (goalSettingData == null) return;

        int RANGE_FOCUS = 1;
        int RANGE_ALL = 2;

        int range = goalSettingData.getTipsRange();
        if (viewMatchScoreChange != null) {
            if (range == RANGE_ALL) {
                viewMatchScoreChange.clearAll();
            }
            if (range == RANGE_FOCUS) {
                viewMatchScoreChange.clearNotHot();
            }
        }

    }

    /**
     * 通知token过期
     */
    @Override
    public void tokenTimeOut() {

        // On an expired login, the reservation list shows the login state and other lists reload
        // from the start through goToday.
        if (type == 2) {
            showLogin();
        } else {
            goToday();
        }

    }

    /**
     * 通知 登录成功
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {

        // After login, the reservation list reloads with the loader shown; other lists reload
        // through goToday.
        if (type == 2) {
            if (loadingLayout != null) {
                loadingLayout.showLoading();
            }
            loadData();
        } else {
            goToday();
        }

    }

    /**
     * 通知滚动置顶
     */
    @Override
    public void scrollTop() {
        // Only type 2 reacts: it jumps to the top, turns refresh on and starts a refresh.
        if (type == 2) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * A full reload like loadData but without the login check. It clears both in-flight guards, so
     * it starts a request even if one is still out.
     */
    public void goToday() {

        loadingMatchsData = false;
        loadingReserveData = new boolean[]{false, false};

        pageType = 2;
        upPage = 0;
        downPage = 0;
        startId = "";
        endId = "";
        startSportId = "";
        endSportId = "";
        getData();

    }

    /**
     * Dropping pending posts and nulling handler stops the posted layout work in setData, which
     * checks handler for null before posting.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    MatchRefreshImage ivRefresh;

    /**
     * When set, a successful match load waits for this view's stop animation before setData runs,
     * and a failure stops the animation.
     */
    public void setIvRefresh(MatchRefreshImage ivRefresh) {
        this.ivRefresh = ivRefresh;
    }

    public MatchSelectorData getSelectorData() {
        return selectorData;
    }

    /**
     * Replaces the filter used for type 1 requests. With reset, the list is emptied, the loader
     * shown and a full reload started.
     */
    public void setSelectorData(MatchSelectorData selectorData, boolean reset) {
        this.selectorData = selectorData;

        if (reset) {
            if (searchResultList != null) {
                searchResultList.clear();
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            loadingLayout.showLoading();
            goToday();
        }

    }

    /**
     * True while a match request is out, until setData or the failure callback clears it.
     */
    public boolean isLoadingData() {
        return loadingMatchsData;
    }
}
