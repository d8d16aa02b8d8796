/*
 * Shows a paged list of planned matches for one user inside a live room, fetched through
 * AppService and drawn as match rows separated by blank spacer rows. afterViews builds the
 * adapter, pull-to-refresh, load-more and click handlers. First load, login, refresh and retry all
 * set page back to 0 and call getLiveRoomPlan, and the isLoading flag lets only one request run at
 * a time. Each loaded match is placed both in dataList, which the adapter shows, and in listMap,
 * keyed by match and sport id, so reminder changes from setMatchRemind or from ReserveStatusEvent
 * broadcasts alter the same objects the list draws.
 */
package cn.sollator.com.app.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brimetec.chat.kit.bean.GoalSettingData;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.app.matchs.EventMatchViewHolder2;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.EventMatchData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.MatchAthletes;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.events.ReserveStatusEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间内 直播计划
 */
public class LiveRoomPlanFragment extends PageBaseFragment {

    /**
     * Zero-based index of the next page to request; it is reset to 0 for a fresh load and advanced
     * only after a non-empty response.
     */
    int page = 0;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    CommRecyclerViewAdapter adapter;
    /**
     * Backing list handed to the adapter in afterViews; it is changed in place and then followed
     * by notifyDataSetChanged to update the screen.
     */
    private List<CommData> dataList;
    /**
     * Loaded matches keyed by ReserveStatusEvent.getNewId(match_id, sport_id), in insertion order.
     * It holds the very objects in dataList, so a status change made through the map shows up in
     * the list. A repeated key replaces the map entry, but both copies stay in dataList.
     */
    LinkedHashMap<String, EventMatchData> listMap = new LinkedHashMap<>();
    /**
     * Set before a plan request starts and cleared in both callbacks; while it is true, every new
     * load request is dropped.
     */
    boolean isLoading = false;
    String userId;
    /**
     * Blocks a second reminder toggle until the current PATCH request answers.
     */
    private boolean isReminding = false;

    /**
     * Read once in afterViews. The row holder chooses one of these two settings by sport id to
     * decide whether rankings and card counts are shown.
     */
    public GoalSettingData footballSetting;
    public GoalSettingData basketballSetting;

    @Override
    protected void afterViews() {
        isReload = true;
        dataList = new ArrayList<>();
        // View type 3 inflates a match row and type 99 inflates a blank spacer; any other type
        // gets no holder.
        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                              int viewType) {
                View v = null;
                switch (viewType) {
                    case 3://赛事条目
                        v = LayoutInflater.from(LiveRoomPlanFragment.this.getContext()).inflate(R.layout.match_info_item2, parent,
                                false);
                        return new EventMatchViewHolder2(LiveRoomPlanFragment.this.getContext(),this, v);
                    case 99://空白间隔
                        v = LayoutInflater.from(LiveRoomPlanFragment.this.getContext()).inflate(R.layout.item_blank, parent, false);
                        return new BlankItemViewHolder(LiveRoomPlanFragment.this.getContext(),this, v);
                }
                return null;
            }
        };
        // The adapter keeps this same list, so the later clear, add and addAll calls change what
        // it shows.
        adapter.setData(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The loading placeholder stays up until the first response replaces it with content, the
        // empty state or the error state.
        loadingLayout.showLoading();
        // Retry is reachable from the error view, which only the first page shows on failure. page
        // is still 0 at that point, so retry reloads the first page.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loadingLayout != null){
                    loadingLayout.showLoading();
                }
                getLiveRoomPlan();
            }
        });
        // If a request is already running, the refresh spinner is stopped at once instead of
        // waiting; otherwise the list restarts from page 0.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (isLoading) {
                refreshLayout.finishRefresh();
                return;
            }
            page = 0;
            getLiveRoomPlan();
        });
        // Load-more passes no page reset, because page already points to the next page after the
        // last successful load.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> getLiveRoomPlan());
        // A reminder is toggled only when checkLogin passes. The row data is cast to
        // EventMatchData, so only match rows may carry this button.
        adapter.setOnItemClickListener(R.id.remind_IB, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data){
                if(adapter != null && checkLogin()){
                    EventMatchData eventMatchData = (EventMatchData) data;
                    setMatchRemind(position, eventMatchData);
                }
            }
        });
        // Opens the match detail only when the host activity is an RRActivity; in any other
        // activity the click does nothing.
        adapter.setOnItemClickListener(R.id.item_LL, (view, position, data) -> {
            EventMatchData eventMatchData = (EventMatchData) data;
            FragmentActivity activity = getActivity();
            if (activity instanceof RRActivity) {
                RRActivity mainActivity = (RRActivity) activity;
                mainActivity.gotoMatchDetail(eventMatchData.getMatch_id(), eventMatchData.getSport_id());
            }
        });

        footballSetting = GoalSettingData.getFootballSetting();
        basketballSetting = GoalSettingData.getBasketballSetting();
    }

    @Override
    protected void loadData() {
        // Skips the first load while another request is running, rather than queueing one.
        if (isLoading) {
            return;
        }
        page = 0;
        getLiveRoomPlan();
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_live_room_plan;
    }

    /**
     * A null or empty id is ignored, and the previous userId is kept. If this is never called,
     * requests send a null user_id.
     */
    public void initDataView(String userId){
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId;
        }
    }

    /**
     * Runs on the main thread whenever any screen changes a reservation. The event's key finds the
     * listed match, and its status is updated in place. Nothing happens when the map is empty, the
     * event has no match_id, or the match is not on a loaded page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveStatus(ReserveStatusEvent event){
        if (event != null && CommonUtils.MapNotNull(listMap)) {
            if (CommonUtils.StringNotNull(event.match_id)) {
                EventMatchData eventMatchData = listMap.get(event.getNewId());
                if (eventMatchData != null && adapter != null) {
                    eventMatchData.setReserve_status(event.reserve_status);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent){
        if (isLoading) {
            return;
        }
        page = 0;
        getLiveRoomPlan();
    }


    /**
     * 获取直播计划
     */
    private void getLiveRoomPlan() {
        if(isLoading){
            return;
        }
        isLoading = true;
        // On the first page, the no-more-data mark from an earlier load is cleared so load-more
        // works again. When no pull or load gesture is in progress, as with loadData, retry or
        // login, the loading placeholder is shown instead and any spinner is stopped.
        if (page == 0) {
            refreshLayout.resetNoMoreData();
            if (refreshLayout.getState() != RefreshState.Refreshing && refreshLayout.getState() != RefreshState.Loading) {
                loadingLayout.showLoading();
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }
        // Query parameters: user id, the page index as a string, and the shared page size.
        Map map = new HashMap<>();
        map.put("user_id", userId);
        map.put("page", page + "");
        map.put("page_size", StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_getLiveRoomPlan, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                // Both spinners are stopped first, so they end whichever branch follows.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Parses the response text into match entries; the code below assumes the result
                // is a non-null list.
                ArrayList<EventMatchData> list = (ArrayList<EventMatchData>) HandlerJsonUtils.handlerJson(response.toString(), EventMatchData.class);
                if (page == 0) {
                    refreshLayout.finishRefresh();
                    // An empty first page shows the no-live-plan text and tells the refresh layout
                    // it has no content.
                    if (list.size() < 1) {
                        loadingLayout.setEmptyText(UIUtils.getString(R.string.dont_have_live_plan));
                        refreshLayout.setDataContent(false);
                        loadingLayout.showEmpty();
                    } else {
                        refreshLayout.setDataContent(true);
                        loadingLayout.showContent();
                    }
                    openRefresh(refreshLayout, loadingLayout);
                } else {
                    // An empty later page means the end of the list, so no further load-more is
                    // offered.
                    if (list.size() < 1) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                // Example: a first page with 3 matches gives [spacer, m1, m2, m3] and page 1. A
                // second page with 2 matches appends m4 and m5 and sets page to 2. An empty third
                // page appends one bottom spacer and leaves page at 2.
                if (list.size() > 0) {
                    if(page == 0) {
                        // A fresh first page replaces both the list and the key map, then adds a
                        // spacer 10 high at the top.
                        dataList.clear();
                        listMap.clear();
                        //列表顶部留出间隔
                        BlankItemData blankItemData = new BlankItemData();
                        blankItemData.setHeight(10);
                        dataList.add(blankItemData);
                    }
                    for (EventMatchData data : list) {
                        // Every loaded entry is marked with page type 1 and live status 1, and is
                        // indexed by its match and sport key, before it is shown.
                        data.setPageType(1);
                        data.setLive_status(1);
                        listMap.put(ReserveStatusEvent.getNewId(data.getMatch_id(), data.getSport_id()),data);
                    }
                    dataList.addAll(list);
                    page++;
                }else{
                    // After at least one page, an empty response ends the list with a bottom
                    // spacer.
                    if(page != 0){
                        BlankItemData blankItemData = new BlankItemData();
                        blankItemData.setHeight(10);
                        dataList.add(blankItemData);
                    }
                }

                adapter.notifyDataSetChanged();
                // The flag is cleared only after the list is updated, so no new load can start in
                // between.
                isLoading = false;
            }

            @Override
            public void onUiFailure(int errCode, String errorMsg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // A failed first page shows the error view with retry and switches the refresh
                // layout to pure scroll mode. A failed later page only shows a toast, keeps the
                // rows and leaves page unchanged, so the next load-more asks for the same page
                // again.
                if (page == 0) {
                    loadingLayout.showError();
                    refreshLayout.setEnablePureScrollMode(true);
                } else {
                    toast(errorMsg);
                }
                isLoading = false;
            }
        });
    }

    /**
     * Toggles the reminder for one match. type is "0" when the match is currently reserved (status
     * 1), which asks for a cancel, and "1" for any other status. Example: reserve_status 1 sends
     * type "0", and a true reply sets the status to 0.
     */
    private void setMatchRemind(int position, EventMatchData eventMatchData){
        if(isReminding){
            return;
        }
        // The dialog and the flag are set before the request, and every callback path below clears
        // both.
        showDialog();
        isReminding = true;
        Map<String, Object> map = new HashMap<>();
        map.put("match_id", eventMatchData.getMatch_id());
        map.put("sport_id", eventMatchData.getSport_id());
        map.put("type", String.valueOf(eventMatchData.getReserve_status() == 1 ? 0 : 1));
        AppService.Instance().commonPatchRequest(AppService.URL_setMatchRemind, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                closeDialog();
                // A null reply changes nothing.
                if(response == null){
                    isReminding = false;
                    return;
                }
                // Only a body that parses as true flips the local status: 0 becomes 1, and any
                // other value becomes 0. Any other body leaves the status as it was.
                if(Boolean.parseBoolean(response.toString())){
                    if(eventMatchData.getReserve_status() == 0){
                        eventMatchData.setReserve_status(1);
                    }else{
                        eventMatchData.setReserve_status(0);
                    }
                    // position comes from the adapter, which is backed by dataList, so it indexes
                    // the same entry; the stored object is the one already there.
                    dataList.set(position, eventMatchData);
                    adapter.notifyDataSetChanged();
                    if(eventMatchData.getReserve_status() == 1) {
                        toast(UIUtils.getString(R.string.order_sucess));
                    }else{
                        toast(UIUtils.getString(R.string.order_cancel));
                    }
                    // Tells other screens about the new status. This fragment's own reserveStatus
                    // handler then sets the same value again.
                    EventBusUtil.post(new ReserveStatusEvent(eventMatchData.getReserve_status(), eventMatchData.getMatch_id(),eventMatchData.getSport_id()));
                }
                isReminding = false;
            }

            @Override
            public void onUiFailure(int errCode, String errorMsg) {
                toast(errorMsg);
                closeDialog();
                isReminding = false;
            }
        });
    }

    /**
     * Holder for one match row, with its widgets bound by ButterKnife in the constructor. It keeps
     * the adapter so onBind can check the view types of neighbouring rows.
     */
    class LiveRoomPlanViewHolder extends CommDataViewHolder{
        public View itemView;
        protected RecyclerView.Adapter adapter;
        Context context;
        @BindView(R.id.item_LL)
        LinearLayout item_LL;

        @BindView(R.id.team1_tv)
        TextView team1_tv;
        @BindView(R.id.team1_im)
        ImageView team1_im;

        @BindView(R.id.team2_tv)
        TextView team2_tv;
        @BindView(R.id.team2_im)
        ImageView team2_im;

        @BindView(R.id.remind_IB)
        ImageButton remind_IB;

        @BindView(R.id.event_TV)
        TextView event_TV;
        @BindView(R.id.eventName)
        TextView eventName;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.bottom_line)
        View bottom_line;

        @BindView(R.id.liveType_LL)
        LinearLayout liveType_LL;
        @BindView(R.id.sportType_IV)
        ImageView sportType_IV;

        @BindView(R.id.AnchorList_LL)
        LinearLayout AnchorList_LL;
        @BindView(R.id.score1_tv)
        TextView score1_tv;
        @BindView(R.id.score2_tv)
        TextView score2_tv;

        @BindView(R.id.team1_rankingTV)
        TextView team1_rankingTV;
        @BindView(R.id.team2_rankingTV)
        TextView team2_rankingTV;

        @BindView(R.id.team1_yellowTV)
        TextView team1_yellowTV;
        @BindView(R.id.team2_yellowTV)
        TextView team2_yellowTV;
        @BindView(R.id.team1_redTV)
        TextView team1_redTV;
        @BindView(R.id.team2_redTV)
        TextView team2_redTV;
        @BindView(R.id.liveType_icon)
        ImageView liveType_icon;

        public LiveRoomPlanViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView) {
            super(context, adapter, itemView);
            this.context = context;
            this.itemView = itemView;
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData data, int position) {
            super.onBind(data, position);
            EventMatchData eventMatchData = (EventMatchData) data;
            //按前后条目是否同为赛事条目(类型3)决定圆角背景
            if ((position == 0
                    || (position - 1 >= 0 && adapter.getItemViewType(position - 1) != 3))
                    && (position + 1 >= adapter.getItemCount() || adapter.getItemViewType(position + 1) != 3)) {
                // A match row with no match row on either side gets all four corners rounded and
                // no divider.
                item_LL.setBackgroundResource(R.drawable.selector_common_item_corner5);
                bottom_line.setVisibility(View.GONE);
            } else {
                if (position == 0
                        || (position - 1 >= 0 && adapter.getItemViewType(position - 1) != 3)) {
                    // First match of a run. Example: for view types [99, 3, 3, 3, 99], position 1
                    // gets top corners and a divider, position 2 a square middle with a divider,
                    // and position 3 bottom corners with no divider.
                    item_LL.setBackgroundResource(R.drawable.selector_common_item_top5);
                    bottom_line.setVisibility(View.VISIBLE);
                } else {
                    if (position + 1 < adapter.getItemCount()
                            && adapter.getItemViewType(position + 1) == 3) {
                        item_LL.setBackgroundResource(R.drawable.selector_common_item);
                        bottom_line.setVisibility(View.VISIBLE);
                    } else {
                        item_LL.setBackgroundResource(R.drawable.selector_common_item_bottom5);
                        bottom_line.setVisibility(View.GONE);
                    }
                }
            }

            // Holders are reused across rows. Scores, the anchor list and the live icon are
            // cleared or hidden here, because this list never shows them.
            score1_tv.setText("");
            score2_tv.setText("");

            AnchorList_LL.setVisibility(View.GONE);
            liveType_icon.setVisibility(View.GONE);

            CommonUtils.setSportTag(eventMatchData.getSport_id(), sportType_IV, 4);
            event_TV.setText(eventMatchData.getAlias_name());
            // Match type 1 shows the stage name. Match type 2 shows the current set number once
            // the match has started and set_num is above 0, using a different string for sport
            // "3". Any other case clears the text so a reused row shows no old value.
            int matchType = CommonUtils.getMatchType(eventMatchData.getSport_id());
            if(matchType == 1){
                eventName.setText(eventMatchData.getStages_name());
            }else if(matchType == 2 && MSUtils.isStart(eventMatchData.getMatch_status())
                    && eventMatchData.getSet_num() > 0){//比赛已开始，显示第几小节
                if("3".equals(eventMatchData.getSport_id())) {
                    eventName.setText(String.format(UIUtils.getString(R.string.set_num_1), eventMatchData.getSet_num()+""));
                }else{
                    eventName.setText(String.format(UIUtils.getString(R.string.set_num_2), eventMatchData.getSet_num()+""));
                }
            }else{
                eventName.setText("");
            }
            // match_time is in seconds. Multiplying by 1000L keeps the product in long: for
            // example, 1,700,000,000 s becomes 1.7e12 ms, which is beyond the int range.
            long matchTimeMillis = eventMatchData.getMatch_time() * 1000L;
            // Status 1 shows "today" plus the short time, status 2 shows "tomorrow" plus the short
            // time, and any other status shows the full date format.
            if (eventMatchData.getStatus() == 1) {
                time.setText(UIUtils.getString(R.string.today) + " " + DateUtils.covertDateToString(matchTimeMillis, DateUtils.SHORT_TIME_FORMAT));
            } else if (eventMatchData.getStatus() == 2) {
                time.setText(UIUtils.getString(R.string.tomorrow) + " " + DateUtils.covertDateToString(matchTimeMillis, DateUtils.SHORT_TIME_FORMAT));
            } else {
                time.setText(DateUtils.covertDateToString(matchTimeMillis, DateUtils.TIME_FORMAT_NORMAL_NOSS2));
            }

            remind_IB.setVisibility(View.VISIBLE);
            // A reserve status of exactly 1 shows the filled reminder icon; every other value
            // shows the empty one.
            if(eventMatchData.getReserve_status() == 1){
                remind_IB.setImageResource(R.drawable.icon_remind_y);
            }else{
                remind_IB.setImageResource(R.drawable.icon_remind_n);
            }

            // Fills the team names and logos from the athletes list or the home and away fields,
            // chosen by team type; the two slots passed as null are not filled.
            MatchAthletes.setMatchAthletes(eventMatchData.getAthletes(), eventMatchData.getTeam_type(),
                    eventMatchData.getHome_name(), eventMatchData.getHome_logo(),
                    eventMatchData.getAway_name(), eventMatchData.getAway_logo(),
                    team1_tv, team2_tv, team1_im, null, team2_im, null);


            GoalSettingData goalSettingData = null;
            // Only sports "1" and "2" have display settings; all other sports hide every ranking
            // and card view below.
            if("1".equals(eventMatchData.getSport_id())){
                goalSettingData = footballSetting;
            }else if("2".equals(eventMatchData.getSport_id())){
                goalSettingData = basketballSetting;
            }
            if(goalSettingData != null){
                if(goalSettingData.isNeedPreMatchRanking()){
                    // A rank is shown in brackets, so home_rank 5 shows "[5]". A rank of 0 or
                    // below hides the view.
                    if(setRedYellow(team1_rankingTV, eventMatchData.getHome_rank(), "[", "]")){
                        team1_rankingTV.setVisibility(View.VISIBLE);
                    }else{
                        team1_rankingTV.setVisibility(View.GONE);
                    }
                    if(setRedYellow(team2_rankingTV, eventMatchData.getAway_rank(), "[", "]")){
                        team2_rankingTV.setVisibility(View.VISIBLE);
                    }else{
                        team2_rankingTV.setVisibility(View.GONE);
                    }
                }else{
                    team1_rankingTV.setVisibility(View.GONE);
                    team2_rankingTV.setVisibility(View.GONE);
                }
                if(goalSettingData.isNeedRedYellowCard()){
                    // Card counts are shown without brackets, so 2 yellow cards shows "2"; a count
                    // of 0 hides the view.
                    if(setRedYellow(team1_yellowTV, eventMatchData.getHome_yellow_card(), "", "")){
                        team1_yellowTV.setVisibility(View.VISIBLE);
                    }else{
                        team1_yellowTV.setVisibility(View.GONE);
                    }
                    if(setRedYellow(team2_yellowTV, eventMatchData.getAway_yellow_card(), "", "")){
                        team2_yellowTV.setVisibility(View.VISIBLE);
                    }else{
                        team2_yellowTV.setVisibility(View.GONE);
                    }
                    if(setRedYellow(team1_redTV, eventMatchData.getHome_red_card(), "", "")){
                        team1_redTV.setVisibility(View.VISIBLE);
                    }else{
                        team1_redTV.setVisibility(View.GONE);
                    }
                    if(setRedYellow(team2_redTV, eventMatchData.getAway_red_card(), "", "")){
                        team2_redTV.setVisibility(View.VISIBLE);
                    }else{
                        team2_redTV.setVisibility(View.GONE);
                    }
                }else{
                    team1_yellowTV.setVisibility(View.GONE);
                    team2_yellowTV.setVisibility(View.GONE);
                    team1_redTV.setVisibility(View.GONE);
                    team2_redTV.setVisibility(View.GONE);
                }
            }else{
                team1_rankingTV.setVisibility(View.GONE);
                team2_rankingTV.setVisibility(View.GONE);
                team1_yellowTV.setVisibility(View.GONE);
                team2_yellowTV.setVisibility(View.GONE);
                team1_redTV.setVisibility(View.GONE);
                team2_redTV.setVisibility(View.GONE);
            }

            // Asks both name views to measure again after the text and the badge views beside them
            // have changed.
            team1_tv.requestLayout();
            team2_tv.requestLayout();

        }

        /**
         * Returns whether num is shown. When num is 0 or below, the view is hidden and its text
         * cleared, so a reused row does not keep an old count. Otherwise it shows pre + num +
         * last.
         */
        private boolean setRedYellow(TextView textView, int num, String pre, String last){
            if(num <= 0){
                textView.setVisibility(View.GONE);
                textView.setText("");
                return false;
            }else{
                textView.setVisibility(View.VISIBLE);
                textView.setText(pre + num + last);
                return true;
            }
        }
    }
}
