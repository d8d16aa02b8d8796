/*
 * afterViews reads the conversation and notice from the arguments. loadData then gets the group
 * info, the user's own membership and the member list through GroupViewModel and rebuilds the
 * whole page from them. loadData runs on start, on pull-to-refresh and whenever the group's
 * members or info change, and it creates a new ConversationMemberAdapter each time. Being a member
 * (me not null) turns on the add cell and the leave button; being owner or manager turns on the
 * remove cell and the manage entry. Switch changes go straight to the view models or SPUtil, and
 * loadData sets the switches without firing their listeners.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.group.AddGroupMemberActivity;
import cn.brimetec.chat.kit.group.GroupMemberListActivity;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.group.RemoveGroupMemberActivity;
import cn.brimetec.chat.kit.group.manage.GroupManageFragment;
import cn.brimetec.chat.kit.mm.MMPreviewActivity;
import cn.brimetec.chat.kit.qrcode.MyQRCodeActivity;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.SettingItemView;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Info page of a group chat: its members (owner first; add and, for the owner and managers, remove),
 * name, portrait, QR code and latest notice, the group settings of the user (mute, saved to the
 * contacts, member names shown), searching and clearing the messages, and leaving the group.
 */
public class GroupConversationInfoFragment extends PageBaseFragment {
    /** Members shown in the grid; the rest are on the member list. */
    private static final int MAX_SHOWN_MEMBERS = 13;
    /**
     * Prefix of the SPUtil key that holds, per group id, whether member names are shown; a missing
     * value counts as true.
     */
    private static final String SHOW_NICK_KEY = "group_show_nick_";

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.showAllMemberButton)
    TextView showAllGroupMemberButton;
    @BindView(R.id.tv_quit_group)
    TextView quitGroupButton;
    @BindView(R.id.memberRecyclerView)
    RecyclerView memberReclerView;
    @BindView(R.id.stickTopSwitchButton)
    SwitchButton stickTopSwitchButton;
    @BindView(R.id.silentSwitchButton)
    SwitchButton silentSwitchButton;
    @BindView(R.id.nickSwitchButton)
    SwitchButton nickSwitchButton;
    @BindView(R.id.markGroupSwitchButton)
    SwitchButton markGroupSwitchButton;
    @BindView(R.id.sett_name)
    SettingItemView settName;
    @BindView(R.id.sett_portrait)
    SettingItemView settPortrait;
    @BindView(R.id.tv_group_notice)
    TextView tvGroupNotice;
    @BindView(R.id.noGroupNotice_TV)
    TextView noGroupNotice_TV;
    @BindView(R.id.notice_bottom_line)
    View notice_bottom_line;
    @BindView(R.id.sett_manage)
    SettingItemView settManage;
    @BindView(R.id.sett_member)
    SettingItemView settMember;
    @BindView(R.id.qrCode_LL)
    LinearLayout qrCode_LL;

    private Conversation conversation;
    private String notice;
    private GroupInfo groupInfo;
    /**
     * The current user's membership, or null when the user is not in the group. Every member-only
     * action checks this.
     */
    private GroupMember me;
    /**
     * All members with the owner first, as loaded; the grid gets at most MAX_SHOWN_MEMBERS of
     * them.
     */
    private List<UserInfo> members = new ArrayList<>();
    private GroupViewModel groupViewModel;

    /**
     * afterViews reads the conversation and notice under these same keys, and they survive in the
     * fragment's arguments when it is recreated.
     */
    public static GroupConversationInfoFragment newInstance(Conversation conversation, String notice) {
        GroupConversationInfoFragment fragment = new GroupConversationInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("conversation", conversation);
        args.putString("notice", notice);
        fragment.setArguments(args);
        return fragment;
    }

    /** Whether the conversation shows the names of the group's members on their messages. */
    public static boolean isShowMemberNick(String groupId) {
        return SPUtil.getBooleanValue(SHOW_NICK_KEY + groupId, true);
    }

    @Override
    public int getViewId() {
        return R.layout.conversation_info_group;
    }

    @Override
    protected void afterViews() {
        // The arguments are required, so the fragment must be built through newInstance.
        conversation = getArguments().getParcelable("conversation");
        notice = getArguments().getString("notice");
        // Scoped to this fragment, whereas the silent switch uses the activity's MessageViewModel.
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        // Five columns: 13 members plus the add and remove cells fill exactly three rows.
        memberReclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        refreshLayout.setEnableLoadMore(false);
        // loadData gets its results directly from the view model, so the refresh indicator is
        // finished right after it returns.
        refreshLayout.setOnRefreshListener(layout -> {
            loadData();
            layout.finishRefresh();
        });
        silentSwitchButton.setOnCheckedChangeListener((button, checked) ->
                new ViewModelProvider(requireActivity()).get(MessageViewModel.class).setConversationSilent(conversation, checked));
        markGroupSwitchButton.setOnCheckedChangeListener((button, checked) -> groupViewModel.setFavGroup(conversation.target, checked));
        settMember.setOnClickListener(v -> showAllMembers());
        nickSwitchButton.setOnCheckedChangeListener((button, checked) -> SPUtil.setBooleanValue(SHOW_NICK_KEY + conversation.target, checked));
        // Both observers reload the whole page, so member or info changes made on other screens
        // show here when the user returns.
        groupViewModel.groupMembersUpdateLiveData().observe(getViewLifecycleOwner(), changed -> loadData());
        groupViewModel.groupInfoUpdateLiveData().observe(getViewLifecycleOwner(), changed -> loadData());
        // The loading view shows until the first loadData ends with showContent.
        loadingLayout.showLoading();
        loadData();
    }

    @Override
    protected void loadData() {
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        groupInfo = groupViewModel.getGroupInfo(conversation.target, false);
        me = groupViewModel.getGroupMember(conversation.target, chatManager.getUserId());
        List<String> ids = new ArrayList<>();
        // Example: with owner B and members returned as [A, B, C], ids become [B, A, C]; only the
        // owner moves.
        for (GroupMember member : groupViewModel.getGroupMembers(conversation.target, false)) {
            // The owner comes first.
            if (member.memberId.equals(groupInfo.owner)) {
                ids.add(0, member.memberId);
            } else {
                ids.add(member.memberId);
            }
        }
        members = chatManager.getUserInfos(ids, conversation.target);
        boolean manager = isManager(me);
        ConversationInfo conversationInfo = SingleConversationInfoFragment.conversationInfo(conversation);
        // Any member may add people; only the owner or managers may remove them.
        ConversationMemberAdapter adapter = new ConversationMemberAdapter(conversationInfo, me != null, manager);
        // subList is a view of members. With 20 members, the grid shows the first 13 (the owner
        // among them) and the show-all button appears.
        adapter.setMembers(members.size() > MAX_SHOWN_MEMBERS ? members.subList(0, MAX_SHOWN_MEMBERS) : members);
        adapter.setOnMemberClickListener(new ConversationMemberAdapter.OnMemberClickListener() {
            @Override
            public void onUserMemberClick(UserInfo userInfo) {
                startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("im_uid", userInfo.uid));
            }

            @Override
            public void onAddMemberClick() {
                // putStringArrayListExtra needs an ArrayList, so the ids are copied. The same copy
                // is passed as both the checked list and the uncheckable list.
                ArrayList<String> memberIds = new ArrayList<>(ids);
                Intent intent = new Intent(getActivity(), AddGroupMemberActivity.class);
                intent.putExtra("groupInfo", groupInfo);
                intent.putStringArrayListExtra("checkedMemberIds", memberIds);
                intent.putStringArrayListExtra("unCheckableMemberIds", memberIds);
                StartActivityUtils.startActivity(GroupConversationInfoFragment.this, intent);
            }

            @Override
            public void onRemoveMemberClick() {
                Intent intent = new Intent(getActivity(), RemoveGroupMemberActivity.class);
                intent.putExtra("groupInfo", groupInfo);
                StartActivityUtils.startActivity(GroupConversationInfoFragment.this, intent);
            }
        });
        memberReclerView.setAdapter(adapter);
        // Uses the same threshold as the subList above, so the button shows only when some members
        // are left out of the grid.
        showAllGroupMemberButton.setVisibility(members.size() > MAX_SHOWN_MEMBERS ? View.VISIBLE : View.GONE);
        settManage.setVisibility(manager ? View.VISIBLE : View.GONE);
        quitGroupButton.setVisibility(me != null ? View.VISIBLE : View.GONE);
        boolean hasNotice = !TextUtils.isEmpty(notice);
        tvGroupNotice.setText(hasNotice ? notice : "");
        tvGroupNotice.setVisibility(hasNotice ? View.VISIBLE : View.GONE);
        noGroupNotice_TV.setVisibility(hasNotice ? View.GONE : View.VISIBLE);
        // The NoEvent setters keep these refreshes from calling the listeners set in afterViews,
        // which would otherwise write the same value straight back.
        silentSwitchButton.setCheckedImmediatelyNoEvent(conversationInfo.isSilent);
        markGroupSwitchButton.setCheckedImmediatelyNoEvent(chatManager.isFavGroup(conversation.target));
        nickSwitchButton.setCheckedImmediatelyNoEvent(isShowMemberNick(conversation.target));
        loadingLayout.showContent();
    }

    /**
     * The owner counts as a manager; null (not a member) does not.
     */
    private static boolean isManager(GroupMember member) {
        return member != null && (member.type == GroupMember.GroupMemberType.Owner || member.type == GroupMember.GroupMemberType.Manager);
    }

    /**
     * Passes the same add and remove rights as the grid, plus the owner id.
     */
    private void showAllMembers() {
        Intent intent = new Intent(getActivity(), GroupMemberListActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        intent.putExtra("conversationInfo", SingleConversationInfoFragment.conversationInfo(conversation));
        intent.putExtra("enableAddMember", me != null);
        intent.putExtra("enableRemoveMember", isManager(me));
        intent.putExtra("ownerId", groupInfo.owner);
        StartActivityUtils.startActivity(this, intent);
    }

    @OnClick({R.id.showAllMemberButton, R.id.tv_quit_group, R.id.sett_name, R.id.sett_portrait, R.id.sett_manage,
            R.id.rl_group_notice, R.id.tv_clear_messages, R.id.sett_search_message})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.showAllMemberButton) {
            showAllMembers();
        } else if (id == R.id.tv_quit_group) {
            confirmQuit();
        } else if (id == R.id.sett_name) {
            // Shows the name read-only. When the group has no name, groupInfo.target is shown
            // instead.
            new MaterialDialog.Builder(requireContext())
                    .title(R.string.chat_group_name)
                    .content(TextUtils.isEmpty(groupInfo.name) ? groupInfo.target : groupInfo.name)
                    .positiveText(R.string.confirm)
                    .show();
        } else if (id == R.id.sett_portrait) {
            MMPreviewActivity.startSingleActivity(getActivity(), groupInfo.portrait);
        } else if (id == R.id.sett_manage) {
            // The group's management page, over the info (back returns to it).
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .hide(this)
                    .add(R.id.containerFrameLayout, GroupManageFragment.newInstance(groupInfo))
                    .addToBackStack(null)
                    .commit();
        } else if (id == R.id.rl_group_notice) {
            // With no notice the tap does nothing; loadData has already shown the no-notice text.
            if (!TextUtils.isEmpty(notice)) {
                new MaterialDialog.Builder(requireContext())
                        .title(R.string.chat_group_notice)
                        .content(notice)
                        .positiveText(R.string.confirm)
                        .show();
            }
        } else if (id == R.id.tv_clear_messages) {
            // Clearing and searching reuse the single-chat page's static helpers with this
            // conversation.
            SingleConversationInfoFragment.confirmClearMessages(this, conversation);
        } else if (id == R.id.sett_search_message) {
            SingleConversationInfoFragment.searchMessages(this, conversation);
        }
    }

    @OnClick(R.id.qrCode_LL)
    void qrCode_LL() {
        // 2: the code lets the one scanning it join the group (ScanQRUtils PRE_ADD_GROUP).
        startActivity(MyQRCodeActivity.buildQRCodeIntent(getActivity(), groupInfo.target, groupInfo.name, groupInfo.portrait, 2));
    }

    /** Leaves the group after asking; its messages go and the screen closes. */
    private void confirmQuit() {
        // Nothing happens until the removal result arrives. If it is false or null, the page stays
        // open and nothing is cleared.
        new MaterialDialog.Builder(requireContext())
                .content(R.string.chat_quit_group)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> {
                    String userId = ChatManagerHolder.getChatManager().getUserId();
                    // Observed with the view's lifecycle, so the observer is removed if the view
                    // is destroyed before the result arrives.
                    groupViewModel.removeGroupMembers(groupInfo, Collections.singletonList(userId)).observe(getViewLifecycleOwner(), ok -> {
                        if (ok != null && ok) {
                            // Only after removal reports success is the group unmarked as
                            // favourite and its local messages cleared. The activity then closes.
                            groupViewModel.setFavGroup(conversation.target, false);
                            ChatManagerHolder.getChatManager().clearMessages(conversation);
                            requireActivity().finish();
                        }
                    });
                })
                .show();
    }
}
