package cn.sollator.com.kit.bean;

import android.graphics.Typeface;
import android.view.View;

/**
 * Content of the common two-button dialog. left is the cancel side, right the confirm side; an
 * empty button text hides that button.
 */
public class CommDialogData {
    public CharSequence title;
    public CharSequence msg;
    public String leftStr;
    public String rightStr;
    public View.OnClickListener left;
    public View.OnClickListener right;
    public int titleStyle = Typeface.BOLD;
    public boolean mCancelable = true;
    public boolean mCanceledOnTouchOutside = true;

    public CommDialogData(CharSequence title, CharSequence msg, String leftStr, String rightStr,
                          View.OnClickListener left, View.OnClickListener right) {
        this.title = title;
        this.msg = msg;
        this.leftStr = leftStr;
        this.rightStr = rightStr;
        this.left = left;
        this.right = right;
    }
}
