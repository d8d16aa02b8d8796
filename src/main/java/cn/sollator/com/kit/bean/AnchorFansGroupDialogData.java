/*
 * Pairs a list of AnchorGroup entries with a SucceedCallBackListener typed on AnchorGroup, both as
 * public fields; the no-argument constructor leaves both null.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

import java.util.List;

public class AnchorFansGroupDialogData {

    public List<AnchorGroup> groupList;
    public SucceedCallBackListener<AnchorGroup> listener;

    public AnchorFansGroupDialogData() {
    }

    public AnchorFansGroupDialogData(List<AnchorGroup> groupList, SucceedCallBackListener<AnchorGroup> listener) {
        this.groupList = groupList;
        this.listener = listener;
    }
}
