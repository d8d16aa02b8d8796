/*
 * Builds one mixed list from three kinds of search hit. request fetches a page of anchors, rooms
 * and matches and appends each kind to its own list. showResult then flattens them into dataList,
 * the adapter's backing list, with anchors first, rooms paired two to a row, and matches last. The
 * word panel from showWords shows before a search; search hides it and saves the keyword to the
 * history. requestSeq lets stale responses drop out, and isReminding lets only one booking request
 * run at a time. keyword, page, search_ET, recyclerView and refreshLayout come from
 * SearchBaseActivity.
 */
package cn.sollator.com.app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.LiveItemData;
import cn.sollator.com.kit.bean.LiveItemOneData;
import cn.sollator.com.kit.bean.MatchData;
import cn.sollator.com.kit.bean.SearchUserData;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.events.ReserveStatusEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home search: before a search it offers the hot searches and the user's search history; a
 * search finds anchors, live rooms (two a row) and matches, 18 of each a page. An anchor opens the
 * user's page, a room the live room, a match its detail; a match not started can be booked.
 */
public class SearchActivity extends SearchBaseActivity {
    /**
     * Only the ten most recent distinct keywords are kept; older ones are cut from the end when a
     * new search goes to the front.
     */
    private static final int MAX_HISTORY = 10;
    private LinearLayout words_LL;
    /**
     * Rebuilt from scratch by showResult for every page, so it is never appended to directly.
     */
    private final List<CommData> dataList = new ArrayList<>();
    /**
     * This list and the two below keep every page loaded so far and are cleared only by a refresh
     * response.
     */
    private final List<SearchUserData> anchors = new ArrayList<>();
    private final List<LiveItemOneData> rooms = new ArrayList<>();
    private final List<MatchData> matches = new ArrayList<>();
    private CommRecyclerViewAdapter adapter;
    private boolean isReminding;
    /**
     * Raised on each refresh; a response whose captured value no longer matches is ignored.
     */
    private int requestSeq;

    /** One page of URL_getSearchList. */
    static class SearchResult {
        List<SearchUserData> anchor_list;
        List<LiveItemOneData> room_list;
        List<MatchData> match_list;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected int getHint() {
        return R.string.search_hint;
    }

    @Override
    protected void initList() {
        words_LL = findViewById(R.id.words_LL);
        adapter = new CommRecyclerViewAdapter(this) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Any view type other than 2 or 3 falls through to the anchor row layout.
                if (viewType == 2) {
                    return new LiveItemViewHolder(context, this, inflater.inflate(R.layout.search_item_live, parent, false));
                } else if (viewType == 3) {
                    return new MatchViewHolder2(context, this, inflater.inflate(R.layout.match_info_item2, parent, false));
                }
                return new AnchorViewHolder(context, this, inflater.inflate(R.layout.item_user_row, parent, false));
            }
        };
        adapter.setData(dataList);
        adapter.setOnItemClickListener(R.id.rootView, (view, position, data) ->
                startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("user_id", ((SearchUserData) data).getUserid())));
        // Each live row holds up to two rooms under keys 0 and 1; these two listeners pick the
        // half that was tapped.
        adapter.setOnItemClickListener(R.id.item_1, (view, position, data) -> openRoom(((LiveItemData) data).getData().get(0)));
        adapter.setOnItemClickListener(R.id.item_2, (view, position, data) -> openRoom(((LiveItemData) data).getData().get(1)));
        adapter.setOnItemClickListener(R.id.item_LL, (view, position, data) ->
                gotoMatchDetail(((MatchData) data).getId(), ((MatchData) data).getSport_id()));
        adapter.setOnItemClickListener(R.id.remind_IB, (view, position, data) -> setMatchRemind((MatchData) data));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        showWords();
    }

    private void openRoom(LiveItemOneData room) {
        // A null room, as in the unfilled second half of an odd last row, opens nothing.
        if (room != null) gotoLiveRoom(room.getChatroom_id());
    }

    /** The hot searches and the history, each word searched on a tap. */
    private void showWords() {
        // Old views are removed first, so calling this again does not stack a second copy of the
        // sections.
        words_LL.removeAllViews();
        addWords(R.string.hot_search, SPUtil.getSearchHot());
        addWords(R.string.search_history, SPUtil.getSearchHistory());
        // The panel is made visible even when both lists are empty and it has no children.
        words_LL.setVisibility(View.VISIBLE);
    }

    private void addWords(int title, List<String> words) {
        // A null or empty list adds no title either, so a heading never shows without words under
        // it.
        if (!CommonUtils.ListNotNull(words)) return;
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextColor(0xFF999999);
        titleView.setPadding(0, UIUtils.dip2px(10), 0, UIUtils.dip2px(5));
        words_LL.addView(titleView);
        for (String word : words) {
            TextView wordView = new TextView(this);
            wordView.setText(word);
            wordView.setTextColor(0xFF333333);
            wordView.setTextSize(15);
            wordView.setPadding(0, UIUtils.dip2px(8), 0, UIUtils.dip2px(8));
            // A tapped word goes into the search box and runs the same search path as typed text,
            // so it is also saved to the history.
            wordView.setOnClickListener(v -> {
                search_ET.setText(word);
                search(word);
            });
            words_LL.addView(wordView);
        }
    }

    @Override
    public void search(String text) {
        // Blank input leaves the word panel and the current results untouched.
        if (text == null || text.trim().isEmpty()) return;
        super.search(text);
        words_LL.setVisibility(View.GONE);
        List<String> history = SPUtil.getSearchHistory();
        // Removing before inserting moves a repeated keyword up instead of duplicating it: history
        // [a, b, c] and a search for b gives [b, a, c].
        history.remove(keyword);
        history.add(0, keyword);
        while (history.size() > MAX_HISTORY) history.remove(history.size() - 1);
        SPUtil.setSearchHistory(JSONUtils.toJson(history));
    }

    @Override
    protected void request(boolean isRefresh) {
        // A refresh takes a new sequence number, while a load-more reuses the current one, so a
        // refresh started later makes a pending load-more stale.
        final int seq = isRefresh ? ++requestSeq : requestSeq;
        Map<String, String> params = new HashMap<>();
        params.put("key_word", keyword);
        params.put("page", String.valueOf(page));
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_getSearchList, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                if (seq != requestSeq) {
                    // A stale load-more still calls finishLoadMore so that load is ended; a stale
                    // refresh is dropped without touching the view.
                    if (!isRefresh) refreshLayout.finishLoadMore();
                    return;
                }
                SearchResult data = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), SearchResult.class);
                if (isRefresh) {
                    anchors.clear();
                    rooms.clear();
                    matches.clear();
                }
                // count is the number of hits on this page across all three kinds: 18 anchors, 5
                // rooms and no matches give 23.
                int count = 0;
                if (data != null) {
                    count += addAll(anchors, data.anchor_list) + addAll(rooms, data.room_list) + addAll(matches, data.match_list);
                }
                showResult();
                // The last argument reports whether the whole flattened list is empty, not just
                // this page.
                onPage(isRefresh, count, dataList.isEmpty());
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

    private static <T> int addAll(List<T> to, List<T> from) {
        // A null or empty page of one kind adds nothing and counts as 0.
        if (!CommonUtils.ListNotNull(from)) return 0;
        to.addAll(from);
        return from.size();
    }

    /** Anchors, then the rooms two to a row, then the matches. */
    private void showResult() {
        dataList.clear();
        dataList.addAll(anchors);
        // Rooms are paired by index: five rooms make rows (0,1), (2,3) and (4), the last with its
        // second slot unset.
        for (int i = 0; i < rooms.size(); i += 2) {
            LiveItemData row = new LiveItemData();
            row.getData().put(0, rooms.get(i));
            if (i + 1 < rooms.size()) row.getData().put(1, rooms.get(i + 1));
            dataList.add(row);
        }
        dataList.addAll(matches);
        adapter.notifyDataSetChanged();
    }

    /** Books a match not started, or cancels its booking. */
    private void setMatchRemind(MatchData match) {
        // A tap while a booking request is running is ignored; both callbacks clear the flag.
        if (isReminding) return;
        isReminding = true;
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("match_id", match.getId());
        params.put("sport_id", match.getSport_id());
        // Status 1 means booked, so the request sends "0" to cancel it, and "1" for any other
        // status.
        params.put("type", String.valueOf(match.getReserve_status() == 1 ? 0 : 1));
        AppService.Instance().commonPatchRequest(AppService.URL_setMatchRemind, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                isReminding = false;
                // Only a reply that parses as true flips the local status; anything else closes
                // the dialog with no change and no message.
                if (result != null && Boolean.parseBoolean(result.toString())) {
                    match.setReserve_status(match.getReserve_status() == 1 ? 0 : 1);
                    adapter.notifyDataSetChanged();
                    toast(UIUtils.getString(match.getReserve_status() == 1 ? R.string.order_sucess : R.string.order_cancel));
                    // Other screens get the new status, with the match and sport ids, through the
                    // event bus.
                    EventBusUtil.post(new ReserveStatusEvent(match.getReserve_status(), match.getId(), match.getSport_id()));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                isReminding = false;
                toast(msg);
            }
        });
    }

    /** A found anchor: portrait, nickname, fans, and whether live now. */
    static class AnchorViewHolder extends CommDataViewHolder {

        AnchorViewHolder(Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
        }

        @Override
        protected void onBind(CommData data) {
            SearchUserData anchor = (SearchUserData) data;
            GlideUtil.loadCircleImage(anchor.getPortrait(), (ImageView) itemView.findViewById(R.id.iv_user_photo));
            ((TextView) itemView.findViewById(R.id.tv_nike_name)).setText(anchor.getUser_nickname());
            ((TextView) itemView.findViewById(R.id.info_TV)).setText(UIUtils.getString(R.string.fans) + "："
                    + CommonUtils.convertNumber(anchor.getFollow_num()));
            // Status 2 shows the live badge and any other status hides it, which matters because
            // rows are reused.
            itemView.findViewById(R.id.isInLive).setVisibility(anchor.getStatus() == 2 ? View.VISIBLE : View.GONE);
        }
    }
}
