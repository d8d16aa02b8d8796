/*
 * Shows one match's statistics, best players and incidents as a single flat list of CommData rows,
 * with each row's view holder chosen by the row class's TYPE constant. setMatchId must run before
 * loading, because getData returns without a request while matchId is empty. The host's loadData,
 * a login event, pull-to-refresh, the retry button and a debounced incident push all end in
 * getData. The reply is parsed into MatchOutsData and flattened by setData into titled sections
 * plus a trailing blank row. The adapter holds the same list instance, which is cleared and
 * refilled, so notifyDataSetChanged is the only adapter update needed.
 */
package cn.sollator.com.app.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.app.live.ViewHolder.CommLiveMatchDataViewHolder;
import cn.sollator.com.app.live.ViewHolder.LiveDataTitleViewHolder;
import cn.sollator.com.kit.bean.BasketballMaxPlayer;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.IncidentEventData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.BestRecordPlayerItemView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "Match" tab of a football or basketball match: the technical statistics, the incidents and (for
 * basketball) the best players of both teams, from GET URL_MATCHS_OUTS. A socket incident of this
 * match (score.incidents) reloads it.
 */
public class LiveMatchFragment extends PageBaseFragment {
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    /**
     * Both ids start empty and are set together by setMatchId, which rejects empty values; getData
     * checks only matchId before sending both.
     */
    String sportId = "";
    String matchId = "";
    /**
     * 0 by default; only the value 1 changes anything, and only in afterViews.
     */
    int style = 0;
    private CommRecyclerViewAdapter adapter;
    /**
     * The single list instance handed to the adapter in afterViews. It is refilled in place, never
     * replaced, so the adapter always sees the current rows. Whether it is empty decides between
     * the full-page loading and error views and a toast.
     */
    private List<CommData> list = new ArrayList<>();

    public LiveMatchFragment() {
    }

    /**
     * Style 1 (the data tab of a live room) gives the loading page a white background.
     */
    public LiveMatchFragment(int style) {
        this.style = style;
    }

    @Override
    public int getViewId() {
        return R.layout.comm_list_layout;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each viewType equals the TYPE constant that the row class declares in its
        // CommContentTag; 99 builds the blank spacer holder, and any unlisted type falls through
        // to return null.
        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                Context context = LiveMatchFragment.this.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                switch (viewType) {
                    case LiveDataTitleViewHolder.TYPE:
                        return new LiveDataTitleViewHolder(context, this, inflater.inflate(R.layout.item_live_data_title, viewGroup, false));
                    case StatData.TYPE:
                        return new StatViewHolder(context, this, inflater.inflate(R.layout.item_live_match_stat, viewGroup, false));
                    case IncidentData.TYPE:
                        return new IncidentViewHolder(context, this, inflater.inflate(R.layout.item_live_match_incident, viewGroup, false));
                    case BestPlayerData.TYPE:
                        // This view is built in code rather than inflated, so it gets explicit
                        // RecyclerView params that make it span the list's width.
                        BestRecordPlayerItemView itemView = new BestRecordPlayerItemView(context);
                        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        return new BestPlayerViewHolder(context, this, itemView);
                    case 99:
                        return new BlankItemViewHolder(context, this, inflater.inflate(R.layout.item_blank, viewGroup, false));
                }
                return null;
            }
        };
        // The adapter gets the shared list before it is attached, so later setData calls only need
        // a notify.
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
        // The list has no paging, so only pull-to-refresh stays active.
        refreshLayout.setEnableLoadMore(false);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry switches the page back to loading before the request; the result then
                // shows content, empty or error again.
                loadingLayout.showLoading();
                getData();
            }
        });
        // A white background is used when the fragment sits in a live room's data tab (style 1).
        if (style == 1) {
            loadingLayout.setAllBackground(R.color.white);
        }
    }

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent event) {
        super.loginSuccessEvent(event);
        // Reloads after login, in case the reply depends on the logged-in user.
        getData();
    }

    void getData() {
        // A null loadingLayout means the views are not bound, either not yet or already unbound,
        // so nothing could show the result. An empty matchId means setMatchId has not supplied a
        // match yet.
        if (loadingLayout == null || TextUtils.isEmpty(matchId)) {
            return;
        }
        // The full-page loader appears only when nothing is shown yet; a refresh over existing
        // rows keeps them visible.
        if (list.isEmpty()) {
            loadingLayout.showLoading();
        }
        Map<String, String> map = new HashMap<>();
        map.put("sport_id", sportId);
        map.put("match_id", matchId);
        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_OUTS, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // The reply can arrive after the views were unbound and their fields nulled; it is
                // then dropped.
                if (loadingLayout == null) return;
                refreshLayout.finishRefresh();
                // A null body becomes null data, which setData shows as the empty page; otherwise
                // the body's string form is parsed into MatchOutsData.
                MatchOutsData data = object == null ? null : HandlerJsonUtils.handlerJson(object.toString(), MatchOutsData.class);
                setData(data);
                openRefresh(refreshLayout, loadingLayout);
                // Load-more is turned off again after openRefresh, so it stays the last setting
                // applied.
                refreshLayout.setEnableLoadMore(false);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (loadingLayout == null) return;
                refreshLayout.finishRefresh();
                // With nothing shown, the error page replaces the list; with rows shown they stay,
                // and only a toast reports msg.
                if (list.isEmpty()) {
                    loadingLayout.setErrorText(code, msg);
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    /**
     * Sections appear only when they have rows: statistics, best players (basketball), then the
     * incidents, latest first as the server sends them.
     */
    void setData(MatchOutsData data) {
        // Cleared first so that a reload replaces the rows instead of appending. For example, 3
        // stats, no players and 2 incidents give: title, 3 stats, title, 2 incidents, then the
        // blank row, 8 rows in all.
        list.clear();
        if (data != null) {
            if (CommonUtils.ListNotNull(data.stats)) {
                list.add(new LiveDataTitleViewHolder.Title(UIUtils.getString(R.string.technical_statistics)));
                list.addAll(data.stats);
            }
            if (CommonUtils.ListNotNull(data.players)) {
                list.add(new LiveDataTitleViewHolder.Title(UIUtils.getString(R.string.best_players)));
                list.addAll(data.players);
            }
            if (CommonUtils.ListNotNull(data.incidents)) {
                list.add(new LiveDataTitleViewHolder.Title(UIUtils.getString(R.string.match_incidents)));
                list.addAll(data.incidents);
            }
        }
        // Still empty when data is null or when all three lists are null or empty.
        if (list.isEmpty()) {
            refreshLayout.setDataContent(false);
            loadingLayout.setEmptyText(UIUtils.getString(R.string.no_content));
            loadingLayout.showEmpty();
        } else {
            // The spacer is added only after real content, so an empty reply never turns into a
            // list holding just a blank row.
            list.add(new BlankItemData(10));
            refreshLayout.setDataContent(true);
            loadingLayout.showContent();
        }
        // One full notify covers every case, since the whole list may have changed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Kept as one instance so removeCallbacks can cancel the pending post. isAdded stops a reload
     * from running once the fragment is detached.
     */
    Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                getData();
            }
        }
    };

    /**
     * An incident of this match was added or removed: reload once a burst of pushes has settled.
     * The push carries the ids as numbers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void incidentChange(IncidentEventData data) {
        // The numeric ids from the push are compared as strings, so a matchId of "123" matches
        // 123. A push for another match or another sport is ignored.
        if (data != null && String.valueOf(data.getMatch_id()).equals(matchId)
                && String.valueOf(data.getSport_id()).equals(sportId)) {
            // Cancelling and then reposting restarts the one-second wait on each matching push.
            // For example, three pushes 300 ms apart give a single reload, one second after the
            // last push.
            MyApp.getMainHandler().removeCallbacks(reloadRunnable);
            MyApp.getMainHandler().postDelayed(reloadRunnable, 1000);
        }
    }

    /**
     * Empty ids are ignored. A different match drops the shown rows.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        // The new ids are compared with the old ones before being assigned. A different match
        // clears the rows, so the old match is not shown and the next getData shows the full-page
        // loader. The adapter is still null if this runs before afterViews. No request is made
        // here.
        if (!sportId.equals(this.sportId) || !matchId.equals(this.matchId)) {
            list.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        this.sportId = sportId;
        this.matchId = matchId;
    }

    @Override
    public void onDestroy() {
        // Drops a pending reload so the main handler does not keep the runnable, and through it
        // this fragment, queued after destruction.
        MyApp.getMainHandler().removeCallbacks(reloadRunnable);
        super.onDestroy();
    }

    /**
     * Response of URL_MATCHS_OUTS.
     */
    static class MatchOutsData {
        /**
         * Any of these lists may be absent and stay null; setData checks each one with ListNotNull
         * before adding a section.
         */
        List<StatData> stats;
        List<IncidentData> incidents;
        List<BestPlayerData> players;
    }

    /**
     * One statistic, e.g. shots: the two teams' values as shown ("12", "55%").
     */
    @CommContentTag(type = StatData.TYPE)
    public static class StatData extends CommData {
        /**
         * The same value tags the class for CommContentTag and selects StatViewHolder in
         * onCreateViewHolder.
         */
        static final int TYPE = 110;
        String name;
        String home;
        String away;
    }

    /**
     * One incident: match minute, side (1 home, 2 away), its text and the score after it.
     */
    @CommContentTag(type = IncidentData.TYPE)
    public static class IncidentData extends CommData {
        static final int TYPE = 111;
        String time;
        int position;
        String content;
        String home_score;
        String away_score;
    }

    /**
     * The best player of each team for one statistic (points, rebounds, assists).
     */
    @CommContentTag(type = BestPlayerData.TYPE)
    public static class BestPlayerData extends CommData {
        static final int TYPE = 112;
        String name;
        BasketballMaxPlayer home_player;
        int home_num;
        BasketballMaxPlayer away_player;
        int away_num;
    }

    /**
     * Shows one statistic: the two values on either side of its name, and a bar giving the home
     * share.
     */
    static class StatViewHolder extends CommLiveMatchDataViewHolder {
        TextView home_TV;
        TextView name_TV;
        TextView away_TV;
        ProgressBar progressBar;

        StatViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView, StatData.TYPE);
            home_TV = itemView.findViewById(R.id.home_TV);
            name_TV = itemView.findViewById(R.id.name_TV);
            away_TV = itemView.findViewById(R.id.away_TV);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        /**
         * The bar is the home share of both values, e.g. 12 and 8 give 60; a pair that is not
         * numeric or sums to 0 gives an even bar.
         */
        @Override
        public void onBind(CommData data, int position) {
            super.onBind(data, position);
            StatData stat = (StatData) data;
            // A null or empty value is displayed as "0".
            home_TV.setText(TextUtils.isEmpty(stat.home) ? "0" : stat.home);
            name_TV.setText(stat.name);
            away_TV.setText(TextUtils.isEmpty(stat.away) ? "0" : stat.away);
            // The default used when parsing fails or both values are zero.
            int percent = 50;
            try {
                // The "%" is stripped first, so "55%" and "45%" parse to 55 and 45 and give 55. A
                // null value throws here and is caught below, which leaves 50.
                float home = Float.parseFloat(stat.home.replace("%", ""));
                float away = Float.parseFloat(stat.away.replace("%", ""));
                // Guarding the sum avoids division by zero when both values are 0; a negative sum
                // also keeps 50.
                if (home + away > 0) {
                    percent = Math.round(home * 100 / (home + away));
                }
            } catch (Exception e) {
                // not numeric: even bar
            }
            progressBar.setProgress(percent);
        }
    }

    static class IncidentViewHolder extends CommLiveMatchDataViewHolder {
        TextView home_TV;
        TextView time_TV;
        TextView away_TV;

        IncidentViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView, IncidentData.TYPE);
            home_TV = itemView.findViewById(R.id.home_TV);
            time_TV = itemView.findViewById(R.id.time_TV);
            away_TV = itemView.findViewById(R.id.away_TV);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        /**
         * The text goes to its team's side, followed by the score when the incident changed it.
         */
        @Override
        public void onBind(CommData data, int position) {
            super.onBind(data, position);
            IncidentData incident = (IncidentData) data;
            // Null content becomes an empty string so the score suffix can still be appended.
            String text = incident.content == null ? "" : incident.content;
            // The score is added only when both parts are present. For example, "Goal" with 2 and
            // 1 gives "Goal (2-1)".
            if (!TextUtils.isEmpty(incident.home_score) && !TextUtils.isEmpty(incident.away_score)) {
                text = text + " (" + incident.home_score + "-" + incident.away_score + ")";
            }
            time_TV.setText(incident.time);
            // Both sides are set on every bind, so a recycled holder never keeps an old text. A
            // position other than 1 or 2 leaves both sides empty.
            home_TV.setText(incident.position == 1 ? text : "");
            away_TV.setText(incident.position == 2 ? text : "");
        }
    }

    static class BestPlayerViewHolder extends CommLiveMatchDataViewHolder {
        /**
         * The same BestRecordPlayerItemView created in onCreateViewHolder, kept under its own type
         * so onBind can call setValue.
         */
        BestRecordPlayerItemView playerItemView;

        BestPlayerViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, BestRecordPlayerItemView itemView) {
            super(context, adapter, itemView, BestPlayerData.TYPE);
            playerItemView = itemView;
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData data, int position) {
            super.onBind(data, position);
            BestPlayerData best = (BestPlayerData) data;
            playerItemView.setValue(best.name, best.home_player, best.home_num, best.away_player, best.away_num);
        }
    }
}
