package cn.sollator.com.kit.bean;

import cn.brimetec.chat.kit.bean.FindFriendsData;

import java.util.List;

/**
 * Reply of the user search (URL_USER_SEARCH): the groups and the users that match.
 */
public class SearchContactAndGroupData {
    private List<SearchGroupData> group_list;
    private List<FindFriendsData> user_list;

    public List<SearchGroupData> getGroup_list() {
        return group_list;
    }

    public List<FindFriendsData> getUser_list() {
        return user_list;
    }
}
