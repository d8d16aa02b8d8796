/*
 * Models the home schedule plate: its name, image, link url and button text, plus the match cards
 * listed under it. The plate fields are read only. Each MatchListBean has setters only for
 * reserve_status and last, so a card already received can have its reservation state and last-card
 * mark updated in place.
 */
package cn.sollator.com.kit.bean;

import java.util.List;

/**
 * The schedule plate of the home page (URL_GET_SCHEDULE_PLATE).
 */
public class SchedulePlateData {
    private String name;
    private String img;
    private String url;
    private String button;
    private List<MatchListBean> match_list;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getButton() {
        return button;
    }

    public List<MatchListBean> getMatch_list() {
        return match_list;
    }

    /**
     * A match of the plate (the fields of a schedule match). reserve_status 1 reserved, 0 not; last
     * marks the final card (1 followed by the plate button, 2 the last of a scrolling row, 0 not
     * last).
     */
    public static class MatchListBean {
        private String match_id;
        private String sport_id;
        /**
         * Only 1 and 0 are named. Testing with == 1 treats any other value as not reserved.
         */
        private int reserve_status;
        /**
         * For example, with three cards shown above the plate button, the third card gets last 1
         * and the first two get 0. If the same cards form a scrolling row, the third gets 2
         * instead.
         */
        private int last;
        private String alias_name;
        /**
         * To get milliseconds, multiply match_time by 1000, so 90 becomes 90000.
         */
        private long match_time;
        private int match_status;
        private String home_name;
        private String home_logo;
        /**
         * Both scores are strings, like the names and logos, and need parsing before any numeric
         * use.
         */
        private String home_score;
        private String away_name;
        private String away_logo;
        private String away_score;

        public String getMatch_id() {
            return match_id;
        }

        public String getSport_id() {
            return sport_id;
        }

        public int getReserve_status() {
            return reserve_status;
        }

        public void setReserve_status(int reserve_status) {
            this.reserve_status = reserve_status;
        }

        public int getLast() {
            return last;
        }

        public void setLast(int last) {
            this.last = last;
        }

        public String getAlias_name() {
            return alias_name;
        }

        /** Start time in seconds. */
        public long getMatch_time() {
            return match_time;
        }

        public int getMatch_status() {
            return match_status;
        }

        public String getHome_name() {
            return home_name;
        }

        public String getHome_logo() {
            return home_logo;
        }

        public String getHome_score() {
            return home_score;
        }

        public String getAway_name() {
            return away_name;
        }

        public String getAway_logo() {
            return away_logo;
        }

        public String getAway_score() {
            return away_score;
        }
    }
}
