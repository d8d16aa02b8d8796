/*
 * Shows a paged list of anchors for the user in user_id. getList(true) reloads from page 0 and
 * getList(false) asks for the page held in page; each reply is appended to anchors. Before
 * appending, getBottomText computes each anchor's info line and stores it on the item.
 * AnchorAdapter binds from the stored item and uses status 1 to choose the live badge and where a
 * tap goes.
 */
package cn.sollator.com.app.chat;

import android.text.TextUtils;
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
import cn.sollator.com.kit.bean.UserLoveAnchorItemData;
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
 * The anchors the user (param user_id) loves to watch, 18 a page, each with its live state. A row
 * of an anchor who is live opens the live room, any other row the anchor's page.
 */
public class UserLoveAnchorListActivity extends RRActivity {
    private MySmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    private final List<UserLoveAnchorItemData> anchors = new ArrayList<>();
    private final AnchorAdapter adapter = new AnchorAdapter();
    /**
     * Counts the non-empty pages loaded since the last refresh, which is also the next page index
     * to ask for; it is reset to 0 on refresh.
     */
    private int page;

    @Override
    public int getViewId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.love_anchor_list));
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
        // A refresh always asks for page 0.
        int requestPage = isRefresh ? 0 : page;
        Map<String, String> params = new HashMap<>();
        params.put("user_id", getStringParam("user_id"));
        params.put("page", String.valueOf(requestPage));
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_LATELY_ANCHOR, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                List<UserLoveAnchorItemData> list = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), UserLoveAnchorItemData.class);
                // The rows are cleared only when the reply arrives, so the old rows stay visible
                // during a refresh, and no-more-data is reset.
                if (isRefresh) {
                    anchors.clear();
                    page = 0;
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Any non-empty page advances page; only a null or empty page ends load more.
                if (CommonUtils.ListNotNull(list)) {
                    for (UserLoveAnchorItemData anchor : list) {
                        // The info text is computed once, when the page arrives, and stored on the
                        // item; it reflects the status at load time until the next refresh.
                        anchor.setBottomText(getBottomText(anchor));
                    }
                    anchors.addAll(list);
                    page++;
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
                refreshLayout.setDataContent(!anchors.isEmpty());
                if (anchors.isEmpty()) loadingLayout.showEmpty();
                else loadingLayout.showContent();
                openRefresh(refreshLayout, loadingLayout);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // With no rows, the error state with retry is shown; otherwise the rows stay and a
                // toast appears, with page unchanged for the next try.
                if (anchors.isEmpty()) {
                    loadingLayout.setErrorText(code, msg);
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    /**
     * "Live: title" while live (status 1); otherwise when the anchor last went live and with what,
     * or the fans count when that is not known.
     */
    private String getBottomText(UserLoveAnchorItemData anchor) {
        // Status 1 is passed as 2 and every other status as 0; the day, end time, sport id and
        // room title are passed as received.
        String text = CommonUtils.spliceUserLiveInfo(anchor.getStatus() == 1 ? 2 : 0, anchor.getDay(),
                anchor.getLive_end_time(), anchor.getSport_id(), anchor.getRoom_title());
        // An empty or null text falls back to the fans label, a full-width colon and the follow
        // count formatted by convertNumber.
        if (TextUtils.isEmpty(text)) {
            text = UIUtils.getString(R.string.fans) + "：" + CommonUtils.convertNumber(anchor.getFollow_num());
        }
        return text;
    }

    private class AnchorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_row, parent, false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            UserLoveAnchorItemData anchor = anchors.get(position);
            View itemView = holder.itemView;
            GlideUtil.loadCircleImage(anchor.getPortrait(), (ImageView) itemView.findViewById(R.id.iv_user_photo));
            ((TextView) itemView.findViewById(R.id.tv_nike_name)).setText(anchor.getUser_nickname());
            ((TextView) itemView.findViewById(R.id.info_TV)).setText(anchor.getBottomText());
            // Uses the same status-1 test as getBottomText, taken from the item as it was loaded.
            boolean live = anchor.getStatus() == 1;
            // The badge is set both ways because rows are reused for other anchors.
            itemView.findViewById(R.id.isInLive).setVisibility(live ? View.VISIBLE : View.GONE);
            itemView.setOnClickListener(v -> {
                if (live) {
                    // Live rows open the room by the anchor's chatroom_id; other rows open the
                    // user page by user_id.
                    gotoLiveRoom(anchor.getChatroom_id());
                } else {
                    startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", anchor.getUser_id()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return anchors.size();
        }
    }
}
