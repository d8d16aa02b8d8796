/*
 * Fills the base search screen with group results. request sends the keyword and the page counter,
 * and its callback merges the parsed groups into list behind a single header row before calling
 * onPage or onFail. list is shared with a multi-type adapter whose two delegates draw the header
 * and the group rows. The group delegate gets this activity as its IMineConcernInterface, so row
 * actions come back to checkUser and deleteConcern. An EventBus join event updates rows in place,
 * and requestSeq drops replies from a search that has been replaced.
 */
package cn.sollator.com.app.search;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.brimetec.chat.kit.bean.FindGroupData;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.interfaces.IMineConcernInterface;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.adapter.FindGroupListAdapter;
import cn.sollator.com.app.adapter.SearchGroupHeadAdapter;
import cn.sollator.com.app.chat.FindGroupDetailActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.events.joinGroupEvent;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.multiitemtype.MultiItemTypeAdapter;
import cn.wildfirechat.model.Conversation;

import com.yalantis.ucrop.util.StartActivityUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the groups by name on the server, 18 a page, under a "network search" header, the
 * searched text highlighted. A group the user is not in opens its detail (to join it), any other
 * its conversation.
 */
public class SearchGroupActivity extends SearchBaseActivity implements IMineConcernInterface {
    /**
     * The header row, when present, sits at index 0 and is followed by the groups; positions
     * passed to checkUser index into this list.
     */
    private final List<FindGroupData> list = new ArrayList<>();
    private MultiItemTypeAdapter<FindGroupData> adapter;
    /**
     * Bumped by each first-page request; replies that carry an older number are ignored.
     */
    private int requestSeq;

    @Override
    protected int getHint() {
        return R.string.search_group_name;
    }

    @Override
    protected void initList() {
        adapter = new MultiItemTypeAdapter<>(this, list);
        adapter.addItemViewDelegate(new SearchGroupHeadAdapter());
        adapter.addItemViewDelegate(new FindGroupListAdapter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void request(boolean isRefresh) {
        final int seq = isRefresh ? ++requestSeq : requestSeq;
        // Captured now so that rows are highlighted with the text this request searched, even if
        // keyword changes before the reply arrives.
        String word = keyword;
        Map<String, String> params = new HashMap<>();
        params.put("content", word);
        params.put("page", String.valueOf(page));
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_SEARCH_GROUP, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                if (seq != requestSeq) {
                    // A stale load-more reply still closes the footer's loading state.
                    if (!isRefresh) refreshLayout.finishLoadMore();
                    return;
                }
                List<FindGroupData> groups = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), FindGroupData.class);
                if (isRefresh) list.clear();
                if (CommonUtils.ListNotNull(groups)) {
                    // The header is added only when the list is empty and this page has groups, so
                    // it appears once, at index 0. A search with no hits stays empty and shows the
                    // empty view.
                    if (list.isEmpty()) list.add(new FindGroupData().setItemTypes(1));
                    for (FindGroupData group : groups) {
                        // Each group carries the searched text, which its row highlights.
                        group.setKeyword(word);
                    }
                    list.addAll(groups);
                    CommonUtils.handleItemBackground(list, 1);
                }
                adapter.notifyDataSetChanged();
                // The count covers the groups only, not the header, so page grows by one per
                // non-empty page; empty checks the merged list.
                onPage(isRefresh, groups == null ? 0 : groups.size(), list.isEmpty());
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (seq != requestSeq) {
                    if (!isRefresh) refreshLayout.finishLoadMore();
                    return;
                }
                onFail(isRefresh, code, msg);
            }
        });
    }

    /** A group the user is not in (status 0) opens its detail once its members load; the user's own opens its chat once the IM client knows it. */
    @Override
    public void checkUser(int position, String gid, int to) {
        // Ignores a position outside the list, for example a tap that arrives after a new search
        // has shrunk it.
        if (position < 0 || position >= list.size()) return;
        int status = list.get(position).getStatus();
        // Status 0 means not joined; the detail screen receives that status, here "0", as its type
        // extra.
        if (status == 0) {
            AppService.Instance().getGroupMemberList(gid, loaded -> startClass(R.string.FindGroupDetailActivity,
                    IntentUtils.getHashObj("group_id", gid, "type", String.valueOf(status))));
        } else {
            Conversation conversation = new Conversation(Conversation.ConversationType.Group, gid, 0);
            FindGroupDetailActivity.loadGroup(gid, () -> StartActivityUtils.startActivity(this, ConversationActivity.buildIntent(this, conversation)));
        }
    }

    /** Group rows have nothing to remove. */
    @Override
    public void deleteConcern(int position, int to) {
    }

    /** A group joined elsewhere shows as joined here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinGroup(joinGroupEvent event) {
        // Only joins (status 1) that carry a group id are applied; other events leave the rows
        // untouched.
        if (event == null || event.status != 1 || event.groupId == null) return;
        for (FindGroupData group : list) {
            // Each row with that gid is marked joined, so its next tap opens the chat instead of
            // the detail.
            if (event.groupId.equals(group.getGid())) {
                group.setStatus(1);
            }
        }
        // Redraws every row, because the matching rows are not tracked by position.
        adapter.notifyDataSetChanged();
    }
}
