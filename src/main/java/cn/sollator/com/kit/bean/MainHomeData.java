/*
 * Holds one row of the home list and is built in builder style. Most setters return this, so a row
 * can be made in one chained call. setDiffCount and setLast return nothing and must be called as
 * separate statements.
 */
package cn.sollator.com.kit.bean;

import java.util.List;

/**
 * A row of the home list: up to two rooms (commPlateList) of the plate plateBean. needPlateTitle
 * shows the plate's title above the row; diffCount is how many rooms the row lacks; last marks the
 * final row.
 */
public class MainHomeData {
    /**
     * itemTypes is meant to hold a Type key. Type defines only HOME_PLATE_ONE, whose key is 1.
     */
    private int itemTypes;
    private HomePlateData plateBean;
    private List<HomePlateData.RoomsBean> commPlateList;
    private SubcategoryData subcategoryData;
    private boolean needPlateTitle;
    /**
     * With two rooms per row, a row holding one room has a diffCount of 1, and a full row has 0.
     */
    private int diffCount;
    private boolean last;

    public int getItemTypes() {
        return itemTypes;
    }

    public MainHomeData setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
        return this;
    }

    public HomePlateData getPlateBean() {
        return plateBean;
    }

    public MainHomeData setPlateBean(HomePlateData plateBean) {
        this.plateBean = plateBean;
        return this;
    }

    public List<HomePlateData.RoomsBean> getCommPlateList() {
        return commPlateList;
    }

    public MainHomeData setCommPlateList(List<HomePlateData.RoomsBean> commPlateList) {
        this.commPlateList = commPlateList;
        return this;
    }

    public MainHomeData setSubcategoryData(SubcategoryData subcategoryData) {
        this.subcategoryData = subcategoryData;
        return this;
    }

    public boolean isNeedPlateTitle() {
        return needPlateTitle;
    }

    public MainHomeData setNeedPlateTitle(boolean needPlateTitle) {
        this.needPlateTitle = needPlateTitle;
        return this;
    }

    public int getDiffCount() {
        return diffCount;
    }

    public void setDiffCount(int diffCount) {
        this.diffCount = diffCount;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    /**
     * Maps row kinds to int keys through getKey. For example, HOME_PLATE_ONE.getKey() returns 1,
     * which can be stored with setItemTypes.
     */
    public enum Type {
        HOME_PLATE_ONE(1);

        private final int key;

        Type(int key) {
            this.key = key;
        }

        public int getKey() {
            return key;
        }
    }
}
