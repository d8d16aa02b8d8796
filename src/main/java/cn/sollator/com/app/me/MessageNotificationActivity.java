/*
 * Shows one kind of notification message as a paged, pull-to-refresh list. afterViews reads the
 * type, builds an adapter that makes message rows for view type 100 and spacers for every other
 * type, and wires refresh, load-more and retry to getMessages. getMessages sends the type, the
 * page number and the creation time of the last message shown. It then merges the reply into
 * dataList, the list the adapter draws from, with a spacer in front of the first page.
 */
package cn.sollator.com.app.me;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.MessageTotalData;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The notification messages of one kind (route param "type": 4 system, 1 exchange, 3 feedback; 0
 * all) from URL_GET_MESSAGE_NOTIFICATION, newest first, 18 a page; each further page asks for the
 * messages before the last one shown.
 */
public class MessageNotificationActivity extends RRActivity {
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;

    private final List<CommData> dataList = new ArrayList<>();
    private CommRecyclerViewAdapter adapter;
    /**
     * Read once from the intent and sent with every request.
     */
    private int type;
    /**
     * Next page to request; only a non-empty reply raises it.
     */
    private int page;

    @Override
    public int getViewId() {
        return R.layout.activity_message_notification;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.system_message));
        type = getIntParam("type", 0);
        adapter = new CommRecyclerViewAdapter(this) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Every other view type, including the leading spacer, gets a blank row.
                if (viewType == 100) {
                    return new MessageTotalFragment.MessageTotalViewHolder(context, this, inflater.inflate(R.layout.message_total_item, parent, false));
                }
                return new BlankItemViewHolder(context, this, inflater.inflate(R.layout.item_blank, parent, false));
            }
        };
        adapter.setData(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> getMessages(true));
        refreshLayout.setOnLoadMoreListener(layout -> getMessages(false));
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            getMessages(true);
        });
        mLoadingLayout.showLoading();
        getMessages(true);
    }

    private void getMessages(boolean isRefresh) {
        int requestPage = isRefresh ? 0 : page;
        // "0" is sent for a refresh and whenever the last row is not a message.
        String endTime = "0";
        // For load-more, the last message's create_time bounds the next page. With 18 rows shown
        // and the last created at T, the request is page 1 with end_time T.
        if (!isRefresh && !dataList.isEmpty() && dataList.get(dataList.size() - 1) instanceof MessageTotalData) {
            endTime = String.valueOf(((MessageTotalData) dataList.get(dataList.size() - 1)).getCreate_time());
        }
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        params.put("end_time", endTime);
        AppService.Instance().commonGetRequest(AppService.URL_GET_MESSAGE_NOTIFICATION, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                List<MessageTotalData> list = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), MessageTotalData.class);
                // The list is cleared only once the refresh reply is in, so a failed refresh
                // leaves the old rows.
                if (isRefresh) {
                    dataList.clear();
                    // Reset to 0 here and raised to 1 below if rows came back.
                    page = 0;
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (CommonUtils.ListNotNull(list)) {
                    // The spacer heads the list, so the first message gets the top corners.
                    if (dataList.isEmpty()) dataList.add(new BlankItemData(10));
                    dataList.addAll(list);
                    page++;
                } else {
                    // An empty reply ends paging until the next refresh.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setDataContent(!dataList.isEmpty());
                if (dataList.isEmpty()) mLoadingLayout.showEmpty();
                else mLoadingLayout.showContent();
                openRefresh(refreshLayout, mLoadingLayout);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Both are finished because the callback does not know which gesture started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The error view appears only when no rows are shown. Otherwise the message
                // appears as a toast and the rows stay.
                if (dataList.isEmpty()) mLoadingLayout.showError();
                else toast(msg);
            }
        });
    }
}
