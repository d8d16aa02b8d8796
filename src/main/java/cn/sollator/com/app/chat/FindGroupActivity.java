/*
 * Shows a paged list of groups to discover, with a head row and an optional foot row, using the
 * same paging as the friend finder. refresh fetches the page in indexPage, and setData rebuilds
 * list through setItemTypes and moves indexPage on. After a full page 0, getPage2Data probes page
 * 1 to drop the foot when nothing follows. Tapping a row opens either the group's detail screen or
 * its conversation, depending on the row's status. setJoinStatus sets a row's status to 1, which
 * switches later taps to the conversation. Setup runs after FindGroupBaseActivity.afterViews.
 */
package cn.sollator.com.app.chat;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.brimetec.chat.kit.bean.FindGroupData;
import cn.brimetec.chat.kit.interfaces.IFindFriendsInterface;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.adapter.FindGroupFootAdapter;
import cn.sollator.com.app.adapter.FindGroupHeadAdapter;
import cn.sollator.com.app.adapter.FindGroupListAdapter;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.multiitemtype.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindGroupActivity extends FindGroupBaseActivity implements View.OnClickListener, IFindFriendsInterface, SucceedCallBackListener<Boolean> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    /**
     * Backing rows of the adapter, refilled in place by setItemTypes.
     */
    private List<FindGroupData> list = new ArrayList<>();
    private MultiItemTypeAdapter multiItemTypeAdapter;
    /**
     * Zero-based page to request next. It goes up after a full page and back to 0 otherwise.
     */
    private int indexPage = 0;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    @Override
    public int getViewId() {
        return R.layout.activity_find_group;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        commTitle.init(UIUtils.getString(R.string.findGroup));
        recyclerView.setPadding(0, 0, 0, UIUtils.dip2px(10));
        recyclerView.setClipToPadding(false);
        recyclerView.requestLayout();
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(manager);
        mLoadingLayout.setRetryListener(this);
        refreshLayout.setEnableRefresh(false);
        multiItemTypeAdapter.addItemViewDelegate(new FindGroupHeadAdapter(this));
        multiItemTypeAdapter.addItemViewDelegate(new FindGroupListAdapter(this));
        multiItemTypeAdapter.addItemViewDelegate(new FindGroupFootAdapter(this));
        recyclerView.setAdapter(multiItemTypeAdapter);
        refresh();

    }


    private void refresh() {
        Map map = new HashMap();
        map.put("page", indexPage + "");
        map.put("page_size",StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_FIND_GROUPS, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                List<FindGroupData> beans = (List<FindGroupData>) HandlerJsonUtils.handlerJson(obj.toString(), FindGroupData.class);
                setData(beans);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // The error view appears only when no rows are shown, so a failed reload keeps the
                // current list visible.
                if (!CommonUtils.ListNotNull(list)) {
                    mLoadingLayout.setErrorText(code, msg);
                    mLoadingLayout.showError();
                }
            }
        });
    }

    //获取批量化数据,检查数据是否为空
    private void getPage2Data() {
        // Probes page 1 after a full page 0. An empty answer removes only a trailing foot row, and
        // lastPosition is left unchanged here.
        Map<String, String> map = new HashMap<>();
        map.put("page", 1 + "");
        map.put("page_size", StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_FIND_GROUPS, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                List<FindGroupData> beans = (List<FindGroupData>) HandlerJsonUtils.handlerJson(obj.toString(), FindGroupData.class);
                if (beans == null || beans.size() == 0) {
                    //为空 去除
                    if (list.get(list.size() - 1).getItemTypes()==2) {
                        list.remove(list.size() - 1);
                    }
                    if (multiItemTypeAdapter != null) {
                        multiItemTypeAdapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void onUiFailure(int code, String msg) {

            }
        });
    }

    private void setData(List<FindGroupData> beans) {
        // An empty later page sends paging back to page 0 and requests it again without drawing
        // the empty result.
        if (!CommonUtils.ListNotNull(beans) && indexPage != 0) {
            if (indexPage > 0) {
                indexPage = 0;
                refresh();
                return;
            }
        }
        setItemTypes(beans);
        recyclerView.scrollToPosition(0);
        if (CommonUtils.ListNotNull(list)) {
            mLoadingLayout.showContent();
            CommonUtils.handleItemBackground(list, 1);
        } else {
            mLoadingLayout.showEmpty();
        }
        //大于等于18条需要去请求第二页数据看是否存在
        if (indexPage == 0 && CommonUtils.ListNotNull(beans) && beans.size() == NumberConstants.PAGE_SIZE) {
            getPage2Data();
        }
        // Example: a full page 0 sets indexPage to 1, so the next refresh loads page 1. Any short
        // page resets it to 0.
        if (CommonUtils.ListNotNull(beans) && beans.size() == NumberConstants.PAGE_SIZE) {
            indexPage++;
        } else {
            indexPage = 0;
        }
        if (multiItemTypeAdapter != null) {
            multiItemTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebuilds list as the head row, then the items with lastPosition 2 on the last one, then a
     * foot row on later or full pages. With no items it holds a single head row marked noData.
     */
    private void setItemTypes(List<FindGroupData> beans) {
        list.clear();
        if (CommonUtils.ListNotNull(beans)) {
            beans.get(beans.size()-1).setLastPosition(2);
            list.add(getHeadAndFootData(1));
            list.addAll(beans);
            if (indexPage != 0 || beans.size() <= 0 || beans.size() >= NumberConstants.PAGE_SIZE) {
                //不是第一页 直接加入尾部
                list.add(getHeadAndFootData(2));
            }
        } else {
            list.add(getHeadAndFootData(1).setNoData(true));
        }
    }

    private FindGroupData getHeadAndFootData(int type) {
        return new FindGroupData().setItemTypes(type);
    }

    //失败重试
    @Override
    public void onClick(View view) {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        refresh();
    }

    @Override
    public void checkUser(int position, String USER_ID, int to) {
        // The row is found by position, and USER_ID and to are not used. Status 0 first requests
        // the group's member list, then opens the detail screen from that callback with group_id
        // and type "0". Any other status opens the group conversation directly.
        FindGroupData dataByPosition = getDataByPosition(position);
        if (dataByPosition != null) {
            int status = dataByPosition.getStatus();
            String gid = dataByPosition.getGid();
            if (status == 0) {
                AppService.Instance().getGroupMemberList(dataByPosition.getGid(), setAllParams -> {
                    startClass(R.string.FindGroupDetailActivity, IntentUtils.getHashObj(new String[]{"group_id", gid, "type",
                            String.valueOf(status)}));
                });
            } else {
                gotoConversation(gid, false);
            }
        }
    }


    @Override
    public void deleteConcern(int position, int to) {

    }

    @Override
    public void succeedCallBack(@Nullable Boolean o) {
        // Reloads the page in indexPage, which after a full page 0 is page 1.
        refresh();
    }

    @Override
    public void searchUser() {
        startClass(R.string.SearchGroupActivity);
    }

    @Override
    public void gotoContact() {
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing group list screen instead of stacking
        // another one.
        startClassWithFlag(getContext().getString(R.string.MyGroupListActivity), null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }


    private FindGroupData getDataByPosition(int position) {
        // Returns null only when list is empty. Otherwise position must be in range, or list.get
        // throws.
        if (CommonUtils.ListNotNull(list)) {
            return list.get(position);
        }
        return null;
    }

    @Override
    protected void setJoinStatus(String gid, int status) {
        // Does nothing for an empty list or an empty gid. The first row whose gid matches gets
        // status 1, so checkUser then opens its conversation instead of the detail screen. The
        // whole adapter is redrawn afterwards.
        if (!CommonUtils.ListNotNull(list) || !CommonUtils.StringNotNull(gid)) {
            return;
        }
        for (FindGroupData data : list) {
            if (data != null && gid.equals(data.getGid())) {
                data.setStatus(1);
                break;
            }
        }
        if (multiItemTypeAdapter != null) {
            multiItemTypeAdapter.notifyDataSetChanged();
        }
    }
}
