package cn.sollator.com.app.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.KeyBoardUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

/**
 * Base of the search screens: a search box whose text is searched on the keyboard's search key or
 * the search button, and a result list loaded page by page. Subclasses request a page of keyword
 * in request and report it with onPage or onFail.
 */
public abstract class SearchBaseActivity extends RRActivity {
    protected EditText search_ET;
    protected RecyclerView recyclerView;
    protected MySmartRefreshLayout refreshLayout;
    protected LoadingLayout loadingLayout;
    /** What is searched (trimmed); "" before the first search. */
    protected String keyword = "";
    /** The next page to request. */
    protected int page;

    @Override
    public int getViewId() {
        return R.layout.activity_search_list;
    }

    @Override
    public void afterViews() {
        search_ET = findViewById(R.id.search_ET);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);
        loadingLayout = findViewById(R.id.loading);
        search_ET.setHint(getHint());
        search_ET.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                search(search_ET.getText().toString());
                return true;
            }
            return false;
        });
        findViewById(R.id.search_TV).setOnClickListener(v -> search(search_ET.getText().toString()));
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> request(false));
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            load();
        });
        loadingLayout.setEmptyText(UIUtils.getString(R.string.no_search_result));
        loadingLayout.showContent();
        initList();
    }

    /** Searches text from its first page; blank text is not searched. */
    public void search(String text) {
        String word = text == null ? "" : text.trim();
        if (word.isEmpty()) return;
        keyword = word;
        KeyBoardUtils.hideInput(this, search_ET);
        loadingLayout.showLoading();
        load();
    }

    private void load() {
        page = 0;
        request(true);
    }

    /** The hint of the search box. */
    protected abstract int getHint();

    /** Sets up the result list. */
    protected abstract void initList();

    /** Requests page of keyword; isRefresh: it is the first page, which replaces the list. */
    protected abstract void request(boolean isRefresh);

    /** A page arrived with count results; empty: the whole list is empty. */
    protected void onPage(boolean isRefresh, int count, boolean empty) {
        if (isRefresh) {
            refreshLayout.resetNoMoreData();
            recyclerView.scrollToPosition(0);
        } else {
            refreshLayout.finishLoadMore();
        }
        if (count > 0) {
            page++;
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        refreshLayout.setDataContent(!empty);
        if (empty) loadingLayout.showEmpty();
        else loadingLayout.showContent();
        openRefresh(refreshLayout, loadingLayout);
    }

    protected void onFail(boolean isRefresh, int code, String msg) {
        refreshLayout.finishLoadMore();
        if (isRefresh) {
            loadingLayout.setErrorText(code, msg);
            loadingLayout.showError();
        } else {
            toast(msg);
        }
    }
}
