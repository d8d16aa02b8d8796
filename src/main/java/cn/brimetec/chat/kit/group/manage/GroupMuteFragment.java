/*
 * Shows one switch that mutes or unmutes the whole group from its arguments.
 * GroupManageFragment.bindSettingSwitch binds it to the Modify_Group_Mute setting through the
 * activity's shared GroupViewModel.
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
 * Mutes or unmutes a whole group ("groupInfo" argument).
 */
public class GroupMuteFragment extends RRFragment {
    @BindView(R.id.muteSwitchButton)
    SwitchButton switchButton;

    public static GroupMuteFragment newInstance(GroupInfo groupInfo) {
        GroupMuteFragment fragment = new GroupMuteFragment();
        // groupArguments stores the group, and afterViews reads it back under "groupInfo". Without
        // these arguments, requireArguments throws.
        fragment.setArguments(GroupManageFragment.groupArguments(groupInfo));
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.group_mute_fragment;
    }

    @Override
    protected void afterViews() {
        GroupInfo groupInfo = requireArguments().getParcelable("groupInfo");
        GroupViewModel groupViewModel = new ViewModelProvider(requireActivity()).get(GroupViewModel.class);
        GroupManageFragment.bindSettingSwitch(this, groupViewModel, groupInfo, switchButton, ModifyGroupInfoType.Modify_Group_Mute);
    }
}
