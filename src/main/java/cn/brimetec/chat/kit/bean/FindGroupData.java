/*
 * Holds one group entry of the find-groups result plus list-only row state. status is the only
 * server field with a setter, so a changed join state can be shown without reloading.
 */
package cn.brimetec.chat.kit.bean;

/**
 * A row of "find groups" (URL_FIND_GROUPS); status is the join state. itemTypes, keyword, noData
 * and lastPosition are set by the list.
 */
public class FindGroupData extends ListItemBackground {
    private String gid;
    private String name;
    private String portrait;
    private int member_count;
    private int status;
    private transient int itemTypes;
    private transient int lastPosition;
    private transient boolean noData;
    /**
     * Unlike the other list-state fields, keyword is not transient.
     */
    private String keyword;

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getMember_count() {
        return member_count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getItemTypes() {
        return itemTypes;
    }

    /**
     * Chainable like setNoData, so head and foot rows can be built in one expression.
     */
    public FindGroupData setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
        return this;
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public boolean isNoData() {
        return noData;
    }

    public FindGroupData setNoData(boolean noData) {
        this.noData = noData;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    /** The searched text, highlighted in the name. */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
