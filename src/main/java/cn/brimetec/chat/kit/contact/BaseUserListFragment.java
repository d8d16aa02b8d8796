package cn.brimetec.chat.kit.contact;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.FooterValue;
import cn.brimetec.chat.kit.contact.model.HeaderValue;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.viewholder.footer.FooterViewHolder;
import cn.brimetec.chat.kit.contact.viewholder.header.HeaderViewHolder;
import cn.sollator.com.app.base.RRFragment;
import cn.sollator.com.kit.widgets.IndexBar;

/**
 * A user list with header and footer rows and a quick index bar of the users' categories: tapping a
 * letter scrolls to the first user of it. Subclasses add their header and footer rows in
 * initHeaderViewHolders / initFooterViewHolders and fill userListAdapter.
 */
public abstract class BaseUserListFragment extends RRFragment implements IndexBar.OnLetterUpdateListener {
    @BindView(R.id.usersRecyclerView)
    RecyclerView usersRecyclerView;
    @BindView(R.id.quickIndexBar)
    IndexBar quickIndexBar;

    protected UserListAdapter userListAdapter;
    private LinearLayoutManager linearLayoutManager;
    private boolean showQuickIndexBar = true;

    @Override
    public int getViewId() {
        return R.layout.contact_user_list_fragment;
    }

    @Override
    protected void afterViews() {
        userListAdapter = onCreateUserListAdapter();
        initHeaderViewHolders();
        initFooterViewHolders();
        userListAdapter.setOnHeaderClickListener(this::onHeaderClick);
        userListAdapter.setOnUserClickListener(this::onUserClick);
        userListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (quickIndexBar != null) {
                    quickIndexBar.setIndexName(userListAdapter.getCategories());
                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(getActivity());
        usersRecyclerView.setLayoutManager(linearLayoutManager);
        usersRecyclerView.setAdapter(userListAdapter);
        quickIndexBar.setListener(this);
        showQuickIndexBar(showQuickIndexBar);
    }

    protected UserListAdapter onCreateUserListAdapter() {
        return new UserListAdapter(this);
    }

    /** Adds the header rows (none here). */
    public void initHeaderViewHolders() {
    }

    /** Adds the footer rows (none here). */
    public void initFooterViewHolders() {
    }

    protected <T extends HeaderValue> void addHeaderViewHolder(Class<? extends HeaderViewHolder<T>> clazz, T value) {
        userListAdapter.addHeaderViewHolder(clazz, value);
    }

    protected <T extends FooterValue> void addFooterViewHolder(Class<? extends FooterViewHolder<T>> clazz, T value) {
        userListAdapter.addFooterViewHolder(clazz, value);
    }

    /** A header row was tapped (index among the headers); nothing happens here. */
    public void onHeaderClick(int index) {
    }

    /** A user row was tapped; nothing happens here. */
    public void onUserClick(UIUserInfo userInfo) {
    }

    /** Shows or hides the quick index bar (kept until the views exist). */
    public void showQuickIndexBar(boolean show) {
        showQuickIndexBar = show;
        if (quickIndexBar != null) {
            quickIndexBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onLetterUpdate(String letter) {
        int position = userListAdapter.getPositionForCategory(letter);
        if (position >= 0) {
            linearLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
