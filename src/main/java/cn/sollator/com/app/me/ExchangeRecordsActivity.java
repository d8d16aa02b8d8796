/*
 * Shows the user's exchange orders as a paged, pull-to-refresh list. afterViews wires the refresh,
 * load-more and retry actions to getList, which asks URL_ExchangeList for one page and merges the
 * reply into records, the list RecordAdapter draws from. page counts the pages already received
 * and is the next page number to ask for. After each reply the loading layout shows content, empty
 * or error according to what records holds.
 */
package cn.sollator.com.app.me;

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
 * The user's exchange orders of the mall, newest first, 18 a page: the goods, when and under which
 * order number, and what it cost (gold, or a coupon for shop_type 2).
 */
public class ExchangeRecordsActivity extends RRActivity {
    private MySmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private final List<ExchangeRecord> records = new ArrayList<>();
    private final RecordAdapter adapter = new RecordAdapter();
    /**
     * Next page to request. Only a non-empty reply moves it on, so a failed or empty load-more
     * asks for the same page again.
     */
    private int page;

    /** One exchange order (URL_ExchangeList). */
    static class ExchangeRecord {
        String order_no;
        String title;
        String img;
        long gold_num;
        int shop_type;
        String create_time;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.exchange_records));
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
        // The first load runs as a refresh, requesting page 0.
        loadingLayout.showLoading();
        getList(true);
    }

    private void getList(boolean isRefresh) {
        // A refresh always asks for page 0; load-more asks for page, e.g. 2 after two pages have
        // arrived.
        int requestPage = isRefresh ? 0 : page;
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_ExchangeList, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                List<ExchangeRecord> list = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), ExchangeRecord.class);
                // Old rows are dropped only once the refresh reply is in, so a failed refresh
                // keeps the list on screen.
                if (isRefresh) {
                    records.clear();
                    // Reset to 0 here and raised to 1 below when the reply has rows, so the next
                    // load-more asks for page 1.
                    page = 0;
                    refreshLayout.finishRefresh();
                    // resetNoMoreData comes before the empty check below, so an empty refresh can
                    // still mark the end of the list.
                    refreshLayout.resetNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (CommonUtils.ListNotNull(list)) {
                    records.addAll(list);
                    page++;
                } else {
                    // An empty or unparsable page ends paging until the next refresh resets it.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setDataContent(!records.isEmpty());
                if (records.isEmpty()) loadingLayout.showEmpty();
                else loadingLayout.showContent();
                openRefresh(refreshLayout, loadingLayout);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Both are finished because the callback does not know which gesture started the
                // request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With nothing to show, the error replaces the list and offers retry. Otherwise
                // the rows stay and the message appears as a toast.
                if (records.isEmpty()) {
                    loadingLayout.setErrorText(code, msg);
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_row, parent, false);
            // The row's action text is made visible so it can carry the order's cost.
            itemView.findViewById(R.id.action_TV).setVisibility(View.VISIBLE);
            // An empty anonymous holder, so onBindViewHolder looks its views up on every bind.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // position indexes records directly, so the adapter must be notified after every
            // change to records, as getList does. The info line joins creation time and order
            // number with two spaces and shows a missing one as empty. shop_type 2 shows the
            // coupon text; any other type shows the gold count, e.g. 300, through
            // exchange_coin_num.
            ExchangeRecord record = records.get(position);
            View itemView = holder.itemView;
            // The 5 dp corner radius is converted to pixels.
            GlideUtil.loadCornerImage(record.img, (ImageView) itemView.findViewById(R.id.iv_user_photo), UIUtils.dip2px(5));
            ((TextView) itemView.findViewById(R.id.tv_nike_name)).setText(record.title);
            ((TextView) itemView.findViewById(R.id.info_TV)).setText(
                    (record.create_time == null ? "" : record.create_time) + "  " + (record.order_no == null ? "" : record.order_no));
            ((TextView) itemView.findViewById(R.id.action_TV)).setText(record.shop_type == 2
                    ? UIUtils.getString(R.string.exchange_by_coupon) : getString(R.string.exchange_coin_num, String.valueOf(record.gold_num)));
        }

        @Override
        public int getItemCount() {
            return records.size();
        }
    }
}
