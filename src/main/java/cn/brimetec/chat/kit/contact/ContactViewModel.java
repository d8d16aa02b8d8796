package cn.brimetec.chat.kit.contact;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnFriendUpdateListener;
import cn.wildfirechat.remote.OnUserInfoUpdateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The current user's friends: the users they follow who follow them back. A refresh gets the user's
 * follows from the server and tells the IM client those friends and their profiles (as the IM
 * server would sync them). contactListLiveData() loads them so, sorted by category, on first use,
 * and again from the IM client whenever the friend list or a profile changes there.
 */
public class ContactViewModel extends ViewModel implements OnFriendUpdateListener, OnUserInfoUpdateListener {
    /** Follow status of a user who follows and is followed by the current user. */
    private static final int MUTUAL = 3;

    private MutableLiveData<List<UIUserInfo>> contactListLiveData;

    /** A followed user as the follow list sends it. */
    static class FollowedUser {
        String im_uid;
        String user_nickname;
        String portrait;
        int follow_status;
    }

    public ContactViewModel() {
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        chatManager.addFriendUpdateListener(this);
        chatManager.addUserInfoUpdateListener(this);
    }

    @Override
    protected void onCleared() {
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        chatManager.removeFriendUpdateListener(this);
        chatManager.removeUserInfoUpdateListener(this);
    }

    public MutableLiveData<List<UIUserInfo>> contactListLiveData() {
        if (contactListLiveData == null) {
            contactListLiveData = new MutableLiveData<>();
            load(true);
        }
        return contactListLiveData;
    }

    /**
     * The friends' profiles, in the order the IM client keeps them; refresh first asks the server
     * (a blocking request: callers run it off the main thread).
     */
    public List<UserInfo> getContacts(boolean refresh) {
        if (refresh) {
            syncFriends();
        }
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        return chatManager.getUserInfos(chatManager.getMyFriendList(refresh), null);
    }

    /**
     * Tells the IM client the friends among the user's follows and their profiles (nothing when the
     * request fails). Blocking: run it off the main thread.
     */
    public static void syncFriends() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("page", "0");
        params.put("page_size", "10000");
        Object result = AppService.Instance().syncGetRequest(AppService.URL_FOLLOW_LIST, params);
        List<FollowedUser> follows = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), FollowedUser.class);
        if (follows == null) {
            return;
        }
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        List<String> friends = new ArrayList<>();
        for (FollowedUser follow : follows) {
            if (follow.follow_status != MUTUAL || follow.im_uid == null) {
                continue;
            }
            friends.add(follow.im_uid);
            UserInfo info = chatManager.getUserInfo(follow.im_uid, false);
            info.displayName = follow.user_nickname;
            info.portrait = follow.portrait;
            chatManager.putUserInfo(info);
            if (!chatManager.getMyFriendList(false).contains(follow.im_uid)) {
                chatManager.putFriend(follow.im_uid, null);
            }
        }
        for (String uid : chatManager.getMyFriendList(false)) {
            if (!friends.contains(uid)) {
                chatManager.removeFriend(uid);
            }
        }
    }

    /** Loads the friends off the main thread into contactListLiveData, once something observes it. */
    public void reloadContact() {
        load(false);
    }

    private void load(boolean refresh) {
        if (contactListLiveData == null) {
            return;
        }
        MutableLiveData<List<UIUserInfo>> data = contactListLiveData;
        ChatManagerHolder.getChatManager().getWorkHandler().post(() -> data.postValue(UIUserInfo.fromUserInfos(getContacts(refresh), true)));
    }

    @Override
    public void onFriendListUpdate(List<String> updateFriendList) {
        reloadContact();
    }

    @Override
    public void onUserInfoUpdate(List<UserInfo> userInfos) {
        reloadContact();
    }
}
