package cn.brimetec.chat.kit.user;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.common.OperateResult;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.ModifyMyInfoType;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.OnUserInfoUpdateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Users as the IM client knows them. userInfoLiveData() hears every profile the client learns or
 * changes while this view model lives.
 */
public class UserViewModel extends ViewModel implements OnUserInfoUpdateListener {
    private final MutableLiveData<List<UserInfo>> userInfoLiveData = new MutableLiveData<>();

    public UserViewModel() {
        ChatManagerHolder.getChatManager().addUserInfoUpdateListener(this);
    }

    @Override
    protected void onCleared() {
        ChatManagerHolder.getChatManager().removeUserInfoUpdateListener(this);
    }

    @Override
    public void onUserInfoUpdate(List<UserInfo> userInfos) {
        userInfoLiveData.setValue(userInfos);
    }

    public MutableLiveData<List<UserInfo>> userInfoLiveData() {
        return userInfoLiveData;
    }

    public String getUserId() {
        return ChatManagerHolder.getChatManager().getUserId();
    }

    public UserInfo getUserInfo(String userId, boolean refresh) {
        return ChatManagerHolder.getChatManager().getUserInfo(userId, refresh);
    }

    public List<UserInfo> getUserInfos(List<String> userIds) {
        return ChatManagerHolder.getChatManager().getUserInfos(userIds, null);
    }

    /** The friend alias, else the user's name, else the id. */
    public String getUserDisplayName(UserInfo userInfo) {
        return ChatManagerHolder.getChatManager().getUserDisplayName(userInfo);
    }

    /** The member's name in the group, else the user's display name. */
    public String getMemberDisplayName(String groupId, String memberId) {
        return ChatManagerHolder.getChatManager().getGroupMemberDisplayName(groupId, memberId);
    }

    /** The users behind these members of one group, each with its name in the group (groupAlias). */
    public List<UserInfo> getMembersToUsers(List<GroupMember> members) {
        if (members == null || members.isEmpty()) {
            return new ArrayList<>();
        }
        List<String> userIds = new ArrayList<>(members.size());
        for (GroupMember member : members) {
            userIds.add(member.memberId);
        }
        return ChatManagerHolder.getChatManager().getUserInfos(userIds, members.get(0).groupId);
    }

    /** Changes the current user's profile in the IM client; the live data answers once it is done. */
    public MutableLiveData<OperateResult<Boolean>> modifyMyInfo(List<ModifyMyInfoEntry> values) {
        MutableLiveData<OperateResult<Boolean>> result = new MutableLiveData<>();
        ChatManagerHolder.getChatManager().modifyMyInfo(values, new GeneralCallback() {
            @Override
            public void onSuccess() {
                result.setValue(new OperateResult<>(true));
            }

            @Override
            public void onFail(int errorCode) {
                result.setValue(new OperateResult<>(errorCode));
            }
        });
        return result;
    }

    /** Sets the current user's portrait URL in the IM client. */
    public MutableLiveData<OperateResult<Boolean>> updateUserPortrait_2(String portraitUrl) {
        return modifyMyInfo(Collections.singletonList(new ModifyMyInfoEntry(ModifyMyInfoType.Modify_Portrait, portraitUrl)));
    }

    /** Keeps a setting of the current user in the IM client (scope and key name it). */
    public void setUserSetting(int scope, String key, String value) {
        ChatManagerHolder.getChatManager().setUserSetting(scope, key, value, null);
    }
}
