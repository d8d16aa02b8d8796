/*
 * Groups a match's two line-up lists with a nested holder for team names and coaches. Each field
 * has only a getter, so values arrive through reflective parsing, and an absent list is null
 * rather than empty.
 */
package cn.sollator.com.kit.bean;

import java.util.List;

/**
 * Line-ups of both teams of a match.
 */
public class FormationData {
    /**
     * MatchInfoBean is a static nested class, so it can be built without an outer FormationData
     * instance.
     */
    private MatchInfoBean match_info;
    /**
     * The home and away lists are separate and may differ in length; index i in one is not tied to
     * index i in the other.
     */
    private List<FormationLineup> home_lineup;
    private List<FormationLineup> away_lineup;

    public MatchInfoBean getMatch_info() {
        return match_info;
    }

    public List<FormationLineup> getHome_lineup() {
        return home_lineup;
    }

    public List<FormationLineup> getAway_lineup() {
        return away_lineup;
    }

    /**
     * Team names and coaches.
     */
    public static class MatchInfoBean {
        private String home_name;
        private String away_name;
        private String home_manager_name;
        private String away_manager_name;

        public String getHome_name() {
            return home_name;
        }

        public String getAway_name() {
            return away_name;
        }

        public String getHome_manager_name() {
            return home_manager_name;
        }

        public String getAway_manager_name() {
            return away_manager_name;
        }
    }
}
