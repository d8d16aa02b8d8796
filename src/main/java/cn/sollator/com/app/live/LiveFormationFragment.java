/*
 * Loads the line-up and the substitutes of a match with two parallel GET requests and settles the
 * page once both have replied. getData starts the pair, counts them in pending and tags them with
 * generation. requestFinish runs the final step when pending reaches 0: it shows or hides the
 * field pager, posts deliverRunnable to hand the line-up to the field page, and picks the content,
 * error or empty page. The substitutes go into the list as soon as they arrive, through
 * setSubstitutes. setMatchId resets this state and bumps generation, so replies for an earlier
 * match are dropped.
 */
package cn.sollator.com.app.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.RRNavigatorTabAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.app.live.ViewHolder.CommLiveMatchDataViewHolder;
import cn.sollator.com.app.live.ViewHolder.LiveDataTitleViewHolder;
import cn.sollator.com.kit.base.PagerBaseAdapter;
import cn.sollator.com.kit.bean.FormationData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.CommonNavigator;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * "Line-up" tab of a football or basketball match: the starting players of both teams on the field
 * (a FormationDataFragment page, from GET URL_MATCHS_LINEUP) and below it the substitutes of both
 * teams (GET URL_MATCHS_SUBSTITUTION).
 */
public class LiveFormationFragment extends PageBaseFragment {
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.teamPager_LL)
    LinearLayout teamPager_LL;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;

    /**
     * The field pages. Hosts clear it when they rebuild their own pager; the next load builds the
     * pages again.
     */
    public List<PageBaseFragment> mDataList = new ArrayList<>();
    /**
     * The single tab title, rebuilt by each initPages.
     */
    private List<String> mTitles = new ArrayList<>();
    String sportId = "";
    /**
     * Empty until setMatchId; getData returns while it is empty.
     */
    String matchId = "";
    int style = 0;
    private CommRecyclerViewAdapter adapter;
    private List<CommData> list = new ArrayList<>();
    /**
     * Line-up reply of the last load; a failed request keeps the earlier one, while a successful
     * reply without a parse result sets null.
     */
    FormationData formationData;
    /**
     * Requests of the current load still running.
     */
    int pending = 0;
    /**
     * Bumped when the match changes; replies of an earlier match are dropped.
     */
    int generation = 0;
    /**
     * Message of the latest failure in the current load; cleared once requestFinish has shown it.
     */
    String errorMsg;
    /**
     * Retries made by deliverRunnable for the current line-up; reset when a load with a line-up
     * finishes.
     */
    int deliverTries = 0;

    public LiveFormationFragment() {
    }

    /**
     * Style 1 (the data tab of a live room) gives the loading page a white background.
     */
    public LiveFormationFragment(int style) {
        this.style = style;
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_live_formation;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                Context context = LiveFormationFragment.this.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                // SubstituteRow.TYPE (114) must equal the type in its CommContentTag for rows to
                // reach this holder.
                switch (viewType) {
                    case LiveDataTitleViewHolder.TYPE:
                        return new LiveDataTitleViewHolder(context, this, inflater.inflate(R.layout.item_live_data_title, viewGroup, false));
                    case SubstituteRow.TYPE:
                        return new SubstituteViewHolder(context, this, inflater.inflate(R.layout.item_formation_substitute, viewGroup, false));
                }
                return null;
            }
        };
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
        // The field stays hidden until a load returns line-up players.
        teamPager_LL.setVisibility(View.GONE);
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
     * Builds the field page once (again after a host cleared mDataList) and gives the pager of
     * fresh views its adapter.
     */
    void initPages() {
        // With both pages and adapter present there is nothing to do. If the pages were kept but
        // the adapter is missing (views recreated), the same fragment instance is reused and only
        // the adapter and indicator are rebuilt.
        if (CommonUtils.ListNotNull(mDataList) && viewPager.getAdapter() != null) {
            return;
        }
        if (!CommonUtils.ListNotNull(mDataList)) {
            FormationDataFragment fragment = new FormationDataFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            // stype carries the style to the field page.
            bundle.putInt("stype", style);
            if (getActivity() instanceof LivePlayActivity) {
                // liveData is passed only when the host is LivePlayActivity.
                bundle.putParcelable("liveData", ((LivePlayActivity) getActivity()).liveData);
            }
            fragment.setArguments(bundle);
            mDataList.add(fragment);
        }
        // Cleared first so a rebuild never adds a second title.
        mTitles.clear();
        mTitles.add(UIUtils.getString(R.string.formation));

        viewPager.setAdapter(new PagerBaseAdapter(getChildFragmentManager(), mDataList));
        // The limit equals the page count, one here, so no page is destroyed when offscreen.
        viewPager.setOffscreenPageLimit(mDataList.size());
        RRNavigatorTabAdapter navigatorAdapter = new RRNavigatorTabAdapter(getContext(), mTitles, viewPager,
                UIUtils.getColor(R.color.gray7), UIUtils.getColor(R.color.rr_navigator_select), 14, 1.0f, null);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(false);
        // With adjust mode off, each tab takes a quarter of the screen width.
        navigator.setItemWidth(UIUtils.getScreenWidth(getContext()) / 4);
        navigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    void getData() {
        // pending > 0 means a load is still running; pulls and retries during it are dropped, and
        // that load's own finish ends the refresh.
        if (loadingLayout == null || TextUtils.isEmpty(matchId) || pending > 0) {
            return;
        }
        // Built before requesting so a field page exists by the time deliverRunnable looks for
        // one.
        initPages();
        // The loading page only covers a screen with nothing loaded yet.
        if (formationData == null && list.isEmpty()) {
            loadingLayout.showLoading();
        }
        // Two requests; whichever replies last, in either order, runs the final step in
        // requestFinish.
        pending = 2;
        // Captured per load; setMatchId bumps generation, so both callbacks of the old load return
        // without touching pending.
        final int gen = generation;
        Map<String, String> param = new HashMap<>();
        param.put("sport_id", sportId);
        param.put("match_id", matchId);
        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_LINEUP, param, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                if (gen != generation) return;
                // A successful reply replaces the line-up even with null, so a refresh that
                // returns nothing hides the field.
                formationData = object == null ? null : HandlerJsonUtils.handlerJson(object.toString(), FormationData.class);
                requestFinish(null);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (gen != generation) return;
                requestFinish(msg);
            }
        });
        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_SUBSTITUTION, param, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                if (gen != generation) return;
                SubstituteData data = object == null ? null : HandlerJsonUtils.handlerJson(object.toString(), SubstituteData.class);
                // The list updates at once; the loading state is settled only when both replies
                // are in.
                setSubstitutes(data);
                requestFinish(null);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (gen != generation) return;
                requestFinish(msg);
            }
        });
    }

    void requestFinish(String msg) {
        pending--;
        // Only a failure overwrites errorMsg; with two failures, the later message is the one
        // shown.
        if (msg != null) {
            errorMsg = msg;
        }
        if (pending > 0 || loadingLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
        // Needs match_info and players on at least one side; e.g. an empty home list with 11 away
        // players still counts.
        boolean hasLineup = formationData != null && formationData.getMatch_info() != null
                && (CommonUtils.ListNotNull(formationData.getHome_lineup()) || CommonUtils.ListNotNull(formationData.getAway_lineup()));
        // Set before hasContent below, which reads this visibility.
        teamPager_LL.setVisibility(hasLineup ? View.VISIBLE : View.GONE);
        if (hasLineup) {
            // Each finished load gets its own full set of retries.
            deliverTries = 0;
            // Removed first so that only one delivery chain runs, even if two loads finish close
            // together.
            MyApp.getMainHandler().removeCallbacks(deliverRunnable);
            MyApp.getMainHandler().post(deliverRunnable);
        }
        if (hasContent()) {
            loadingLayout.showContent();
            if (errorMsg != null) {
                toast(errorMsg);
            }
        } else if (errorMsg != null) {
            // The error code is not kept, so 0 is passed.
            loadingLayout.setErrorText(0, errorMsg);
            loadingLayout.showError();
        } else {
            loadingLayout.setEmptyText(UIUtils.getString(R.string.no_content));
            loadingLayout.showEmpty();
        }
        // Cleared so the next load starts without a stale message.
        errorMsg = null;
        refreshLayout.setDataContent(hasContent());
        openRefresh(refreshLayout, loadingLayout);
        refreshLayout.setEnableLoadMore(false);
    }

    boolean hasContent() {
        // teamPager_LL is null after unbind; then only the substitute list counts.
        return (teamPager_LL != null && teamPager_LL.getVisibility() == View.VISIBLE) || !list.isEmpty();
    }

    /**
     * Hands the line-up to the field pages shown (the pager may still hold a page of an earlier
     * build) once one has its views; retried every 300 ms, at most 20 times.
     */
    Runnable deliverRunnable = new Runnable() {
        @Override
        public void run() {
            // getChildFragmentManager needs an attached fragment; a match change that cleared
            // formationData also ends the chain.
            if (!isAdded() || formationData == null) {
                return;
            }
            boolean delivered = false;
            for (Fragment fragment : getChildFragmentManager().getFragments()) {
                // A page without a view yet is skipped and picked up on a later retry.
                if (fragment instanceof FormationDataFragment && fragment.getView() != null) {
                    ((FormationDataFragment) fragment).setData(formationData);
                    delivered = true;
                }
            }
            // Post-increment: tries 0 to 19 each queue another run, so there are at most 21 runs
            // spread over about 6 s (20 × 300 ms).
            if (!delivered && deliverTries++ < 20) {
                MyApp.getMainHandler().postDelayed(this, 300);
            }
        }
    };

    /**
     * One row per substitute pair: home on the left, away on the right, as "number name".
     */
    void setSubstitutes(SubstituteData data) {
        list.clear();
        if (data != null) {
            // A missing side counts as 0 players.
            int homeSize = data.home == null ? 0 : data.home.size();
            int awaySize = data.away == null ? 0 : data.away.size();
            // With no substitutes at all, the list stays empty, without a title.
            if (homeSize + awaySize > 0) {
                list.add(new LiveDataTitleViewHolder.Title(UIUtils.getString(R.string.substitutes)));
                // One row per index of the longer side; e.g. 5 home and 3 away give 5 rows, the
                // last 2 with an empty away cell.
                for (int i = 0; i < Math.max(homeSize, awaySize); i++) {
                    SubstituteRow row = new SubstituteRow();
                    row.home = i < homeSize ? data.home.get(i).getText() : "";
                    row.away = i < awaySize ? data.away.get(i).getText() : "";
                    list.add(row);
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty ids are ignored. Another match drops the loaded line-up and substitutes.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        if (!sportId.equals(this.sportId) || !matchId.equals(this.matchId)) {
            // The field pages stay; the next load hands them the new line-up.
            formationData = null;
            list.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            // The generation bump drops replies still on their way, and resetting pending to 0
            // lets getData start for the new match at once.
            generation++;
            pending = 0;
            errorMsg = null;
        }
        this.sportId = sportId;
        this.matchId = matchId;
    }

    @Override
    public void onDestroy() {
        // Drops a queued delivery so the main handler no longer holds this fragment.
        MyApp.getMainHandler().removeCallbacks(deliverRunnable);
        super.onDestroy();
    }

    /**
     * Response of URL_MATCHS_SUBSTITUTION: the substitutes of each team.
     */
    static class SubstituteData {
        /**
         * Either side may be null; setSubstitutes treats it as empty.
         */
        List<Player> home;
        List<Player> away;
    }

    static class Player {
        String name;
        String shirt_number;

        /**
         * The shirt number comes first when present: shirt "10" with no name gives "10 " followed
         * by the unknown text; no number gives the name alone.
         */
        String getText() {
            String playerName = TextUtils.isEmpty(name) ? UIUtils.getString(R.string.unknown) : name;
            return TextUtils.isEmpty(shirt_number) ? playerName : shirt_number + " " + playerName;
        }
    }

    @CommContentTag(type = SubstituteRow.TYPE)
    public static class SubstituteRow extends CommData {
        /**
         * Also passed to the holder's super constructor and matched in onCreateViewHolder, so all
         * three must agree.
         */
        static final int TYPE = 114;
        String home;
        String away;
    }

    static class SubstituteViewHolder extends CommLiveMatchDataViewHolder {
        TextView home_TV;
        TextView away_TV;

        SubstituteViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView, SubstituteRow.TYPE);
            home_TV = itemView.findViewById(R.id.home_TV);
            away_TV = itemView.findViewById(R.id.away_TV);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData data, int position) {
            super.onBind(data, position);
            SubstituteRow row = (SubstituteRow) data;
            // An empty side leaves its cell blank.
            home_TV.setText(row.home);
            away_TV.setText(row.away);
        }
    }
}
