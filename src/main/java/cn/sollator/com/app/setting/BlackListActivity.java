/*
 * Lists the users the signed-in user has blacklisted and lets them be removed. afterViews wires
 * the list, pull-to-refresh and retry to getBlackList, which replaces the whole list from the
 * server. removeBlack drops a row only after the server answers true. The users list is the one
 * state shared by both requests and the adapter, and showState picks the empty or content view
 * from it after each change.
 */
package cn.sollator.com.app.setting;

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
import cn.sollator.com.kit.bean.BlackListItemData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.UserShieldUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users the signed-in user has blacklisted. A row opens the user's page; its button takes the
 * user off the blacklist (and out of the local shield list).
 */
public class BlackListActivity extends RRActivity {
    private MySmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    /**
     * Read directly by the adapter; every change is followed by notifyDataSetChanged and showState
     * so view and list agree.
     */
    private final List<BlackListItemData> users = new ArrayList<>();
    private final BlackListAdapter adapter = new BlackListAdapter();

    @Override
    public int getViewId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.black_list));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        loadingLayout = findViewById(R.id.loading);
        loadingLayout.setEmptyText(UIUtils.getString(R.string.no_black_list));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Load-more is off: getBlackList sends no page parameter and replaces the whole list each
        // time.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getBlackList());
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            getBlackList();
        });
        // Only the first load and a retry show the loading view; a pull-to-refresh reload keeps
        // the current content until its answer arrives.
        loadingLayout.showLoading();
        getBlackList();
    }

    private void getBlackList() {
        AppService.Instance().commonGetRequest(AppService.URL_getBlacklist, new HashMap<>(), new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                refreshLayout.finishRefresh();
                // A null result gives a null list, which leaves users empty after the clear, so
                // showState shows the empty text rather than old rows.
                List<BlackListItemData> list = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), BlackListItemData.class);
                users.clear();
                if (CommonUtils.ListNotNull(list)) users.addAll(list);
                adapter.notifyDataSetChanged();
                showState();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                // A failure shows the error view even when rows from an earlier load are still in
                // users.
                loadingLayout.setErrorText(code, msg);
                loadingLayout.showError();
            }
        });
    }

    private void showState() {
        if (users.isEmpty()) loadingLayout.showEmpty();
        else loadingLayout.showContent();
    }

    /** Takes the user off the blacklist (type 2); the row goes when the server agrees. */
    private void removeBlack(BlackListItemData user) {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("anchor_id", user.getUser_id());
        params.put("type", 2);
        AppService.Instance().commonPatchRequest(AppService.URL_addBlacklist, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                // Only a result whose text is "true" (any letter case, per Boolean.parseBoolean)
                // counts; any other answer just closes the dialog and leaves the row and the local
                // shield list as they were.
                if (result != null && Boolean.parseBoolean(result.toString())) {
                    UserShieldUtils.cancelShield(user.getUser_id());
                    // Removes the object captured when the row was bound, then refreshes the view
                    // and switches to the empty text if it was the last one.
                    users.remove(user);
                    adapter.notifyDataSetChanged();
                    showState();
                    toast(UIUtils.getString(R.string.cancel_shielding_already));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    private class BlackListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_row, parent, false);
            // The action text and visibility are the same for every row, so they are set once when
            // the view is created rather than on each bind.
            TextView action = itemView.findViewById(R.id.action_TV);
            action.setText(R.string.delete_blacklist);
            action.setVisibility(View.VISIBLE);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BlackListItemData user = users.get(position);
            View itemView = holder.itemView;
            GlideUtil.loadCircleImage(user.getPortrait(), (ImageView) itemView.findViewById(R.id.iv_user_photo));
            ((TextView) itemView.findViewById(R.id.tv_nike_name)).setText(user.getUser_nickname());
            itemView.findViewById(R.id.info_TV).setVisibility(View.GONE);
            // Both listeners are replaced on every bind so a recycled view acts on the user now at
            // its position, not the one it showed before.
            itemView.findViewById(R.id.action_TV).setOnClickListener(v -> removeBlack(user));
            itemView.setOnClickListener(v -> startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", user.getUser_id())));
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }
}
