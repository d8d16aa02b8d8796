/*
 * Fills the base search screen with user results from one request. The keyword goes to the user
 * search endpoint, the user_list of the parsed reply replaces list, and load-more is then switched
 * off. list is shared with a multi-type adapter whose single delegate gets this activity as its
 * IMineConcernInterface, so row taps come back to checkUser and follow buttons to deleteConcern. A
 * follow-status EventBus event keeps rows in step with changes made on other screens.
 */
package cn.sollator.com.app.search;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.brimetec.chat.kit.bean.FindFriendsData;
import cn.brimetec.chat.kit.interfaces.IMineConcernInterface;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.adapter.FindFriendsListAdapter;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.SearchContactAndGroupData;
import cn.sollator.com.kit.events.FollowStatusEvent;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.multiitemtype.MultiItemTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches users on the server (by phone number, nickname or id) and lists them as the find-friends
 * rows: a row opens the user's page, its button follows or unfollows.
 */
public class SearchUserActivity extends SearchBaseActivity implements IMineConcernInterface {
    /**
     * Rows of the latest search, replaced on each reply.
     */
    private final List<FindFriendsData> list = new ArrayList<>();
    private MultiItemTypeAdapter<FindFriendsData> adapter;
    private int requestSeq;

    @Override
    protected int getHint() {
        return R.string.search_phone_num;
    }

    @Override
    protected void initList() {
        adapter = new MultiItemTypeAdapter<>(this, list);
        adapter.addItemViewDelegate(new FindFriendsListAdapter(this, adapter));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /** The search answers in one page. */
    @Override
    protected void request(boolean isRefresh) {
        // Each request counts as a new search because there is no paging; a reply whose number is
        // not the latest is dropped without touching the UI.
        final int seq = ++requestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("content", keyword);
        AppService.Instance().commonGetRequest(AppService.URL_USER_SEARCH, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                if (seq != requestSeq) return;
                SearchContactAndGroupData data = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), SearchContactAndGroupData.class);
                List<FindFriendsData> users = data == null ? null : data.getUser_list();
                // Cleared even on an empty or null reply, so a search with no hits shows the empty
                // view.
                list.clear();
                if (CommonUtils.ListNotNull(users)) {
                    list.addAll(users);
                    CommonUtils.handleItemBackground(list);
                }
                adapter.notifyDataSetChanged();
                // Reported as a first page with the full count; a count of 0 marks no more data.
                onPage(true, list.size(), list.isEmpty());
                // Turned off after onPage, so the list cannot ask for a second page.
                refreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (seq != requestSeq) return;
                // Failures are shown as first-page errors, with the retry view.
                onFail(true, code, msg);
            }
        });
    }

    @Override
    public void checkUser(int position, String userId, int to) {
        // Opens the profile for the id from the row; position and to are not used.
        startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", userId));
    }

    /** Follows or unfollows the row's user; a refusal puts the old state back. */
    @Override
    public void deleteConcern(int position, int to) {
        if (position < 0 || position >= list.size()) return;
        FindFriendsData user = list.get(position);
        // The status from before the call is kept, so a failed call can restore it.
        int status = user.getFollow_status();
        AppService.concern(user.getUser_id(), status, done -> {
            // A null or false result counts as failure, and only that row is redrawn.
            if (done == null || !done) {
                user.setFollow_status(status);
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent event) {
        // Events without a user id are ignored.
        if (event == null || event.user_id == null) return;
        for (FindFriendsData user : list) {
            if (event.user_id.equals(user.getUser_id())) {
                // Both the follow status and the follow count are copied to each row of that user.
                user.setFollow_status(event.follow_status);
                user.setFollow_num(event.follow_num);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
