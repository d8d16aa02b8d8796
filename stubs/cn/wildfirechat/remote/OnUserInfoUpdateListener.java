// Stand-in for cn.wildfirechat.remote.OnUserInfoUpdateListener of the wildfirechat IM client (customised fork, not
// served): told on the main thread about user profiles the client has learnt or changed.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.model.UserInfo;

public interface OnUserInfoUpdateListener {
    void onUserInfoUpdate(List<UserInfo> userInfos);
}
