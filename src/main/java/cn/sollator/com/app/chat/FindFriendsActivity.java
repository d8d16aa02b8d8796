/*
 * Shows a paged list of suggested people to follow in one RecyclerView, framed by a head row (item
 * type 1) and an optional foot row (item type 2). afterViews attaches three row delegates to a
 * MultiItemTypeAdapter over the shared list, then calls refresh, which fetches the page held in
 * indexPage. setData rebuilds list and userMap through setItemTypes and moves indexPage on. After
 * a full first page, getPage2Data probes page 1 and drops the foot if nothing follows. Follow
 * changes arrive from AppService.concern in deleteConcern or from FollowStatusEvent posts, and
 * both update rows in place.
 */
package cn.sollator.com.app.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.brimetec.chat.kit.bean.FindFriendsData;
import cn.brimetec.chat.kit.interfaces.IFindFriendsInterface;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.BaseApp;
import cn.sollator.com.app.adapter.FindFriendsFootAdapter;
import cn.sollator.com.app.adapter.FindFriendsHeadAdapter;
import cn.sollator.com.app.adapter.FindFriendsListAdapter;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.events.FollowStatusEvent;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.multiitemtype.MultiItemTypeAdapter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindFriendsActivity extends RRActivity implements View.OnClickListener, IFindFriendsInterface, SucceedCallBackListener<Boolean> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Backing rows of the adapter. setItemTypes clears and refills this same list, so the adapter
     * keeps its reference.
     */
    private List<FindFriendsData> list = new ArrayList<>();
    private MultiItemTypeAdapter multiItemTypeAdapter;
    /**
     * Zero-based page to request next. setData raises it by one after a full page and puts it back
     * to 0 otherwise.
     */
    private int indexPage = 0;
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    /**
     * Rows of the current list keyed by user_id, rebuilt together with list so event updates can
     * find a row without scanning.
     */
    Map<String, FindFriendsData> userMap = new HashMap<>();

    @Override
    public int getViewId() {
        return R.layout.activity_find_group;
    }

    @Override
    public void afterViews() {
        commTitle.init(BaseApp.getMyString(R.string.findFriend));
        recyclerView.setPadding(0, 0, 0, UIUtils.dip2px(10));
        recyclerView.setClipToPadding(false);
        recyclerView.requestLayout();
        multiItemTypeAdapter = new MultiItemTypeAdapter<>(getContext(), list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(manager);
        mLoadingLayout.setRetryListener(this);
        // Pull-to-refresh is off, so reloads come only from the retry button, succeedCallBack, or
        // setData re-requesting page 0.
        refreshLayout.setEnableRefresh(false);
        multiItemTypeAdapter.addItemViewDelegate(new FindFriendsHeadAdapter(this));
        multiItemTypeAdapter.addItemViewDelegate(new FindFriendsListAdapter(this, multiItemTypeAdapter));
        multiItemTypeAdapter.addItemViewDelegate(new FindFriendsFootAdapter(this));
        recyclerView.setAdapter(multiItemTypeAdapter);
        refresh();
    }


    /**
     * Sends indexPage and the shared page size. Success hands the parsed list to setData. Failure
     * switches to the loading layout's error view even when rows are already on screen.
     */
    private void refresh() {
        Map map = new HashMap();
        map.put("page", indexPage + "");
        map.put("page_size",StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_FIND_FRIENDS, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                List<FindFriendsData> beans = (List<FindFriendsData>) HandlerJsonUtils.handlerJson(obj.toString(), FindFriendsData.class);
                setData(beans);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                mLoadingLayout.setErrorText(code, msg);
                mLoadingLayout.showError();
            }
        });
    }

    //获取批量化数据,检查数据是否为空
    private void getPage2Data() {
        // Requests page 1 right after a full page 0 is shown. If the answer is empty, the foot row
        // is removed when it is last, and the new last row gets lastPosition 1. A non-empty answer
        // or a failure leaves the list as it is.
        Map<String, String> map = new HashMap<>();
        map.put("page", 1 + "");
        map.put("page_size", StringConstants.COMM_PAGE_SIZE);
        AppService.Instance().commonGetRequest(AppService.URL_FIND_FRIENDS, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                List<FindFriendsData> beans = (List<FindFriendsData>) HandlerJsonUtils.handlerJson(obj.toString(), FindFriendsData.class);
                if (beans == null || beans.size() == 0) {
                    //为空 去除
                    if (list.get(list.size() - 1).getItemTypes()==2) {
                        list.remove(list.size() - 1);
                    }
                    list.get(list.size()-1).setLastPosition(1);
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

    private void setData(List<FindFriendsData> beans) {
        // An empty result on a later page means the end was passed. indexPage goes back to 0 and
        // page 0 is requested again, and the empty page is never drawn.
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
        // Example: a full page 0 leaves indexPage at 1, so the next refresh loads page 1. A short
        // page resets it to 0, so the next load starts over.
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
     * Rebuilds list and userMap from scratch. With items, the last item gets lastPosition 2 and a
     * head row goes in front. A foot row is added on any later page or when the page is full.
     * Example: a short first page of n items gives head plus n rows and no foot, because indexPage
     * is 0 and n is below PAGE_SIZE. With no items, list holds only a head row marked noData.
     */
    private void setItemTypes(List<FindFriendsData> beans) {
        list.clear();
        userMap.clear();
        if (CommonUtils.ListNotNull(beans)) {
            beans.get(beans.size()-1).setLastPosition(2);
            list.add(getHeadAndFootData(1));
            list.addAll(beans);
            if (indexPage != 0 || beans.size() <= 0 || beans.size() >= NumberConstants.PAGE_SIZE) {
                //不是第一页 直接加入尾部
                list.add(getHeadAndFootData(2));
            }
            // Only rows with a non-empty user_id are indexed, so placeholder rows stay out of the
            // map.
            for (FindFriendsData friendsData:list){
                if (!TextUtils.isEmpty(friendsData.getUser_id())){
                    userMap.put(friendsData.getUser_id(), friendsData);
                }
            }

        } else {
            list.add(getHeadAndFootData(1).setNoData(true));
        }
    }

    /**
     * Builds a placeholder row with no user data. Type 1 is used for the head and 2 for the foot.
     */
    private FindFriendsData getHeadAndFootData(int type) {
        return new FindFriendsData().setItemTypes(type);
    }

    //失败重试
    @Override
    public void onClick(View view) {
        // The spinner replaces the error view while the request runs. The page reloaded is
        // whatever indexPage holds at that moment.
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        refresh();
    }

    @Override
    public void deleteConcern(int position, int to) {
        // Sends the row's user_id and current follow status to AppService.concern. The status is
        // saved before the call. If the result is false, the saved value is written back and only
        // that row is redrawn, undoing any change made to it in the meantime. position must be a
        // valid index into list.
        if (CommonUtils.ListNotNull(list)) {
            FindFriendsData listBean = list.get(position);
            if (listBean != null) {
                int status = listBean.getFollow_status();
                SucceedCallBackListener<Boolean> with = new SucceedCallBackListener<Boolean>() {
                    @Override
                    public void succeedCallBack(@Nullable Boolean o) {
                        if (!o) {
                            listBean.setFollow_status(status);
                            multiItemTypeAdapter.notifyItemChanged(position);
                        }
                    }
                };
                AppService.concern(listBean.getUser_id(), listBean.getFollow_status(), with);
            }
        }
    }

    /**
     * 关注状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent event) {
        // Applies a follow change to the matching row found through userMap, on the main thread.
        // The whole adapter is redrawn whenever list is non-empty, even if no row matched.
        if (event != null && list != null && list.size() > 0) {
            FindFriendsData findFriendsData = userMap.get(event.user_id);
            if (findFriendsData!=null){
                findFriendsData.setFollow_status(event.follow_status);
                findFriendsData.setFollow_num(event.follow_num);
                userMap.put(event.user_id,findFriendsData);
            }
            multiItemTypeAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void checkUser(int position, String USER_ID, int to) {
        // Opens the profile screen with the given id as the user_id extra. position and to are not
        // used.
        startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"user_id", USER_ID}));
    }


    @Override
    public void succeedCallBack(@androidx.annotation.Nullable Boolean o) {
        // Reloads the page indexPage points at. After a full page 0 that is page 1, which replaces
        // the whole list.
        refresh();
    }

    @Override
    public void searchUser() {
        startClass(R.string.SearchUserActivity);
    }

    @Override
    public void gotoContact() {
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing contact list screen in the task, closing
        // the activities above it, instead of stacking a new one.
        startClassWithFlag(getContext().getString(R.string.ContactListActivity), null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }


}
