/*
 * Shows a match's live text commentary. loadData reads the match from the fragment arguments and
 * shows an empty state when there is no match or it has not started. Otherwise it builds the list
 * and asks the server for the first page. More pages come only from load-more. Rows pushed over
 * EventBus (onMessage) update a known row by id or are prepended. New pushed rows wait in tempList
 * while the user is scrolled away from the top, and go into the list once the view is back at the
 * top. After the first page loads, enterText sends a socket message to join the match's
 * commentary; destroy sends the matching leave message.
 */
package cn.sollator.com.app.matchs.matchdetail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.adapter.MatchTextAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.MatchDetailData;
import cn.sollator.com.kit.bean.MatchTextData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @文件说明: 赛事文字直播
 */
public class MatchTextFragment extends PageBaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    private String match_id, sport_id;
    private int match_status;
    private MatchTextAdapter adapter;
    /**
     * Rows bound to the adapter: server pages are appended at the end, pushed rows are inserted at
     * index 0.
     */
    private List<MatchTextData> list = new ArrayList<>();
    /**
     * Pushed rows waiting to be shown, newest at index 0, so addAll(0, tempList) keeps the newest
     * row on top.
     */
    private List<MatchTextData> tempList = new ArrayList<>();
    /**
     * Maps each row id to its row object, the same object held in list or tempList, so updating it
     * here changes the visible row.
     */
    private HashMap<String, MatchTextData> allData = new HashMap<>();
    /**
     * Next page to request; it goes up only after a non-null response, so a failed or empty-body
     * request is retried with the same page number.
     */
    private int pageIndex = 0;

    @Override
    public int getViewId() {
        return R.layout.fragment_match_detail_text;
    }

    @Override
    protected void afterViews() {
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        // With no arguments nothing is set up and the loading layout is left in whatever state it
        // was in.
        if (bundle == null) return;

        MatchDetailData data = bundle.getParcelable("data");
        if (data == null) {
            mLoadingLayout.setEmptyText(UIUtils.getString(R.string.no_contest_data_available));
            refreshLayout.setDataContent(false);
            mLoadingLayout.showEmpty();
            return;
        }

        // Paging and both lists are reset here; allData is not cleared.
        pageIndex = 0;
        list.clear();
        tempList.clear();
        this.match_id = data.getMatch_id();
        this.sport_id = data.getSport_id();
        this.match_status = data.getMatch_status();

        // A match that has not started gets no list, no request and no socket join, only the
        // waiting image and text.
        if (MSUtils.noStart(match_status)) {
            mLoadingLayout.setEmptyImage(R.drawable.match_no_start);
            mLoadingLayout.setEmptyText(UIUtils.getString(R.string.match_not_start_please_wait));
            refreshLayout.setDataContent(false);
            mLoadingLayout.showEmpty();
        } else {
            mLoadingLayout.setRetryListener(this);
            // Only load-more is enabled; pulling down does not reload.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadMoreListener(refreshLayout -> getTextList());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new MatchTextAdapter(getContext(), list);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // 滚动到顶部时插入暂存的新消息
                    if (CommonUtils.ListNotNull(tempList) && !recyclerView.canScrollVertically(-1)) {
                        list.addAll(0, tempList);
                        tempList.clear();
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
            getTextList();
        }
    }

    // 获取文字直播列表
    private void getTextList() {
        // The page number is read from pageIndex when the request is sent, so overlapping calls
        // would ask for the same page.
        AppService.Instance().commonGetRequest(AppService.URL_GET_MATCH_TEXT, new HashMap<String, String>() {
            {
                put("page_size", StringConstants.COMM_PAGE_SIZE);
                put("page", String.valueOf(pageIndex));
                put("match_id", match_id);
                put("sport_id", sport_id);
            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                // A null body adds nothing and leaves pageIndex unchanged.
                if (obj != null) {
                    List<MatchTextData> list = (List<MatchTextData>) HandlerJsonUtils.handlerJson(obj.toString(), MatchTextData.class);
                    setData(list);
                    pageIndex++;
                }
                // This is true only right after the first page succeeds. Example: request page 0
                // succeeds, pageIndex becomes 1, and the join is sent. The next success makes it
                // 2, so no second join. If the first body was null, pageIndex stays 0 and no join
                // is sent.
                enterText(pageIndex == 1);
                openRefresh(refreshLayout, mLoadingLayout);
                loadDone();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                loadDone();
                // The full error screen appears only when no rows are shown; otherwise the rows
                // stay and the message is toasted.
                if (!CommonUtils.ListNotNull(list)) {
                    if (mLoadingLayout != null)
                        mLoadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MatchTextData data) {
        if (data != null) {
            if (list == null)
                return;
            // A known id means an update: only the stored row's data is replaced and the adapter
            // redraws.
            if (allData.containsKey(data.getId())) {
                MatchTextData oldData = allData.get(data.getId());
                if (oldData != null) {
                    oldData.setData(data.getData());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                allData.put(data.getId(), data);
                // If the user is scrolled down, the new row is buffered so the list does not jump;
                // the scroll listener inserts it later.
                if (recyclerView.canScrollVertically(-1)) {
                    tempList.add(0, data);
                } else {
                    list.add(0, data);
                    if (adapter != null)
                        adapter.notifyDataSetChanged();
                    // A push can arrive while the empty state is showing, so the first inserted
                    // row switches back to content.
                    if (!mLoadingLayout.isContent())
                        mLoadingLayout.showContent();
                }
            }
        }
    }

    // 进入赛事文字直播
    public void enterText(boolean isRefresh) {
        // Joins only on the first page and only for a match whose status counts as started.
        if (isRefresh && MSUtils.isStart(match_status)) {
            SocketParams.sendParams(SocketParams.getEnterMatchText(match_id, sport_id));
        }
    }

    private void loadDone() {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void refresh(boolean isRefresh) {

    }

    /**
     * Appends a fetched page. A null or empty page marks that there is no more data. The empty
     * state is used only when the total list is still empty.
     */
    private void setData(List<MatchTextData> _list) {
        if (CommonUtils.ListNotNull(_list)) {
            list.addAll(_list);
        } else {
            if (refreshLayout != null)
                refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (adapter != null) {
            adapter.changeDataUi(list);
        }

        if (refreshLayout == null || mLoadingLayout == null) {
            // The view is gone; the rows are still kept and indexed below.
        } else if (CommonUtils.ListNotNull(list)) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.setEmptyText(UIUtils.getString(R.string.dont_have_text_live));
            refreshLayout.setDataContent(false);
            mLoadingLayout.showEmpty();
        }

        // Rows are indexed by id after display, so later pushes with the same id update them
        // instead of adding duplicates; null rows are skipped.
        if (CommonUtils.ListNotNull(_list)) {
            for (MatchTextData d : _list) {
                if (d != null)
                    allData.put(d.getId(), d);
            }
        }
    }

    /**
     * Sends the leave message that pairs with enterText's join; nothing is sent while isInit is
     * true.
     */
    public void destroy() {
        if (isInit) return;
        SocketParams.sendParams(SocketParams.getLeaveMatchText());
    }

    @Override
    public void onClick(View v) {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        getTextList();
    }
}
