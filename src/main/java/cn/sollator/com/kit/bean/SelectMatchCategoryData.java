/*
 * Holds one row of the league picker. The constructor fixes the row's kind, league list and title;
 * groupName, iconRes and last are set afterwards. setGroupName and setLast return this for
 * chaining, but setIconRes does not.
 */
package cn.sollator.com.kit.bean;

import java.util.List;

/**
 * A row of the league picker: itemTypes 0 a row of leagues (list), 1 a section title with an icon,
 * 2 a letter group header (groupName).
 */
public class SelectMatchCategoryData {
    private int itemTypes;
    private List<SelectMatchCategoryGroup.EventBean> list;
    private String title;
    private String groupName;
    /**
     * iconRes holds an Android resource id and stays 0 until setIconRes is called.
     */
    private int iconRes;
    private boolean last;

    public int getItemTypes() {
        return itemTypes;
    }

    public List<SelectMatchCategoryGroup.EventBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getGroupName() {
        return groupName;
    }

    public SelectMatchCategoryData setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public boolean isLast() {
        return last;
    }

    public SelectMatchCategoryData setLast(boolean last) {
        this.last = last;
        return this;
    }

    /**
     * Builds a kind-0 row, the league list row, by passing 0 to the full constructor.
     */
    public SelectMatchCategoryData(List<SelectMatchCategoryGroup.EventBean> list, String title) {
        this(0, list, title);
    }

    /**
     * The list is stored as passed, with no copy, so the row shares the caller's list and sees any
     * later changes to it.
     */
    public SelectMatchCategoryData(int itemTypes, List<SelectMatchCategoryGroup.EventBean> list, String title) {
        this.itemTypes = itemTypes;
        this.list = list;
        this.title = title;
    }
}
