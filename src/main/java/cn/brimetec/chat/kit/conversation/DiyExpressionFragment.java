/*
 * Shows the user's collected expressions in a five-column grid, backed by a list shared with the
 * adapter that always starts with fixed header items. In type 0 (the chat panel) there are two
 * headers, the first spanning the whole row, and tapping add opens DiyExpressionEditActivity. In
 * type 1 (inside that activity) there is one header, taps go to the activity, and selections are
 * reported back to it. Data comes from DiyExpressionUtils: cached rows are shown first and
 * replaced by the server list when a fetch returns status 1. Sending needs a Conversation set
 * beforehand.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.adapter.DiyExpressionAdapter;
import cn.brimetec.chat.kit.utils.DiyExpressionUtils;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.wildfirechat.message.DiyExpressionContent;
import cn.wildfirechat.model.Conversation;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.DiyExpressionData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.widgets.MyGridLayoutManager;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.RRLoadView;
import cn.sollator.com.kit.widgets.ViewPagerFixed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DiyExpressionFragment extends PageBaseFragment implements DiyExpressionAdapter.DiyExpressionInterface {
    private int type;
    private Conversation conversation;
    private MessageViewModel messageViewModel;

    @BindView(R.id.recyclerView_expression)
    MyRecyclerView recyclerViewExpression;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_image_loading)
    RRLoadView ivImageLoading;
    /**
     * The same list instance is given to the adapter in afterViews, so setDiyExpressionList
     * refills it in place instead of replacing it.
     */
    private List<DiyExpressionData> list = new ArrayList<>();
    private DiyExpressionAdapter adapter;
    private ViewPagerFixed viewPager;
    @Override
    public int getViewId() {
        return R.layout.fragment_diy_expression;
    }
    @Override
    protected void loadData() {
        Context context = getContext();
        // When the fragment is not attached, the cache is refreshed with the application context
        // and no callback, and the grid is left untouched.
        if (null == context) {
            //没有context时只刷新缓存数据
            DiyExpressionUtils.getInstance().loadList(MyApp.getContext(), null);
            return;
        }
        List<DiyExpressionData> list = DiyExpressionUtils.getInstance().getAllList(context);
        // With an empty cache, a loader is shown and the grid waits for the server. Status 1 fills
        // it, any other status shows the retry view, and a null result is ignored.
        if (!CommonUtils.ListNotNull(list)) {
            showLoad();
            DiyExpressionUtils.getInstance().loadList(context, new DiyExpressionUtils.CallBack() {
                @Override
                public void onSuccess(DiyExpressionUtils.ListData data) {
                    if (data != null) {
                        if (data.status == 1) {
                            setDiyExpressionList(data.list);
                        } else {
                            showError();
                        }
                    }
                }
            });
        } else {
            // With a cache, its rows appear at once. The server list replaces them one second
            // after it arrives, and only on status 1.
            setDiyExpressionList(list);
            //每次从数据库取出数据后加载下服务端数据
            DiyExpressionUtils.getInstance().loadList(context, new DiyExpressionUtils.CallBack() {
                @Override
                public void onSuccess(final DiyExpressionUtils.ListData data) {
                    //延迟1秒后刷新
                    MyApp.postDelayed(() -> {
                        if (data != null && data.status == 1) {
                            setDiyExpressionList(data.list);
                        }
                    }, 1000);
                }
            });
        }
    }
    /**
     * Rebuilds the list as headers followed by the given rows. For example, in type 0 with 3 rows
     * there are 5 items, the type-2 header, the type-1 header, then the rows. The Edit label's
     * visibility follows whether the given rows are non-empty, not the header count.
     */
    private void setDiyExpressionList(List<DiyExpressionData> list) {
        if (this.list != null) {
            this.list.clear();
        } else {
            this.list = new ArrayList<>();
        }
        addHeadView();
        this.list.addAll(list);
        showFunction(CommonUtils.ListNotNull(list));
        if (adapter != null) {
            adapter.changeDataUi(this.list);
        }
        showContent();
    }
    /**
     * 在列表头部添加固定条目
     */
    private void addHeadView() {
        // Header order matters: the span lookup gives position 0 the full width of 5 in type 0,
        // which is the type-2 item.
        if (type == 0) {
            list.add(new DiyExpressionData().setType(2));
        }
        list.add(new DiyExpressionData().setType(1));
    }
    @Override
    protected void afterViews() {
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(getContext(), 5);
        myGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (type == 0) {
                    if (position == 0) {
                        return 5;
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            }
        });
        recyclerViewExpression.setLayoutManager(myGridLayoutManager);
        // closeDefaultAnimator is called on the grid before the adapter is attached.
        recyclerViewExpression.closeDefaultAnimator();
        adapter = new DiyExpressionAdapter(this, list, type, myGridLayoutManager,
                recyclerViewExpression, viewPager, refreshLayout, this);
        recyclerViewExpression.setAdapter(adapter);
        //进入时刷新一次数据
        DiyExpressionUtils.getInstance().loadList(getContext(), null);
    }

    /**
     * 显示加载动画
     */
    private void showLoad() {
        // The loader never shows inside the edit activity. It also does nothing while content is
        // already visible, so a refetch does not hide existing rows.
        if (getDiyExpressionEditActivity() != null) return;
        if (refreshLayout != null) {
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

    /**
     * 显示主体内容
     */
    private void showContent() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.VISIBLE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载失败
     */
    private void showError() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
        }
        if (ivImageLoading != null) {
            ivImageLoading.setVisibility(View.VISIBLE);
            // Tapping the retry text shows the loader again and reruns the full loadData path.
            ivImageLoading.setOnlyText(MyApp.getMyString(R.string.no_network_click_retry), v -> {
                showLoad();
                loadData();
            });
        }
    }
    public void setType(int type) {
        this.type = type;
    }
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }
    public void setMessageViewModel(MessageViewModel messageViewModel) {
        this.messageViewModel = messageViewModel;
    }
    public void setEdit(boolean isEdit) {
        if (adapter != null) {
            adapter.setEdit(isEdit);
        }
    }
    public void setViewPager(ViewPagerFixed viewPager) {
        this.viewPager = viewPager;
    }
    @Override
    public void sendExpression(DiyExpressionData bean) {
        // If no view model was injected, one scoped to this fragment is created on first send.
        if (messageViewModel == null) {
            messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        }
        // Nothing is sent unless both the item and a conversation are set; the item is sent as
        // JSON inside a DiyExpressionContent.
        if (bean != null && conversation != null) {
            DiyExpressionContent diyExpressionContent = new DiyExpressionContent(JSONUtils.toJson(bean));
            messageViewModel.sendDiyExpression(conversation, diyExpressionContent, null);
        }
    }

    @Override
    public void selectExpression(HashSet<String> selectList) {
        // Selections only matter inside the edit activity; elsewhere they are dropped.
        DiyExpressionEditActivity activity = getDiyExpressionEditActivity();
        if (activity != null) {
            activity.selectExpression(selectList);
        }
    }

    private DiyExpressionEditActivity getDiyExpressionEditActivity() {
        //仅当所在Activity是DiyExpressionEditActivity时返回，否则返回null
        FragmentActivity activity = getActivity();
        if (activity instanceof DiyExpressionEditActivity) {
            return (DiyExpressionEditActivity) activity;
        }
        return null;
    }
    @Override
    public void addButton() {
        //图标按钮点击处理
        if (type == 0) {
            startClass(R.string.DiyExpressionEditActivity);
        } else {
            DiyExpressionEditActivity activity = getDiyExpressionEditActivity();
            if (activity != null) {
                activity.addExpression();
            }
        }
    }

    @Override
    public void myLoadData() {
        // Shows the cached rows, then replaces them with the server list as soon as it returns
        // with status 1, with no delay.
        setDiyExpressionList(DiyExpressionUtils.getInstance().getAllList(getContext()));
        DiyExpressionUtils.getInstance().loadList(getContext(), new DiyExpressionUtils.CallBack() {
            @Override
            public void onSuccess(final DiyExpressionUtils.ListData data) {
                if (data != null && data.status == 1) {
                    setDiyExpressionList(data.list);
                }
            }
        });
    }
    private void showFunction(boolean isShow) {
        DiyExpressionEditActivity activity = getDiyExpressionEditActivity();
        if (activity != null) {
            activity.showFunction(isShow);
        }
    }
}
