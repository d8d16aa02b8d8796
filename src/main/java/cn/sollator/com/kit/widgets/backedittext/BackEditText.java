package cn.sollator.com.kit.widgets.backedittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.sollator.com.kit.widgets.DialogEditTextView;

/**
 * An input that hands Back to its callback before the input method sees it (so a dialog holding
 * it can close with the keyboard in one press).
 */
@SuppressLint("AppCompatCustomView")
public class BackEditText extends EditText {

    private DialogEditTextView.PressBackCallBack callBack;

    public BackEditText(Context context) {
        super(context);
    }

    public BackEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BackEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallBack(DialogEditTextView.PressBackCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && callBack != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                callBack.callBack();
            }
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
