/*
 * Shows the paged list of users muted in one room, lets the user filter it by nickname, and lifts
 * a mute after a confirmation dialog. afterViews reads the required room_id, wires the list,
 * refresh and search controls, and starts the first load. getShutUPList fetches a page and hands
 * it to setData and loadDone, while removeMute sends the unmute request and reloads once no muted
 * user remains. The page counter, the nickName filter and dataList are shared by these paths: a
 * refresh resets page to 0, each successful fetch advances it, and dataList holds spacer rows as
 * well as MuteItemData.
 */
package cn.sollator.com.app.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.app.commonData.CommRecyclerViewAdapter;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.BlankItemData;
import cn.sollator.com.kit.bean.MuteItemData;
import cn.sollator.com.kit.bean.SimpleDialogData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.events.ShutUpRoomEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EmojiFilter;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.CleanEditTextView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.SwipeMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类: 已被禁言列表
 *
 */
public class ShutUpListActivity extends RRActivity implements TextView.OnEditorActionListener {
    String TAG = getClass().getSimpleName();
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cetv_editTextView)
    CleanEditTextView cetvEditTextView;
    ShutUpSettingListAdapter adapter;
    /**
     * Index of the next page to request; 0 means the next fetch returns the first page.
     */
    private int page = 0;

    /**
     * room_id is required and is set once in afterViews; nickName is the current search filter,
     * added to the request only when CommonUtils.StringNotNull accepts it.
     */
    private String room_id,nickName;

    /**
     * Rows shown by the adapter: optional BlankItemData spacers plus MuteItemData entries, changed
     * here before each notifyDataSetChanged.
     */
    private List<CommData> dataList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_shut_up_list;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.forbid_chat_list));
        // Without a room id there is nothing to query, so the activity closes before any view is
        // wired or any request is made.
        room_id = getStringParam("room_id");
        if (!CommonUtils.StringNotNull(room_id)) {
            finish();
            return;
        }
        // The search input rejects emoji and is capped at 20 characters.
        cetvEditTextView.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(20)});
        cetvEditTextView.setOnEditorActionListener(this);
        dataList = new ArrayList<>();
        adapter = new ShutUpSettingListAdapter(this);
        adapter.setData(dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Retry from the error page shows the loading state and refetches from the first page.
        loadingLayout.setRetryListener(view -> {
            if (loadingLayout != null) loadingLayout.showLoading();
            getShutUPList(true);
        });
        refreshLayout.setOnRefreshListener(layout -> getShutUPList(true));
        refreshLayout.setOnLoadMoreListener(layout -> getShutUPList(false));
        adapter.setOnItemClickListener(R.id.item, new CommRecyclerViewAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, CommData data) {
                MuteItemData muteItemData = (MuteItemData) data;
                // Confirming the dialog calls removeMute with the tapped item; the position is
                // passed along, but removal goes by the item itself.
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog, new SimpleDialogData(UIUtils.getString(R.string.confirm_cancel_this_user_silence), UIUtils.getString(R.string.confirm), o -> removeMute(muteItemData, position)));
            }
        });
        getShutUPList(true);
    }

    private void getShutUPList(final boolean isRefresh){
        // A refresh restarts from page 0; a load-more uses the page left by the last successful
        // fetch.
        if (isRefresh) page = 0;

        Map<String, String> params = new HashMap<>();
        params.put("room_id", room_id);
        params.put("page_size", StringConstants.COMM_PAGE_SIZE);
        params.put("page", page + "");
        if(CommonUtils.StringNotNull(nickName)){
            params.put("user_nickname", nickName);
        }

        AppService.Instance().commonGetRequest(AppService.URL_getmMuteList, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                String result = obj.toString();
                List<MuteItemData> temp = (List<MuteItemData>) HandlerJsonUtils.handlerJson(result, MuteItemData.class);
                setData(isRefresh, temp);
                // page advances only after setData, so setData still sees 0 on a refresh and
                // scrolls to the top; e.g. a refresh requests page 0, then page becomes 1 for the
                // next load-more. A failed fetch leaves page unchanged, so the next load-more asks
                // for the same page again.
                loadDone(isRefresh);
                page++;
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                loadDone(isRefresh);
                // Code 0 shows the list as empty, puts the refresh layout in pure scroll mode and
                // posts a ShutUpRoomEvent carrying 1; other failures show the retryable error page
                // only when nothing is listed yet, otherwise a toast keeps the current rows
                // visible.
                if(code == 0){
                    toast(msg);
                    EventBusUtil.post(new ShutUpRoomEvent(room_id, 1));
                    loadingLayout.showEmpty();
                    refreshLayout.setEnablePureScrollMode(true);
                }else {
                    if (!CommonUtils.ListNotNull(dataList)) {
                        if (loadingLayout != null) loadingLayout.showError();
                    } else {
                        toast(msg);
                    }
                }
            }
        });
    }

    /**
     * Merges a fetched page into dataList and picks the visible state: a refresh replaces the
     * list, a non-empty page is appended, and an empty page ends load-more. E.g. a refresh with
     * three users gives [spacer, u1, u2, u3]; a later empty load-more appends a second spacer and
     * marks no more data.
     */
    private void setData(final boolean isRefresh, List<MuteItemData> temp) {
        if (isRefresh) {
            dataList.clear();
        }
        if (CommonUtils.ListNotNull(temp)) {
            dataList.addAll(formartData(isRefresh, temp));
        } else {
            if (!isRefresh) {
                BlankItemData blankItemData = new BlankItemData();
                blankItemData.setHeight(10);
                dataList.add(blankItemData);
            }
            // On a refresh this no-more mark is undone straight after, because loadDone(true)
            // calls resetNoMoreData.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if(adapter != null) adapter.notifyDataSetChanged();
        // Spacer rows count as data here, so after a load-more the screen stays in the content
        // state.
        boolean hasData = CommonUtils.ListNotNull(dataList);
        refreshLayout.setDataContent(hasData);
        if (page == 0) recyclerView.scrollToPosition(0);
        if(hasData){
            loadingLayout.showContent();
        }else {
            // The event carrying 0 is posted only for an unfiltered list, so a nickname search
            // with no matches does not report the room as empty.
            if(!CommonUtils.StringNotNull(nickName)) EventBusUtil.post(new ShutUpRoomEvent(room_id, 0));
            loadingLayout.showEmpty();
        }
    }


    /**
     * Ends whichever gesture started the fetch; the null check covers callbacks that arrive after
     * the views are unbound. A refresh also clears the no-more-data mark so load-more works again.
     */
    private void loadDone(boolean refresh){
        if(refreshLayout != null){
            openRefresh(refreshLayout, loadingLayout);
            if (refresh){
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            }else{
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * Returns the page's items ready for dataList, with a 10-height spacer in front only when
     * isService is true; setData passes its isRefresh flag as isService. Null or empty input gives
     * an empty list.
     */
    private List<CommData> formartData(boolean isService, List<MuteItemData> data) {
        List<CommData> commDataList = new ArrayList<>();
        if (data != null && data.size() > 0) {

            if (isService) {
                BlankItemData blankItemData = new BlankItemData();
                blankItemData.setHeight(10);
                commDataList.add(blankItemData);
            }
            commDataList.addAll(data);
        }
        return commDataList;
    }

    private void removeMute(final MuteItemData muteItemData, final int position){
        Map<String, Object> params = new HashMap<>();
        // The item's own platform is sent when present, otherwise the app's current SocketParams
        // platform, along with type 2 and the user and room ids.
        params.put("user_id", muteItemData.getUser_id());
        params.put("room_id", room_id);
        params.put("type", 2);

        String platform = muteItemData.getPlatform();
        params.put("platform", CommonUtils.StringNotNull(platform) ? platform : SocketParams.getPlatform());

        AppService.Instance().commonPatchRequest(AppService.URL_SET_SHUT_UP_USER, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                String s = (String) obj;
                // Removes the confirmed item itself; if the list was reloaded since the dialog
                // opened and it is no longer there, nothing is removed.
                if(CommonUtils.ListNotNull(dataList) && dataList.remove(muteItemData)){
                    adapter.notifyDataSetChanged();
                    // The leading spacer keeps the list non-empty, so noItems also checks for any
                    // remaining MuteItemData; e.g. [spacer, A] minus A leaves [spacer], which
                    // triggers a reload from page 0.
                    if(!CommonUtils.ListNotNull(dataList) || noItems()){
                        if (loadingLayout != null) loadingLayout.showLoading();
                        getShutUPList(true);
                    }
                }
            }

            // True when dataList is null, empty, or holds only spacer rows.
            private boolean noItems() {
                if(CommonUtils.ListNotNull(dataList)){
                    for (CommData commData : dataList) {
                        if(commData instanceof MuteItemData){
                            return false;
                        }
                    }
                }
                return  true;
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Code 0 reloads the list from the first page; other errors only show the message.
                if(code == 0){
                    getShutUPList(true);
                }else {
                    toast(msg);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageStart("禁言设置");
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("禁言设置");
        // Asks the shared SwipeMenu instance, if one exists, to close its menus so no row stays
        // swiped open while the screen is away.
        if(SwipeMenu.swipeMenu != null ) SwipeMenu.swipeMenu.closeMenus(0);
    }

    @Override
    public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the keyboard's search action is handled; returning false for other actions leaves
        // them to the default handling.
        if (p1 == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager imm = (InputMethodManager) cetvEditTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏软键盘
            // The trimmed text becomes the filter for this fetch and every later refresh and
            // load-more, until the next search replaces it.
            nickName = cetvEditTextView.getText().toString().trim();
            cetvEditTextView.clearFocus();
            // The dialog opened here is closed by closeDialog in both fetch callbacks.
            showDialog();
            getShutUPList(true);
            return true;
        }
        return false;
    }
}
