package cn.sollator.com.kit.bean;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

/**
 * The one-action dialog: title, the action text select, and listener called when it is chosen.
 * bean, when set, gives the title's text size.
 */
public class SimpleDialogData {
    public String title;
    public String select;
    public SucceedCallBackListener<String> listener;
    public SimpleDialogData2Bean bean;

    public SimpleDialogData(String title, String select, SucceedCallBackListener<String> listener) {
        this.title = title;
        this.select = select;
        this.listener = listener;
    }
}
