/*
 * Shows a match's video entries in a two-column grid, with pull-to-refresh and load-more. Setup
 * runs in afterViews; loadData does nothing. refresh(true) starts again at page 0 and replaces the
 * list; refresh(false) appends the next page. After each applied response the whole list is passed
 * to an optional listener. When the list is empty, the message shown depends on the match status.
 */
package cn.sollator.com.app.matchs.matchdetail;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.adapter.MatchVideoAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.MatchDetailData;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @文件说明: 赛事视频列表
 */
public class MatchVideoFragment extends PageBaseFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    private String match_id, sport_id;
    public int match_status;
    private List<MatchDetailData.AnchorListBean> list = new ArrayList<>();
    private MatchVideoAdapter adapter;
    /**
     * Optional listener; it gets the whole accumulated list after every applied response, not just
     * the new page.
     */
    private SucceedCallBackListener<List<MatchDetailData.AnchorListBean>> listener;
    /**
     * Next page to request; set to 0 by a refresh and raised by one after each non-null response.
     */
    private int pageIndex = 0;

    @Override
    public int getViewId() {
        return R.layout.fragment_match_detail_video;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        if (bundle == null) return;

        MatchDetailData data = bundle.getParcelable("data");
        // Without match data only the empty message is shown and no adapter or request is set up.
        if (data == null) {
            refreshLayout.setDataContent(false);
            if (refreshLayout != null) {
                mLoadingLayout.setEmptyText(UIUtils.getString(R.string.no_contest_data_available));
                mLoadingLayout.showEmpty();
            }
            return;
        }

        if (refreshLayout != null)
            refreshLayout.setDataContent(false);

        setMatchData(data);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter gets the match ids and the screen value along with the shared list.
        adapter = new MatchVideoAdapter(getContext(), list, match_id, sport_id, data.getMatch_screen());
        recyclerView.setAdapter(adapter);
        mLoadingLayout.setRetryListener(this);
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refresh(false));
        // Loads the first page right away, the same as a pull-to-refresh.
        refresh(true);
    }

    /**
     * A null data leaves the previous match id, sport id and status in place.
     */
    void setMatchData(MatchDetailData data) {
        if (data != null) {
            this.match_id = data.getMatch_id();
            this.sport_id = data.getSport_id();
            this.match_status = data.getMatch_status();
        }
    }

    @Override
    public void refresh(boolean isRefresh) {
        // Example: after two loaded pages pageIndex is 2; pulling down sends page 0, and on
        // success pageIndex becomes 1.
        if (isRefresh) pageIndex = 0;
        // 获取精彩视频列表
        AppService.Instance().commonGetRequest(AppService.URL_GET_MATCH_VIDEO_LIST, new HashMap<String, String>() {
            {
                put("page_size", StringConstants.COMM_PAGE_SIZE);
                put("page", String.valueOf(pageIndex));
                put("match_id", match_id);
                put("sport_id", sport_id);
            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // Only a non-null body is parsed, applied, finished and counted as a page.
                if (obj != null) {
                    List<MatchDetailData.AnchorListBean> list = (List<MatchDetailData.AnchorListBean>) HandlerJsonUtils.handlerJson(obj.toString(), MatchDetailData.AnchorListBean.class);
                    setData(isRefresh, list);
                    loadDone(isRefresh);
                    pageIndex++;
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                loadDone(isRefresh);
                // Here list is the field, so the error screen is shown only when no videos are on
                // screen; otherwise the message is toasted.
                if (!CommonUtils.ListNotNull(list)) {
                    if (mLoadingLayout != null)
                        mLoadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    private void setData(boolean isRefresh, List<MatchDetailData.AnchorListBean> _list) {
        // A refresh replaces the list, while load-more keeps the earlier rows.
        if (isRefresh)
            list.clear();

        if (CommonUtils.ListNotNull(_list)) {
            list.addAll(_list);
        } else {
            // On a refresh, loadDone runs after this and calls resetNoMoreData, so this flag only
            // lasts after a load-more page.
            if (refreshLayout != null)
                refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (adapter != null) {
            adapter.changeDataUi(list);
        }
        if (listener != null)
            listener.succeedCallBack(list);
        // If the views are gone the data is still updated, but no loading or empty state is
        // changed.
        if (refreshLayout == null || mLoadingLayout == null)
            return;

        boolean hasData = CommonUtils.ListNotNull(list);
        refreshLayout.setDataContent(hasData);

        if (hasData) {
            mLoadingLayout.showContent();
        } else {
            // Picks the empty message from the match status: not started, ended, or no videos yet.
            if (MSUtils.noStart(match_status)) {
                mLoadingLayout.setEmptyImage(R.drawable.match_no_start);
                mLoadingLayout.setEmptyText(UIUtils.getString(R.string.match_not_start_please_wait));
            } else if (MSUtils.isEnd(match_status)) {
                mLoadingLayout.setEmptyImage(R.drawable.match_over);
                mLoadingLayout.setEmptyText(UIUtils.getString(R.string.sorry_match_is_over));
            } else {
                mLoadingLayout.setEmptyImage(R.drawable.no_data);
                mLoadingLayout.setEmptyText(UIUtils.getString(R.string.no_match_video));
            }
            refreshLayout.finishLoadMore();
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * Stops the indicator for the action that ran: a refresh, or a load-more.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                // A refresh clears an earlier no-more-data state so load-more works again.
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        // Retry from the error screen starts again from page 0.
        refresh(true);
    }

    public void setListener(SucceedCallBackListener<List<MatchDetailData.AnchorListBean>> listener) {
        this.listener = listener;
    }
}
