// Stand-in for cn.wildfirechat.model.NullGroupInfo of the wildfirechat IM client (customised fork, not served):
// what the client answers for a group it has not been told about: only the group id is known.
package cn.wildfirechat.model;

public class NullGroupInfo extends GroupInfo {

    public NullGroupInfo(String groupId) {
        target = groupId;
    }
}
