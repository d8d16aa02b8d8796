/*
 * Loads a paged list of users from URL_FOLLOW_LIST into a refreshable RecyclerView, with a
 * LoadingLayout covering the loading, empty and error states. afterViews reads the route params,
 * wires the adapter, the refresh listeners and retry, then starts the first load. getList serves
 * both refresh (page 0) and load-more (the current page). The callback shares dataList with the
 * adapter and page with later loads.
 */
package cn.sollator.com.app.chat;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.SearchUserData;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users a user follows (param type "2") or the fans of a user (type "1"); anchor_id is that
 * user. 18 a page; a tap opens the user's page. On the signed-in user's own lists every row has a
 * follow button, elsewhere only anchors and special accounts do.
 */
public class ConcernOrFansListActivity extends RRActivity {
    private RecyclerView recyclerView;
    private MySmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    /**
     * The callback clears and appends to this list, then notifies the adapter.
     */
    private final List<CommData> dataList = new ArrayList<>();
    private ConcernOrFansListAdapter adapter;
    private String type;
    private String anchorId;
    /**
     * Next page to ask for on load-more. A refresh answer resets it to 0, and each non-empty
     * answer adds one.
     */
    private int page;

    /** Users (type 1) and spacer rows (type 99). */
    public class ConcernOrFansListAdapter extends CommRecyclerViewAdapter {
        /** Every row may show the follow button. */
        public boolean isConcernOpen;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(ConcernOrFansListActivity.this);
            // viewType 1 is a user row; every other type gets the blank spacer layout.
            if (viewType == 1) {
                return new friendItemViewHolder(ConcernOrFansListActivity.this, this, inflater.inflate(R.layout.items_view_find_friends, parent, false));
            }
            return new BlankItemViewHolder(ConcernOrFansListActivity.this, this, inflater.inflate(R.layout.item_blank, parent, false));
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void afterViews() {
        type = getStringParam("type");
        anchorId = getStringParam("anchor_id");
        // Any type other than "1" is titled as the concern list.
        commTitle.init(UIUtils.getString("1".equals(type) ? R.string.fans : R.string.concern));
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        loadingLayout = findViewById(R.id.loading);
        adapter = new ConcernOrFansListAdapter();
        // Every row gets a follow button only when the list belongs to the signed-in user; an
        // empty anchor_id never matches.
        adapter.isConcernOpen = CommonUtils.StringNotNull(anchorId) && anchorId.equals(SPUtil.getUserId());
        adapter.setData(dataList);
        adapter.setOnItemClickListener(R.id.rootView, (view, position, data) -> startClass(R.string.ViewUserInfoActivity,
                IntentUtils.getHashObj("user_id", ((SearchUserData) data).getUserid())));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Refresh asks for page 0 again, while load-more asks for the current page.
        refreshLayout.setOnRefreshListener(layout -> getList(true));
        refreshLayout.setOnLoadMoreListener(layout -> getList(false));
        // Retry shows the loader again before making the same first-page request.
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            getList(true);
        });
        loadingLayout.showLoading();
        getList(true);
    }

    private void getList(boolean isRefresh) {
        // Example: the first refresh returns rows and page becomes 1; a load-more then requests 1
        // and page becomes 2, while a refresh would request 0 again.
        int requestPage = isRefresh ? 0 : page;
        Map<String, String> params = new HashMap<>();
        params.put("anchor_id", anchorId);
        params.put("type", type);
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_FOLLOW_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // A null result is handled like an empty page.
                List<SearchUserData> list = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), SearchUserData.class);
                // Old rows are dropped only when the refresh answer arrives, so they stay visible
                // while reloading. resetNoMoreData turns load-more back on after an earlier end of
                // data.
                if (isRefresh) {
                    dataList.clear();
                    page = 0;
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (CommonUtils.ListNotNull(list)) {
                    // The spacer above the first row gives it the rounded top.
                    if (dataList.isEmpty()) dataList.add(new BlankItemData(10));
                    dataList.addAll(list);
                    // An empty answer leaves page unchanged.
                    page++;
                } else {
                    // An empty answer, on refresh too, ends load-more. With no rows at all, the
                    // empty state shows below.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
                // The empty state replaces the list only when there are no rows at all.
                // openRefresh then disables load-more for that state.
                refreshLayout.setDataContent(!dataList.isEmpty());
                if (dataList.isEmpty()) loadingLayout.showEmpty();
                else loadingLayout.showContent();
                openRefresh(refreshLayout, loadingLayout);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Both are finished because the same callback serves refresh and load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no rows yet, the whole screen shows the error and its retry; otherwise the
                // rows stay and only a toast reports the failure.
                if (dataList.isEmpty()) {
                    loadingLayout.setErrorText(code, msg);
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }
}
