/*
 * Carries a dialog type and an optional Boolean callback in public fields; the one-argument
 * constructor leaves the listener null.
 */
package cn.brimetec.chat.kit.bean;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

public class NotSufficientDialogData {
    public int type;
    public SucceedCallBackListener<Boolean> listener;

    public NotSufficientDialogData(){}
    public NotSufficientDialogData(int type){
        this.type = type;
    }
    public NotSufficientDialogData(int type, SucceedCallBackListener<Boolean> listener){
        this.type = type;
        this.listener = listener;
    }
}
