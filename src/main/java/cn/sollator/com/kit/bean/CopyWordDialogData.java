package cn.sollator.com.kit.bean;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

/**
 * Text offered for copying and sharing: type 0 shares to QQ, otherwise to WeChat. listener hears 0
 * after the copy.
 */
public class CopyWordDialogData {
    public String content;
    public int type;
    public SucceedCallBackListener<Integer> listener;
}
