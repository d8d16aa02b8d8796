// Stand-in for cn.wildfirechat.model.GroupSearchResult of the wildfirechat IM client (customised fork, not served):
// a group found by a search, with the member name that matched.
package cn.wildfirechat.model;

public class GroupSearchResult {
    public GroupInfo groupInfo;
    public String user_name;
}
