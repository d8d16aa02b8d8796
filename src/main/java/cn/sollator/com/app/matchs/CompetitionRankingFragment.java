/*
 * Loads one ranking list for a sport and event and renders it as a plain table whose columns come
 * from the subclass. A subclass supplies the endpoint, the column titles, the matching row keys
 * and any extra request params. setEventId should be called before a load, since both ids go into
 * every request. afterViews wires the list, pull-to-refresh and retry, each of which calls
 * loadData. Each successful response replaces rows, and TableAdapter builds a header row from the
 * titles followed by one line per row.
 */
package cn.sollator.com.app.matchs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the ranking pages of one event (standings, scorers, team and player statistics): loads
 * the ranking list of the sport and event and shows it as a table, one column per key of the rows.
 */
abstract class CompetitionRankingFragment extends PageBaseFragment {
    private RecyclerView recyclerView;
    private MySmartRefreshLayout refreshLayout;
    private LoadingLayout loadingLayout;

    /**
     * Put into every request as they stand; a load before setEventId puts null values into the
     * params map.
     */
    protected String sportId;
    protected String eventId;
    /**
     * Parsed rows of the last successful load, in response order; the header is not stored here
     * but added by the adapter.
     */
    private final List<JsonObject> rows = new ArrayList<>();
    private final TableAdapter adapter = new TableAdapter();

    public void setEventId(String sportId, String eventId) {
        this.sportId = sportId;
        this.eventId = eventId;
    }

    /** The ranking endpoint. */
    protected abstract String getUrl();

    /** Column titles, in column order. */
    protected abstract String[] getTitles();

    /** The row field shown in each column. */
    protected abstract String[] getKeys();

    /** Request params beyond sport_id and event_id. */
    protected void putParams(Map<String, String> params) {
    }

    @Override
    public int getViewId() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void afterViews() {
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        loadingLayout = view.findViewById(R.id.loading);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // loadData fetches the whole list in one request, so only pull-down refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadData());
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            loadData();
        });
        loadingLayout.showLoading();
    }

    @Override
    public void refresh(boolean isRefresh) {
        // Before the views exist the load waits for the page to be chosen.
        if (loadingLayout == null) {
            setInit(true);
            return;
        }
        loadData();
    }

    @Override
    protected void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("sport_id", sportId);
        params.put("event_id", eventId);
        // Subclass params are added after the ids, so a subclass key of sport_id or event_id would
        // overwrite them.
        putParams(params);
        AppService.Instance().commonGetRequest(getUrl(), params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // Rows are cleared before parsing, so a null result or one that is not an array
                // leaves the table empty rather than showing stale data.
                rows.clear();
                JsonElement json = result == null ? null : JsonParser.parseString(result.toString());
                if (json != null && json.isJsonArray()) {
                    JsonArray array = json.getAsJsonArray();
                    for (JsonElement row : array) {
                        // Non-object elements are skipped: for a response of [{...}, null, 5] only
                        // the first becomes a row.
                        if (row.isJsonObject()) rows.add(row.getAsJsonObject());
                    }
                }
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.setDataContent(!rows.isEmpty());
                if (rows.isEmpty()) {
                    loadingLayout.setEmptyText(UIUtils.getString(R.string.no_content));
                    loadingLayout.showEmpty();
                } else {
                    loadingLayout.showContent();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                refreshLayout.finishRefresh();
                // A failed refresh keeps an already shown table and only toasts the message; the
                // error view with retry appears only when nothing has loaded yet.
                if (rows.isEmpty()) {
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    /** Row 0 is the head of the table; the data rows follow. */
    private class TableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            // Each row is a fixed 40 dp horizontal strip, with one cell per key built once here
            // and filled by onBindViewHolder.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(40)));
            row.setGravity(Gravity.CENTER_VERTICAL);
            for (int i = 0; i < getKeys().length; i++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setSingleLine(true);
                cell.setTextSize(13);
                // View type 0 is the header, with gray7 bold titles; data rows use black_333 at
                // normal weight.
                cell.setTextColor(UIUtils.getColor(viewType == 0 ? R.color.gray7 : R.color.black_333));
                if (viewType == 0) cell.setTypeface(Typeface.DEFAULT_BOLD);
                // The second column holds the names and gets the room of two.
                row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, i == 1 ? 2 : 1));
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LinearLayout row = (LinearLayout) holder.itemView;
            String[] keys = getKeys();
            // Titles and keys are paired by index, so a subclass must return arrays of equal
            // length; a shorter title array throws on the header row.
            String[] titles = getTitles();
            // Adapter position 0 is the header, so data is shifted by one: position 3 shows
            // rows.get(2).
            JsonObject data = position == 0 ? null : rows.get(position - 1);
            for (int i = 0; i < keys.length; i++) {
                String text;
                if (data == null) {
                    text = titles[i];
                } else if (data.has(keys[i]) && !data.get(keys[i]).isJsonNull()) {
                    text = data.get(keys[i]).getAsString();
                } else {
                    text = "";
                }
                ((TextView) row.getChildAt(i)).setText(text);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            // With no rows the header is hidden too, leaving only the loading layout's empty or
            // error view; 10 rows give 11 items.
            return rows.isEmpty() ? 0 : rows.size() + 1;
        }
    }
}
