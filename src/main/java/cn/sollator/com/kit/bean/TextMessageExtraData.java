/*
 * Message identity code plus extra text; the no-argument constructor fills the code from stored
 * account flags.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.kit.utils.SPUtil;

public class TextMessageExtraData {
    public int identity_type = 0; //0 代表普通，4 代表高端账号 ,3 运营号
    public String extra;

    public TextMessageExtraData() {
        if (SPUtil.isHighAccount()) {
            identity_type = 4;
        }
        // Checked last, so an account with both flags set ends with 3.
        if (SPUtil.isOperateAccount()) {
            identity_type = 3;
        }
    }

     public TextMessageExtraData(int identity_type) {
        this.identity_type = identity_type;
    }
}
