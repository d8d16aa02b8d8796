/*
 * Shows one odds page for a single frame. A vertical strip of company names (indicator_LL) selects
 * which company's odds rows are requested and listed in the RecyclerView. The activity passes the
 * frame index and match ids in the arguments, and the company list through setCompanyData, before
 * the page loads. loadData builds the strip once and selects currentPosition. setIndicatoIndex
 * recolours the strip, slides indicator_IM and calls refresh, which fetches rows for the captured
 * company and drops responses that arrive after the selection has changed.
 */
package cn.sollator.com.app.live;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.adapter.ESportsExponentDetailListAdapter;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.ESportsExponentDetailData;
import cn.sollator.com.kit.bean.ESportsExponentFrameData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ESportsExponentDetailListFragment extends PageBaseFragment implements View.OnClickListener {
    @BindView(R.id.indicator_LL)
    LinearLayout indicator_LL;
    @BindView(R.id.indicator_IM)
    ImageView indicator_IM;
    @BindView(R.id.mLoadingLayout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ESportsExponentDetailListAdapter adapter;

    private int index;
    private String sportId, matchId;
    List<ESportsExponentDetailData.ExponentData> data = new ArrayList<>();
    List<ESportsExponentFrameData.CompanyData> companyDataList;
    /**
     * Holds the selected company row; the activity may set it before the first load to preselect a
     * company.
     */
    public int currentPosition = 0;
    /**
     * Holds the company row whose request last succeeded; it is -1 until the first success.
     */
    int lastPosition = -1;

    @Override
    protected void afterViews() {
        Bundle arg = getArguments();
        // Without arguments the page has no match to load, so the hosting activity is closed.
        if (arg == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        isReload = true;
        index = arg.getInt("index", 0);
        sportId = arg.getString("sport_id");
        matchId = arg.getString("match_id");
        adapter = new ESportsExponentDetailListAdapter(getContext(), data);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoadingLayout.setRetryListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh(true);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        mLoadingLayout.setAllBackground(R.color.white);
    }

    /**
     * This must be called before loadData, which only builds the strip when this list is
     * non-empty.
     */
    void setCompanyData(List<ESportsExponentFrameData.CompanyData> companyDataList) {
        this.companyDataList = companyDataList;
    }

    @Override
    protected void loadData() {
        // The child-count check means the strip is built once. Later loadData calls only reselect
        // currentPosition, which still starts a fresh request.
        if (indicator_LL.getChildCount() == 0 && CommonUtils.ListNotNull(companyDataList)) {
            indicator_LL.removeAllViews();
            if (CommonUtils.ListNotNull(companyDataList)) {
                for (int i = 0; i < companyDataList.size(); i++) {
                    ESportsExponentFrameData.CompanyData companyData = companyDataList.get(i);
                    TextView textView = new TextView(getContext());
                    textView.setText(companyData.name);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(UIUtils.getColor(R.color.gray_999));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    int finalI = i;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            setIndicatoIndex(finalI);
                        }
                    });
                    // A width of -1 is MATCH_PARENT. The 43 dp height matches the step used to
                    // position indicator_IM in setIndicatoIndex.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, UIUtils.dip2px(43));
                    indicator_LL.addView(textView, layoutParams);
                }
            }
        }
        setIndicatoIndex(currentPosition);
    }

    @Override
    public void refresh(final boolean isRefresh) {
        // With no company list or an out-of-range selection there is nothing to request, so only
        // the refresh spinner is finished.
        if (companyDataList == null || currentPosition < 0 || currentPosition >= companyDataList.size()) {
            loadDone(isRefresh);
            return;
        }
        // The selection is captured so the response can be matched to the company it was requested
        // for.
        final int requestPosition = currentPosition;
        if (isRefresh) {
            showDialog();
        }
        AppService.Instance().commonGetRequest(AppService.URL_ESPORTS_ODDS_DETAIL, new HashMap<String, String>() {
            {
                put("sport_id", sportId);
                put("match_id", matchId);
                put("box_num", index + "");
                put("company_id", companyDataList.get(requestPosition).id);
            }
        }, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                closeDialog();
                // A response for a company that is no longer selected is dropped; the dialog has
                // already been closed above.
                if (requestPosition != currentPosition) {
                    return;
                }
                lastPosition = requestPosition;
                if (object != null) {
                    List<ESportsExponentDetailData.ExponentData> list = (List<ESportsExponentDetailData.ExponentData>) HandlerJsonUtils.handlerJson(object.toString(), ESportsExponentDetailData.ExponentData.class);
                    setData(isRefresh, list);
                    loadDone(isRefresh);
                }
            }

            @Override
            public void onUiFailure(int error, String msg) {
                closeDialog();
                loadDone(isRefresh);
                // If the rows on screen belong to the selected company and the page is not in
                // error, a toast reports the failure and the old rows stay. Otherwise the error
                // view is shown. For example, switching from a loaded company 0 to company 1 and
                // failing shows the error view, because lastPosition is still 0.
                if (mLoadingLayout != null && lastPosition == currentPosition && CommonUtils.ListNotNull(data) && !mLoadingLayout.isError()) {
                    toast(msg);
                } else if (mLoadingLayout != null) {
                    mLoadingLayout.showError();
                }
            }
        });
    }

    private void loadDone(boolean isRefresh) {
        // Does nothing once the views are unbound. Load-more is switched off again because this
        // list never pages.
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Ignored after unbinding. The content or empty state follows the new list, but rows are
     * replaced only when it is non-empty, so an empty response shows the empty view while the
     * adapter keeps the previous rows.
     */
    public void setData(boolean isRefresh, List<ESportsExponentDetailData.ExponentData> list) {
        if (refreshLayout == null || mLoadingLayout == null) {
            return;
        }
        refreshLayout.finishLoadMoreWithNoMoreData();
        boolean hasContent = CommonUtils.ListNotNull(list);
        refreshLayout.setDataContent(hasContent);
        if (hasContent) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showEmpty();
        }
        if (list != null && list.size() > 0) {
            data.clear();
            data.addAll(list);
            if (adapter != null) {
                adapter.changeDataUi(data);
            }
        }
    }

    /**
     * Both the new and the current index must be valid strip children. The old label turns gray,
     * the new one orange, and indicator_IM slides to dip2px(43) × position − dip2px(10); position
     * 2, for example, gives 86 dp minus 10 dp in pixels. Selecting any row, including the current
     * one, starts a new request.
     */
    public void setIndicatoIndex(int position) {
        if (indicator_LL != null && position >= 0 && position < indicator_LL.getChildCount()
                && currentPosition >= 0 && currentPosition < indicator_LL.getChildCount()) {
            TextView textViewLast = (TextView) indicator_LL.getChildAt(currentPosition);
            textViewLast.setTextColor(UIUtils.getColor(R.color.gray_999));
            TextView textViewCurrent = (TextView) indicator_LL.getChildAt(position);
            textViewCurrent.setTextColor(UIUtils.getColor(R.color.orange5));
            float to = (UIUtils.dip2px(43) * position - UIUtils.dip2px(10));
            indicator_IM.animate().y(to).setDuration(100).start();
            currentPosition = position;
            refresh(true);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.esports_exponent_detail_list_fragment;
    }

    /**
     * Retry from the loading layout's error view requests the selected company again.
     */
    @Override
    public void onClick(View v) {
        refresh(true);
    }
}
