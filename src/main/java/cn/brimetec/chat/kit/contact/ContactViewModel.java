package cn.brimetec.chat.kit.contact;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.OnFriendUpdateListener;
import cn.wildfirechat.remote.OnUserInfoUpdateListener;

import java.util.List;

/**
 * The current user's friends. contactListLiveData() loads them, sorted by category, on first use and
 * again whenever the friend list or a profile changes in the IM client.
 */
public class ContactViewModel extends ViewModel implements OnFriendUpdateListener, OnUserInfoUpdateListener {
    private MutableLiveData<List<UIUserInfo>> contactListLiveData;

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
            reloadContact();
        }
        return contactListLiveData;
    }

    /** The friends' profiles, in the order the IM client keeps them. */
    public List<UserInfo> getContacts(boolean refresh) {
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        return chatManager.getUserInfos(chatManager.getMyFriendList(refresh), null);
    }

    /** Loads the friends off the main thread into contactListLiveData, once something observes it. */
    public void reloadContact() {
        if (contactListLiveData == null) {
            return;
        }
        MutableLiveData<List<UIUserInfo>> data = contactListLiveData;
        ChatManagerHolder.getChatManager().getWorkHandler().post(() -> data.postValue(UIUserInfo.fromUserInfos(getContacts(false), true)));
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
