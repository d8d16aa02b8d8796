package cn.sollator.com.app.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.app.live.ViewHolder.AnalyseHistory2ViewHolder;
import cn.sollator.com.app.live.ViewHolder.AnalyseItem1ViewHolder;
import cn.sollator.com.app.live.ViewHolder.LiveDataTitleViewHolder;
import cn.sollator.com.kit.bean.AnalyseHistory1ItemData;
import cn.sollator.com.kit.bean.AnalyseHistory2Data;
import cn.sollator.com.kit.bean.AnalyseHistory2ItemData;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.MatchDetailData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "Analysis" tab of a football or basketball match: head-to-head matches and the recent matches of
 * the home and of the away team. Each section is a summary card (AnalyseHistory2ViewHolder) with
 * its filters (same home/away side, same competition, full or half time) over its match rows
 * (AnalyseItem1ViewHolder).
 */
public class LiveAnalyseFragment extends PageBaseFragment {
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    String sportId = "";
    String matchId = "";
    int style = 0;
    private CommRecyclerViewAdapter adapter;
    private List<CommData> list = new ArrayList<>();
    MatchDetailData matchInfo;
    /**
     * Head-to-head, home team's recent matches, away team's recent matches, in display order.
     */
    final Section[] sections = {new Section(0, 1, R.string.head_to_head, AppService.URL_MATCHS_HISTORY),
            new Section(1, 1, R.string.recent_record, AppService.URL_MATCHS_HOME_RECORD),
            new Section(1, 2, R.string.recent_record, AppService.URL_MATCHS_AWAY_RECORD)};
    /**
     * Requests of the current load still running; the list is built when it reaches 0.
     */
    int pending = 0;
    /**
     * Changes with the match; responses of a load started for another match are ignored.
     */
    int generation = 0;
    String errorMsg;
    int errorCode;

    public LiveAnalyseFragment() {
    }

    /**
     * Style 1 (the data tab of a live room) gives the loading page a white background.
     */
    public LiveAnalyseFragment(int style) {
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
        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                Context context = LiveAnalyseFragment.this.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                switch (viewType) {
                    case LiveDataTitleViewHolder.TYPE:
                        return new LiveDataTitleViewHolder(context, this, inflater.inflate(R.layout.item_live_data_title, viewGroup, false));
                    case 102:
                        return new AnalyseHistory2ViewHolder(context, this, inflater.inflate(R.layout.item_analyse_history2, viewGroup, false), viewType);
                    case 101:
                        return new AnalyseItem1ViewHolder(context, this, inflater.inflate(R.layout.item_analyse_item1, viewGroup, false), viewType);
                    case 99:
                        return new BlankItemViewHolder(context, this, inflater.inflate(R.layout.item_blank, viewGroup, false));
                }
                return null;
            }
        };
        // Filters of a summary card: the two check boxes toggle, the two period buttons choose.
        adapter.setOnItemClickListener(R.id.checkBox1_LL, (view, pos, data) -> changeSelector(data, 0, -1));
        adapter.setOnItemClickListener(R.id.checkBox2_LL, (view, pos, data) -> changeSelector(data, 1, -1));
        adapter.setOnItemClickListener(R.id.fliter1_TV, (view, pos, data) -> changeSelector(data, 2, 1));
        adapter.setOnItemClickListener(R.id.fliter2_TV, (view, pos, data) -> changeSelector(data, 2, 2));
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> getData());
        refreshLayout.setEnableLoadMore(false);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                getData();
            }
        });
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
        getData();
    }

    /**
     * Loads the match (for the two teams and the competition) and the three match lists at once.
     */
    void getData() {
        if (loadingLayout == null || TextUtils.isEmpty(matchId) || pending > 0) {
            return;
        }
        if (list.isEmpty()) {
            loadingLayout.showLoading();
        }
        errorMsg = null;
        pending = 1 + sections.length;
        final int gen = generation;
        Map<String, String> param = new HashMap<>();
        param.put("sport_id", sportId);
        param.put("match_id", matchId);
        AppService.Instance().commonGetRequest(AppService.URL_GET_MATCH_INFO, param, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                if (gen != generation) return;
                MatchDetailData data = object == null ? null : HandlerJsonUtils.handlerJson(object.toString(), MatchDetailData.class);
                if (data != null) {
                    matchInfo = data;
                }
                requestFinish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (gen != generation) return;
                errorCode = code;
                errorMsg = msg;
                requestFinish();
            }
        });
        for (final Section section : sections) {
            AppService.Instance().commonGetRequest(section.url, param, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object object) {
                    if (gen != generation) return;
                    String json = object == null ? null : object.toString();
                    List<AnalyseHistory1ItemData> rows = HandlerJsonUtils.handlerJson(json, AnalyseHistory1ItemData.class);
                    List<AnalyseHistory2ItemData> items = HandlerJsonUtils.handlerJson(json, AnalyseHistory2ItemData.class);
                    // Both lists come from the same array, so index i is the same match in each.
                    section.rows = rows == null ? new ArrayList<>() : rows;
                    section.items = items == null ? new ArrayList<>() : items;
                    requestFinish();
                }

                @Override
                public void onUiFailure(int code, String msg) {
                    if (gen != generation) return;
                    errorCode = code;
                    errorMsg = msg;
                    requestFinish();
                }
            });
        }
    }

    void requestFinish() {
        pending--;
        if (pending > 0 || loadingLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        buildList();
        if (list.isEmpty()) {
            if (errorMsg != null) {
                loadingLayout.setErrorText(errorCode, errorMsg);
                loadingLayout.showError();
            } else {
                loadingLayout.setEmptyText(UIUtils.getString(R.string.no_content));
                loadingLayout.showEmpty();
            }
        } else {
            loadingLayout.showContent();
            if (errorMsg != null) {
                toast(errorMsg);
            }
        }
        openRefresh(refreshLayout, loadingLayout);
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * selector index 0 and 1 toggle, index 2 takes value (1 full time, 2 half time).
     */
    void changeSelector(CommData data, int index, int value) {
        if (!(data instanceof AnalyseHistory2Data)) {
            return;
        }
        int[] selector = ((AnalyseHistory2Data) data).getSelector();
        selector[index] = value < 0 ? 1 - selector[index] : value;
        buildList();
    }

    /**
     * Needs the match info: without the two team ids no section can be drawn.
     */
    void buildList() {
        list.clear();
        if (matchInfo != null) {
            for (Section section : sections) {
                if (section.rows == null) {
                    continue;
                }
                addSection(section);
            }
            if (!list.isEmpty()) {
                list.add(new BlankItemData(10));
            }
        }
        refreshLayout.setDataContent(!list.isEmpty());
        adapter.notifyDataSetChanged();
    }

    /**
     * Title, summary card over the filtered matches, then the filtered rows in alternating colors.
     * Same side keeps the matches where the target team played at home (home team) or away (away
     * team) as in this match; same competition keeps this match's competition.
     */
    void addSection(Section section) {
        String targetTeamId = section.teamType == 1 ? matchInfo.getHome_id() : matchInfo.getAway_id();
        int[] selector = section.header.getSelector();
        List<AnalyseHistory2ItemData> items = new ArrayList<>();
        List<AnalyseHistory1ItemData> rows = new ArrayList<>();
        int size = Math.min(section.rows.size(), section.items.size());
        for (int i = 0; i < size; i++) {
            AnalyseHistory1ItemData row = section.rows.get(i);
            AnalyseHistory2ItemData item = section.items.get(i);
            if (selector[0] == 1) {
                String sideTeamId = section.teamType == 1 ? item.getHome_id() : item.getAway_id();
                if (targetTeamId == null || !targetTeamId.equals(sideTeamId)) continue;
            }
            if (section.type == 1 && selector[1] == 1) {
                if (matchInfo.getAlias_name() == null || !matchInfo.getAlias_name().equals(row.getAlias_name())) continue;
            }
            row.setTargetTeamId(targetTeamId == null ? "" : targetTeamId);
            row.setBackgroundColor(UIUtils.getColor(rows.size() % 2 == 0 ? R.color.white : R.color.gray44));
            rows.add(row);
            items.add(item);
        }
        section.header.setMatch_info(matchInfo);
        section.header.setList(items);
        list.add(new LiveDataTitleViewHolder.Title(UIUtils.getString(section.titleRes)));
        list.add(section.header);
        list.addAll(rows);
    }

    /**
     * Empty ids are ignored. Another match drops the loaded lists and resets the filters.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        if (!sportId.equals(this.sportId) || !matchId.equals(this.matchId)) {
            generation++;
            pending = 0;
            matchInfo = null;
            for (Section section : sections) {
                section.reset();
            }
            list.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
        }
        this.sportId = sportId;
        this.matchId = matchId;
    }

    /**
     * One list of the tab: its request, title, summary card and the loaded matches.
     */
    static class Section {
        final int type;
        final int teamType;
        final int titleRes;
        final String url;
        final AnalyseHistory2Data header = new AnalyseHistory2Data();
        List<AnalyseHistory1ItemData> rows;
        List<AnalyseHistory2ItemData> items;

        /**
         * @param type     0 head-to-head (no competition filter), 1 recent matches
         * @param teamType 1 the home team of this match is the target team, 2 the away team
         */
        Section(int type, int teamType, int titleRes, String url) {
            this.type = type;
            this.teamType = teamType;
            this.titleRes = titleRes;
            this.url = url;
            header.setType(type);
            header.setTeamType(teamType);
            reset();
        }

        void reset() {
            header.setSelector(new int[]{0, 0, 1});
            rows = null;
            items = null;
        }
    }
}
