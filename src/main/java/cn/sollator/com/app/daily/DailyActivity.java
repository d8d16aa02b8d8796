/*
 * Shows a paged list of running activities from URL_GET_ACTIVE_LIST, with pull-to-refresh and
 * load-more. getList(true) asks for page 0 and, on success, clears items and resets paging.
 * getList(false) asks for the current page and appends its items. page counts the pages loaded so
 * far, so it is also the next page to request. An empty or unparsable page marks the end of the
 * data. ActiveAdapter reads items directly, and a tap on a row hands its url to startClass when
 * the url is not empty.
 */
package cn.sollator.com.app.daily;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity centre: the running activities, 18 a page. A tap opens the activity's url, a web
 * page or a screen route (e.g. the promotion application).
 */
public class DailyActivity extends RRActivity {
    private MySmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    /**
     * Shared with ActiveAdapter, which reads it by position, so each change here is followed by
     * notifyDataSetChanged.
     */
    private final List<ActiveItem> items = new ArrayList<>();
    private final ActiveAdapter adapter = new ActiveAdapter();
    /**
     * Next page index to request. For example, a refresh that returns items sets it to 1;
     * load-mores then ask for pages 1 and 2 and leave it at 3.
     */
    private int page;

    /** One activity (URL_GET_ACTIVE_LIST). */
    static class ActiveItem {
        String title;
        String img;
        String desc;
        String url;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.activity_center));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        loadingLayout = findViewById(R.id.loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(layout -> getList(true));
        refreshLayout.setOnLoadMoreListener(layout -> getList(false));
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            getList(true);
        });
        loadingLayout.showLoading();
        getList(true);
    }

    private void getList(boolean isRefresh) {
        // A refresh asks for page 0 whatever page holds, and page is reset only once the response
        // arrives, so a failed refresh leaves paging as it was.
        int requestPage = isRefresh ? 0 : page;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_GET_ACTIVE_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                List<ActiveItem> list = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), ActiveItem.class);
                if (isRefresh) {
                    items.clear();
                    page = 0;
                    refreshLayout.finishRefresh();
                    // Clears an earlier no-more-data state so load-more works again after the
                    // refresh.
                    refreshLayout.resetNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Only a page that has items advances page; an empty or null page, even the first
                // one after a refresh, stops further load-more.
                if (CommonUtils.ListNotNull(list)) {
                    items.addAll(list);
                    page++;
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setDataContent(!items.isEmpty());
                if (items.isEmpty()) loadingLayout.showEmpty();
                else loadingLayout.showContent();
                openRefresh(refreshLayout, loadingLayout);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With nothing listed, the full error view with its retry is shown; with rows
                // already on screen, only a toast is shown, so the list stays visible.
                if (items.isEmpty()) {
                    loadingLayout.setErrorText(code, msg);
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    private class ActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the user row layout: its photo, nickname and info views show the activity's
            // image, title and description.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_row, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ActiveItem item = items.get(position);
            View itemView = holder.itemView;
            GlideUtil.loadCornerImage(item.img, (ImageView) itemView.findViewById(R.id.iv_user_photo), UIUtils.dip2px(5));
            ((TextView) itemView.findViewById(R.id.tv_nike_name)).setText(item.title);
            ((TextView) itemView.findViewById(R.id.info_TV)).setText(item.desc);
            // The listener is set again on every bind and captures this item, so a recycled row
            // opens the url of the item it now shows.
            itemView.setOnClickListener(v -> {
                if (CommonUtils.StringNotNull(item.url)) startClass(item.url);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
