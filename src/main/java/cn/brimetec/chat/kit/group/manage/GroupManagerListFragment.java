/*
 * Lists a group's owner and managers, and lets the owner add or remove managers. afterViews reads
 * the group from the arguments and sets isOwner by comparing the current user id with
 * groupInfo.owner. loadManagers refills the managers list, which the adapter reads directly, so
 * each change to it must be followed by a notify call. All changes go through the activity-scoped
 * GroupViewModel: adding starts the member picker and applies the returned ids in
 * onActivityResult, and removing calls setGroupManager from clickOpenView. Neither path edits the
 * list here; the list is rebuilt when groupMembersUpdateLiveData reports a member of this group.
 */
package cn.brimetec.chat.kit.group.manage;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.group.RemoveGroupMemberActivity;
import cn.brimetec.chat.kit.interfaces.ISetGroupListInterface;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.app.base.RRFragment;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.TouchRecyclerView;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The owner and the managers of a group ("groupInfo" argument). The owner adds managers from the
 * members (the entry below the last row) and removes one with the row's drawer: a first tap asks to
 * confirm, the second removes. Tapping a row opens the user's page.
 */
public class GroupManagerListFragment extends RRFragment implements ISetGroupListInterface {
    /**
     * Request code that onActivityResult matches to the picker's reply; other codes go to the base
     * class.
     */
    private static final int REQUEST_CODE_PICK_MANAGER = 101;

    @BindView(R.id.recyclerView)
    TouchRecyclerView recyclerView;
    @BindView(com.king.zxing.R.id.loading)
    LoadingLayout mLoadingLayout;

    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place,
     * never replaced.
     */
    private final List<UIUserInfo> managers = new ArrayList<>();
    private GroupManagerListAdapter adapter;
    private GroupInfo groupInfo;
    private GroupViewModel groupViewModel;
    private boolean isOwner;

    public static GroupManagerListFragment newInstance(GroupInfo groupInfo) {
        GroupManagerListFragment fragment = new GroupManagerListFragment();
        fragment.setArguments(GroupManageFragment.groupArguments(groupInfo));
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.group_manager_list_fragment;
    }

    @Override
    protected void afterViews() {
        groupInfo = requireArguments().getParcelable("groupInfo");
        // Scoped to the activity, so this instance is shared with any fragment of the same
        // activity that asks for GroupViewModel.
        groupViewModel = new ViewModelProvider(requireActivity()).get(GroupViewModel.class);
        // Only the owner gets the add entry and may open or remove rows. This is computed once per
        // afterViews and is not recomputed when the member list updates.
        isOwner = ChatManagerHolder.getChatManager().getUserId().equals(groupInfo.owner);
        adapter = new GroupManagerListAdapter(getActivity(), managers, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // An update batch may hold members of several groups. One member of this group is enough
        // to reload, and the break keeps it to one reload per batch.
        groupViewModel.groupMembersUpdateLiveData().observe(getViewLifecycleOwner(), groupMembers -> {
            for (GroupMember member : groupMembers) {
                if (groupInfo.target.equals(member.groupId)) {
                    loadManagers();
                    break;
                }
            }
        });
        loadManagers();
    }

    /** The owner first, then the managers; the last row carries the add entry for the owner. */
    private void loadManagers() {
        // Two lists so the owner comes first whatever order getGroupMembers returns. For example,
        // members [M1 manager, O owner, M2 manager] give ids [O, M1, M2].
        List<String> ownerIds = new ArrayList<>();
        List<String> managerIds = new ArrayList<>();
        for (GroupMember member : groupViewModel.getGroupMembers(groupInfo.target, false)) {
            if (member.type == GroupMember.GroupMemberType.Owner) {
                ownerIds.add(member.memberId);
            } else if (member.type == GroupMember.GroupMemberType.Manager) {
                managerIds.add(member.memberId);
            }
        }
        ownerIds.addAll(managerIds);
        managers.clear();
        // Fresh UIUserInfo objects are built from the returned infos, so the rows follow the order
        // getUserInfos returns for these ids.
        for (UserInfo userInfo : ChatManagerHolder.getChatManager().getUserInfos(ownerIds, groupInfo.target)) {
            managers.add(new UIUserInfo(userInfo));
        }
        // Empty when no owner or manager was among the loaded members, or when no user infos came
        // back.
        if (managers.isEmpty()) {
            mLoadingLayout.setEmptyText(UIUtils.getString(R.string.no_content));
            mLoadingLayout.showEmpty();
        } else {
            // Only the last row is flagged, so the adapter can place the add entry (isFoot) after
            // it, and only for the owner.
            UIUserInfo last = managers.get(managers.size() - 1);
            last.setLastPosition(true);
            last.isFoot = isOwner;
            mLoadingLayout.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addManage() {
        // Ignores a repeated quick tap so the picker is not started twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), RemoveGroupMemberActivity.class);
        intent.putExtra("groupInfo", groupInfo);
        // The picker's reply is read under the "memberIds" extra with REQUEST_CODE_PICK_MANAGER.
        intent.putExtra("pickManager", true);
        StartActivityUtils.startActivityForResult(this, intent, REQUEST_CODE_PICK_MANAGER);
    }

    @Override
    public void clickOpenView(int position) {
        // Ignores taps from non-owners, and positions outside the list, such as a stale one after
        // a reload shrank it.
        if (!isOwner || position < 0 || position >= managers.size()) {
            return;
        }
        UIUserInfo manager = managers.get(position);
        // The owner's own row can neither be opened nor removed.
        if (manager.getUserInfo().uid.equals(groupInfo.owner)) {
            return;
        }
        // Removal takes two steps. While openStatus is 0, the first tap sets it to 1 and only
        // redraws that row. Any other value sends the removal.
        if (manager.openStatus == 0) {
            manager.openStatus = 1;
            adapter.notifyItemChanged(position);
        } else {
            // The row stays until the member update reloads the list. Only a failure is reported,
            // as a toast.
            groupViewModel.setGroupManager(groupInfo.target, false, Collections.singletonList(manager.getUserInfo().uid))
                .observe(getViewLifecycleOwner(), done -> {
                    if (!done) {
                        toast(UIUtils.getString(R.string.set_fail_please_try_again));
                    }
                });
        }
    }

    @Override
    public void checkUser(String uid, int position) {
        // Passes the uid under "im_uid"; position is not used.
        startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"im_uid", uid}));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or missing data, like any other request code, falls to the else
        // branch and goes to the base class.
        if (requestCode == REQUEST_CODE_PICK_MANAGER && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> memberIds = data.getStringArrayListExtra("memberIds");
            // Nothing is sent for a null or empty selection.
            if (CommonUtils.ListNotNull(memberIds)) {
                groupViewModel.setGroupManager(groupInfo.target, true, memberIds).observe(getViewLifecycleOwner(), done -> {
                    if (!done) {
                        toast(UIUtils.getString(R.string.set_fail_please_try_again));
                    }
                });
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
