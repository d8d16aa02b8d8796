/*
 * Shows a paged history list for one room, fetched from AppService.GET_FUN_GAME_HISTORY into a
 * RecyclerView inside a refresh/load-more layout. A LoadingLayout covers the loading, empty and
 * error states. afterViews reads room_id and type, and loadData wires the adapter and listeners
 * once, then starts a refresh. Each successful response goes through setData, which merges it into
 * the list the adapter shares, and then pageIndex advances. The host can push updates into the
 * adapter through the public notify and reset methods.
 */
package cn.sollator.com.app.live;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.adapter.FunGameHistoryAdapter;
import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.FunGameHistoryData;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class FunGameHistoryFragment extends PageBaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerView_fun_game_history)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout_fun_game_history)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_fun_game_history)
    LoadingLayout mLoadingLayout;

    private FunGameHistoryAdapter adapter;
    /**
     * The same list instance is handed to the adapter and to changeDataUi. It is cleared on every
     * refresh.
     */
    private List<FunGameHistoryData> list = new ArrayList<>();
    /**
     * Zero-based page to request next. A refresh resets it to 0, and each non-null response
     * increments it, so after page 0 loads a load-more asks for page 1.
     */
    private int pageIndex;
    private String room_id;
    private int type;

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        // Without arguments there is no room_id to query, so the host activity is closed.
        if (null == bundle) {
            if (null != getActivity()) {
                getActivity().finish();
            }
            return;
        }
        room_id = bundle.getString("room_id");
        type = bundle.getInt("type");
        mLoadingLayout.setEmptyText(UIUtils.getString(R.string.no_fun_game_list));
        mLoadingLayout.setAllBackground(R.color.white);
        recyclerView.setBackgroundColor(UIUtils.getColor(R.color.main_bg));
    }

    @Override
    protected void loadData() {
        // The adapter and listeners are wired only on the first load; later calls just refresh.
        if (null == adapter) {
            adapter = new FunGameHistoryAdapter(getContext(), list);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mLoadingLayout.setRetryListener(this);
            refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
            refreshLayout.setOnLoadMoreListener(refreshLayout -> refresh(false));
        }
        refresh(true);
    }

    @Override
    public void refresh(boolean isRefresh) {
        if(isRefresh){
            pageIndex=0;
        }
        // Every parameter is sent as a string, with the room and type taken from the arguments.
        AppService.Instance().commonGetRequest(AppService.GET_FUN_GAME_HISTORY, new HashMap<String, String>() {{
            put("page_size", StringConstants.COMM_PAGE_SIZE);
            put("page", String.valueOf(pageIndex));
            put("room_id", room_id);
            put("type", String.valueOf(type));
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // On a null response object neither setData nor loadDone runs. The refresh or
                // load-more indicator is then left unfinished and pageIndex does not advance.
                if (null != object) {
                    List<FunGameHistoryData> data = (List<FunGameHistoryData>) HandlerJsonUtils.handlerJson(object.toString(), FunGameHistoryData.class);
                    setData(isRefresh, data);
                    loadDone(isRefresh);
                    // This advances even when the page came back empty.
                    pageIndex++;
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                loadDone(isRefresh);
                // The full-screen error shows only when nothing is listed yet; otherwise a toast
                // keeps the existing items visible.
                if (!CommonUtils.ListNotNull(list)) {
                    if (null != mLoadingLayout)
                        mLoadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    private void loadDone(boolean isRefresh) {
        if (null != refreshLayout) {
            openRefresh(refreshLayout, mLoadingLayout);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                // resetNoMoreData re-enables load-more after an earlier page reported no more
                // data.
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    private void setData(boolean isRefresh, List<FunGameHistoryData> data) {
        if (isRefresh) {
            list.clear();
            if (null != adapter) {
                adapter.clearNotify();
            }
        }
        // An empty or null page marks the end of the data. On a refresh this leaves the list empty
        // and shows the empty view.
        if (CommonUtils.ListNotNull(data))
            list.addAll(data);
        else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (null != adapter)
            adapter.changeDataUi(list);
        boolean hasCotent = CommonUtils.ListNotNull(list);
        refreshLayout.setDataContent(hasCotent);
        if (hasCotent){
            mLoadingLayout.showContent();
        }
        else {
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * Clears the list and shows loading without sending a request or resetting pageIndex. A
     * refresh(true) is still needed to reload.
     */
    public void reSet() {
        if (null != recyclerView)
            recyclerView.scrollToPosition(0);
        if (null != list) {
            list.clear();
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        if (null != mLoadingLayout) {
            mLoadingLayout.showLoading();
        }
        clearNotify();
    }

    @Override
    public void onClick(View v) {
        if (null != mLoadingLayout)
            mLoadingLayout.showLoading();
        refresh(true);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_fun_game_history;
    }

    /**
     * Forwards the map only when both the map and the current list have content.
     */
    public void notifyData(LinkedHashMap<String, FunGameListData.QuchaiListBean> data){
        if(CommonUtils.MapNotNull(data)
                &&CommonUtils.ListNotNull(list)){
            if(null!=adapter){
                adapter.notifyData(data);
            }
        }
    }

    public void clearNotify(){
        if(CommonUtils.ListNotNull(list)){
            if(null!=adapter){
                adapter.clearNotify();
            }
        }
    }

    /**
     * Redraws every row, but only when the list has items.
     */
    public void notifyAppeal(){
        if(CommonUtils.ListNotNull(list)){
            if(null!=adapter){
                adapter.notifyDataSetChanged();
            }
        }
    }
}
