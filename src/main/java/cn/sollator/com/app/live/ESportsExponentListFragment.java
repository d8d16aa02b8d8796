/*
 * Shows one box's rows of per-company values for a match, fetched from AppService.URL_ESPORTS_ODDS
 * and updated by events. afterViews reads index, match_id, sport_id, num and type from the
 * arguments and builds the adapter. loadData calls refresh, which requests the rows and hands the
 * parsed list to setData. setData rebuilds the shared list as a title row, every fetched row and a
 * trailing blank row, and indexes the rows by company_id in responseMap. exponentChange patches
 * rows found through responseMap and reschedules one setData a second later, so a burst of events
 * causes one redraw.
 */
package cn.sollator.com.app.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommNoDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.app.matchs.matchdetail.MatchDetailActivity;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.ESportsExponentData;
import cn.sollator.com.kit.bean.ExponentItemData;
import cn.sollator.com.kit.bean.TitleData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ESportsExponentListFragment extends PageBaseFragment {
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommRecyclerViewAdapter adapter;
    /**
     * Rows shown by the adapter. The adapter gets this same instance in afterViews, so setData and
     * setMatchId change it in place and then notify.
     */
    private List<CommData> list = new ArrayList<>();
    private String sportId;
    private String matchId;
    DecimalFormat df = NumberUtils.getDecimalFormat(NumberUtils.DF_2);
    private int index;
    private int setNum;
    int style;
    /**
     * Last parsed response. refresh replaces it, and setData builds the rows from it.
     */
    List<ESportsExponentData> responseList = new ArrayList<>();
    /**
     * Maps company_id to row and is rebuilt by setData, so exponentChange finds the row to patch
     * without scanning.
     */
    Map<String, ESportsExponentData> responseMap = new HashMap<>();

    @Override
    public int getViewId() {
        return R.layout.esports_exponent_list_layout;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        Bundle b = getArguments();
        // Without arguments nothing is set up: no adapter, no layout manager and no retry
        // listener.
        if (b == null) {
            return;
        }
        // Makes df round halves up instead of DecimalFormat's default half-even.
        df.setRoundingMode(RoundingMode.HALF_UP);
        index = b.getInt("index");
        matchId = b.getString("match_id");
        sportId = b.getString("sport_id");
        setNum = b.getInt("num");
        style = b.getInt("type");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                Context context = ESportsExponentListFragment.this.getContext();
                // Type 80 inflates the title layout, 100 a company row and 99 a blank spacer; any
                // other type returns null.
                switch (viewType) {
                    case 80:
                        return new CommNoDataViewHolder(context, this, LayoutInflater.from(context).inflate(R.layout.esports_exponent_title_item, viewGroup, false));
                    case 100:
                        return new ESportsExponentItemViewHolder(context, this, LayoutInflater.from(context).inflate(R.layout.esports_exponent_item, viewGroup, false));
                    case 99:
                        return new BlankItemViewHolder(context, this, LayoutInflater.from(context).inflate(R.layout.item_blank, viewGroup, false));
                }
                return null;
            }
        };
        adapter.setOnItemClickListener(R.id.rootView, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, CommData data) {
                HashMap<String, String> map = new HashMap<>();

                // The event name comes from whichever host activity is showing the fragment. With
                // another host, or with no match data, it is left out of the map.
                if (getActivity() instanceof LivePlayActivity) {
                    LivePlayActivity liveActivity = (LivePlayActivity) ESportsExponentListFragment.this.getActivity();
                    if (liveActivity.liveData != null && liveActivity.liveData.getMatch_info() != null) {
                        map.put("event_name", getEventTitle(liveActivity.liveData.getMatch_info().getHome_name(), liveActivity.liveData.getMatch_info().getAway_name()));
                    }
                }
                if (getActivity() instanceof MatchDetailActivity) {
                    MatchDetailActivity liveActivity = (MatchDetailActivity) ESportsExponentListFragment.this.getActivity();
                    if (liveActivity.data != null) {
                        map.put("event_name", getEventTitle(liveActivity.data.getHome_name(), liveActivity.data.getAway_name()));
                    }
                }

                map.put("sport_id", sportId);
                map.put("match_id", matchId);
                map.put("num", "" + setNum);
                map.put("index", "" + index);
                // The title row sits at adapter position 0, so subtracting one gives the index
                // into the fetched rows. For example, the first company row at position 1 sends 0.
                map.put("position", "" + (pos - 1));
                startClass(getString(R.string.ESportsExponentDetailActivity), map);
            }
        });
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry shows the spinner and then asks refresh to fetch again.
                if (mLoadingLayout != null)
                    mLoadingLayout.showLoading();
                refresh(true);
            }
        });
        mLoadingLayout.showContent();
        // A failure here is only logged, so view setup still finishes.
        try {
            mLoadingLayout.setAllBackground(R.color.white);
        } catch (Exception e) {
            Log.e("mLoadingLayout", "e " + e.toString());
        }
    }

    /**
     * Joins the names around the vs string with single spaces; for example, "A" and "B" give "A",
     * a space, the vs text, a space and "B".
     */
    String getEventTitle(String home, String away) {
        return home + ' ' + UIUtils.getString(R.string.vs) + ' ' + away;
    }

    @Override
    protected void loadData() {
        refresh(true);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // The spinner shows only while nothing has been fetched. After that, a refresh keeps the
        // old rows visible while the request runs.
        if (!CommonUtils.ListNotNull(responseList)) {
            mLoadingLayout.showLoading();
        }
        Map<String, String> map = new HashMap<>();
        // box_num carries the index argument, the same value exponentChange compares with
        // getBox_num.
        map.put("box_num", "" + index);
        map.put("match_id", matchId);
        map.put("sport_id", sportId);
        AppService.Instance().commonGetRequest(AppService.URL_ESPORTS_ODDS, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // A null response leaves the current rows and the loading state as they are.
                if (object != null) {
                    mLoadingLayout.showContent();
                    responseList = (List<ESportsExponentData>) HandlerJsonUtils.handlerJson(object.toString(), ESportsExponentData.class);
                    setData(responseList);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // An error replaces the screen only when no rows are shown. Otherwise the rows
                // stay and the message appears as a toast.
                if (!CommonUtils.ListNotNull(list)) {
                    if (mLoadingLayout != null) {
                        mLoadingLayout.setErrorText(code, msg);
                        mLoadingLayout.showError();
                    }
                } else {
                    toast(msg);
                }
            }
        });
    }

    /**
     * Posted on the main handler by exponentChange. Rebuilding from responseList picks up every
     * field patched in place since the last post.
     */
    Runnable refreshDataRunnable = new Runnable() {
        @Override
        public void run() {
            setData(responseList);
        }
    };

    public void setData(List<ESportsExponentData> responseList) {
        // Callbacks can arrive after the fragment has left its activity. getString would then
        // throw, so such calls are dropped.
        if (!isAdded() || isDetached()) {
            return;
        }
        // Both collections are rebuilt from scratch, so a company missing from a new response no
        // longer receives updates.
        responseMap.clear();
        list.clear();
        // With three fetched rows the list becomes title, three rows and blank, which is five
        // adapter items; row i sits at adapter position i + 1.
        if (CommonUtils.ListNotNull(this.responseList)) {
            TitleData titleData = new TitleData();
            titleData.setType("" + index);
            list.add(titleData);
            ESportsExponentData data1;
            for (int i = 0; i < this.responseList.size(); i++) {
                data1 = this.responseList.get(i);
                responseMap.put(data1.company_id, data1);
                data1.index = index;
                data1.sportId = sportId;
            }
            list.addAll(this.responseList);
            BlankItemData blankItemData = new BlankItemData(10);
            // The blank row comes after the last company.
            list.add(blankItemData);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The empty state is chosen from the list passed in; an empty or null list shows the
        // no_content text.
        if (CommonUtils.ListNotNull(responseList)) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.setEmptyText(getString(R.string.no_content));
            mLoadingLayout.showEmpty();
        }
    }

    //更新赔率数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exponentChange(ExponentItemData dataParams) {
        LogUtils.e("exponentChange  change");
        // An event applies only when its sport id, match id and box number all match this
        // fragment, so updates for other boxes are ignored.
        if (CommonUtils.StringNotNull(dataParams.getSport_id(), dataParams.getMatch_id())
                && dataParams.getSport_id().equals(sportId)
                && dataParams.getMatch_id().equals(matchId)
                && dataParams.getBox_num() == index) {
            // Keys are company_id strings, so the event's id is turned into text for the lookup.
            // Companies not in the last response are ignored.
            ESportsExponentData data = responseMap.get("" + dataParams.getCompany_id());
            if (data != null) {
                // When closing is 1, both scores become the blocked text before they are copied,
                // so the row shows that text.
                if (dataParams.getClosing() == 1) {
                    dataParams.setHome_score(UIUtils.getString(R.string.blocked));
                    dataParams.setAway_score(UIUtils.getString(R.string.blocked));
                }
                // Type 1 writes the first_* pair and type 2 the imme_* pair. Other types change
                // nothing but still schedule a redraw.
                if (dataParams.getType() == 1) { //初盘
                    data.first_home = dataParams.getHome_score();
                    data.first_away = dataParams.getAway_score();
                } else if (dataParams.getType() == 2) { // 即时
                    data.imme_home = dataParams.getHome_score();
                    data.imme_away = dataParams.getAway_score();
                }
                // Removing before posting delays the redraw: a burst of events less than a second
                // apart yields one setData, a second after the last event.
                if (refreshDataRunnable != null) {
                    MyApp.getMainHandler().removeCallbacks(refreshDataRunnable);
                    MyApp.getMainHandler().postDelayed(refreshDataRunnable, 1000);
                }
            }
        }
    }

    /**
     * Empty ids are ignored. The rows are cleared and the adapter is notified, and the next
     * setData rebuilds them.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        this.sportId = sportId;
        this.matchId = matchId;
        if (list != null) {
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Row for one company: its name, the two first_* values, and the two imme_* values colored by
     * comparing them with the first_* values.
     */
    class ESportsExponentItemViewHolder extends CommDataViewHolder {
        @BindView(R.id.item_LL)
        LinearLayout item_LL;
        @BindView(R.id.name_TV)
        TextView name_TV;
        @BindView(R.id.data1_TV)
        TextView data1_TV;
        @BindView(R.id.data2_TV)
        TextView data2_TV;
        @BindView(R.id.data3_TV)
        TextView data3_TV;
        @BindView(R.id.data4_TV)
        TextView data4_TV;

        final String noData = "-";
        Context context;
        public View itemView;
        protected RecyclerView.Adapter adapter;

        public ESportsExponentItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            this.context = context;
            this.itemView = itemView;
            this.adapter = adapter;
            // Binding runs after the fields are set up and fills the six views that onBind uses.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getItemView() {
            return this.itemView;
        }

        @Override
        public void onBind(CommData commData, int pos) {
            super.onBind(commData, pos);
            ESportsExponentData data = (ESportsExponentData) commData;
            // Backgrounds alternate: white at even adapter positions and gray44 at odd ones.
            // Because the title sits at 0, the first company row (position 1) is gray.
            item_LL.setBackgroundColor(UIUtils.getColor(pos % 2 == 0 ? R.color.white : R.color.gray44));
            name_TV.setText(data.company_name);
            data1_TV.setText(data.first_home);
            data2_TV.setText(data.first_away);
            setTextColor(data3_TV, data.imme_home, data.first_home);
            setTextColor(data4_TV, data.imme_away, data.first_away);
        }

        /**
         * Shows imme, or "-" when it is empty, and colors it against first: orange5 if higher,
         * green2 if lower, black_333 if equal. For example, imme "1.85" against first "1.70" is
         * orange. If either value is null or is not a float, the color stays black_333.
         */
        void setTextColor(TextView textView, String imme, String first) {
            int common = UIUtils.getColor(R.color.black_333);
            int high = UIUtils.getColor(R.color.orange5);
            int low = UIUtils.getColor(R.color.green2);

            String text = "-";
            if (!TextUtils.isEmpty(imme)) {
                text = imme;
            }
            textView.setText(text);
            // The neutral color is set before comparing, so a recycled view never keeps the
            // previous row's color when no comparison is possible.
            textView.setTextColor(common);

            try {
                float immeScore = Float.valueOf(imme);
                float firstScore = Float.valueOf(first);
                if (immeScore > firstScore) {
                    textView.setTextColor(high);
                } else if (immeScore < firstScore) {
                    textView.setTextColor(low);
                }
            } catch (Exception e) {
            }
        }
    }
}
