/*
 * Shows one category of messages as a paged, pull-to-refresh list. The category code comes from
 * the fragment arguments. getMessageInfo requests a page from AppService with that code, the page
 * index, the page size and an end_time cursor taken from the last loaded item. dataList is handed
 * to the adapter once and afterwards changed in place, each time followed by notifyDataSetChanged.
 * A refresh starts again at page 0, clears the list and puts a blank spacer first, while a
 * load-more appends; loadDone ends the gesture on success or failure.
 */
package cn.sollator.com.app.me;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.commonData.BlankItemViewHolder;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommDataViewHolder;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.MessageTotalData;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息中心管理的界面
 */
public class MessageTotalFragment extends PageBaseFragment {

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    CommRecyclerViewAdapter adapter;
    /**
     * Zero-based index of the next page to request. It rises only when a response brings at least
     * one item, and a refresh resets it to 0.
     */
    private int indexPage;
    /**
     * Holds the spacer row followed by MessageTotalData items. It is created in afterViews and
     * then only changed in place.
     */
    private List<CommData> dataList;
    // type = 0 为全部消息，4、1、3 分别对应系统消息、兑换、反馈
    private int type;

    @Override
    public int getViewId() {
        return R.layout.fragment_message_total;
    }

    /**
     * Starts a request only while no page has loaded and the list is empty, so returning to a
     * loaded tab does not fetch again.
     */
    @Override
    protected void loadData() {
        if (indexPage == 0 && (dataList == null || dataList.size() == 0)) {
            loadingLayout.showLoading();
            getMessageInfo(true);
        }
    }

    @Override
    protected void afterViews() {
        isReload = true;
        dataList = new ArrayList<>();

        Bundle bundle = getArguments();
        // Without arguments the category is unknown, so the hosting activity is closed and no
        // views are wired.
        if (bundle == null) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        type = bundle.getInt("type");

        adapter = new CommRecyclerViewAdapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

                RecyclerView.ViewHolder viewHolder = null;
                View view = null;

                // Each case inflates its layout with attachToRoot set to false, leaving the
                // RecyclerView to attach the row itself.
                switch (viewType) {
                    // 消息条目
                    case 100: {
                        view = LayoutInflater.from(MessageTotalFragment.this.getContext()).inflate(R.layout.message_total_item, parent, false);
                        viewHolder = new MessageTotalViewHolder(MessageTotalFragment.this.getContext(), this, view);
                    }
                    break;
                    // 空白分隔条
                    case 99: {
                        view = LayoutInflater.from(MessageTotalFragment.this.getContext()).inflate(R.layout.item_blank, parent, false);
                        viewHolder = new BlankItemViewHolder(MessageTotalFragment.this.getContext(), this, view);
                    }
                    break;
                }
                return viewHolder;
            }
        };

        adapter.setData(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        // A retry after an error shows the loading state again and reloads from page 0.
        loadingLayout.setRetryListener(v -> {
            if (loadingLayout != null) {
                loadingLayout.showLoading();
            }
            getMessageInfo(true);
        });

        // Pull-down starts again from page 0, and pull-up fetches the next page of the same
        // category.
        refreshLayout.setOnRefreshListener(layout -> getMessageInfo(true));
        refreshLayout.setOnLoadMoreListener(layout -> getMessageInfo(false));
    }

    /**
     * 获得列表信息
     */
    private void getMessageInfo(boolean isRefresh) {

        if (isRefresh) {
            indexPage = 0;
        }

        Map<String, String> params = new HashMap<>();
        params.put("type", type + "");
        params.put("page", indexPage + "");
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        // This is computed after the reset above, so a refresh sends "0". A load-more sends the
        // create_time of the last loaded item.
        params.put("end_time", getEndTime());

        AppService.Instance().commonGetRequest(AppService.URL_GET_TOTAL_MESSAGE, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                // The list is cleared only once a refresh response arrives, so a failed refresh
                // keeps the old rows.
                List<MessageTotalData> list = (ArrayList<MessageTotalData>) HandlerJsonUtils.handlerJson(object.toString(), MessageTotalData.class);
                if (isRefresh) {
                    dataList.clear();
                }
                // 第一页添加分隔条
                if (CommonUtils.ListNotNull(list)) {
                    if (isRefresh) {
                        BlankItemData blankItemData = new BlankItemData();
                        blankItemData.setHeight(10);
                        dataList.add(blankItemData);
                    }
                    dataList.addAll(list);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                // Shows content if the list holds anything, including rows from earlier pages.
                // Otherwise it shows the empty view and turns load-more off.
                if (CommonUtils.ListNotNull(dataList)) {
                    refreshLayout.setDataContent(true);
                    loadingLayout.showContent();
                } else {
                    refreshLayout.setDataContent(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    loadingLayout.showEmpty();
                }

                adapter.notifyDataSetChanged();

                loadDone(isRefresh);
                // The index advances only when items arrived, so after an empty page the next
                // load-more asks for the same index. For example, page 0 returning items moves
                // indexPage to 1.
                if (list != null && list.size() > 0) {
                    indexPage++;
                }
            }

            @Override
            public void onUiFailure(int code, String error) {
                loadDone(isRefresh);
                if (!CommonUtils.ListNotNull(dataList)) {
                    loadingLayout.showError();
                }
            }
        });
    }

    /**
     * 获得结束时间
     */
    private String getEndTime() {
        // Returns "0" for the first page or an empty list, and otherwise the last item's
        // create_time as a string. The last item is always a message row, because the spacer is
        // only added ahead of a non-empty page.
        if (indexPage == 0 || !CommonUtils.ListNotNull(this.dataList)) {
            return "0";
        } else {
            MessageTotalData messageTotalData = (MessageTotalData) this.dataList.get(this.dataList.size() - 1);
            if (messageTotalData != null) {
                return String.valueOf(messageTotalData.getCreate_time());
            }
        }
        return "0";
    }

    /**
     * Ends whichever gesture started the request. A refresh also clears the no-more-data flag so
     * load-more can work again.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, loadingLayout);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Binds one message row: it shows the divider between rows, hides it under the last row, and
     * picks icon and title from the message type.
     */
    static class MessageTotalViewHolder extends CommDataViewHolder {
        public View itemView;
        protected RecyclerView.Adapter adapter;

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.bottom_line)
        View bottom_line;

        /**
         * titleList and iconTypeList are indexed in parallel (0 system, 1 exchange, 2 feedback),
         * matching the switch in onBind.
         */
        String[] titleList = {UIUtils.getString(R.string.system_message), UIUtils.getString(R.string.products_exchange), UIUtils.getString(R.string.feedback_reply)};
        int[] iconTypeList = new int[]{R.drawable.icon_system_unread, R.drawable.icon_goods_unread, R.drawable.icon_feedback_unread};

        Context context;

        public MessageTotalViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View view) {
            super(context, adapter, view);
            this.context = context;
            this.itemView = view;
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void onBind(CommData data, int position) {
            super.onBind(data, position);

            // 只有一条消息时
            if (position == 1 && position == adapter.getItemCount() - 1) {
                bottom_line.setVisibility(View.GONE);
            } else if (position == 1) {                                     // 头部
                bottom_line.setVisibility(View.VISIBLE);
            } else if (position == adapter.getItemCount() - 1) {            // 尾部
                bottom_line.setVisibility(View.GONE);
            } else {
                bottom_line.setVisibility(View.VISIBLE);
            }

            MessageTotalData messageTotalData = (MessageTotalData) data;

            // A type other than 4, 1 or 3 leaves the icon and title as the recycled row last set
            // them.
            switch (messageTotalData.getType()) {
                // 系统
                case 4:
                    icon.setImageResource(iconTypeList[0]);
                    title.setText(titleList[0]);
                    break;
                // 兑换
                case 1:
                    icon.setImageResource(iconTypeList[1]);
                    title.setText(titleList[1]);
                    break;
                // 反馈
                case 3:
                    icon.setImageResource(iconTypeList[2]);
                    title.setText(titleList[2]);
                    break;
            }

            content.setText(messageTotalData.getContent());
            // create_time is multiplied by 1000L, giving milliseconds as a long before formatting.
            time.setText(DateUtils.getDynamicTime(messageTotalData.getCreate_time() * 1000L));
        }
    }
}
