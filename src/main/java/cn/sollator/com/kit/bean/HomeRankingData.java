/*
 * Bundles four ranking boards, each a SearchUserData, and turns them into a list for display.
 * getRankingList is all-or-nothing: it returns the four boards only when every one of them is set.
 */
package cn.sollator.com.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页排行榜数据
 */
public class HomeRankingData {
    /**
     * The four fields are package-private, so code in this package can assign them without going
     * through the setters.
     */
    SearchUserData heat_list;
    SearchUserData follow_list;
    SearchUserData money_list;
    SearchUserData fans_list;

    public SearchUserData getHeat_list() {
        return heat_list;
    }

    public void setHeat_list(SearchUserData heat_list) {
        this.heat_list = heat_list;
    }

    public SearchUserData getFollow_list() {
        return follow_list;
    }

    public void setFollow_list(SearchUserData follow_list) {
        this.follow_list = follow_list;
    }

    public SearchUserData getMoney_list() {
        return money_list;
    }

    public void setMoney_list(SearchUserData money_list) {
        this.money_list = money_list;
    }

    public SearchUserData getFans_list() {
        return fans_list;
    }

    public void setFans_list(SearchUserData fans_list) {
        this.fans_list = fans_list;
    }

    /**
     * Builds a new list on each call, in the order follow, heat, money, fans, which is not the
     * order the fields are declared in. If any board is null, for example money_list, the result
     * is an empty list, never a partial one and never null.
     */
    public List<SearchUserData> getRankingList() {
        List<SearchUserData> rankingDataList = new ArrayList<>();
        if (getFollow_list() != null &&
                getHeat_list() != null &&
                getMoney_list() != null &&
                getFans_list() != null
        ) {
            rankingDataList.add(getFollow_list());
            rankingDataList.add(getHeat_list());
            rankingDataList.add(getMoney_list());
            rankingDataList.add(getFans_list());
        }
        return rankingDataList;
    }
}
