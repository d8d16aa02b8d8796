/*
 * Fills the base search screen with event results. request builds the query from the keyword, the
 * optional sport_id extra and the base class's page counter. Its callback merges the parsed items
 * into events, then hands the counts to onPage or the error to onFail. The grid adapter reads
 * events directly, so each change to it is followed by notifyDataSetChanged. requestSeq ties each
 * reply to the search that sent it, so results for an earlier keyword are dropped.
 */
package cn.sollator.com.app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.matchs.MatchListActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the events (leagues, cups) by name, of one sport when opened with sport_id, 18 a page,
 * in a grid like the event lists. A tap opens the event's schedule (MatchListActivity).
 */
public class SearchEventActivity extends SearchBaseActivity {
    private static final int COLUMNS = 4;
    /**
     * Rows shown by the adapter; cleared on a first page and appended to on later pages.
     */
    private final List<EventItem> events = new ArrayList<>();
    private final EventAdapter adapter = new EventAdapter();
    /**
     * Raised by each first-page request; a reply whose captured number differs belongs to an older
     * search. Example: search "a" takes 1 and search "b" takes 2, so a late reply for "a" compares
     * 1 with 2 and is dropped.
     */
    private int requestSeq;

    /** One event found (URL_getEventSearchList). */
    static class EventItem {
        String event_id;
        String alias_name;
        String logo;
        String sport_id;
    }

    @Override
    protected int getHint() {
        return R.string.search_event_hint;
    }

    @Override
    protected void initList() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, COLUMNS));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void request(boolean isRefresh) {
        // A load-more request keeps the current number, so it goes stale only if a new search
        // starts before it returns.
        final int seq = isRefresh ? ++requestSeq : requestSeq;
        String sportId = getStringParam("sport_id");
        Map<String, String> params = new HashMap<>();
        params.put("key_word", keyword);
        // sport_id is sent only when the screen was opened with a non-empty one.
        if (CommonUtils.StringNotNull(sportId)) params.put("sport_id", sportId);
        // page is 0 for the first request, set by the base class, and grows by one after each page
        // that had results.
        params.put("page", String.valueOf(page));
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_getEventSearchList, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                if (seq != requestSeq) {
                    // A stale load-more reply still closes the footer's loading state, because no
                    // onPage or onFail call will do it.
                    if (!isRefresh) refreshLayout.finishLoadMore();
                    return;
                }
                // A null result gives a null list, which counts as 0 results, so onPage marks no
                // more data.
                List<EventItem> list = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), EventItem.class);
                // Cleared even when the new page is empty, so a search with no hits shows the
                // empty view rather than the old rows.
                if (isRefresh) events.clear();
                if (CommonUtils.ListNotNull(list)) {
                    for (EventItem event : list) {
                        // Items without their own sport take the screen's sport_id, which the tap
                        // passes on to the schedule; it stays null when the screen had none.
                        if (event.sport_id == null) event.sport_id = sportId;
                    }
                    events.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // The count is this page's size, which decides between page++ and no-more-data,
                // while empty looks at the merged list.
                onPage(isRefresh, list == null ? 0 : list.size(), events.isEmpty());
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

    /**
     * Binds events by position to the item_event layout; adapter positions equal indices into
     * events.
     */
    private class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
            // ViewHolder is abstract, hence the empty anonymous subclass; the views are looked up
            // again on every bind.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            EventItem event = events.get(position);
            View itemView = holder.itemView;
            ((TextView) itemView.findViewById(R.id.name_TV)).setText(event.alias_name);
            GlideUtil.loadImage(event.logo, (ImageView) itemView.findViewById(R.id.logo_IV));
            // Opens the schedule by the class's simple name, passing event_name, event_id and
            // sport_id.
            itemView.setOnClickListener(v -> startClass(MatchListActivity.class.getSimpleName(),
                    IntentUtils.getHashObj("event_name", event.alias_name, "event_id", event.event_id, "sport_id", event.sport_id)));
        }

        @Override
        public int getItemCount() {
            return events.size();
        }
    }
}
