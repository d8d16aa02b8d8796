package cn.sollator.com.kit.bean;

import java.util.ArrayList;

/**
 * A sport of the schedule (URL_EVENTS_CATE) with its sub-categories.
 */
public class EventCategoryData {
    private String name;
    private String sport_id;
    private ArrayList<EventBaseData> category;

    public String getName() {
        return name;
    }

    public String getSport_id() {
        return sport_id;
    }

    public ArrayList<EventBaseData> getCategory() {
        return category;
    }
}
