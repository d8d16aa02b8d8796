/*
 * Bundles the inputs for a pay-password dialog: a type code, the money and balance as strings, a
 * checkMoney flag and a listener typed on String.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

public class PayPasswordDialogData {
    public int type;
    public String money;
    public String balance;
    /**
     * checkMoney starts true and the constructor never sets it, so a caller that wants it off must
     * assign false after construction.
     */
    public boolean checkMoney=true;
    public SucceedCallBackListener<String> tokenListener;

    public PayPasswordDialogData(int type, String money,String balance, SucceedCallBackListener<String> tokenListener) {
        this.type = type;
        this.money = money;
        this.balance = balance;
        this.tokenListener = tokenListener;
    }
}
