package cn.brimetec.chat.kit.group;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.common.OperateResult;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.GeneralCallback2;
import cn.wildfirechat.remote.OnGroupInfoUpdateListener;
import cn.wildfirechat.remote.OnGroupMembersUpdateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups and their members as the IM client knows them, and the group requests of the chat kit.
 * The update live data hear every group or member change while this view model lives.
 */
public class GroupViewModel extends ViewModel implements OnGroupInfoUpdateListener, OnGroupMembersUpdateListener {
    /** At most this many member names make up the name of a new group. */
    private static final int GROUP_NAME_MEMBERS = 3;

    private final MutableLiveData<List<GroupInfo>> groupInfoUpdateLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<GroupMember>> groupMembersUpdateLiveData = new MutableLiveData<>();

    public GroupViewModel() {
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        chatManager.addGroupInfoUpdateListener(this);
        chatManager.addGroupMembersUpdateListener(this);
    }

    @Override
    protected void onCleared() {
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        chatManager.removeGroupInfoUpdateListener(this);
        chatManager.removeGroupMembersUpdateListener(this);
    }

    @Override
    public void onGroupInfoUpdate(List<GroupInfo> groupInfos) {
        groupInfoUpdateLiveData.setValue(groupInfos);
    }

    @Override
    public void onGroupMembersUpdate(String groupId, List<GroupMember> groupMembers) {
        groupMembersUpdateLiveData.setValue(groupMembers);
    }

    public MutableLiveData<List<GroupInfo>> groupInfoUpdateLiveData() {
        return groupInfoUpdateLiveData;
    }

    public MutableLiveData<List<GroupMember>> groupMembersUpdateLiveData() {
        return groupMembersUpdateLiveData;
    }

    public GroupInfo getGroupInfo(String groupId, boolean refresh) {
        return ChatManagerHolder.getChatManager().getGroupInfo(groupId, refresh);
    }

    public GroupMember getGroupMember(String groupId, String memberId) {
        return ChatManagerHolder.getChatManager().getGroupMember(groupId, memberId);
    }

    public List<GroupMember> getGroupMembers(String groupId, boolean refresh) {
        return ChatManagerHolder.getChatManager().getGroupMembers(groupId, refresh);
    }

    public String getGroupMemberDisplayName(String groupId, String memberId) {
        return ChatManagerHolder.getChatManager().getGroupMemberDisplayName(groupId, memberId);
    }

    /** The group's members as list rows (with their name in the group), sorted by category; loaded off the main thread. */
    public MutableLiveData<List<UIUserInfo>> getGroupMemberUIUserInfosLiveData(String groupId, boolean refresh) {
        MutableLiveData<List<UIUserInfo>> data = new MutableLiveData<>();
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        chatManager.getWorkHandler().post(() -> {
            List<String> memberIds = new ArrayList<>();
            for (GroupMember member : chatManager.getGroupMembers(groupId, refresh)) {
                memberIds.add(member.memberId);
            }
            data.postValue(UIUserInfo.fromUserInfos(chatManager.getUserInfos(memberIds, groupId), true));
        });
        return data;
    }

    /** Saves the group to the current user's group list (or takes it off). */
    public void setFavGroup(String groupId, boolean fav) {
        ChatManagerHolder.getChatManager().setFavGroup(groupId, fav, null);
    }

    /**
     * Creates a group owned by the current user with these users; its name joins the first few
     * user names. The live data answers the new group id.
     */
    public MutableLiveData<OperateResult<String>> createGroup(Context context, List<UserInfo> users) {
        MutableLiveData<OperateResult<String>> result = new MutableLiveData<>();
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        List<String> memberIds = new ArrayList<>();
        List<String> names = new ArrayList<>();
        names.add(chatManager.getUserDisplayName(chatManager.getUserId()));
        for (UserInfo user : users) {
            memberIds.add(user.uid);
            if (names.size() < GROUP_NAME_MEMBERS) {
                names.add(chatManager.getUserDisplayName(user));
            }
        }
        String name = TextUtils.join(context.getString(R.string.group_name_separator), names);
        chatManager.createGroup(name, null, memberIds, new GeneralCallback2() {
            @Override
            public void onSuccess(String groupId) {
                result.setValue(new OperateResult<>(groupId));
            }

            @Override
            public void onFail(int errorCode) {
                result.setValue(new OperateResult<>(errorCode));
            }
        });
        return result;
    }

    /**
     * Adds the users to the group; when notifyContent is given it is sent to the group on each of
     * notifyLines. The live data answers whether the members were added.
     */
    public MutableLiveData<Boolean> addGroupMember(GroupInfo groupInfo, List<String> memberIds, MessageContent notifyContent,
                                                   List<Integer> notifyLines) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        chatManager.addGroupMembers(groupInfo.target, memberIds, booleanCallback(result));
        if (notifyContent != null && notifyLines != null) {
            for (int line : notifyLines) {
                chatManager.sendMessage(new Conversation(Conversation.ConversationType.Group, groupInfo.target, line),
                    notifyContent, null, 0, null);
            }
        }
        return result;
    }

    /** Removes these members from the group. */
    public MutableLiveData<Boolean> removeGroupMembers(GroupInfo groupInfo, List<String> memberIds) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManagerHolder.getChatManager().removeGroupMembers(groupInfo.target, memberIds, booleanCallback(result));
        return result;
    }

    /** Makes these members managers of the group (isSet) or ordinary members again. */
    public MutableLiveData<Boolean> setGroupManager(String groupId, boolean isSet, List<String> memberIds) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManagerHolder.getChatManager().setGroupManager(groupId, isSet, memberIds, booleanCallback(result));
        return result;
    }

    /** Changes one setting of the group (mute, private chat, join type) to value. */
    public MutableLiveData<Boolean> modifyGroupInfo(String groupId, ModifyGroupInfoType type, int value) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        ChatManagerHolder.getChatManager().modifyGroupInfo(groupId, type, String.valueOf(value), booleanCallback(result));
        return result;
    }

    private static GeneralCallback booleanCallback(MutableLiveData<Boolean> result) {
        return new GeneralCallback() {
            @Override
            public void onSuccess() {
                result.setValue(true);
            }

            @Override
            public void onFail(int errorCode) {
                result.setValue(false);
            }
        };
    }
}
