/*
 * Lets the user pick members of one group, built on PickUserFragment. setupPickFromUsers observes
 * the group's members as UIUserInfo from the activity-scoped GroupViewModel, and handlerList
 * changes each list before it reaches both the shared PickUserViewModel and the adapter. Owners
 * and managers are made uncheckable and the current user is removed. Inside
 * RemoveGroupMemberActivity, a group owner can check everyone, while anyone else sees only the
 * checkable members. groupInfo comes from the arguments in onCreate and is read by
 * setupPickFromUsers and handlerList.
 */
package cn.brimetec.chat.kit.group;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.contact.model.FooterValue;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.pick.PickUserFragment;
import cn.brimetec.chat.kit.contact.pick.PickUserViewModel;
import cn.brimetec.chat.kit.contact.viewholder.footer.BlackCommViewHolder;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class PickGroupMemberFragment extends PickUserFragment {
    private GroupInfo groupInfo;

    public static PickGroupMemberFragment newInstance(GroupInfo groupInfo) {
        PickGroupMemberFragment pickUserFragment = new PickGroupMemberFragment();
        Bundle args = new Bundle();
        args.putParcelable("groupInfo", groupInfo);
        pickUserFragment.setArguments(args);
        return pickUserFragment;
    }

    @Override
    public void initFooterViewHolders() {
        // Adds a footer row of type BlackCommViewHolder with an empty FooterValue.
        addFooterViewHolder(BlackCommViewHolder.class, new FooterValue());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupInfo = getArguments().getParcelable("groupInfo");
    }

    @Override
    protected void setupPickFromUsers() {
        FragmentActivity activity = getActivity();
        // Taken from the activity's provider, so any component asking that provider gets the same
        // picker state.
        pickUserViewModel = new ViewModelProvider(activity).get(PickUserViewModel.class);
        GroupViewModel groupViewModel = new ViewModelProvider(activity).get(GroupViewModel.class);

        // Members are requested with refresh=false; each emitted list goes through handlerList.
        groupViewModel.getGroupMemberUIUserInfosLiveData(groupInfo.target, false).observe(this, this::handlerList);
        setSearchContentBG(R.drawable.shape_comm_card_all);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void handlerList(List<UIUserInfo> uiUserInfos) {
        if (CommonUtils.ListNotNull(uiUserInfos)) {
            // Roles come from the chat manager's member records, matched to list entries by uid.
            List<GroupMember> groupMemberList = ChatManagerHolder.getChatManager().getGroupMembers(groupInfo.target, false);
            List<String> memberUidList = new ArrayList<>();
            for (GroupMember u : groupMemberList) {
                if (u.type == GroupMember.GroupMemberType.Owner || u.type == GroupMember.GroupMemberType.Manager) {
                    memberUidList.add(u.memberId);
                }
            }
            for (UIUserInfo info : uiUserInfos) {
                if (info != null) {
                    for (String memberId : memberUidList) {
                        // Owners and managers are locked so they cannot be picked.
                        if (info.getUserInfo().uid.equals(memberId)) {
                            info.setCheckable(false);
                        }
                    }
                }
            }

            FragmentActivity activity = getActivity();
            String userId = ChatManagerHolder.getChatManager().getUserId();

            // 移除自己
            for (int i = 0; i < uiUserInfos.size(); i++) {
                UIUserInfo u = uiUserInfos.get(i);
                if (u != null) {
                    if (userId.equals(u.getUserInfo().uid)) {
                        // After a removal the next entry shifts into index i, so i-- makes the
                        // loop look at it. For example, removing "me" at index 2 of [a, b, me, c]
                        // lets c at index 2 be checked next.
                        uiUserInfos.remove(i); i--;
                    }
                    else if (activity instanceof RemoveGroupMemberActivity) {
                        // When the current user owns the group, every remaining member becomes
                        // checkable, including the managers locked above.
                        if (userId.equals(groupInfo.owner)) {
                            u.setCheckable(true);
                        }
                        else if (!u.isCheckable()) {
                            uiUserInfos.remove(i); i--;
                        }
                    }
                }
            }
        }

        // Marks a category header only on the first entry of each run of equal categories:
        // categories A, A, B give true, false, true. This expects entries of the same category to
        // be next to each other.
        String currentFirstLetter = "";
        for (UIUserInfo u : uiUserInfos) {
            if (!currentFirstLetter.equals(u.getCategory())) {
                currentFirstLetter = u.getCategory();
                u.setShowCategory(true);
            } else {
                u.setShowCategory(false);
            }
        }
        // The same filtered list goes to the view model and the adapter so both hold the same
        // entries.
        pickUserViewModel.setUsers(uiUserInfos);
        userListAdapter.setUsers(uiUserInfos);
    }
}
