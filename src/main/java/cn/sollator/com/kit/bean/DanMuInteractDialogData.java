/*
 * Groups a ChatRoomData, a list of strings named manages, an Integer-typed SucceedCallBackListener
 * and a Boolean array. The three-argument constructor leaves showValue null, and the empty
 * constructor leaves all four fields null.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

import java.util.List;

public class DanMuInteractDialogData {

    public ChatRoomData data;
    public List<String> manages;
    public SucceedCallBackListener<Integer> listener;
    public Boolean[] showValue;

    public DanMuInteractDialogData() {
    }

    public DanMuInteractDialogData(ChatRoomData data, List<String> manages, SucceedCallBackListener<Integer> listener) {
        this.data = data;
        this.manages = manages;
        this.listener = listener;
    }
}
