/*
 * Shows a pull-to-refresh list for the room passed to setData, fetched from
 * AppService.GET_FUN_GAME_LIST, in one RecyclerView that switches between two layouts depending on
 * which list the response fills. A non-empty quchai list wins and is shown as a vertical list,
 * with a countdown started for the room. Otherwise room_quchai is shown behind a placeholder
 * header in a three-column grid whose header spans the whole row. The type field remembers which
 * layout is attached, so the layout manager and adapter are swapped only when the kind changes.
 * showDone fetches page 0 each time the panel appears, and hideDone clears lists, timers and
 * scroll so the next showing starts fresh.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.adapter.FunGameListAdapter;
import cn.brimetec.chat.kit.adapter.FunGameOtherAnchorListAdapter;
import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FunGameListView extends LivePlayWindowChildParentView implements View.OnClickListener {
    @BindView(R.id.ll_game_history)
    LinearLayout llGameHistory;
    /**
     * Each adapter holds a reference to one of the two lists below, which are always cleared and
     * refilled in place rather than replaced.
     */
    private FunGameListAdapter funGameListAdapter;
    private FunGameOtherAnchorListAdapter funGameOtherAnchorListAdapter;
    private MyGridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    @BindView(R.id.recyclerView_fun_game_list)
    MyRecyclerView recyclerView;
    @BindView(R.id.loadingLayout_fun_game_list)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout_fun_game_list)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_fun_game_list_content)
    LinearLayout llFunGameListContent;
    /**
     * Zero-based page sent as "page": reset to 0 on refresh and advanced after every parsed
     * response.
     */
    private int pageIndex = 0;
    private List<FunGameListData.QuchaiListBean> quchai_list;
    /**
     * On refresh, index 0 holds an empty RoomQuchaiBean that acts as the grid header.
     */
    private List<FunGameListData.RoomQuchaiBean> room_quchai;
    /**
     * Last parsed response, null until the first success; onUiFailure uses it to choose between
     * the error view and a toast.
     */
    private FunGameListData funGameListData;
    private LiveRoomDetailData data;
    /**
     * Starts at -1, so the first non-empty response always attaches a layout manager and an
     * adapter.
     */
    private int type = -1;//0: 显示当前游戏信息 1: 显示当前游戏其他主播的游戏 2: 其他类型

    @Override
    public View getRootContent() {
        return llFunGameListContent;
    }

    @Override
    public int getViewId() {
        return R.layout.view_fun_game_list;
    }

    public FunGameListView(Context context) {
        super(context);
    }

    public FunGameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunGameListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View rootView) {
        loadingLayout.setEmptyText(UIUtils.getString(R.string.no_fun_game_in_the_room));
        quchai_list = new ArrayList<>();
        room_quchai = new ArrayList<>();
        funGameListAdapter = new FunGameListAdapter(getContext(), quchai_list);
        // Closes the list panel first, then opens the chosen room; the bounds check makes a click
        // after the list was cleared only close the panel.
        funGameOtherAnchorListAdapter = new FunGameOtherAnchorListAdapter(getContext(), room_quchai, new OnItemClickListener() {//切换到主播房间
            @Override
            public void onItemClick(View view, int position) {
                if (livePlayWindowView != null) livePlayWindowView.showFunGameList(null, false);
                if (CommonUtils.ListNotNull(room_quchai) && position < room_quchai.size()) {
                    FunGameListData.RoomQuchaiBean roomQuchaiBean = room_quchai.get(position);
                    if (roomQuchaiBean != null && activity != null) {
                        activity.gotoLiveRoom(roomQuchaiBean.getChatroom_id());
                    }
                }
            }
        });
        gridLayoutManager = new MyGridLayoutManager(getContext(), 3);
        // Position 0 (the header) takes all 3 columns and the rest take 1, so room_quchai of size
        // 7 gives one full-width row and then two rows of three.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) return 3;
                else return 1;
            }
        });
        linearLayoutManager = new LinearLayoutManager(getContext());
        loadingLayout.setRetryListener(this);
        refreshLayout.setEnableLoadMore(false);//关闭上拉加载
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
        // refresh(false) keeps pageIndex and appends to the current lists instead of clearing
        // them.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refresh(false));
    }

    /**
     * Does nothing until setData has supplied a room. isRefresh restarts at page 0 and makes the
     * callback clear both lists before adding.
     */
    public void refresh(boolean isRefresh) {
        if (data == null) return;
        if (isRefresh) pageIndex = 0;
        Map<String, String> params = new HashMap<>();
        params.put("room_id", data.getRoom_id());//直播间id
        params.put("page_size", "1000");//每页数量
        params.put("page", String.valueOf(pageIndex));//第几页
        AppService.Instance().commonGetRequest(AppService.GET_FUN_GAME_LIST, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                // Stays true only if no list ends up with rows, for example on a null response
                // with nothing loaded before.
                boolean isShowEmpty = true;
                if (response != null) {
                    funGameListData = HandlerJsonUtils.handlerJson(response.toString(), FunGameListData.class);
                    if (funGameListData != null) {//数据有效
                        // Clearing happens only after a parse succeeds, so a failed refresh keeps
                        // the rows already shown.
                        if (isRefresh) {
                            quchai_list.clear();
                            room_quchai.clear();
                        }
                        List<FunGameListData.QuchaiListBean> quchai_list1 = funGameListData.getQuchai_list();
                        List<FunGameListData.RoomQuchaiBean> room_quchai1 = funGameListData.getRoom_quchai();
                        if (CommonUtils.ListNotNull(quchai_list1)) {
                            isShowEmpty = false;
                            quchai_list.addAll(quchai_list1);
                            // Rebinding on a change of kind also resets the margins to 0; when the
                            // linear list is already attached, changeDataUi updates it in place.
                            if (type != 0) {
                                UIUtils.setMargins(getActivity(), recyclerView, 0, 0, 0, 0);
                                recyclerView.setLayoutManager(linearLayoutManager);//设置样式
                                recyclerView.setAdapter(funGameListAdapter);//更改界面
                            } else funGameListAdapter.changeDataUi(quchai_list);
                            funGameListAdapter.startTimeDown(data.getRoom_id());
                            refreshLayout.setDataContent(false);
                            type = 0;
                        } else if (CommonUtils.ListNotNull(room_quchai1)) {
                            isShowEmpty = false;
                            // The header is added only on refresh, when the list was just cleared,
                            // which keeps it at position 0 as the span lookup expects; load-more
                            // pages append without another header.
                            if (isRefresh) room_quchai.add(new FunGameListData.RoomQuchaiBean());//添加header
                            room_quchai.addAll(room_quchai1);
                            if (type != 1) {
                                // The grid gets 3.5 side margins, while the linear layout uses
                                // none.
                                UIUtils.setMargins(getActivity(), recyclerView, 3.5f, 0, 3.5f, 0);
                                recyclerView.setLayoutManager(gridLayoutManager);//设置样式
                                recyclerView.setAdapter(funGameOtherAnchorListAdapter);//更改界面
                            } else funGameOtherAnchorListAdapter.changeDataUi(room_quchai);
                            refreshLayout.setDataContent(false);
                            type = 1;
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();//加载完毕没有更多
                            type = 2;
                        }
                        // Checks the accumulated lists, not just this response, so an empty
                        // load-more page still leaves earlier rows showing.
                        if (CommonUtils.ListNotNull(quchai_list) || CommonUtils.ListNotNull(room_quchai)) {
                            isShowEmpty = false;
                            if (loadingLayout != null) loadingLayout.showContent();
                        }
                        pageIndex++;
                    } else if (CommonUtils.ListNotNull(quchai_list) || CommonUtils.ListNotNull(room_quchai)) {
                        isShowEmpty = false;
                    }
                }
                if (isShowEmpty) showEmpty();
                loadDone(isRefresh);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                loadDone(isRefresh);
                if (funGameListData == null || (!CommonUtils.ListNotNull(quchai_list) && !CommonUtils.ListNotNull(room_quchai))) {
                    if (loadingLayout != null) loadingLayout.showError();
                } else toast("");
            }
        });
    }

    private void showEmpty() {
        if (refreshLayout != null) refreshLayout.setEnableLoadMore(false);//关闭上拉加载
        if (loadingLayout != null) loadingLayout.showEmpty();
    }

    /**
     * Ends whichever spinner is running. A refresh also clears the no-more-data state, including
     * the one just set when the response had no entries.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            //关闭纯滚动模式
            refreshLayout.setEnablePureScrollMode(false);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();//取消加载完毕
            } else refreshLayout.finishLoadMore();//加载完毕
        }
    }

    public void setData(LiveRoomDetailData data) {
        this.data = data;
    }

    /**
     * Every time the panel is shown, it fetches again from page 0.
     */
    @Override
    protected void showDone() {
        super.showDone();
        refresh(true);
    }

    /**
     * Stops the countdowns, empties both lists in place and notifies both adapters so no stale
     * rows remain, then shows the loading view for the next showing. type is kept, so the same
     * kind reuses the attached adapter.
     */
    @Override
    protected void hideDone() {
        super.hideDone();
        if (funGameListAdapter != null) funGameListAdapter.clearTimes();//清空计时器
        if (recyclerView != null) recyclerView.scrollToPosition(0);
        if (quchai_list != null) quchai_list.clear();
        if (funGameListAdapter != null) funGameListAdapter.notifyDataSetChanged();
        if (room_quchai != null) room_quchai.clear();
        if (funGameOtherAnchorListAdapter != null) funGameOtherAnchorListAdapter.notifyDataSetChanged();
        if (loadingLayout != null) loadingLayout.showLoading();
    }

    /**
     * Fails when the activity has no chatRoomId; otherwise defers to the base check.
     */
    @Override
    protected boolean otherCheck() {
        if (TextUtils.isEmpty(activity.chatRoomId)) return false;
        return super.otherCheck();
    }

    @OnClick({R.id.ll_game_history, R.id.ll_game_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_game_history:
                // Only the history entry requires checkLogin, which is passed llGameHistory; the
                // rule entry opens without it.
                if (checkLogin(llGameHistory)) {//判断登陆
                    if (livePlayWindowView != null) livePlayWindowView.showFunGameHistoryList(true);
                }
                break;
            case R.id.ll_game_rule:
                if (livePlayWindowView != null) livePlayWindowView.showFunGameRule(true);
                break;
        }
    }

    /**
     * Retry from the error view scrolls to the top and reloads from page 0.
     */
    @Override//loadingLayout重试
    public void onClick(View v) {
        if (recyclerView != null) recyclerView.scrollToPosition(0);
        if (loadingLayout != null) loadingLayout.showLoading();
        refresh(true);
    }

    /**
     * The update map is forwarded only when it is non-empty and quchai rows are loaded, so it is
     * ignored after hideDone or while only room entries are shown.
     */
    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> list) {
        if (CommonUtils.MapNotNull(list) && CommonUtils.ListNotNull(quchai_list) && funGameListAdapter != null)
            funGameListAdapter.notifyData(list);//刷新数据
    }
}
