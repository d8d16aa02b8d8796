/*
 * Models a match-category picker: a row type, lists of hot and frequent events, and other events
 * grouped under a sort character. EventBean pairs an event id and name with a local selection
 * flag. SelectMatchResult bundles a list of SelectMatchCategoryData with string lists of checked
 * and unchecked matches and two sizes.
 */
package cn.sollator.com.kit.bean;

import java.util.ArrayList;
import java.util.List;

public class SelectMatchCategoryGroup {

    /**
     * row_type : 1
     * hot_event : [{"event_id":"1","alias_name":"世界杯"}]
     * often_event : [{"event_id":"2","alias_name":"世界杯"}]
     * other_event : [{"char_sort":"A","list":[{"event_id":"3","alias_name":"世界杯"}]}]
     */

    private int row_type;
    private List<EventBean> hot_event;
    private List<EventBean> often_event;
    private List<OtherEventBean> other_event;

    public int getRow_type() {
        // The clamp happens on read, not in the setter. Any stored value outside 1..2, including
        // the default 0, is replaced by 2 and written back. So a stored 5 reads as 2 and stays 2
        // afterwards.
        if (row_type <= 0 || row_type > 2) {
            row_type = 2;
        }
        return row_type;
    }

    public void setRow_type(int row_type) {
        this.row_type = row_type;
    }

    public List<EventBean> getHot_event() {
        return hot_event;
    }

    public void setHot_event(List<EventBean> hot_event) {
        this.hot_event = hot_event;
    }

    public List<EventBean> getOften_event() {
        return often_event;
    }

    public void setOften_event(List<EventBean> often_event) {
        this.often_event = often_event;
    }

    public List<OtherEventBean> getOther_event() {
        return other_event;
    }

    public void setOther_event(List<OtherEventBean> other_event) {
        this.other_event = other_event;
    }


    public static class EventBean {
        /**
         * event_id : 1
         * alias_name : 世界杯
         */
        private boolean isSelect;
        private String event_id;
        private String alias_name;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getEvent_id() {
            return event_id;
        }

        public void setEvent_id(String event_id) {
            this.event_id = event_id;
        }

        public String getAlias_name() {
            return alias_name;
        }

        public void setAlias_name(String alias_name) {
            this.alias_name = alias_name;
        }
    }

    public static class OtherEventBean {
        /**
         * char_sort : A
         * list : [{"event_id":"3","alias_name":"世界杯"}]
         */

        private String char_sort;
        private List<EventBean> list;

        public String getChar_sort() {
            return char_sort;
        }

        public void setChar_sort(String char_sort) {
            this.char_sort = char_sort;
        }

        public List<EventBean> getList() {
            return list;
        }

        public void setList(List<EventBean> list) {
            this.list = list;
        }
    }


    public static class SelectMatchResult {
        public List<SelectMatchCategoryData> list;
        public ArrayList<String> matchChecked;
        public ArrayList<String> matchUnchecked;
        public int realItemSize;
        public int realTotalItemSize;

        public SelectMatchResult() {
        }

        /**
         * Stores the given lists as they are, without copying them.
         */
        public SelectMatchResult(List<SelectMatchCategoryData> list, ArrayList<String> matchChecked, ArrayList<String> matchUnchecked, int realItemSize, int realTotalItemSize) {
            this.list = list;
            this.matchChecked = matchChecked;
            this.matchUnchecked = matchUnchecked;
            this.realItemSize = realItemSize;
            this.realTotalItemSize = realTotalItemSize;
        }
    }
}
