package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

import java.util.List;

/**
 * Recent matches of one team with the filters the card shows. selector[0] and [1] are the two
 * check boxes (1 checked), selector[2] the period (1 full time, 2 half time); teamType 1 is the home
 * team of match_info, 2 the away team; type 0 hides the second check box.
 */
@CommContentTag(type = 102)
public class AnalyseHistory2Data extends CommData {
    private int type;
    private int teamType;
    private int[] selector;
    private MatchDetailData match_info;
    private List<AnalyseHistory2ItemData> list;

    public int getType() {
        return type;
    }

    public int getTeamType() {
        return teamType;
    }

    public int[] getSelector() {
        return selector;
    }

    public MatchDetailData getMatch_info() {
        return match_info;
    }

    public List<AnalyseHistory2ItemData> getList() {
        return list;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTeamType(int teamType) {
        this.teamType = teamType;
    }

    public void setSelector(int[] selector) {
        this.selector = selector;
    }

    public void setMatch_info(MatchDetailData match_info) {
        this.match_info = match_info;
    }

    public void setList(List<AnalyseHistory2ItemData> list) {
        this.list = list;
    }
}
