package cn.sollator.com.kit.bean;

import java.util.List;

/**
 * Reply of the user search (URL_USER_SEARCH).
 */
public class SearchContactAndGroupData {
    private List<SearchGroupData> group_list;

    public List<SearchGroupData> getGroup_list() {
        return group_list;
    }
}
