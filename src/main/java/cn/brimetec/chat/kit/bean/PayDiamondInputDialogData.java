/*
 * Pairs a DiamondPayData with a callback that receives an Integer array, both given to one
 * constructor and kept in public fields.
 */
package cn.brimetec.chat.kit.bean;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

public class PayDiamondInputDialogData {
    public DiamondPayData diamondPayData;
    public SucceedCallBackListener<Integer []> listener;

    public PayDiamondInputDialogData(DiamondPayData diamondPayData, SucceedCallBackListener<Integer []> listener) {
        this.diamondPayData = diamondPayData;
        this.listener = listener;
    }
}
