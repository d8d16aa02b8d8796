// Stand-in for cn.wildfirechat.remote.OnFriendUpdateListener of the wildfirechat IM client (customised fork, not
// served): told on the main thread which users were added to or removed from the current user's friends.
package cn.wildfirechat.remote;

import java.util.List;

public interface OnFriendUpdateListener {
    void onFriendListUpdate(List<String> updateFriendList);
}
