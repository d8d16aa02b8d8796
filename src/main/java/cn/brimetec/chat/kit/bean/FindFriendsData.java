/*
 * Holds one user entry of the find-friends result plus the list's own row state. The list reads
 * the server fields through getters and marks head, foot and empty rows through the chainable
 * setters. The row background comes from the inherited itemBgResource.
 */
package cn.brimetec.chat.kit.bean;

/**
 * A row of "find friends" (URL_FIND_FRIENDS). itemTypes picks head, row or foot; noData and
 * lastPosition are set by the list.
 */
public class FindFriendsData extends ListItemBackground {
    private String user_id;
    private String user_nickname;
    private String portrait;
    private int follow_status;
    private int follow_num;
    private String chatroom_id;
    private int status;
    private String room_title;
    private int sport_id;
    private int day;
    private long live_end_time;
    /**
     * List-only state: it keeps its default of 0 or false until the list sets it, and the
     * transient modifier keeps it out of any serialization that honours it.
     */
    private transient int itemTypes;
    private transient int lastPosition;
    private transient boolean noData;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getFollow_status() {
        return follow_status;
    }

    /**
     * follow_status and follow_num are the only server fields with setters, so a row's follow
     * state and count can be changed in place.
     */
    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public int getStatus() {
        return status;
    }

    public String getRoom_title() {
        return room_title;
    }

    public int getSport_id() {
        return sport_id;
    }

    public int getDay() {
        return day;
    }

    public long getLive_end_time() {
        return live_end_time;
    }

    public int getItemTypes() {
        return itemTypes;
    }

    /**
     * Returns this so that a head or foot row can be built in one chain, as in new
     * FindFriendsData().setItemTypes(type).setNoData(true).
     */
    public FindFriendsData setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
        return this;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    /**
     * Unlike the other two list-state setters, this one does not return the row.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public boolean isNoData() {
        return noData;
    }

    public FindFriendsData setNoData(boolean noData) {
        this.noData = noData;
        return this;
    }
}
