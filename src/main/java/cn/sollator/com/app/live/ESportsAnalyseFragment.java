/*
 * Builds an esports match analysis page from four GET requests: head-to-head stats and detail,
 * then recent-form stats and detail, all keyed by sportId and matchId. Each response records its
 * outcome in its own dataReady flag. requestFinish waits until all four flags are set, then calls
 * setData, which fills or hides each section and picks content, empty or error for the loading
 * layout. The filter pickers on the stats views change the shared index fields and resend one
 * stats request. If that request fails, the picker callback restores the previous index.
 * setMatchId must run before the first load, because it supplies the ids and fills the duration
 * list that history requests read from.
 */
package cn.sollator.com.app.live;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.bean.ESportsAnalyseHistoryData;
import cn.sollator.com.kit.bean.ESportsAnalyseHistoryDetailData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.PickStringListUtil;
import cn.sollator.com.kit.widgets.ES_AnalyseBattleDataView;
import cn.sollator.com.kit.widgets.ES_AnalyseBattleDetailView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment for the analysis tab; the base class drives afterViews and loadData and delivers login
 * events.
 */
public class ESportsAnalyseFragment extends PageBaseFragment {

    /**
     * Switches the page between loading, content, empty and error states, and its retry button
     * reloads everything.
     */
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.topView)
    View topView;

    /**
     * Head-to-head stats view; it also hosts the three filter buttons that setData wires up.
     */
    @BindView(R.id.historyData_AnalyseView)
    ES_AnalyseBattleDataView historyData_AnalyseView;
    @BindView(R.id.historyDetailView)
    ES_AnalyseBattleDetailView historyDetailView;

    /**
     * Recent-form stats view; only its first filter button gets a listener.
     */
    @BindView(R.id.recentData_AnalyseView)
    ES_AnalyseBattleDataView recentData_AnalyseView;
    /**
     * Recent-form match lists; the home and away lists each get their own view, filled from data4.
     */
    @BindView(R.id.recentDetailView_home)
    ES_AnalyseBattleDetailView recentDetailView_home;
    @BindView(R.id.recentDetailView_away)
    ES_AnalyseBattleDetailView recentDetailView_away;

    /**
     * Leaves style at 0, so the default backgrounds are kept.
     */
    public ESportsAnalyseFragment() {}

    /**
     * A style of 1 makes afterViews paint the loading layout white.
     */
    public ESportsAnalyseFragment(int style) {
        this.style = style;
    }

    /**
     * Both start empty and are replaced only by setMatchId with non-empty values; every request
     * sends them.
     */
    String sportId = "", matchId = "";

    //上下请求结果是否返回，1代表返回成功，2代表返回失败，3代表返回数据为空
    int dataReady1 = 0, dataReady2 = 0, dataReady3 = 0, dataReady4 = 0;
    /**
     * Message from the latest failed request of any of the four; shown only when all four failed
     * and some old data is still on screen.
     */
    String errorMsg = "";

    /**
     * History and recent stats share one bean type, told apart by which getData type stored them.
     */
    ESportsAnalyseHistoryData data1, data3;
    /**
     * Detail results; data4 carries separate home and away lists rather than one list.
     */
    ESportsAnalyseHistoryDetailData data2, data4;

    /**
     * Selected positions in itemList and itemList_R; each is sent as the request's filter value,
     * for example "1" for the second entry.
     */
    int currentIndex_H = 0;
    int currentIndex_R = 0;
    /**
     * Filter labels for the history stats: all, first game, second game.
     */
    ArrayList<String> itemList = new ArrayList<String>(){{
        add("全部");
        add("首局");
        add("次局");
    }};
    /**
     * Filter labels for the recent stats: all, regular season, playoffs.
     */
    ArrayList<String> itemList_R = new ArrayList<String>(){{
        add("全部");
        add("常规赛");
        add("季后赛");
    }};

    /**
     * Index 5 selects "25.5", which is sent as the kill parameter of history requests.
     */
    int currentIndex_1 = 5;
    //击杀筛选
    ArrayList<String> itemList_1 = new ArrayList<String>(){{
        add("20.5");
        add("21.5");
        add("22.5");
        add("23.5");
        add("24.5");
        add("25.5");
        add("26.5");
        add("27.5");
        add("28.5");
        add("29.5");
        add("30.5");
    }};
    /**
     * Index into itemList_2; with sport "101" index 4 is "33", and with "104" it is "23".
     */
    int currentIndex_2 = 4;
    //项目101---> 时长、项目104---> 时长
    ArrayList<String> itemList_2 = new ArrayList<>();

    @Override
    public int getViewId() {
        return R.layout.esports_analyse_fragment;
    }

    /**
     * Sets up listeners and hides every section, so nothing stale shows before the first
     * requestFinish.
     */
    @Override
    protected void afterViews() {
        isReload = true;

        // The loading state stays up until requestFinish switches it.
        loadingLayout.showLoading();
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingLayout != null) {
                    loadingLayout.showLoading();
                }
                refreshData();
            }
        });

        // Pull-to-refresh reruns all four requests; requestFinish ends the refresh animation.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshData();
        });
        refreshLayout.setEnableLoadMore(false);

        // Repeated below with a null check; both paint the background white for style 1.
        if (style == 1) {
            loadingLayout.setAllBackground(R.color.white);
        }

        historyData_AnalyseView.setVisibility(View.GONE);
        historyDetailView.setVisibility(View.GONE);
        recentData_AnalyseView.setVisibility(View.GONE);
        recentDetailView_home.setVisibility(View.GONE);
        recentDetailView_away.setVisibility(View.GONE);

        this.topView.setVisibility(View.VISIBLE);
        if (style == 1) {
            if (loadingLayout != null) {
                loadingLayout.setAllBackground(R.color.white);
            }
        }
    }

    /**
     * Base-class load hook; it runs the same full reload as refresh and retry.
     */
    @Override
    protected void loadData() {
        refreshData();
    }

    /**
     * Results may depend on the logged-in user, so a login triggers a full reload.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        refreshData();
    }

    private void refreshData() {
        getData();
    }

    /**
     * Clears all four flags first, so requestFinish cannot fire until every one of the new
     * responses has come back.
     */
    private void getData() {
        dataReady1 = 0;
        dataReady2 = 0;
        dataReady3 = 0;
        dataReady4 = 0;

        getData(1, null);
        getDetailData(1);

        getData(2, null);
        getDetailData(2);
    }

    /**
     * Called after each response, and it does nothing until every flag is non-zero.
     */
    void requestFinish() {
        if (dataReady1 != 0 && dataReady2 != 0 &&
                dataReady3 != 0 && dataReady4 != 0) {
            closeDialog();

            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();

            // Worked out before setData, because setData rewrites the flag of each empty section
            // to 3 and would hide the failures.
            boolean allFailed = dataReady1 == 2 && dataReady2 == 2 && dataReady3 == 2 && dataReady4 == 2;

            setData();

            // All four are 3 only when no section has data. If all four requests failed, that
            // shows the error screen, otherwise the empty screen. If all failed but an earlier
            // success left data in place, content is shown with the failure toast.
            if (dataReady1 == 3 && dataReady2 == 3 && dataReady3 == 3 && dataReady4 == 3) {
                if (allFailed) {
                    loadingLayout.showError();
                } else {
                    loadingLayout.showEmpty();
                }
            } else {
                loadingLayout.showContent();

                if (allFailed) {
                    toast(errorMsg);
                }
            }

            // Load more is turned off again after openRefresh, so the page stays refresh-only.
            openRefresh(refreshLayout, loadingLayout);
            refreshLayout.setEnableLoadMore(false);
        }
    }

    //1->历史对战接口，2->近期战绩接口
    final void getData(final int type, SucceedCallBackListener listener) {
        // Type 1 asks for head-to-head stats with three filters, and any other type asks for
        // recent stats with one filter. The listener is non-null only for filter changes.
        Map<String, String> param = new HashMap<>();
        param.put("sport_id", sportId);
        param.put("match_id", matchId);

        String url;
        if (type == 1) {
            url = AppService.URL_ESPORTS_ANALYSE_HISTORY;

            // Example: the default indexes send filter "0" and kill "25.5". length_time needs
            // itemList_2 to hold an entry at currentIndex_2, which setMatchId provides for sports
            // 101 and 104.
            param.put("filter", currentIndex_H + "");
            param.put("kill", itemList_1.get(currentIndex_1) + "");
            param.put("length_time", itemList_2.get(currentIndex_2) + "");
        } else {
            url = AppService.URL_ESPORTS_ANALYSE_RECENTLY;

            param.put("filter", currentIndex_R + "");
        }

        AppService.Instance().commonGetRequest(url, param, new AppService.CommonCallback() {

            @Override
            public void onUiSuccess(Object objResult) {
                // Every literal {} in the response text is replaced with
                // HandlerJsonUtils.nullString before the text is parsed into the bean.
                String jsonString = objResult.toString().replace("{}", HandlerJsonUtils.nullString);
                ESportsAnalyseHistoryData data = HandlerJsonUtils.handlerJson(jsonString, ESportsAnalyseHistoryData.class);

                // The parsed result, even null, overwrites the stored data and counts as a
                // success. setData later turns a null or empty result into flag 3.
                if (type == 1) {
                    ESportsAnalyseFragment.this.data1 = data;
                    dataReady1 = 1;
                } else if (type == 2) {
                    ESportsAnalyseFragment.this.data3 = data;
                    dataReady3 = 1;
                }

                // Stamps the sport so the views receiving this bean know which sport it belongs
                // to.
                if (data != null) {
                    data.sportId = sportId;
                }

                // For a filter change, a null result or one with neither home nor away skips
                // requestFinish. The dialog is closed here, and false lets the caller restore the
                // previous filter.
                if (listener != null) {
                    if (data == null) {
                        closeDialog();
                        toast(UIUtils.getString(R.string.connect_network_fail));
                        listener.succeedCallBack(false);
                    } else if (data.home == null && data.away == null) {
                        closeDialog();
                        toast(UIUtils.getString(R.string.connect_network_fail));
                        listener.succeedCallBack(false);
                    } else {
                        listener.succeedCallBack(true);
                        // The other three flags still hold their values from the last completed
                        // load, so this single response is enough to re-render.
                        ESportsAnalyseFragment.this.requestFinish();
                    }
                } else {
                    ESportsAnalyseFragment.this.requestFinish();
                }
            }

            @Override
            public void onUiFailure(int errCode, final String errMsg) {
                // A failure keeps the old data1 or data3, so the last successful result is still
                // shown after the next setData.
                errorMsg = errMsg;

                if (type == 1) {
                    dataReady1 = 2;
                } else if (type == 2) {
                    dataReady3 = 2;
                }

                // A failed filter change does not re-render; it only reports false so the index is
                // rolled back.
                if (listener != null) {
                    closeDialog();
                    toast(errMsg);
                    listener.succeedCallBack(false);
                } else {
                    ESportsAnalyseFragment.this.requestFinish();
                }
            }
        });
    }

    //1->历史对战（详细）, 2->近期战绩（详细）
    private void getDetailData(final int type) {
        // Same request flow as getData without filters or a listener, storing into data2 or data4
        // and flags 2 and 4.
        Map<String, String> param = new HashMap<>();
        param.put("sport_id", sportId);
        param.put("match_id", matchId);

        String url;
        if (type == 1) {
            url = AppService.URL_ESPORTS_ANALYSE_HISTORY_DETAIL;
        } else {
            url = AppService.URL_ESPORTS_ANALYSE_RECENTLY_DETAIL;
        }

        AppService.Instance().commonGetRequest(url, param, new AppService.CommonCallback() {

            @Override
            public void onUiSuccess(Object objResult) {
                String jsonString = objResult.toString().replace("{}", HandlerJsonUtils.nullString);
                ESportsAnalyseHistoryDetailData data = HandlerJsonUtils.handlerJson(jsonString, ESportsAnalyseHistoryDetailData.class);
                if (data != null) {
                    data.sportId = sportId;
                }

                // Detail responses always go through requestFinish, whether the parsed bean is
                // null or not.
                if (type == 1) {
                    ESportsAnalyseFragment.this.data2 = data;
                    dataReady2 = 1;
                } else if (type == 2) {
                    ESportsAnalyseFragment.this.data4 = data;
                    dataReady4 = 1;
                }

                ESportsAnalyseFragment.this.requestFinish();
            }

            @Override
            public void onUiFailure(int errCode, final String errMsg) {
                errorMsg = errMsg;

                if (type == 1) {
                    dataReady2 = 2;
                } else if (type == 2) {
                    dataReady4 = 2;
                }

                ESportsAnalyseFragment.this.requestFinish();
            }
        });
    }

    /**
     * Holds the picker that is open now, so filter1Clicked can close it after a choice.
     */
    PickStringListUtil pickMonthUtil;
    /**
     * Closes the picker, shows the dialog and clears only dataReady1, then resends the history
     * stats request with the caller's rollback listener.
     */
    void filter1Clicked(SucceedCallBackListener listener) {
        pickMonthUtil.close();

        showDialog();
        dataReady1 = 0;
        getData(1, listener);
    }

    /**
     * Runs only from requestFinish. Each section is shown when it has data, and otherwise hidden
     * with its flag set to 3 for the empty and error check.
     */
    void setData() {
        //历史对战（统计）
        if (data1 == null || (data1.home == null && data1.away == null)) {
            // The stats count as empty when both sides are missing, even if other fields are
            // filled.
            historyData_AnalyseView.setVisibility(View.GONE);
            dataReady1 = 3;
        } else {
            //过滤
            historyData_AnalyseView.setOnFilterButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new picker is built for each click, from the labels of this filter and the
                    // current index.
                    pickMonthUtil = new PickStringListUtil((RRActivity) getActivity());
                    pickMonthUtil.setData(itemList, null, null);
                    // The picker's first value is used as the new index into itemList; the other
                    // two columns are ignored.
                    pickMonthUtil.showPickTime(new int[]{currentIndex_H, 0, 0}, (year, month, date) -> {
                        // The label is captured before the index changes, so it can be found again
                        // if the request fails.
                        final String s = itemList.get(currentIndex_H);

                        currentIndex_H = year;

                        //请求失败时恢复原筛选项
                        filter1Clicked(new SucceedCallBackListener() {
                            @Override
                            public void succeedCallBack(@Nullable Object obj) {
                                // Example: with index 0, picking 2 and then failing gives
                                // itemList.indexOf("全部"), which is 0 again.
                                if (!((boolean) obj)) {
                                    currentIndex_H = itemList.indexOf(s);
                                }
                            }
                        });
                    });
                }
            }, new View.OnClickListener() {
                // Kill-count filter. Example: moving from 5 ("25.5") to 7 sends kill "27.5", and a
                // failure looks up "25.5" to restore index 5.
                @Override
                public void onClick(View v) {
                    pickMonthUtil = new PickStringListUtil((RRActivity) getActivity());
                    pickMonthUtil.setData(itemList_1, null, null);
                    pickMonthUtil.showPickTime(new int[]{currentIndex_1, 0, 0}, (year, month, date) -> {
                        final String s = itemList_1.get(currentIndex_1);

                        currentIndex_1 = year;

                        //请求失败时恢复原筛选项
                        filter1Clicked(new SucceedCallBackListener() {
                            @Override
                            public void succeedCallBack(@Nullable Object obj) {
                                if (!((boolean) obj)) {
                                    currentIndex_1 = itemList_1.indexOf(s);
                                }
                            }
                        });
                    });
                }
            }, new View.OnClickListener() {
                // Duration filter; same rollback pattern, using the sport-specific itemList_2.
                @Override
                public void onClick(View v) {
                    pickMonthUtil = new PickStringListUtil((RRActivity) getActivity());
                    pickMonthUtil.setData(itemList_2, null, null);
                    pickMonthUtil.showPickTime(new int[]{currentIndex_2, 0, 0}, (year, month, date) -> {
                        final String s = itemList_2.get(currentIndex_2);

                        currentIndex_2 = year;

                        //请求失败时恢复原筛选项
                        filter1Clicked(new SucceedCallBackListener() {
                            @Override
                            public void succeedCallBack(@Nullable Object obj) {
                                if (!((boolean) obj)) {
                                    currentIndex_2 = itemList_2.indexOf(s);
                                }
                            }
                        });
                    });
                }
            });

            // Passes the current labels so the view can show the active filter values; mode 0
            // marks the head-to-head layout.
            historyData_AnalyseView.setData(data1, 0, new String[]{itemList.get(currentIndex_H), itemList_1.get(currentIndex_1), itemList_2.get(currentIndex_2)});

            historyData_AnalyseView.setVisibility(View.VISIBLE);
        }

        //历史对战（详细）
        if (data2 == null || !CommonUtils.ListNotNull(data2.list)) {
            // An empty or missing match list hides the section.
            historyDetailView.setVisibility(View.GONE);
            dataReady2 = 3;
        } else {
            historyDetailView.setData(data2, 0);
            historyDetailView.setVisibility(View.VISIBLE);
        }

        //近期战绩（统计）
        if (data3 == null || (data3.home == null && data3.away == null)) {
            // Same empty rule as the head-to-head stats.
            recentData_AnalyseView.setVisibility(View.GONE);
            dataReady3 = 3;
        } else {
            // Recent form has one filter. Its steps are inlined here instead of a helper: close
            // the picker, show the dialog, clear dataReady3, then getData(2) with rollback.
            recentData_AnalyseView.setOnFilterButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pickMonthUtil = new PickStringListUtil((RRActivity) getActivity());
                    pickMonthUtil.setData(itemList_R, null, null);
                    pickMonthUtil.showPickTime(new int[]{currentIndex_R, 0, 0}, (year, month, date) -> {
                        pickMonthUtil.close();

                        showDialog();
                        dataReady3 = 0;

                        final String s = itemList_R.get(currentIndex_R);
                        currentIndex_R = year;

                        //请求失败时恢复原筛选项
                        getData(2, new SucceedCallBackListener() {
                            @Override
                            public void succeedCallBack(@Nullable Object obj) {
                                if (!((boolean) obj)) {
                                    currentIndex_R = itemList_R.indexOf(s);
                                }
                            }
                        });
                    });
                }
            }, null, null);

            // Mode 1 marks the recent-form layout, and the two unused filter labels are empty.
            recentData_AnalyseView.setData(data3, 1, new String[]{itemList_R.get(currentIndex_R), "", ""});

            recentData_AnalyseView.setVisibility(View.VISIBLE);
        }

        //近期战绩（详细）
        recentDetailView_home.setVisibility(View.GONE);
        // Both views are hidden first, so a side missing from the new data does not keep the old
        // list visible.
        recentDetailView_away.setVisibility(View.GONE);
        // The section counts as empty only when both the home and the away list are empty.
        if (data4 == null || (!CommonUtils.ListNotNull(data4.home) && !CommonUtils.ListNotNull(data4.away))) {
            dataReady4 = 3;
        } else {
            if (CommonUtils.ListNotNull(data4.home)) {
                // One bean serves both views; its list field is pointed at the home list before
                // the home view reads it.
                data4.list = data4.home;
                recentDetailView_home.setData(data4, 1);

                recentDetailView_home.setVisibility(View.VISIBLE);
            }

            if (CommonUtils.ListNotNull(data4.away)) {
                data4.list = data4.away;
                // Mode 2 is used when a home list is also present, and mode 3 when the away list
                // is the only one shown.
                if (CommonUtils.ListNotNull(data4.home)) {
                    recentDetailView_away.setData(data4, 2);
                } else {
                    recentDetailView_away.setData(data4, 3);
                }

                recentDetailView_away.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Ignored unless both ids are non-empty. A new match resets every filter to its default; for
     * example, switching from sport "101" to "104" also swaps the duration list to 19–29, where
     * index 4 means "23".
     */
    public void setMatchId(String sportId, String matchId) {
        if (!TextUtils.isEmpty(sportId) && !TextUtils.isEmpty(matchId)) {
            if (!this.sportId.equals(sportId) || !this.matchId.equals(matchId)) {//清除筛选
                currentIndex_H = 0;
                currentIndex_R = 0;

                currentIndex_1 = 5;
                currentIndex_2 = 4;
                //清除筛选
                if (!this.sportId.equals(sportId)) {//清除两项特色筛选
                    // Other sports keep whatever duration list was there before, which is empty
                    // until 101 or 104 has been set.
                    if ("101".equals(sportId)) {
                        currentIndex_2 = 4;
                        itemList_2 = new ArrayList<String>(){{
                            add("29");
                            add("30");
                            add("31");
                            add("32");
                            add("33");
                            add("34");
                            add("35");
                            add("36");
                            add("37");
                            add("38");
                            add("39");
                        }};
                    } else if ("104".equals(sportId)) {
                        currentIndex_2 = 4;
                        itemList_2 = new ArrayList<String>(){{
                            add("19");
                            add("20");
                            add("21");
                            add("22");
                            add("23");
                            add("24");
                            add("25");
                            add("26");
                            add("27");
                            add("28");
                            add("29");
                        }};
                    }
                }
            }

            // The ids are stored after the comparisons, which need the old values.
            this.sportId = sportId;
            this.matchId = matchId;
        }
    }

    /**
     * A value of 1 means the loading layout gets a white background.
     */
    int style = 0;
    /**
     * Applies the white background right away if the views are already bound; otherwise afterViews
     * applies it.
     */
    public void setStyle(int style) {
        this.style = style;

        if (style == 1 && loadingLayout != null) {
            loadingLayout.setAllBackground(R.color.white);
        }
    }
}
