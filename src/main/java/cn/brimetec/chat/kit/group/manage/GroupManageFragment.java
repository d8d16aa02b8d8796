/*
 * Shows and changes a group's management settings: the mute and private-chat switches are bound
 * through bindSettingSwitch, the join type is picked in a dialog, and only the owner sees the
 * entry that opens GroupManagerListActivity. The GroupViewModel comes from the activity, so its
 * update live data is shared with the activity's other users. groupArguments and bindSettingSwitch
 * are package-level statics that take the fragment and view model as parameters.
 */
package cn.brimetec.chat.kit.group.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.sollator.com.app.base.RRFragment;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.SettingItemView;

import com.kyleduo.switchbutton.SwitchButton;
import com.yalantis.ucrop.util.StartActivityUtils;

/**
 * A group's management ("groupInfo" argument): who may join, mute everyone, forbid private chat
 * between members, and (for the owner) the managers.
 */
public class GroupManageFragment extends RRFragment {
    @BindView(R.id.sett_add_group_type)
    SettingItemView settAddGroupType;
    @BindView(R.id.privateSwitchButton)
    SwitchButton privateSwitchButton;
    @BindView(R.id.shutUpSwitchButton)
    SwitchButton shutUpSwitchButton;
    @BindView(R.id.last_line)
    View last_line;
    @BindView(R.id.sett_set_manage)
    SettingItemView settSetManage;

    private GroupInfo groupInfo;
    private GroupViewModel groupViewModel;

    public static GroupManageFragment newInstance(GroupInfo groupInfo) {
        GroupManageFragment fragment = new GroupManageFragment();
        fragment.setArguments(groupArguments(groupInfo));
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.group_manage_fragment;
    }

    @Override
    protected void afterViews() {
        // The key must match the one written by groupArguments.
        groupInfo = requireArguments().getParcelable("groupInfo");
        // Scoped to the activity, not this fragment, so one instance serves every fragment of it.
        groupViewModel = new ViewModelProvider(requireActivity()).get(GroupViewModel.class);
        // A null owner compares unequal, so the manager entry and its divider stay hidden.
        int managerVisibility = ChatManagerHolder.getChatManager().getUserId().equals(groupInfo.owner) ? View.VISIBLE : View.GONE;
        settSetManage.setVisibility(managerVisibility);
        last_line.setVisibility(managerVisibility);
        bindSettingSwitch(this, groupViewModel, groupInfo, shutUpSwitchButton, ModifyGroupInfoType.Modify_Group_Mute);
        bindSettingSwitch(this, groupViewModel, groupInfo, privateSwitchButton, ModifyGroupInfoType.Modify_Group_PrivateChat);
    }

    @OnClick({R.id.sett_add_group_type, R.id.sett_set_manage})
    void onViewClicked(View view) {
        if (view.getId() == R.id.sett_add_group_type) {
            // The dialog calls back with the chosen join type; a null value changes nothing.
            SucceedCallBackListener<Integer> listener = joinType -> {
                if (joinType != null) {
                    // Observed on the view's lifecycle, so no answer is delivered after the view
                    // is destroyed.
                    groupViewModel.modifyGroupInfo(groupInfo.target, ModifyGroupInfoType.Modify_Group_JoinType, joinType)
                        .observe(getViewLifecycleOwner(), done -> {
                            if (!done) {
                                toast(UIUtils.getString(R.string.set_fail_please_try_again));
                            }
                        });
                }
            };
            // The dialog is handed to MyDialogManager along with the listener.
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.AddGroupTypeDialog, listener);
        } else {
            Intent intent = new Intent(getActivity(), GroupManagerListActivity.class);
            // Passed on under the same "groupInfo" key.
            intent.putExtra("groupInfo", groupInfo);
            StartActivityUtils.startActivity(this, intent);
        }
    }

    static Bundle groupArguments(GroupInfo groupInfo) {
        Bundle args = new Bundle();
        args.putParcelable("groupInfo", groupInfo);
        return args;
    }

    /**
     * Shows the group setting (mute or private chat: 1 = on) on the switch and changes it in the IM
     * client when the switch is flipped; a failed change flips the switch back. The switch follows
     * changes made elsewhere.
     */
    static void bindSettingSwitch(RRFragment fragment, GroupViewModel groupViewModel, GroupInfo groupInfo, SwitchButton switchButton,
                                  ModifyGroupInfoType type) {
        // Set before the listener is attached, and without an event, so the starting state sends
        // no request.
        switchButton.setCheckedImmediatelyNoEvent(settingOf(groupInfo, type) == 1);
        // Each user flip sends 1 for on or 0 for off, as a string through modifyGroupInfo.
        switchButton.setOnCheckedChangeListener((button, isChecked) ->
            groupViewModel.modifyGroupInfo(groupInfo.target, type, isChecked ? 1 : 0).observe(fragment.getViewLifecycleOwner(), done -> {
                if (!done) {
                    // Reverting without an event keeps the listener from sending a second request:
                    // a failed attempt to turn mute on leaves the switch off after one request.
                    switchButton.setCheckedNoEvent(!isChecked);
                    fragment.toast(UIUtils.getString(R.string.set_fail_please_try_again));
                }
            }));
        // The update carries every changed group; only the one with the same target moves the
        // switch. The groupInfo passed in is not updated, only the switch.
        groupViewModel.groupInfoUpdateLiveData().observe(fragment.getViewLifecycleOwner(), groupInfos -> {
            for (GroupInfo info : groupInfos) {
                if (groupInfo.target.equals(info.target)) {
                    switchButton.setCheckedNoEvent(settingOf(info, type) == 1);
                }
            }
        });
    }

    private static int settingOf(GroupInfo groupInfo, ModifyGroupInfoType type) {
        // Every type other than Modify_Group_Mute reads privateChat.
        return type == ModifyGroupInfoType.Modify_Group_Mute ? groupInfo.mute : groupInfo.privateChat;
    }
}
