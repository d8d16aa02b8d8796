package cn.brimetec.chat.kit.contact.pick;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.adapter.PickUserEditTextAdapter;
import cn.brimetec.chat.kit.adapter.PickUserPortraitAdapter;
import cn.brimetec.chat.kit.adapter.PickUserTagAdapter;
import cn.brimetec.chat.kit.contact.BaseUserListFragment;
import cn.brimetec.chat.kit.contact.UserListAdapter;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.conversation.SelectContactActivity;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.multiitemtype.MultiItemTypeAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Picks users from a list with check boxes. Above the list a bar shows the picked users' portraits
 * (tapping one, or backspace twice in the empty search box, unpicks it) and a search box whose
 * results replace the list while text is typed. The check state lives in the hosting screen's
 * PickUserViewModel, so the screen and this fragment see the same picks. Subclasses load the users
 * in setupPickFromUsers and hand them to pickUserViewModel and userListAdapter.
 */
public abstract class PickUserFragment extends BaseUserListFragment implements PickUserEditTextAdapter.OnPickUserListener,
    OnItemClickListener {
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchContent;
    @BindView(R.id.pickedUserRecyclerView)
    RecyclerView pickedUserRecyclerView;
    @BindView(R.id.view_line_mine)
    View viewLineMine;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    protected PickUserViewModel pickUserViewModel;

    private final List<UIUserInfo> pickedItems = new ArrayList<>();
    private final UIUserInfo tagItem = new UIUserInfo((UserInfo) null);
    private final UIUserInfo searchItem = new UIUserInfo((UserInfo) null);
    private MultiItemTypeAdapter<UIUserInfo> pickedAdapter;
    private SearchAndPickUserFragment searchAndPickUserFragment;
    private int searchContentBG;
    private String categoryString;
    private boolean needAutoChangeBg = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickUserViewModel = new ViewModelProvider(requireActivity()).get(PickUserViewModel.class);
        if (hasSubscriberMethods()) {
            EventBusUtil.register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public int getViewId() {
        return R.layout.contact_pick_fragment;
    }

    @Override
    protected UserListAdapter onCreateUserListAdapter() {
        return new CheckableUserListAdapter(this);
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        userListAdapter.setCategoryString(categoryString);
        userListAdapter.setNeedAutoChangeBg(needAutoChangeBg);
        userListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (loadingLayout != null && userListAdapter.dataReady) {
                    loadingLayout.showContent();
                }
            }
        });
        loadingLayout.showLoading();
        if (searchContentBG != 0) {
            llSearchContent.setBackgroundResource(searchContentBG);
        }

        tagItem.itemType = 1;
        searchItem.itemType = 2;
        searchItem.width = UIUtils.dip2px(150);
        pickedAdapter = new MultiItemTypeAdapter<>(getActivity(), pickedItems);
        pickedAdapter.addItemViewDelegate(new PickUserPortraitAdapter(this));
        pickedAdapter.addItemViewDelegate(new PickUserTagAdapter());
        pickedAdapter.addItemViewDelegate(new PickUserEditTextAdapter(getActivity(), this));
        pickedUserRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        pickedUserRecyclerView.setAdapter(pickedAdapter);
        pickUserViewModel.userCheckStatusUpdateLiveData().observe(getViewLifecycleOwner(), userInfo -> refreshPicked());
        refreshPicked();

        setupPickFromUsers();
    }

    /** Loads the users to pick from into pickUserViewModel and userListAdapter. */
    protected abstract void setupPickFromUsers();

    @Override
    public void onUserClick(UIUserInfo userInfo) {
        handlerList(userInfo);
    }

    /** Picks the user, or unpicks it when picked; an uncheckable user stays as it is. */
    public void handlerList(UIUserInfo userInfo) {
        if (userInfo == null || !userInfo.isCheckable()) {
            return;
        }
        if (!pickUserViewModel.checkUser(userInfo, !userInfo.isChecked())) {
            toast(UIUtils.getString(R.string.pick_user_max_count, pickUserViewModel.getMaxPickCount()));
        }
    }

    /** Makes exactly these users the picked ones (as another pick screen handed them back). */
    public void handlerList(ArrayList<UIUserInfo> list) {
        pickUserViewModel.setCheckedUsers(list);
    }

    /** The picked users, in the order they were picked. */
    public ArrayList<UIUserInfo> getCheckedPortrait() {
        return new ArrayList<>(pickUserViewModel.getCheckedPortrait());
    }

    /** Tells a contact-selecting screen how many users are picked now. */
    protected void notifySelectNum(ArrayList<UIUserInfo> list) {
        FragmentActivity activity = getActivity();
        if (activity instanceof SelectContactActivity) {
            ((SelectContactActivity) activity).selectCheckUser(list);
        }
    }

    /** Background of the bar above the list. */
    public void setSearchContentBG(int resId) {
        searchContentBG = resId;
        if (llSearchContent != null) {
            llSearchContent.setBackgroundResource(resId);
        }
    }

    /** A title above the first user, for lists whose users have no categories. */
    public void setCategoryString(String categoryString) {
        this.categoryString = categoryString;
        if (userListAdapter != null) {
            userListAdapter.setCategoryString(categoryString);
        }
    }

    /** Whether the rows ending a category end their card on their own (see UserListAdapter). */
    public void setNeedAutoChangeBg(boolean needAutoChangeBg) {
        this.needAutoChangeBg = needAutoChangeBg;
        if (userListAdapter != null) {
            userListAdapter.setNeedAutoChangeBg(needAutoChangeBg);
        }
    }

    /** Hides the search results; unless keepInput, the search box is emptied too. */
    public void hideSearchContactFragment(boolean keepInput) {
        View container = view == null ? null : view.findViewById(R.id.pickSearchContainerFrameLayout);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (!keepInput && !TextUtils.isEmpty(searchItem.input)) {
            searchItem.clearFocus = true;
            if (pickedAdapter != null) {
                pickedAdapter.notifyDataSetChanged();
            }
        }
    }

    /** A user tapped in the search results: picked or unpicked, then the search ends. */
    void onSearchUserClick(UIUserInfo userInfo) {
        handlerList(userInfo);
        hideSearchContactFragment(false);
    }

    @Override
    public void onTextChanged(String input) {
        if (TextUtils.isEmpty(input)) {
            hideSearchContactFragment(true);
            return;
        }
        if (view == null) {
            return;
        }
        if (searchAndPickUserFragment == null) {
            searchAndPickUserFragment = new SearchAndPickUserFragment();
            getChildFragmentManager().beginTransaction()
                .replace(R.id.pickSearchContainerFrameLayout, searchAndPickUserFragment)
                .commitNow();
        }
        view.findViewById(R.id.pickSearchContainerFrameLayout).setVisibility(View.VISIBLE);
        searchAndPickUserFragment.search(input);
    }

    @Override
    public void onFocusChange(boolean hasFocus) {
        if (viewLineMine != null) {
            viewLineMine.setBackgroundColor(UIUtils.getColor(hasFocus ? R.color.colorPrimary : R.color.gray15));
        }
    }

    /** Backspace in the empty search box: marks the last picked user, a second one unpicks it. */
    @Override
    public void onDelete() {
        List<UIUserInfo> picked = pickUserViewModel.getCheckedPortrait();
        if (picked.isEmpty()) {
            return;
        }
        UIUserInfo last = picked.get(picked.size() - 1);
        if (last.deleteStatus == 0) {
            last.deleteStatus = 1;
            pickedAdapter.notifyDataSetChanged();
        } else {
            last.deleteStatus = 0;
            handlerList(last);
        }
    }

    /** A portrait in the picked bar was tapped: that user is unpicked. */
    @Override
    public void onItemClick(View view, int position) {
        if (position >= 0 && position < pickedItems.size() && pickedItems.get(position).itemType == 0) {
            handlerList(pickedItems.get(position));
        }
    }

    private void refreshPicked() {
        if (pickedAdapter == null) {
            return;
        }
        List<UIUserInfo> picked = pickUserViewModel.getCheckedPortrait();
        pickedItems.clear();
        if (picked.isEmpty()) {
            pickedItems.add(tagItem);
        }
        for (UIUserInfo userInfo : picked) {
            userInfo.itemType = 0;
            userInfo.deleteStatus = 0;
            pickedItems.add(userInfo);
        }
        pickedItems.add(searchItem);
        pickedAdapter.notifyDataSetChanged();
        pickedUserRecyclerView.scrollToPosition(pickedItems.size() - 1);
        userListAdapter.notifyDataSetChanged();
    }

    /** Whether a subclass listens to app events (EventBus refuses subscribers without any). */
    private boolean hasSubscriberMethods() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
