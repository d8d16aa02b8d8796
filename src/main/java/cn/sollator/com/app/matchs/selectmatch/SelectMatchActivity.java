/*
 * Reads the sport and the start choice from its params and turns the id strings into checked and
 * unchecked lists. getData fetches the league groups of the sport and passes them, with both
 * lists, to SelectMatchIndexUtils.handlerList. Through MyApp.post, the result reaches showData,
 * which takes the rows and the settled lists, hands the lists to categoryItem and fills the index
 * bar. selectAll and invert change the lists in place before redrawing. confirm joins them and
 * compares them with the start strings to report whether the choice changed.
 */
package cn.sollator.com.app.matchs.selectmatch;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.adapter.SelectMatchCategoryGroupItem;
import cn.sollator.com.app.adapter.SelectMatchCategoryItem;
import cn.sollator.com.app.adapter.SelectMatchCategoryTitle;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.matchs.MatchListActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.SelectMatchCategoryData;
import cn.sollator.com.kit.bean.SelectMatchCategoryGroup;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SelectMatchIndexUtils;
import cn.sollator.com.kit.widgets.IndexBar;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.multiitemtype.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The league filter of a sport's schedule (params sport_id, select_id and unselect_id: the checked
 * and unchecked league ids, comma separated; none means all are checked). With is_screen "true" a
 * tap checks or unchecks a league; with has_match "true" the bottom bar shows the count and offers
 * select all, invert and confirm, which returns sport_id, select_id, unselect_id and need_refresh
 * (the choice changed). Without is_screen a tap opens the league's schedule. The index bar on the
 * right jumps to the often / hot / letter sections.
 */
public class SelectMatchActivity extends RRActivity {
    private RecyclerView recyclerView;
    private IndexBar indexBar;
    private LoadingLayout loadingLayout;
    private TextView checkNum;
    private LinearLayoutManager layoutManager;

    /**
     * The adapter holds this same list, so showData changes it in place instead of replacing it.
     */
    private final List<SelectMatchCategoryData> dataList = new ArrayList<>();
    private MultiItemTypeAdapter<SelectMatchCategoryData> adapter;
    private SelectMatchCategoryItem categoryItem;
    private final SelectMatchIndexUtils indexUtils = SelectMatchIndexUtils.getInstance();
    /**
     * Replaced by showData with the lists from the result; selectAll and invert then change them
     * in place.
     */
    private ArrayList<String> matchChecked = new ArrayList<>();
    private ArrayList<String> matchUnchecked = new ArrayList<>();
    private String sportId;
    /**
     * The raw start strings are kept so that confirm can tell whether the choice changed.
     */
    private String startChecked;
    private String startUnchecked;

    @Override
    public int getViewId() {
        return R.layout.activity_select_match;
    }

    @Override
    public void afterViews() {
        commTitle.init("赛事筛选");
        sportId = getStringParam("sport_id");
        startChecked = getStringParam("select_id");
        startUnchecked = getStringParam("unselect_id");
        // Only the exact string "true" turns a flag on; a missing param leaves it off.
        boolean isScreen = "true".equals(getStringParam("is_screen"));
        boolean hasMatch = "true".equals(getStringParam("has_match"));
        matchChecked = splitIds(startChecked);
        matchUnchecked = splitIds(startUnchecked);

        recyclerView = findViewById(R.id.recyclerView);
        indexBar = findViewById(R.id.indexBar);
        loadingLayout = findViewById(R.id.loading);
        checkNum = findViewById(R.id.checkNum_TV);
        // Without has_match the count, select all, invert and confirm cannot be reached.
        findViewById(R.id.bottom_LL).setVisibility(hasMatch ? View.VISIBLE : View.GONE);
        findViewById(R.id.selectAll_TV).setOnClickListener(v -> selectAll());
        findViewById(R.id.invert_TV).setOnClickListener(v -> invert());
        findViewById(R.id.confirm_TV).setOnClickListener(v -> confirm());

        adapter = new MultiItemTypeAdapter<>(this, dataList);
        categoryItem = new SelectMatchCategoryItem(this, event -> {
            if (event == null) return;
            startClass(MatchListActivity.class.getSimpleName(), IntentUtils.getHashObj(
                    "event_name", event.getAlias_name(), "event_id", event.getEvent_id(), "sport_id", sportId));
        });
        categoryItem.setScreen(isScreen);
        categoryItem.seAdapter(adapter);
        adapter.addItemViewDelegate(new SelectMatchCategoryTitle());
        adapter.addItemViewDelegate(new SelectMatchCategoryGroupItem());
        adapter.addItemViewDelegate(categoryItem);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // The key of the first visible row, or "" when it has none, keeps the index bar in
                // step with scrolling; false here and true after a tap in the bar.
                String key = indexUtils.finKeyByPosition(layoutManager.findFirstVisibleItemPosition(), "");
                indexBar.matchingLetter(key, false);
            }
        });
        indexBar.setListener(letter -> {
            List<Integer> range = indexUtils.keyIndex.get(letter);
            if (range != null && !range.isEmpty()) {
                // Scrolls to the row before the letter's first position, clamped at 0; a letter
                // starting at row 5 scrolls to row 4 at the top.
                layoutManager.scrollToPositionWithOffset(Math.max(0, range.get(0) - 1), 0);
                indexBar.matchingLetter(letter, true);
            }
        });
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            getData();
        });
        loadingLayout.showLoading();
        getData();
    }

    /**
     * For "12, ,34," the result is [12, 34]; null or blank input gives an empty list.
     */
    private static ArrayList<String> splitIds(String ids) {
        ArrayList<String> list = new ArrayList<>();
        if (CommonUtils.StringNotNull(ids)) {
            for (String id : ids.split(",")) {
                if (CommonUtils.StringNotNull(id.trim())) list.add(id.trim());
            }
        }
        return list;
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("sport_id", sportId);
        AppService.Instance().commonGetRequest(AppService.URL_GET_SELECT_EVENT_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // A null or unparsable response shows the empty state and leaves the list as it
                // was.
                SelectMatchCategoryGroup group = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), SelectMatchCategoryGroup.class);
                if (group == null) {
                    loadingLayout.showEmpty();
                    return;
                }
                categoryItem.setRowType(group.getRow_type());
                List<SelectMatchCategoryData> rows = new ArrayList<>();
                // The fourth argument is true when no sport_id was given; showData runs through
                // MyApp.post and not directly inside the callback.
                indexUtils.handlerList(rows, false, group, !CommonUtils.StringNotNull(sportId), matchChecked, matchUnchecked,
                        selectResult -> MyApp.post(() -> showData(selectResult)));
            }

            @Override
            public void onUiFailure(int code, String msg) {
                loadingLayout.setErrorText(code, msg);
                loadingLayout.showError();
            }
        });
    }

    private void showData(SelectMatchCategoryGroup.SelectMatchResult result) {
        // The result can arrive after the activity has started finishing, and then it is dropped.
        if (isFinishing() || result == null) return;
        dataList.clear();
        if (result.list != null) dataList.addAll(result.list);
        // Adopts the lists settled by handlerList in place of those parsed from the params.
        matchChecked = result.matchChecked;
        matchUnchecked = result.matchUnchecked;
        categoryItem.setMatchChecked(matchChecked);
        categoryItem.setMatchUnchecked(matchUnchecked);
        adapter.notifyDataSetChanged();
        indexBar.setIndexName(indexUtils.getIndexBarNames());
        setCheckData(matchChecked.size());
        if (dataList.isEmpty()) loadingLayout.showEmpty();
        else loadingLayout.showContent();
    }

    /** The number of checked leagues changed. */
    public void setCheckData(int checkedNum) {
        // For 3 checked and 5 unchecked leagues the count reads "3/8".
        checkNum.setText(checkedNum + "/" + (matchChecked.size() + matchUnchecked.size()));
    }

    private void selectAll() {
        // Checked [a] and unchecked [b, c] become checked [a, b, c] and unchecked [].
        matchChecked.addAll(matchUnchecked);
        matchUnchecked.clear();
        adapter.notifyDataSetChanged();
        setCheckData(matchChecked.size());
    }

    private void invert() {
        // Unchecked is copied first because it is cleared next; checked [a] and unchecked [b, c]
        // become checked [b, c] and unchecked [a].
        ArrayList<String> checked = new ArrayList<>(matchUnchecked);
        matchUnchecked.clear();
        matchUnchecked.addAll(matchChecked);
        matchChecked.clear();
        matchChecked.addAll(checked);
        adapter.notifyDataSetChanged();
        setCheckData(matchChecked.size());
    }

    private void confirm() {
        // With no league checked, confirm does nothing and the screen stays open.
        if (matchChecked.isEmpty()) return;
        String selectId = TextUtils.join(",", matchChecked);
        String unselectId = TextUtils.join(",", matchUnchecked);
        // Order is ignored, so "1,2" against "2,1" counts as unchanged and need_refresh is false.
        boolean changed = !sameIds(selectId, startChecked) || !sameIds(unselectId, startUnchecked);
        Bundle bundle = new Bundle();
        bundle.putString("sport_id", sportId);
        bundle.putString("select_id", selectId);
        bundle.putString("unselect_id", unselectId);
        bundle.putBoolean("need_refresh", changed);
        setResult(Activity.RESULT_OK, bundle);
        finish();
    }

    private static boolean sameIds(String a, String b) {
        List<String> x = new ArrayList<>(Arrays.asList(a.split(",")));
        // A missing start string compares like a blank one, so an absent unselect_id with nothing
        // unchecked counts as unchanged.
        List<String> y = new ArrayList<>(Arrays.asList(b == null ? new String[]{""} : b.split(",")));
        return x.containsAll(y) && y.containsAll(x);
    }
}
