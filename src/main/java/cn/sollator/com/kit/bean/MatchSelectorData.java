package cn.sollator.com.kit.bean;

/**
 * The league filter of a sport's schedule: checked and unchecked league ids, comma separated.
 */
public class MatchSelectorData {
    private String sportId;
    private String matchChecked;
    private String matchUnchecked;

    public MatchSelectorData(String sportId, String matchChecked, String matchUnchecked) {
        this.sportId = sportId;
        this.matchChecked = matchChecked;
        this.matchUnchecked = matchUnchecked;
    }

    public String getSportId() {
        return sportId;
    }

    public String getMatchChecked() {
        return matchChecked;
    }

    public String getMatchUnchecked() {
        return matchUnchecked;
    }
}
