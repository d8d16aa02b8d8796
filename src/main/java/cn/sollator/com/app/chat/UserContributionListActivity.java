/*
 * Shows a paged weekly contribution ranking for the user in user_id. getList(true) reloads from
 * page 0 on first load, pull and retry; getList(false) asks for the page held in page when the
 * list is scrolled to the end. Each reply is appended to users, which ContributionAdapter reads,
 * and drives the no-more-data, empty and error states. Each row shows its rank from its position
 * and opens the giver's user page on tap.
 */
package cn.sollator.com.app.chat;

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
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.RankingData;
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
 * Who gave the user (param user_id) the most gifts this week, with their contribution; 18 a page.
 * A row opens the giver's page.
 */
public class UserContributionListActivity extends RRActivity {
    private MySmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private final List<RankingData> users = new ArrayList<>();
    private final ContributionAdapter adapter = new ContributionAdapter();
    /**
     * Counts the non-empty pages loaded since the last refresh, which is also the index of the
     * next page to ask for; e.g. after the first load it is 1, so load more asks for page 1.
     */
    private int page;

    @Override
    public int getViewId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.week_contribution_list));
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
        // A refresh always asks for page 0, whatever page holds.
        int requestPage = isRefresh ? 0 : page;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getStringParam("user_id"));
        params.put("date_type", "1");
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_WEEK_CONTRIBUTION, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                List<RankingData> list = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), RankingData.class);
                // The rows are cleared only when the reply arrives, so the old rows stay visible
                // while a refresh is running.
                if (isRefresh) {
                    users.clear();
                    page = 0;
                    refreshLayout.finishRefresh();
                    // After a refresh, load more works again even if an earlier page had ended it.
                    refreshLayout.resetNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Any non-empty page advances page, even a short one; only a null or empty page
                // marks the end, e.g. after a last page of 5 rows the next load more comes back
                // empty and stops.
                if (CommonUtils.ListNotNull(list)) {
                    users.addAll(list);
                    page++;
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setDataContent(!users.isEmpty());
                if (users.isEmpty()) loadingLayout.showEmpty();
                else loadingLayout.showContent();
                openRefresh(refreshLayout, loadingLayout);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no rows, the error state with retry is shown; with rows already shown they
                // stay and only a toast appears. page is unchanged, so the next load more asks for
                // the same page again.
                if (users.isEmpty()) {
                    loadingLayout.setErrorText(code, msg);
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    private class ContributionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_row, parent, false);
            // The rank column of the shared row layout is shown in this list.
            itemView.findViewById(R.id.rank_TV).setVisibility(View.VISIBLE);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RankingData user = users.get(position);
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.rank_TV)).setText(String.valueOf(position + 1));
            GlideUtil.loadCircleImage(user.getPortrait(), (ImageView) itemView.findViewById(R.id.iv_user_photo));
            ((TextView) itemView.findViewById(R.id.tv_nike_name)).setText(user.getUser_nickname());
            ((TextView) itemView.findViewById(R.id.info_TV)).setText(getString(R.string.contribution_value,
                    CommonUtils.convertNumber(user.getQuantity())));
            // A tap opens the user page of that row's giver by user_id.
            itemView.setOnClickListener(v -> startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", user.getUser_id())));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
