/*
 * Holds two integer identity flags for a chat user, one for the senior account role and one for
 * the operator account role, both set together in the constructor.
 */
package cn.brimetec.chat.kit.bean;

public class ImUserIdentity {
    //高级号身份
    private int high_account;
    //运营号身份
    private int operate_account;

    public ImUserIdentity(int high_account, int operate_account) {
        this.high_account = high_account;
        this.operate_account = operate_account;
    }

    public int getHigh_account() {
        return high_account;
    }

    public void setHigh_account(int high_account) {
        this.high_account = high_account;
    }

    public int getOperate_account() {
        return operate_account;
    }

    public void setOperate_account(int operate_account) {
        this.operate_account = operate_account;
    }
}
