/*
 * Shows a grid page of built-in expressions for one index and sends a tapped expression into the
 * current conversation. loadData reads the index from the arguments and asks InsideExpressionUtils
 * for that page. When the page is empty it runs init once and tries again, then shows either the
 * content or a retry error whose tap reruns loadData. afterViews builds a five-column adapter over
 * the shared list, and setDiyExpressionList refills that same list. The host supplies the
 * conversation, the view model and the pager through setters, and sends do nothing until a
 * conversation is set.
 */
package cn.brimetec.chat.kit.conversation;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.adapter.InsideExpressionAdapter;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.wildfirechat.message.InsideExpressionContent;
import cn.wildfirechat.model.Conversation;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.InsideExpressionData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.InsideExpressionUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.widgets.MyGridLayoutManager;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.RRLoadView;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

public class InsideExpressionFragment extends PageBaseFragment implements InsideExpressionAdapter.InsideExpressionInterface {

    @BindView(R.id.recyclerView_expression)
    MyRecyclerView recyclerViewExpression;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_image_loading)
    RRLoadView ivImageLoading;
    private InsideExpressionAdapter adapter;
    /**
     * This list instance is handed to the adapter. It is refilled in place, so the adapter and the
     * fragment keep seeing the same object.
     */
    private List<InsideExpressionData> list = new ArrayList<>();
    private MessageViewModel messageViewModel;
    private Conversation conversation;
    private ViewPagerFixed viewPager;
    /**
     * Page index taken from the "index" argument. It stays 0 when the fragment has no arguments.
     */
    private int index = 0;

    /**
     * Passes the page index through arguments, so it is still there when loadData reads it.
     */
    public static InsideExpressionFragment newInstance(int index) {
        InsideExpressionFragment fragment = new InsideExpressionFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.fragment_diy_expression;
    }

    @Override
    protected void loadData() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("index");
        }
        // This local list shadows the field; only setDiyExpressionList copies its items into the
        // field.
        List<InsideExpressionData> list = InsideExpressionUtils.getList(index);
        // When the page lookup gives nothing usable, init runs synchronously and the lookup is
        // tried once more before falling back to the error view.
        if (!CommonUtils.ListNotNull(list)) {
            showLoad();
            InsideExpressionUtils.init();
            list = InsideExpressionUtils.getList(index);
            if (CommonUtils.ListNotNull(list)) {
                // 有数据
                setDiyExpressionList(list);
            } else {
                // 加载失败
                showError();
            }
        } else {
            setDiyExpressionList(list);
        }

    }

    /**
     * 设置表情数据
     *
     * @param resultList 表情数据
     */
    private void setDiyExpressionList(List<InsideExpressionData> resultList) {
        // Clearing and refilling keeps the adapter's reference valid. If afterViews has not run
        // yet, the adapter is still null and will be built over this already filled list.
        if (this.list != null) {
            this.list.clear();
        } else {
            this.list = new ArrayList<>();
        }
        this.list.addAll(resultList);
        if (this.adapter != null) {
            this.adapter.changeDataUi(list);
        }
        showContent();
    }

    @Override
    protected void afterViews() {
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(getContext(), 5);
        recyclerViewExpression.setLayoutManager(gridLayoutManager);
        recyclerViewExpression.closeDefaultAnimator();
        // viewPager is read at this point, so setViewPager must be called before afterViews or the
        // adapter receives null.
        adapter = new InsideExpressionAdapter(this, list, gridLayoutManager, recyclerViewExpression, viewPager, refreshLayout, this);
        recyclerViewExpression.setAdapter(adapter);
    }

    private void showLoad() {
        if (refreshLayout != null) {
            // Returns early when content is already visible, so a reload over shown content does
            // not hide it behind the loading view.
            if (refreshLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            refreshLayout.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setLoadText("");
            ivImageLoading.setVisibility(View.VISIBLE);
        }
    }

    private void showContent() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.GONE);
        }
    }

    private void showError() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.VISIBLE);
            // The retry tap shows the loading view and reruns loadData, which reads the arguments
            // again and repeats the init-then-retry lookup.
            ivImageLoading.setOnlyText(MyApp.getMyString(R.string.no_network_click_retry), v -> {
                showLoad();
                loadData();
            });
        }
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public void setMessageViewModel(MessageViewModel messageViewModel) {
        this.messageViewModel = messageViewModel;
    }

    public void setViewPager(ViewPagerFixed viewPager) {
        this.viewPager = viewPager;
    }


    @Override
    public void sendExpression(InsideExpressionData data) {
        // Falls back to a ViewModel scoped to this fragment when the host did not supply one.
        if (messageViewModel == null) {
            messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        }
        // The expression data is serialized to JSON as the message payload. Nothing is sent if the
        // data or the conversation is null.
        if (data != null && conversation != null) {
            InsideExpressionContent content = new InsideExpressionContent(JSONUtils.toJson(data));
            messageViewModel.sendInsideExpression(conversation, content, null);
        }
    }
}
