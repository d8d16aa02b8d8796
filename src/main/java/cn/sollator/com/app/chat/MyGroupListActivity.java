/*
 * Lists the groups returned by getMyGroups, with pull-to-refresh and no paging. getGroups refills
 * the shared groups list that GroupAdapter reads. onGroupClick either returns a GroupInfo built
 * from the IM client's stored info, with gaps filled from the list entry, or calls
 * FindGroupDetailActivity.loadGroup to sync the group into the IM client and only then starts
 * ConversationActivity.
 */
package cn.sollator.com.app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.bean.FindGroupData;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups the user is in. Opened to pick one (extra "type" 2, e.g. to forward to a group) a tap
 * returns the group as "groupInfos" (a list of one GroupInfo); otherwise a tap opens the group's
 * conversation, once the IM client knows the group.
 */
public class MyGroupListActivity extends RRActivity {
    private MySmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    /**
     * Backing list of the adapter; it is cleared and refilled in place, so the adapter keeps
     * reading the same object.
     */
    private final List<FindGroupData> groups = new ArrayList<>();
    private final GroupAdapter adapter = new GroupAdapter();
    /**
     * Set once from the intent; type 2 makes a tap return a result instead of opening the chat.
     */
    private boolean pick;

    @Override
    public int getViewId() {
        return R.layout.activity_comm_list;
    }

    @Override
    public void afterViews() {
        commTitle.init("我的群组");
        pick = getIntent().getIntExtra("type", 0) == 2;
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        loadingLayout = findViewById(R.id.loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The whole list comes in one request, so load more is turned off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> getGroups());
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            getGroups();
        });
        loadingLayout.showLoading();
        getGroups();
    }

    private void getGroups() {
        // When signed out, no request is made: the refresh is finished and the empty state is
        // shown.
        if (!isLogin()) {
            refreshLayout.finishRefresh();
            loadingLayout.showEmpty();
            return;
        }
        AppService.Instance().getMyGroups(new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                refreshLayout.finishRefresh();
                List<FindGroupData> list = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), FindGroupData.class);
                // Clearing first makes a refresh replace the rows rather than append; a null or
                // empty reply leaves the list empty and shows the empty state.
                groups.clear();
                if (CommonUtils.ListNotNull(list)) groups.addAll(list);
                adapter.notifyDataSetChanged();
                if (groups.isEmpty()) loadingLayout.showEmpty();
                else loadingLayout.showContent();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                // Failure shows the error state even if rows were already on screen; groups is
                // left as it was.
                loadingLayout.setErrorText(code, msg);
                loadingLayout.showError();
            }
        });
    }

    private void onGroupClick(FindGroupData group) {
        if (pick) {
            // The IM client's stored info is used when there is one; a null return gets a new
            // GroupInfo holding only the target.
            GroupInfo info = ChatManagerHolder.getChatManager().getGroupInfo(group.getGid(), false);
            if (info == null) {
                info = new GroupInfo();
                info.target = group.getGid();
            }
            // Only missing fields are filled from the list entry, so the client's own name and
            // portrait win when present.
            if (info.name == null) info.name = group.getName();
            if (info.portrait == null) info.portrait = group.getPortrait();
            ArrayList<GroupInfo> picked = new ArrayList<>();
            picked.add(info);
            Intent data = new Intent();
            data.putParcelableArrayListExtra("groupInfos", picked);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            Conversation conversation = new Conversation(Conversation.ConversationType.Group, group.getGid(), 0);
            // The chat opens only after loadGroup's request succeeds and parses; on failure
            // loadGroup shows a toast, and on a null parse nothing opens.
            FindGroupDetailActivity.loadGroup(group.getGid(),
                    () -> StartActivityUtils.startActivity(this, ConversationActivity.buildIntent(this, conversation)));
        }
    }

    private class GroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_view_find_group, parent, false);
            // The tv_concern view of the shared row layout is hidden for every row in this list.
            itemView.findViewById(R.id.tv_concern).setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FindGroupData group = groups.get(position);
            View itemView = holder.itemView;
            GlideUtil.loadImGroupHeadImage(group.getPortrait(), (ImageView) itemView.findViewById(R.id.iv_user_photo));
            ((TextView) itemView.findViewById(R.id.tv_group_name)).setText(group.getName());
            ((TextView) itemView.findViewById(R.id.tv_group_name2)).setText(String.valueOf(Math.abs(group.getMember_count())));
            // Only the last row hides its divider, e.g. with 4 groups only position 3 has none;
            // the view is set both ways because rows are reused.
            itemView.findViewById(R.id.view_line).setVisibility(position == groups.size() - 1 ? View.GONE : View.VISIBLE);
            // The listener is set again on each bind, so a reused row opens the group it now
            // shows.
            itemView.setOnClickListener(v -> onGroupClick(group));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }
}
