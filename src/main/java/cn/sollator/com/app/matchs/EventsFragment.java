/*
 * Fetches event lists from the server and shows them in a four-column grid, where sport headers
 * span a whole row and each event fills one cell. afterViews reads the "type" argument and sets up
 * the grid, pull-to-refresh and retry, all of which call loadData. Only type 3 starts its first
 * load here. loadData picks the endpoint by type and rebuilds the shared items list from the
 * response. The span lookup and the adapter both read that list by position to tell headers from
 * events. Taps pass names and ids on to EventListActivity or MatchListActivity.
 */
package cn.sollator.com.app.matchs;

import android.os.Bundle;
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
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.base.IntentUtils;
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
 * Lists events (leagues, cups) as a grid. Type 0, the "all" tab of the schedule: every sport with
 * its events under a title, whose "all" opens EventListActivity for that sport. Type 3, inside
 * EventListActivity: the events of the sport eventId (eventName is its name). A tap on an event
 * opens its schedule and rankings (MatchListActivity).
 */
public class EventsFragment extends PageBaseFragment {
    /**
     * Span count of the grid: a header's span size equals it, so a header fills its own row, while
     * each event takes one span.
     */
    private static final int COLUMNS = 4;
    /** The sport's id and name (type 3). */
    public String eventId;
    public String eventName;

    /**
     * Set from the "type" argument; 3 selects the single-sport list, and any other value,
     * including a missing argument read as 0, selects the all-sports list.
     */
    private int type;
    private RecyclerView recyclerView;
    private MySmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;
    /** Sport titles (SportEvents) and events (EventItem), in display order. */
    private final List<Object> items = new ArrayList<>();
    /**
     * Reads items directly, so it must be notified whenever items is rebuilt.
     */
    private final EventsAdapter adapter = new EventsAdapter();

    /** One sport and its events. */
    static class SportEvents {
        /**
         * Filled by HandlerJsonUtils.handlerJson from the all-sports response.
         */
        String sport_id;
        String sport_name;
        List<EventItem> list;
    }

    /** One event of a sport. */
    static class EventItem {
        String event_id;
        String alias_name;
        String logo;
        /**
         * Can be null in the response; for type 0 loadData copies the parent sport's id in, and
         * the adapter falls back to eventId.
         */
        String sport_id;
    }

    @Override
    public int getViewId() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void afterViews() {
        Bundle arguments = getArguments();
        // With no arguments the fragment runs as type 0, the all-sports mode.
        type = arguments != null ? arguments.getInt("type") : 0;
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        loadingLayout = view.findViewById(R.id.loading);
        GridLayoutManager manager = new GridLayoutManager(getContext(), COLUMNS);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A sport with 6 events takes a header row, then a row of 4 events and a row of 2.
                return items.get(position) instanceof SportEvents ? COLUMNS : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // Only pull-to-refresh is enabled, because every event arrives in one response and there
        // is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadData());
        // Retrying from the error view shows the spinner again before reloading.
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            loadData();
        });
        loadingLayout.showLoading();
        // On its own screen no pager chooses the page, so it loads itself.
        if (type == 3) setInitData();
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new HashMap<>();
        String url;
        if (type == 3) {
            url = AppService.URL_getEventList;
            // eventId is read here, so it must be set before the first type 3 load; a null id is
            // put into the map as is.
            params.put("sport_id", eventId);
        } else {
            url = AppService.URL_getAllEventList;
        }
        AppService.Instance().commonGetRequest(url, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // Cleared before parsing, so a null or empty response leaves an empty list and not
                // the rows of the last load.
                items.clear();
                if (result != null) {
                    if (type == 3) {
                        List<EventItem> events = HandlerJsonUtils.handlerJson(result.toString(), EventItem.class);
                        if (CommonUtils.ListNotNull(events)) items.addAll(events);
                    } else {
                        List<SportEvents> sports = HandlerJsonUtils.handlerJson(result.toString(), SportEvents.class);
                        if (sports != null) {
                            for (SportEvents sport : sports) {
                                // Null sports and sports with no events are skipped, so no header
                                // is shown with nothing under it.
                                if (sport == null || !CommonUtils.ListNotNull(sport.list)) continue;
                                items.add(sport);
                                for (EventItem event : sport.list) {
                                    // A sport_id the event already carries is kept; otherwise it
                                    // inherits the parent's id so that the tap can pass it to
                                    // MatchListActivity.
                                    if (event.sport_id == null) event.sport_id = sport.sport_id;
                                    items.add(event);
                                }
                            }
                        }
                    }
                }
                // The whole list was rebuilt, so every row is redrawn.
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.setDataContent(!items.isEmpty());
                if (items.isEmpty()) {
                    loadingLayout.setEmptyText(UIUtils.getString(R.string.no_content));
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                // On failure the rows from the last successful load stay and only a toast is
                // shown; the error view appears only when nothing is on screen.
                if (items.isEmpty()) {
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    @Override
    public void scrollTop() {
        // recyclerView is still null before afterViews has run.
        if (recyclerView != null) recyclerView.scrollToPosition(0);
    }

    /**
     * View type 0 is a sport header and 1 is an event, the same split the span lookup uses.
     */
    private class EventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof SportEvents ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? R.layout.item_event_sport_title : R.layout.item_event, parent, false);
            // Only an anonymous subclass can be created because ViewHolder is abstract; child
            // views are looked up again on each bind.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            View itemView = holder.itemView;
            if (item instanceof SportEvents) {
                SportEvents sport = (SportEvents) item;
                ((TextView) itemView.findViewById(R.id.title_TV)).setText(sport.sport_name);
                // Listeners are set again on every bind because holders are reused for other
                // sports and events.
                itemView.findViewById(R.id.more_TV).setOnClickListener(v -> startClass(EventListActivity.class.getSimpleName(),
                        IntentUtils.getHashObj("sport_name", sport.sport_name, "sport_id", sport.sport_id)));
            } else {
                EventItem event = (EventItem) item;
                ((TextView) itemView.findViewById(R.id.name_TV)).setText(event.alias_name);
                GlideUtil.loadImage(event.logo, (ImageView) itemView.findViewById(R.id.logo_IV));
                // In type 0 the event's own or inherited sport_id is used; in type 3 the events
                // come without one and eventId supplies it.
                String sportId = event.sport_id != null ? event.sport_id : eventId;
                itemView.setOnClickListener(v -> startClass(MatchListActivity.class.getSimpleName(),
                        IntentUtils.getHashObj("event_name", event.alias_name, "event_id", event.event_id, "sport_id", sportId)));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
