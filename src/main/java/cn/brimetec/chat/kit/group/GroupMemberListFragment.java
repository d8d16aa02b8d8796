/*
 * Shows a group's members in a five-column grid: the owner first, then managers, then ordinary
 * members, each band sorted by the pinyin of its display names, with a text filter over the loaded
 * list. afterViews reads the arguments, builds the adapter and subscribes to user, group-info and
 * group-member updates, and each of these can call loadAndShowGroupMembers. That method gathers
 * and sorts the members on the chat work handler, then posts the result to the main handler, where
 * setListViewData shows it. The members field holds the last full list; searching reads it, and so
 * does the list of ids handed to the add-member screen.
 */
package cn.brimetec.chat.kit.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.ConversationMemberAdapter;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.UIUtils;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRFragment;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.widgets.CleanEditTextView;
import cn.sollator.com.kit.widgets.LoadingLayout;

import com.github.promeg.pinyinhelper.Pinyin;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupMemberListFragment extends RRFragment implements TextWatcher, TextView.OnEditorActionListener,
    ConversationMemberAdapter.OnMemberClickListener, GroupMemberListAdapter.OnMemberClickListener {

    @BindView(R.id.editTextView)
    CleanEditTextView mEditTextView;
    @BindView(R.id.memberRecyclerView)
    RecyclerView memberRecyclerView;
    @BindView(com.king.zxing.R.id.loading)
    LoadingLayout mLoadingLayout;
    /**
     * Adapter for the grid; its add/remove tiles are switched with setEnable, turned off while a
     * search is active and restored when the search text is cleared.
     */
    private ConversationMemberAdapter groupMemberListAdapter;
    private ConversationInfo conversationInfo;
    private GroupInfo groupInfo;
    private GroupViewModel groupViewModel;
    /**
     * Last complete, sorted list shown by setListViewData; null until the first load finishes. The
     * search filter and onAddMemberClick both read it.
     */
    private List<UserInfo> members;
    private boolean enableRemoveMember;
    private boolean enableAddMember;
    private String ownerId;
    /**
     * Current user's membership record in this group, refreshed in onResume; onUserMemberClick
     * checks its role.
     */
    private GroupMember groupMember;
    private UserViewModel userViewModel;
    /**
     * Ids of the members already in the group, sent to the add-member screen both as preselected
     * and as locked.
     */
    private List<String> checkedMemberIds;

    /**
     * Debounce flag: while a delayed reload is pending, further user-info updates do not schedule
     * another one.
     */
    boolean isRefreshing = false;

    @Override
    protected void afterViews() {
        // Keys must match the ones written by newInstance.
        conversationInfo = getArguments().getParcelable("conversationInfo");
        groupInfo = getArguments().getParcelable("groupInfo");
        enableRemoveMember = getArguments().getBoolean("enableRemoveMember");
        enableAddMember = getArguments().getBoolean("enableAddMember");
        ownerId = getArguments().getString("ownerId");
        groupMemberListAdapter = new ConversationMemberAdapter(conversationInfo, enableAddMember, enableRemoveMember);
        memberRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        memberRecyclerView.setAdapter(groupMemberListAdapter);
        groupMemberListAdapter.setOnMemberClickListener(this);
        // The group view model is scoped to the activity, so it is the instance other users of the
        // same provider get; the user view model is scoped to this fragment.
        groupViewModel = new ViewModelProvider(getActivity()).get(GroupViewModel.class);
        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);

        // Only this first load passes refresh=true to getGroupMembers; every later reload passes
        // false.
        loadAndShowGroupMembers(true);

        // Clears the flag before reloading, so the next user-info change can schedule a new
        // reload.
        Runnable reloadRun = new Runnable() {
            @Override
            public void run() {
                isRefreshing = false;
                loadAndShowGroupMembers(false);
            }
        };

        // User-info changes are batched: ten updates arriving within 3 s give one reload, 3000 ms
        // after the first. Nothing is scheduled until members has been loaded and is non-empty.
        userViewModel.userInfoLiveData().observe(this, userInfos -> {
            if (!isRefreshing && CommonUtils.ListNotNull(members)) {
                isRefreshing = true;
                MyApp.getMainHandler().postDelayed(reloadRun, 3000);
            }
        });

        // Reloads only when a group in the batch has this group's target; the break limits it to
        // one reload per batch.
        groupViewModel.groupInfoUpdateLiveData().observe(this, groupInfos -> {
            for (GroupInfo groupInfo : groupInfos) {
                if (groupInfo.target.equals(this.groupInfo.target)) {
                    loadAndShowGroupMembers(false);
                    break;
                }
            }
        });

        mEditTextView.setOnEditorActionListener(this);
        mEditTextView.addTextChangedListener(this);

        // On a membership change in this group, the list is reloaded and the remove tile is
        // recomputed from isManage; enableAddMember is left as passed in.
        groupViewModel.groupMembersUpdateLiveData().observe(this, groupMembers -> {
            for (GroupMember groupMember : groupMembers) {
                if (groupInfo.target.equals(groupMember.groupId)) {
                    loadAndShowGroupMembers(false);
                    if (isManage()) {
                        enableRemoveMember = true;
                    } else {
                        enableRemoveMember = false;
                    }
                    groupMemberListAdapter.setEnable(enableAddMember, enableRemoveMember);
                    break;
                }
            }
        });
    }

    /**
     * In a Restricted group only an Owner or Manager may manage; any other group type returns true
     * for everyone. The current user's GroupMember is read directly; when it is missing in a
     * Restricted group, false is returned.
     */
    boolean isManage() {
        GroupMember groupMember = ChatManagerHolder.getChatManager().getGroupMember(groupInfo.target, ChatManagerHolder.getChatManager().getUserId());
        if (groupInfo.type == GroupInfo.GroupType.Restricted) {
            if (groupMember == null || groupMember.type != GroupMember.GroupMemberType.Manager
                && groupMember.type != GroupMember.GroupMemberType.Owner) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Packs the arguments that afterViews reads back under the same keys.
     */
    public static GroupMemberListFragment newInstance(ConversationInfo conversationInfo, GroupInfo groupInfo,
                                                      boolean enableRemoveMember, boolean enableAddMember, String ownerId) {
        Bundle args = new Bundle();
        args.putParcelable("conversationInfo", conversationInfo);
        args.putParcelable("groupInfo", groupInfo);
        args.putBoolean("enableRemoveMember", enableRemoveMember);
        args.putBoolean("enableAddMember", enableAddMember);
        args.putString("ownerId", ownerId);
        GroupMemberListFragment fragment = new GroupMemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs off the main thread on the chat work handler. Members whose type is not Owner, Manager
     * or Normal are left out of the grid.
     */
    private void loadAndShowGroupMembers(boolean refresh) {
        ChatManagerHolder.getChatManager().getWorkHandler().post(() -> {

            List<GroupMember> groupMembers = groupViewModel.getGroupMembers(groupInfo.target, refresh);
            List<GroupMember> ownerList = new ArrayList<>();
            List<GroupMember> managerList = new ArrayList<>();
            List<GroupMember> normalList = new ArrayList<>();

            for (GroupMember groupMember : groupMembers) {
                if (groupMember.type == GroupMember.GroupMemberType.Owner) {
                    ownerList.add(groupMember);
                } else if (groupMember.type == GroupMember.GroupMemberType.Manager) {
                    managerList.add(groupMember);
                } else if (groupMember.type == GroupMember.GroupMemberType.Normal) {
                    normalList.add(groupMember);
                }
            }

            List<UserInfo> ownerUserInfoList = userViewModel.getMembersToUsers(ownerList);
            List<UserInfo> managerUserInfoList = userViewModel.getMembersToUsers(managerList);
            List<UserInfo> normalUserInfoList = userViewModel.getMembersToUsers(normalList);


            // 先排序
            Comparator<UserInfo> ucp = new Comparator<UserInfo>() {
                @Override
                public int compare(UserInfo o1, UserInfo o2) {
                    // Display names are looked up and converted to pinyin again on every
                    // comparison. The empty separator joins the syllables, so a Chinese name is
                    // compared by its letters and sorts among Latin names without regard to case.
                    String n1 = userViewModel.getMemberDisplayName(groupInfo.target, o1.uid);
                    n1 = Pinyin.toPinyin(n1, "");
                    String n2 = userViewModel.getMemberDisplayName(groupInfo.target, o2.uid);
                    n2 = Pinyin.toPinyin(n2, "");

                    return n1.compareToIgnoreCase(n2);
                }
            };
            Collections.sort(ownerUserInfoList, ucp);
            Collections.sort(managerUserInfoList, ucp);
            Collections.sort(normalUserInfoList, ucp);

            // Concatenating the three sorted bands keeps the owner before managers and managers
            // before ordinary members.
            final List<UserInfo> newUserInfos = new ArrayList<>();
            newUserInfos.addAll(ownerUserInfoList);
            newUserInfos.addAll(managerUserInfoList);
            newUserInfos.addAll(normalUserInfoList);

            // Posted back to the main handler because setListViewData updates views.
            ChatManagerHolder.getChatManager().getMainHandler().post(() -> setListViewData(newUserInfos));
        });
    }

    /**
     * The title gets the count in brackets, for example twelve members give the group_chat_member
     * string plus a space and "(12)"; an empty result shows the no_content empty state instead. If
     * the search box still holds text, the filter is applied again so it stays in place after a
     * reload.
     */
    private void setListViewData(List<UserInfo> newUserInfos) {
        String title;
        if (CommonUtils.ListNotNull(newUserInfos)) {
            title = UIUtils.getString(R.string.group_chat_member) + UIUtils.getSpace() + "(" + newUserInfos.size() + ")";
            mLoadingLayout.showContent();
        } else {
            title = UIUtils.getString(R.string.group_chat_member);
            mLoadingLayout.setEmptyText(getString(R.string.no_content));
            mLoadingLayout.showEmpty();
        }
        FragmentActivity activity = getActivity();
        // The title is set only when the host is GroupMemberListActivity.
        if (activity instanceof GroupMemberListActivity) {
            ((GroupMemberListActivity) activity).setTitle(title);
        }

        members = newUserInfos;
        groupMemberListAdapter.setMembers(members);
        groupMemberListAdapter.notifyDataSetChanged();
        if (mEditTextView != null && CommonUtils.StringNotNull(mEditTextView.getText().toString().trim())) {
            gotoSearch();
        }
    }

    /**
     * Moves the entry whose uid equals ownerId to the front, editing the list in place. For
     * example [A, B, owner, C] becomes [owner, A, B, C]. Null entries are skipped, the last match
     * wins, and the list must support remove and add.
     */
    private List<UserInfo> handlerUserSort(List<UserInfo> userInfos) {
        if (CommonUtils.ListNotNull(userInfos)) {
            if (CommonUtils.StringNotNull(ownerId)) {
                int position = -1;
                for (int i = 0; i < userInfos.size(); i++) {
                    UserInfo info = userInfos.get(i);
                    if (info == null) continue;
                    if (ownerId.equals(info.uid)) {
                        position = i;
                    }
                }
                if (position >= 0) {
                    UserInfo ownerInfo = userInfos.remove(position);
                    userInfos.add(0, ownerInfo);
                }
            }
        }
        return userInfos;
    }

    @Override
    public void onResume() {
        // Re-reads the current user's membership so that role changes made on other screens are
        // picked up before the next member click.
        super.onResume();
        if (groupInfo != null)
            groupMember = ChatManagerHolder.getChatManager().getGroupMember(groupInfo.target, ChatManagerHolder.getChatManager().getUserId());
    }

    /**
     * Accounts that pass the SPUtil checks open any profile straight away. Otherwise, in a group
     * with privateChat == 1, a viewer who is neither owner nor manager can open only their own
     * profile or an owner's or manager's profile; others get a toast. Uids containing "xiaomishu"
     * are never opened.
     */
    @Override
    public void onUserMemberClick(UserInfo userInfo) {
        if (userInfo == null) return;
        if (SPUtil.isHighAccount() || SPUtil.isOperateAccount() || CommonUtils.StringNotNull(SPUtil.getUserRoomId())) {
            startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"im_uid", userInfo.uid}));
            return;
        }
        // The tapped member's own record; its role is checked together with the viewer's role.
        GroupMember groupMember1 = groupViewModel.getGroupMember(groupInfo.target, userInfo.uid);
        if (groupInfo != null && groupMember != null && groupInfo.privateChat == 1
            && groupMember.type != GroupMember.GroupMemberType.Owner && groupMember.type != GroupMember.GroupMemberType.Manager
            && groupMember1.type != GroupMember.GroupMemberType.Owner && groupMember1.type != GroupMember.GroupMemberType.Manager
            && !userInfo.uid.equals(ChatManagerHolder.getChatManager().getUserId())) {
            toast(cn.sollator.com.kit.third.utils.UIUtils.getString(R.string.forbid_group_member_private_chat));
            return;
        }
        if (userInfo.uid.contains("xiaomishu")) return;
        startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"im_uid", userInfo.uid}));
    }

    @Override
    public void onAddMemberClick() {
        Intent intent = new Intent(getActivity(), AddGroupMemberActivity.class);
        intent.putExtra("groupInfo", groupInfo);

        // When members is empty, the ids from an earlier call, or null if there was none, are
        // sent.
        if (CommonUtils.ListNotNull(members)) {
            checkedMemberIds = new ArrayList<>();
            for (UserInfo u : members) {
                if (u == null) continue;
                checkedMemberIds.add(u.uid);
            }
        }

        intent.putStringArrayListExtra("checkedMemberIds", (ArrayList<String>) checkedMemberIds);
        intent.putStringArrayListExtra("unCheckableMemberIds", (ArrayList<String>) checkedMemberIds);
        StartActivityUtils.startActivity(this, intent);
    }

    @Override
    public void onRemoveMemberClick() {
        // Ignores repeated taps inside the CommonUtils fast-click window.
        if (CommonUtils.isFastClick()) return;
        if (groupInfo != null) {
            Intent intent = new Intent(getActivity(), RemoveGroupMemberActivity.class);
            intent.putExtra("groupInfo", groupInfo);
            StartActivityUtils.startActivity(this, intent);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        gotoSearch();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Non-empty trimmed text shows the filtered list with the add/remove tiles hidden. No match
     * builds an empty message from three coloured parts: not_find, the keyword in quotes, and
     * relative_results. Empty text restores the full list and the enable flags.
     */
    private void gotoSearch() {
        if (mEditTextView != null) {
            String content = mEditTextView.getText().toString().trim();
            if (CommonUtils.StringNotNull(content)) {
                groupMemberListAdapter.setEnable(false, false);
                List<UserInfo> userInfos = search(content);
                groupMemberListAdapter.setMembers(userInfos);
                if (userInfos.size() == 0) {
                    SpannableStringUtils utils = new SpannableStringUtils();
                    utils.addText(15, UIUtils.getColor(R.color.gray7), UIUtils.getString(R.string.not_find));
                    utils.addText(15, UIUtils.getColor(R.color.orange5), "“" + content + "”");
                    utils.addText(15, UIUtils.getColor(R.color.gray7), UIUtils.getString(R.string.relative_results));
                    mLoadingLayout.setEmptyText(utils.toSpannableString());
                    mLoadingLayout.showEmpty();
                } else {
                    mLoadingLayout.showContent();
                }
            } else {
                groupMemberListAdapter.setEnable(enableAddMember, enableRemoveMember);
                groupMemberListAdapter.setMembers(members);
                mLoadingLayout.showContent();
            }
            groupMemberListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // On the search key the keyboard is hidden first. Any exception from that, such as having
        // no focused view, is caught, so the search still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            try {
                InputMethodManager manager = ((InputMethodManager) mEditTextView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            gotoSearch();
            // Returning true consumes the action; other editor actions return false and are left
            // to the default handling.
            return true;
        }
        return false;
    }

    /**
     * A linear scan over members that keeps the sorted order. It returns an empty list, never
     * null, when nothing is loaded.
     */
    public List<UserInfo> search(String content) {
        List<UserInfo> userInfos = new ArrayList<>();
        if (CommonUtils.ListNotNull(members)) {
            for (UserInfo u : members) {
                if (hasKeyword(u, content)) {
                    userInfos.add(u);
                }
            }
        }
        return userInfos;
    }

    /**
     * Case-insensitive substring match on the display name or the friend alias, so "li" matches
     * "Li Lei" or the alias "xiaoli". The alias is tried only after the StringNotNull check on
     * displayName and content passes.
     */
    private boolean hasKeyword(UserInfo user, String content) {
        if (user == null) return false;
        if (CommonUtils.StringNotNull(user.displayName, content)
            && (user.displayName.toUpperCase().contains(content.toUpperCase())
            || !TextUtils.isEmpty(user.friendAlias) && user.friendAlias.toUpperCase().contains(content.toUpperCase()))) {
            return true;
        }
        return false;
    }

    @Override
    public int getViewId() {
        return R.layout.group_member_list;
    }
}
