/*
 * Shows one odds page of a match. refresh requests the rows for the match and the page index,
 * setData turns them into a title, one row per company and a footer, and ExponentItemViewHolder
 * draws each company's opening and live values side by side. Odds changes arriving on the EventBus
 * patch the row objects in place through responseMap and queue a redraw on the main handler. For
 * that reason list and responseMap are always rebuilt together from responseList.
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
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommNoDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.ExponentItemData;
import cn.sollator.com.kit.bean.TitleData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One index page of a football or basketball match (argument "index": 1 handicap, 2 win/draw/lose
 * or win/lose, 3 total goals or points): a title row, one row per company with its opening and
 * live values, then a blank footer. Socket odds changes (match.handicap) patch the rows.
 */
public class LiveExponentListFragment extends PageBaseFragment {
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CommRecyclerViewAdapter adapter;
    private List<CommData> list = new ArrayList<>();
    private String sportId;
    /**
     * Null until setMatchId or the arguments supply it; refresh does nothing while matchId is
     * empty.
     */
    private String matchId;
    /**
     * Page index from the argument index (getInt gives 0 when it is absent); sent as the request's
     * type and compared with box_num of socket updates.
     */
    private int index;
    /**
     * Read from the argument type; 1 gives the loading page a white background.
     */
    int style;
    /**
     * Parsed rows; the same objects go into list, so the in-place edits of exponentChange show on
     * the next redraw.
     */
    List<ExponentRow> responseList = new ArrayList<>();
    /**
     * company_id to its row, rebuilt on every setData so that socket updates find the row.
     */
    Map<String, ExponentRow> responseMap = new HashMap<>();

    @Override
    public int getViewId() {
        return R.layout.esports_exponent_list_layout;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        Bundle b = getArguments();
        if (b != null) {
            index = b.getInt("index");
            // Ids given by setMatchId before the views existed win over the creation arguments.
            if (TextUtils.isEmpty(matchId)) matchId = b.getString("match_id");
            if (TextUtils.isEmpty(sportId)) sportId = b.getString("sport_id");
            style = b.getInt("type");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                Context context = LiveExponentListFragment.this.getContext();
                // 100 matches ExponentRow's CommContentTag; 80 and 99 inflate the title and the
                // blank footer layouts.
                switch (viewType) {
                    case 80:
                        return new CommNoDataViewHolder(context, this, LayoutInflater.from(context).inflate(R.layout.live_exponent_title_item, viewGroup, false));
                    case 100:
                        return new ExponentItemViewHolder(context, this, LayoutInflater.from(context).inflate(R.layout.live_exponent_item, viewGroup, false));
                    case 99:
                        return new BlankItemViewHolder(context, this, LayoutInflater.from(context).inflate(R.layout.item_blank, viewGroup, false));
                }
                return null;
            }
        };
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingLayout.showLoading();
                refresh(true);
            }
        });
        if (style == 1) {
            mLoadingLayout.setAllBackground(R.color.white);
        }
        // Starts on the content page; refresh switches to loading only while no rows have arrived.
        mLoadingLayout.showContent();
    }

    @Override
    protected void loadData() {
        refresh(true);
    }

    @Override
    public void refresh(boolean isRefresh) {
        // setMatchId only stores the ids, so a load for a new match starts with the next refresh
        // or loadData.
        if (mLoadingLayout == null || TextUtils.isEmpty(matchId)) {
            return;
        }
        // Later refreshes keep the current rows on screen instead of the loading page.
        if (!CommonUtils.ListNotNull(responseList)) {
            mLoadingLayout.showLoading();
        }
        Map<String, String> map = new HashMap<>();
        map.put("sport_id", sportId);
        map.put("match_id", matchId);
        // The index goes as text, e.g. 3 becomes "3".
        map.put("type", "" + index);
        AppService.Instance().commonGetRequest(AppService.URL_MATCHS_HANDICAP, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // No body or a null parse result becomes an empty list, which setData shows as the
                // empty page.
                List<ExponentRow> rows = object == null ? null : HandlerJsonUtils.handlerJson(object.toString(), ExponentRow.class);
                responseList = rows == null ? new ArrayList<>() : rows;
                setData();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // The reply can land after unbind has cleared the views.
                if (mLoadingLayout == null) return;
                // The error page only replaces an empty list; shown rows stay with a toast.
                if (!CommonUtils.ListNotNull(list)) {
                    mLoadingLayout.setErrorText(code, msg);
                    mLoadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    /**
     * One shared instance, so removeCallbacks in exponentChange cancels the redraw already queued.
     */
    Runnable refreshDataRunnable = new Runnable() {
        @Override
        public void run() {
            setData();
        }
    };

    /**
     * Rebuilds the rows from responseList: title, companies, footer. An empty list shows the
     * empty page.
     */
    void setData() {
        // The queued runnable can fire after the fragment was removed or its views were unbound.
        if (!isAdded() || isDetached() || mLoadingLayout == null) {
            return;
        }
        // Cleared together with list, so socket lookups only find rows that are shown.
        responseMap.clear();
        list.clear();
        if (CommonUtils.ListNotNull(responseList)) {
            TitleData titleData = new TitleData();
            titleData.setType("" + index);
            list.add(titleData);
            for (ExponentRow row : responseList) {
                // Two rows with the same company_id leave the later one in the map, so updates for
                // that id reach only that row.
                responseMap.put(row.company_id, row);
            }
            list.addAll(responseList);
            list.add(new BlankItemData(10));
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.setEmptyText(getString(R.string.no_content));
            mLoadingLayout.showEmpty();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Odds change of one company: type 1 opening, 2 live; a closed market shows the blocked text.
     * Redraws are debounced to one per second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exponentChange(ExponentItemData dataParams) {
        // Only updates of this match and of this page pass: box_num must equal index, e.g. an
        // update with box_num 2 is ignored on the page with index 1.
        if (dataParams == null || !CommonUtils.StringNotNull(dataParams.getSport_id(), dataParams.getMatch_id())
                || !dataParams.getSport_id().equals(sportId) || !dataParams.getMatch_id().equals(matchId)
                || dataParams.getBox_num() != index) {
            return;
        }
        // The id is turned into text to match the company_id keys of the map.
        ExponentRow row = responseMap.get("" + dataParams.getCompany_id());
        if (row == null) {
            return;
        }
        String home = dataParams.getHome_score();
        String away = dataParams.getAway_score();
        // A closed market replaces both sides with the blocked text; the middle value stays as it
        // was.
        if (dataParams.getClosing() == 1) {
            home = UIUtils.getString(R.string.blocked);
            away = UIUtils.getString(R.string.blocked);
        }
        // Any other type changes no value but still queues the redraw below.
        if (dataParams.getType() == 1) {
            row.first_home = home;
            row.first_away = away;
        } else if (dataParams.getType() == 2) {
            row.imme_home = home;
            row.imme_away = away;
        }
        // Each update cancels the queued redraw and queues a new one, so a burst redraws once,
        // 1000 ms after its last update: updates at 0, 400 and 900 ms give one setData at 1900 ms.
        MyApp.getMainHandler().removeCallbacks(refreshDataRunnable);
        MyApp.getMainHandler().postDelayed(refreshDataRunnable, 1000);
    }

    /**
     * Empty ids are ignored. A new match drops the rows; the next load rebuilds them.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId) || TextUtils.isEmpty(matchId)) {
            return;
        }
        // The same ids keep the rows, so repeated calls for one match cost nothing.
        if (!matchId.equals(this.matchId) || !sportId.equals(this.sportId)) {
            responseList = new ArrayList<>();
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Stored even when the views are not bound yet.
        this.sportId = sportId;
        this.matchId = matchId;
    }

    /**
     * One company's values: opening (first_*) and live (imme_*); middle is the handicap line, the
     * draw odds or the total line of the page.
     */
    @CommContentTag(type = 100)
    public static class ExponentRow extends CommData {
        /**
         * Key of responseMap, matched against the socket company id as text.
         */
        String company_id;
        String company_name;
        String first_home;
        String first_middle;
        String first_away;
        String imme_home;
        String imme_middle;
        String imme_away;
    }

    /**
     * Cells 0 to 2 show the opening home, middle and away values, and cells 3 to 5 show the live
     * ones in the same order.
     */
    class ExponentItemViewHolder extends CommDataViewHolder {
        LinearLayout item_LL;
        TextView name_TV;
        TextView[] data_TV = new TextView[6];
        public View itemView;

        public ExponentItemViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            this.itemView = itemView;
            item_LL = itemView.findViewById(R.id.item_LL);
            name_TV = itemView.findViewById(R.id.name_TV);
            // The order of these ids fixes that mapping: data1 to data3 hold opening values, data4
            // to data6 hold live ones.
            int[] ids = {R.id.data1_TV, R.id.data2_TV, R.id.data3_TV, R.id.data4_TV, R.id.data5_TV, R.id.data6_TV};
            for (int i = 0; i < ids.length; i++) {
                data_TV[i] = itemView.findViewById(ids[i]);
            }
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData commData, int pos) {
            super.onBind(commData, pos);
            ExponentRow data = (ExponentRow) commData;
            // The background alternates by position parity: even positions white, odd ones gray44.
            item_LL.setBackgroundColor(UIUtils.getColor(pos % 2 == 0 ? R.color.white : R.color.gray44));
            name_TV.setText(data.company_name);
            String[] first = {data.first_home, data.first_middle, data.first_away};
            String[] imme = {data.imme_home, data.imme_middle, data.imme_away};
            for (int i = 0; i < 3; i++) {
                // Opening values are always black; an empty one shows "-".
                data_TV[i].setText(TextUtils.isEmpty(first[i]) ? "-" : first[i]);
                data_TV[i].setTextColor(UIUtils.getColor(R.color.black_333));
                // Each live cell is compared with the opening value of its own column, e.g.
                // opening "0.85" and live "0.90" turn the live cell orange.
                setLiveText(data_TV[i + 3], imme[i], first[i]);
            }
        }

        /**
         * A live value above the opening one is orange, below it green; equal or not numeric stays
         * black.
         */
        void setLiveText(TextView textView, String imme, String first) {
            textView.setText(TextUtils.isEmpty(imme) ? "-" : imme);
            textView.setTextColor(UIUtils.getColor(R.color.black_333));
            // Parses the raw strings, not the shown text; Float.parseFloat throws
            // NumberFormatException on text and NullPointerException on null, and both are caught
            // below.
            try {
                float immeValue = Float.parseFloat(imme);
                float firstValue = Float.parseFloat(first);
                if (immeValue > firstValue) {
                    textView.setTextColor(UIUtils.getColor(R.color.orange5));
                } else if (immeValue < firstValue) {
                    textView.setTextColor(UIUtils.getColor(R.color.green2));
                }
            } catch (Exception e) {
                // not numeric (empty, "-", the blocked text): stays black
            }
        }
    }
}
