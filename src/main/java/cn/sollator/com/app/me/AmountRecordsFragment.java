/*
 * Loads and pages one month of amount records for one tab type and shows them in a pull-to-refresh
 * list. afterViews reads the type and month from the arguments, then loadData builds the adapter
 * and issues the first request through initData. Every request goes through getRecordsList, where
 * page 0 restarts the list and higher pages append. A sequence number lets only the newest
 * request's response touch the list.
 */
package cn.sollator.com.app.me;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.kit.bean.AmountRecordData;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AmountRecordsFragment extends PageBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    private int type;
    /**
     * Zero-based page number sent to the server; it advances only after a response that returned
     * records.
     */
    private int page = 0;
    /**
     * Incremented for each request; a response whose captured number differs is stale and is
     * discarded.
     */
    private int requestSeq;
    private AmountRecordsAdapter adapter;
    private List<CommData> dataList;

    private String selectMonth = "";

    @Override
    protected void loadData() {
        dataList = new ArrayList<>();
        adapter = new AmountRecordsAdapter(getContext(), type);
        adapter.setData(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            initData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getRecordsList();
        });

        // Both pull-to-refresh and the retry button restart from page 0 through initData.
        loadingLayout.setRetryListener(v -> initData());
        loadingLayout.showLoading();
        initData();
    }

    @Override
    public int getViewId() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        // Without arguments the fragment has no type or month, so the host activity is finished
        // instead.
        if (bundle == null) {
            if (getActivity() != null) getActivity().finish();
            return;
        }
        type = bundle.getInt("type");
        selectMonth = bundle.getString("time");
        UIUtils.setMargins(getActivity(), recyclerView, 10, 0, 10, 0);
    }

    private void initData() {
        page = 0;
        getRecordsList();
    }

    /**
     * A hidden tab with no data only has isInit set and skips the request; a visible tab or one
     * already holding records reloads from page 0 with the new month.
     */
    void setSelectMonth(String selectMonth, boolean isShow) {
        this.selectMonth = selectMonth;
        if (!isShow && !CommonUtils.ListNotNull(dataList)) {
            isInit = true;
        } else {
            initData();
        }
    }

    private void getRecordsList() {
        // Outside a user-started refresh or load-more, the full loading view is shown and both
        // indicators are stopped; the no-more-data flag is reset so paging works again after a
        // restart.
        if (page == 0) {
            if (refreshLayout.getState() != RefreshState.Refreshing
                    && refreshLayout.getState() != RefreshState.Loading) {
                loadingLayout.showLoading();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
            refreshLayout.resetNoMoreData();
        }

        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("type", "" + type);
        map.put("page_size", StringConstants.COMM_PAGE_SIZE);
        map.put("amount_type", "0");
        map.put("month", selectMonth);
        final int seq = ++requestSeq;
        AppService.Instance().commonGetRequest(AppService.URL_getAmountRecords, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                // A stale response only stops the load-more indicator and leaves the list as it
                // is.
                if (seq != requestSeq) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                ArrayList<AmountRecordData> list = (ArrayList<AmountRecordData>) HandlerJsonUtils.handlerJson(response.toString(), AmountRecordData.class);
                // A fresh list is cleared; with records it starts with a 10-high spacer, and with
                // none it shows the empty view.
                if (page == 0) {
                    refreshLayout.finishRefresh();
                    dataList.clear();
                    if (list.size() < 1) {
                        adapter.notifyDataSetChanged();
                        refreshLayout.setDataContent(false);
                        loadingLayout.showEmpty();
                    } else {
                        BlankItemData blankItemData = new BlankItemData();
                        blankItemData.setHeight(10);
                        dataList.add(blankItemData);
                        refreshLayout.setDataContent(true);
                        loadingLayout.showContent();
                    }
                    openRefresh(refreshLayout, loadingLayout);
                } else {
                    // An empty later page ends paging and appends a 10-high spacer at the bottom.
                    if (list.size() < 1) {
                        adapter.notifyItemChanged(dataList.size() - 1);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                        BlankItemData blankItemData = new BlankItemData();
                        blankItemData.setHeight(10);
                        dataList.add(blankItemData);
                        adapter.notifyItemInserted(dataList.size() - 1);
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // For example, a first response of 20 records gives spacer plus 20 rows and page
                // 1, so the next load-more asks for page 1.
                if (list.size() > 0) {
                    page++;
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (seq != requestSeq) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                LogUtils.e("getAmountRecords return  code = " + code + " msg = " + msg);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Failure on the first page shows the error view with pure scroll mode; on later
                // pages it only toasts the message.
                if (page == 0) {
                    loadingLayout.showError();
                    refreshLayout.setEnablePureScrollMode(true);
                } else {
                    toast(msg);
                }
            }
        });
    }
}
