// Stand-in for cn.wildfirechat.remote.OnGroupInfoUpdateListener of the wildfirechat IM client (customised fork, not
// served): told on the main thread about group profiles that were learnt or changed.
package cn.wildfirechat.remote;

import java.util.List;

import cn.wildfirechat.model.GroupInfo;

public interface OnGroupInfoUpdateListener {
    void onGroupInfoUpdate(List<GroupInfo> groupInfos);
}
