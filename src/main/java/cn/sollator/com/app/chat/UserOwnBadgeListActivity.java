/*
 * Fetches one user's badges and shows them three to a row, on opening and again on pull-to-refresh
 * or retry. getBadges sends the user_id intent parameter to URL_HAVE_BADGE. Its callback refills
 * the shared dataList in place, notifies the adapter that holds that same list, and switches the
 * loading layout to empty or content, or to the error view on failure. Each row is a BadgeHolder
 * that draws its badge from the item's grade and fans name. afterViews must run before any
 * callback arrives, because the callback uses the adapter it creates.
 */
package cn.sollator.com.app.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.bean.UserViewInfo;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All fans badges of a user (param user_id), as a grid of badge images drawn from each badge's
 * grade and fans club name.
 */
public class UserOwnBadgeListActivity extends RRActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    /**
     * The adapter keeps this very list, since setData does not copy it, so it is only cleared and
     * refilled and never reassigned.
     */
    private final List<CommData> dataList = new ArrayList<>();
    private CommRecyclerViewAdapter adapter;

    @Override
    public int getViewId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void afterViews() {
        commTitle.init("徽章");
        // The base adapter leaves holder creation to subclasses; every view type gets a
        // BadgeHolder here because this list only ever holds badges.
        adapter = new CommRecyclerViewAdapter(this) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BadgeHolder(context, this, LayoutInflater.from(context).inflate(R.layout.item_badge, parent, false));
            }
        };
        adapter.setData(dataList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // Load more is off because the request carries no page parameters, so one response is the
        // whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getBadges());
        mLoadingLayout.setRetryListener(v -> {
            mLoadingLayout.showLoading();
            getBadges();
        });
        // Only the first load shows the full-screen spinner; a pull-to-refresh keeps the current
        // grid visible while it waits.
        mLoadingLayout.showLoading();
        getBadges();
    }

    private void getBadges() {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getStringParam("user_id"));
        AppService.Instance().commonGetRequest(AppService.URL_HAVE_BADGE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                refreshLayout.finishRefresh();
                // A null result, or one that parses to no items, leaves dataList empty and leads
                // to the empty state below.
                List<UserViewInfo.Badge> list = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), UserViewInfo.Badge.class);
                // Clearing before adding makes a refresh replace the grid instead of appending
                // duplicates.
                dataList.clear();
                if (CommonUtils.ListNotNull(list)) dataList.addAll(list);
                adapter.notifyDataSetChanged();
                if (dataList.isEmpty()) mLoadingLayout.showEmpty();
                else mLoadingLayout.showContent();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // The refresh is finished on failure too, or the header would stay in its
                // refreshing state; the error view then covers any badges loaded earlier.
                refreshLayout.finishRefresh();
                mLoadingLayout.setErrorText(code, msg);
                mLoadingLayout.showError();
            }
        });
    }

    static class BadgeHolder extends CommDataViewHolder {
        private final ImageView badge;

        BadgeHolder(Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            badge = itemView.findViewById(R.id.badge_IM);
        }

        @Override
        protected void onBind(CommData data) {
            // The cast holds because getBadges only ever fills dataList with UserViewInfo.Badge
            // items.
            UserViewInfo.Badge item = (UserViewInfo.Badge) data;
            // The badge is built locally from the grade and fans name instead of being loaded from
            // a url.
            GlideUtil.loadImage(BadgeImageUtils.getFansBadgeDrawable(context, true, item.getGrade(), item.getFans_name()), badge, R.drawable.toumingtu_head);
        }
    }
}
