/*
 * Describes one dialog row: its text, plus a colour and size that default to black_333 and 15.
 * Each longer constructor overrides one more of these defaults.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;

/**
 * 通用弹框
 */
public class SimpleDialogData2Bean {
    public String text;
    /**
     * Resolved from resources when the bean is created. The two-argument and three-argument
     * constructors replace it.
     */
    public int textColor = UIUtils.getColor(R.color.black_333);
    public int textSize = 15;

    public SimpleDialogData2Bean() {
    }

    public SimpleDialogData2Bean(String text) {
        this.text = text;
    }

    public SimpleDialogData2Bean(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    public SimpleDialogData2Bean(String text, int textColor, int textSize) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
    }
}
