/*
 * Shows a paged, searchable list of ShutUpSettingData rows loaded from
 * AppService.SHUT_UP_SETTING_LIST, and opens a per-room screen when a row is tapped. All loading
 * goes through refresh. Pull-to-refresh, retry, search and event-triggered reloads call it with
 * true to restart at page 0, and load-more calls it with false to append the next page. The shared
 * list and pageIndex carry state between requests, and pageIndex advances only after a successful
 * response. ShutUpRoomEvent messages either prune rooms from the list or mark it for reloading on
 * the next onResume.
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
import cn.sollator.com.app.adapter.ShutUpSettingAdapter;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.ShutUpSettingData;
import cn.sollator.com.kit.constants.StringConstants;
import cn.sollator.com.kit.events.ShutUpRoomEvent;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EmojiFilter;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.CleanEditTextView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShutUpSettingActivity extends RRActivity implements View.OnClickListener, TextView.OnEditorActionListener, OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing rows, also passed to the adapter. A refresh clears them, load-more appends to them,
     * and shutUpRoomEvent prunes them.
     */
    private List<ShutUpSettingData> list = new ArrayList<>();
    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    private ShutUpSettingAdapter adapter;
    @BindView(R.id.cetv_editTextView)
    CleanEditTextView cetvEditTextView;

    /**
     * Trimmed text from the keyboard search action. Once set, it is sent as user_nickname on every
     * later request, including pull-to-refresh and load-more.
     */
    private String nickName;

    /**
     * Zero-based page number for the next request. It is reset to 0 on refresh and incremented
     * after each successful response, so once the first page loads it is 1 and load-more asks for
     * page 1.
     */
    private int pageIndex = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getViewId() {
        return R.layout.activity_shut_up_setting;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.forbid_chat_setting));
        // EmojiFilter rejects emoji input, and the search text is capped at 20 characters.
        cetvEditTextView.setFilters(new InputFilter[]{new EmojiFilter(), new InputFilter.LengthFilter(20)});
        cetvEditTextView.setOnEditorActionListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShutUpSettingAdapter(getContext(), list, this);
        recyclerView.setAdapter(adapter);
        // The loading layout's retry action routes to onClick, which reloads from the first page.
        mLoadingLayout.setRetryListener(this);
        // Pull-to-refresh replaces the rows from page 0, while load-more appends the page held in
        // pageIndex.
        refreshLayout.setOnRefreshListener(refreshLayout -> refresh(true));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> refresh(false));
        refresh(true);
    }

    /**
     * isRefresh is captured by the callback, so the response knows whether to replace or append
     * rows and which refresh animation to finish.
     */
    @Override
    public void refresh(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 0;
        }
        // Parameters are built at call time, so the request sends whatever page and nickname are
        // current when refresh is called. user_nickname is left out unless nickName passes
        // StringNotNull.
        AppService.Instance().commonGetRequest(AppService.SHUT_UP_SETTING_LIST, new HashMap<String, String>() {{
            put("page_size", StringConstants.COMM_PAGE_SIZE);
            put("page", String.valueOf(pageIndex));
            if (CommonUtils.StringNotNull(nickName)) {
                put("user_nickname", nickName);
            }
        }}, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object data) {
                closeDialog();
                if (data != null) {
                    // This local list shadows the field, and setData merges it into the field.
                    List<ShutUpSettingData> list = (List<ShutUpSettingData>) HandlerJsonUtils.handlerJson(data.toString(), ShutUpSettingData.class);
                    setData(isRefresh, list);
                    loadDone(isRefresh);
                    // Incremented only after setData, so setData still sees 0 on a refresh and
                    // scrolls to the top.
                    pageIndex++;
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                loadDone(isRefresh);
                // Code 0 does not show the error view. It ends with a toast, the empty view and
                // pure scroll mode, and broadcasts a ShutUpRoomEvent with permission 2.
                if (code == 0) {
                    toast(msg);
                    EventBusUtil.post(new ShutUpRoomEvent("", 2));
                    mLoadingLayout.showEmpty();
                    refreshLayout.setEnablePureScrollMode(true);
                } else {
                    // Other failures show the full error view only while no rows exist. With rows
                    // already on screen, only a toast appears, so the list stays visible.
                    if (!CommonUtils.ListNotNull(list)) {
                        if (mLoadingLayout != null)
                            mLoadingLayout.showError();
                    } else {
                        toast(msg);
                    }
                }
            }
        });
    }

    /**
     * A refresh replaces the rows and load-more appends them. An empty or null page marks the end
     * of paging, and then the adapter, the content flag and the loading state are all updated from
     * the combined list.
     */
    private void setData(boolean isRefresh, List<ShutUpSettingData> list) {
        if (isRefresh) {
            this.list.clear();
        }
        if (CommonUtils.ListNotNull(list)) {
            this.list.addAll(list);
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (adapter != null) {
            adapter.changeDataUi(this.list);
        }
        boolean notNull = CommonUtils.ListNotNull(this.list);
        refreshLayout.setDataContent(notNull);
        // pageIndex is still 0 here only for the first page, because refresh increments it after
        // this call returns.
        if (pageIndex == 0) {
            recyclerView.scrollToPosition(0);
        }
        if (notNull) {
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.showEmpty();
        }
    }

    /**
     * Stops whichever animation started the request. On a refresh it also clears the no-more-data
     * flag, so load-more is available again.
     */
    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, mLoadingLayout);
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageEnd receives the same page-name literal, so the start and end calls pair up.
        onPageStart("\u7981\u8a00\u8bbe\u7f6e");
        // A reload deferred by shutUpRoomEvent runs once when the screen returns. The flag is
        // cleared before reloading.
        if (needRefresh) {
            needRefresh = false;
            refresh(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("\u7981\u8a00\u8bbe\u7f6e");
    }


    /**
     * Registered here only as the loading layout's retry listener. It shows the spinner and
     * reloads page 0.
     */
    @Override
    public void onClick(View v) {
        if (mLoadingLayout != null) {
            mLoadingLayout.showLoading();
        }
        refresh(true);
    }

    /**
     * Opens the room's screen, passing the row's chat room id under the room_id key.
     */
    @Override
    public void onItemClick(View v, int position) {
        if (CommonUtils.ListNotNull(list)) {
            ShutUpSettingData shutUpSettingData = list.get(position);
            if (shutUpSettingData != null) {
                startClass(R.string.ShutUpListActivity, IntentUtils.getHashObj(new String[]{"room_id", shutUpSettingData.getChatroom_id()}));
            }
        }
    }

    /**
     * Acts only on the keyboard search action. It hides the keyboard, saves the trimmed query and
     * shows a dialog that both callbacks close, then reloads from page 0. Returning true consumes
     * the action, and any other action returns false.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) cetvEditTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            nickName = cetvEditTextView.getText().toString().trim();
            cetvEditTextView.clearFocus();
            showDialog();
            refresh(true);
            return true;
        }
        return false;
    }

    /**
     * Set when an event with a non-zero permission arrives, and consumed by onResume.
     */
    private boolean needRefresh;

    /**
     * Runs on the main thread and ignores events whose room_id fails StringNotNull. Permission 0
     * removes every row for that room through the iterator, which avoids modifying the list while
     * walking it, and reloads if nothing remains. Any other permission defers a full reload to
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shutUpRoomEvent(ShutUpRoomEvent event) {
        if (event != null && CommonUtils.StringNotNull(event.room_id)) {
            if (event.permission == 0) {
                if (CommonUtils.ListNotNull(list)) {
                    Iterator<ShutUpSettingData> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        ShutUpSettingData shutUpSettingData = iterator.next();
                        if (shutUpSettingData != null && event.room_id.equals(shutUpSettingData.getChatroom_id())) {
                            iterator.remove();
                        }
                    }
                    if (adapter != null) {
                        adapter.changeDataUi(list);
                    }
                }
                if (!CommonUtils.ListNotNull(list)) {
                    if (mLoadingLayout != null)
                        mLoadingLayout.showLoading();
                    refresh(true);
                }
            } else {
                needRefresh = true;
            }
        }
    }
}
