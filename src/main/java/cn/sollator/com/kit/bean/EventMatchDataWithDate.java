package cn.sollator.com.kit.bean;

import java.util.ArrayList;

/**
 * The matches of one day of the schedule (URL_getMatchsList). status: 1 today, 2 tomorrow, 3 the
 * day after.
 */
public class EventMatchDataWithDate {
    private String date;
    private String week;
    private int status;
    private ArrayList<EventMatchData> match_list;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<EventMatchData> getMatch_list() {
        return match_list;
    }
}
