/*
 * Supplies group-member search results: search lists the group's members, loads their user info,
 * drops the signed-in user and keeps those whose display name, friend alias or group alias
 * contains the keyword, ignoring case. Each result is drawn with a UserViewHolder, and a tap hands
 * the chosen user's id back to the calling activity as RESULT_OK and closes it.
 */
package cn.brimetec.chat.kit.conversation.mention;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.viewholder.UserViewHolder;
import cn.brimetec.chat.kit.search.SearchableModule;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberSearchModule extends SearchableModule<UserInfo, UserViewHolder> {

    private String groupId;

    public GroupMemberSearchModule(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String[] category() {
        return null;
    }

    @Override
    public boolean expandable() {
        return false;
    }

    @Override
    public int getViewType(UserInfo searchResult) {
        return R.layout.contact_item_contact;
    }

    /**
     * viewType is ignored; every result uses the single layout that getViewType reports.
     */
    @Override
    public UserViewHolder onCreateViewHolder(Fragment fragment, @NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.contact_item_contact, parent, false);
        return new UserViewHolder(fragment, null, view);
    }

    @Override
    public void onBind(Fragment fragment, UserViewHolder holder, UserInfo searchResult, boolean highlight) {
        // keyword is not a parameter here but a field inherited from SearchableModule, so
        // highlighting uses the module's current keyword.
        holder.onBind(new UIUserInfo(searchResult), highlight, keyword);
    }

    @Override
    public void onClick(Fragment fragment, UserViewHolder holder, View view, UserInfo searchResult) {
        Intent intent = new Intent();
        intent.putExtra("userId", searchResult.uid);
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }

    @Override
    public List<UserInfo> search(String keyword) {
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        List<GroupMember> members = chatManager.getGroupMembers(groupId, false);
        // No members gives null rather than an empty list; an empty list means members exist but
        // none matched.
        if (members == null || members.isEmpty()) {
            return null;
        }
        List<String> uids = new ArrayList<>(members.size());
        for (GroupMember member : members) {
            uids.add(member.memberId);
        }

        // User info is fetched in one call for all member ids, with groupId passed alongside.
        List<UserInfo> userInfos = chatManager.getUserInfos(uids, groupId);
        List<UserInfo> filteredUserInfos = new ArrayList<>();
        if (userInfos != null) {
            for (UserInfo userInfo : userInfos) {
                if (!chatManager.getUserId().equals(userInfo.uid)) {
                    // A case-insensitive substring test on any of three names: keyword Li matches
                    // display name Alice, since alice contains li; a null name is skipped rather
                    // than failing.
                    if ((userInfo.displayName != null && userInfo.displayName.toLowerCase().contains(keyword.toLowerCase()))
                        || (userInfo.friendAlias != null && userInfo.friendAlias.toLowerCase().contains(keyword.toLowerCase()))
                        || (userInfo.groupAlias != null && userInfo.groupAlias.toLowerCase().contains(keyword.toLowerCase()))) {
                            filteredUserInfos.add(userInfo);
                    }
                }
            }
        }

        return filteredUserInfos;
    }

    @Override
    public int priority() {
        return 100;
    }
}
