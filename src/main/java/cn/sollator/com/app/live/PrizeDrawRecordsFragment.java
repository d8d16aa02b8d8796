/*
 * Shows a paged list of prize-draw records in a RecyclerView, with pull-to-refresh and load-more.
 * afterViews reads a room id and a type (0, 1 or 2) from the arguments and sets the matching empty
 * text. loadData creates the adapter and listeners once, then starts a refresh. refresh sends a
 * GET for the current page, and its callback calls setData and loadDone. These share the record
 * list, pageIndex and the loading and refresh widgets. The request reads room_id and type, which
 * only afterViews sets.
 */
package cn.sollator.com.app.live;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.brimetec.chat.kit.adapter.PrizeDrawRecodeAdapter;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.PrizeDrawRecordData;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PrizeDrawRecordsFragment extends PageBaseFragment implements View.OnClickListener {

    /**
     * Record kind, taken from the arguments. Values 0, 1 and 2 each pick an empty text, and the
     * request sends type + 1.
     */
    private int type;
    /**
     * Zero-based page number sent to the server. It is reset to 0 on a refresh and advanced after
     * each non-null response.
     */
    private int pageIndex;
    private String room_id;
    /**
     * Rows shared with the adapter: cleared on a refresh, appended to on a load-more.
     */
    private List<PrizeDrawRecordData> list = new ArrayList<>();
    @BindView(R.id.recyclerView_fun_game_history)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout_fun_game_history)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_fun_game_history)
    LoadingLayout mLoadingLayout;
    private PrizeDrawRecodeAdapter adapter;

    @Override
    protected void afterViews() {
        Bundle bundle = getArguments();
        // Without arguments there is no room id or type, so the host activity is closed and setup
        // stops.
        if (bundle == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        room_id = bundle.getString("room_id");
        type = bundle.getInt("type");

        // Any other type value leaves the loading layout's default empty text unchanged.
        if (type == 0) {
            mLoadingLayout.setEmptyText(UIUtils.getString(R.string.no_prize_draw_records));
        } else if(type == 1) {
            mLoadingLayout.setEmptyText(UIUtils.getString(R.string.no_join_records));
        } else if(type == 2) {
            mLoadingLayout.setEmptyText(UIUtils.getString(R.string.no_win_prize_records));
        }

        mLoadingLayout.setAllBackground(R.color.white);
        recyclerView.setBackgroundColor(UIUtils.getColor(R.color.white));
    }

    @Override
    protected void loadData() {
        // The null check means a repeated loadData only issues a new refresh; it does not create a
        // second adapter or listener set.
        if (adapter == null) {
            adapter = new PrizeDrawRecodeAdapter(getContext(), list);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            // Retry goes to this fragment's onClick, which shows loading and refreshes from page
            // 0.
            mLoadingLayout.setRetryListener(this);
            refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
            refreshLayout.setOnLoadMoreListener(refreshLayout -> refresh(false));
        }
        refresh(true);
    }

    @Override
    public void refresh(final boolean isRefresh) {
        if (isRefresh) {
            // A refresh starts over from page 0, while a load-more keeps the page reached so far.
            pageIndex = 0;
        }
        AppService.Instance().commonGetRequest(AppService.GET_PRIZE_RECORDS_LIST, new HashMap<String, String>() {
            {
                put("page_size", StringConstants.COMM_PAGE_SIZE);
                put("page", String.valueOf(pageIndex));
                // the room filter only applies to the room's own records
                put("room_id", type == 0 ? room_id : "");
                // The server's type is one-based: type 0 sends "1", and type 2 sends "3".
                put("type", String.valueOf(type + 1));
            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object results) {
                if (results != null) {
                    List<PrizeDrawRecordData> data = (List<PrizeDrawRecordData>) HandlerJsonUtils.handlerJson(results.toString(), PrizeDrawRecordData.class);
                    setData(isRefresh, data);
                    loadDone(isRefresh);
                    // The page advances only after the response is applied. For example, after
                    // page 0 succeeds, the next load-more asks for page 1.
                    pageIndex++;
                }
            }

            @Override
            public void onUiFailure(int code, String e) {
                loadDone(isRefresh);

                // If rows are already shown, a failure only raises a toast and keeps the list. If
                // there are none, the error state with the retry listener is shown.
                if (CommonUtils.ListNotNull(list)) {
                    toast(e);
                } else if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    private void loadDone(boolean isRefresh) {
        // All widget updates are skipped when the refresh layout field is null, as it is after the
        // binding is cleared.
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                // A refresh clears any no-more-data flag set by an earlier empty page, so
                // load-more can run again.
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    private void setData(boolean isRefresh, List<PrizeDrawRecordData> data) {
        if (isRefresh) {
            list.clear();
        }
        // A null or empty page marks the end of the data. On a refresh the list has already been
        // cleared, so this leads to the empty state.
        if (CommonUtils.ListNotNull(data)) {
            list.addAll(data);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

        if (adapter != null) {
            adapter.changeDataUi(list);
        }

        // Content or empty is decided by the whole list, not by the last page, so an empty
        // load-more page keeps earlier rows visible.
        boolean dataONotnull = CommonUtils.ListNotNull(list);
        refreshLayout.setDataContent(dataONotnull);
        if (dataONotnull) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * Clears the rows and shows loading without sending a request. pageIndex is left as it is
     * until the next refresh(true).
     */
    public void reSet() {
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
        if (list != null) {
            list.clear();
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
    }

    @Override
    public void onClick(View v) {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        refresh(true);
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_fun_game_history;
    }
}
