/*
 * Shows one switch that allows or forbids private chat among members of the group from its
 * arguments. GroupManageFragment.bindSettingSwitch ties that switch to the
 * Modify_Group_PrivateChat setting through the activity's shared GroupViewModel.
 */
package cn.brimetec.chat.kit.group.manage;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.sollator.com.app.base.RRFragment;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Allows or forbids private chat between ordinary members of a group ("groupInfo" argument).
 */
public class GroupMemberPermissionFragment extends RRFragment {
    @BindView(R.id.privateChatSwitchButton)
    SwitchButton privateChatSwitchButton;

    public static GroupMemberPermissionFragment newInstance(GroupInfo groupInfo) {
        GroupMemberPermissionFragment fragment = new GroupMemberPermissionFragment();
        // groupArguments stores the group, and afterViews reads it back under "groupInfo". A
        // fragment built without newInstance has no arguments, so requireArguments throws.
        fragment.setArguments(GroupManageFragment.groupArguments(groupInfo));
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.group_member_permission_fragment;
    }

    @Override
    protected void afterViews() {
        GroupInfo groupInfo = requireArguments().getParcelable("groupInfo");
        // Taken from the activity, so it is the same instance any other fragment of that activity
        // gets.
        GroupViewModel groupViewModel = new ViewModelProvider(requireActivity()).get(GroupViewModel.class);
        GroupManageFragment.bindSettingSwitch(this, groupViewModel, groupInfo, privateChatSwitchButton,
            ModifyGroupInfoType.Modify_Group_PrivateChat);
    }
}
