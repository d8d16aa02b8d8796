/*
 * Two-button dark dialog whose title ends up showing count-down text. initView wires each button
 * to dismiss first and then forward the click to the matching listener in the current data.
 * show(CommDialogData) fills the text, visibility and cancel flags, and keeps the data for those
 * button handlers. The showDialog overloads do not display this instance; they queue a common
 * dialog through MyDialogManager.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.MyOnClickTextView;

public class CountDownBlackDialog extends DialogBase implements View.OnClickListener{


    protected TextView title, msg;
    private LinearLayout ll_title;
    protected MyOnClickTextView tvCancel;
    protected MyOnClickTextView tvOk;
    /**
     * Read by the button handlers, so each click uses the listeners of the most recent show(data).
     */
    private CommDialogData currentData;

    public CountDownBlackDialog(ActivityIntentInterface intentInterface) {
        super(intentInterface);
    }

    public CountDownBlackDialog(ActivityIntentInterface intentInterface, int resource) {
        super(intentInterface, resource);
    }

    public CountDownBlackDialog(ActivityIntentInterface intentInterface, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(intentInterface, cancelable, cancelListener);
    }


    /**
     * Subclasses can override this to inflate another layout with the same ids.
     */
    protected int getViewLayoutId() {
        return R.layout.dialog_common_black;
    }

    @Override
    public void initView() {
        setView(getViewLayoutId());
        ll_title = findViewById(R.id.ll_title);
        title = findViewById(R.id.title);
        msg = findViewById(R.id.msg);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel.addOnClickListener(v -> {
            myDismiss();
            if (currentData != null && currentData.left != null) {
                currentData.left.onClick(v);
            }
        });
        tvOk.addOnClickListener(v -> {
            myDismiss();
            if (currentData != null && currentData.right != null) {
                currentData.right.onClick(v);
            }
        });
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showDialog(String title, String msg, String leftStr, String rightStr) {
        // Both listeners are null here, so either button only dismisses.
        showDialog(title, msg, leftStr, rightStr, null, null);
    }

    public void showDialog(String title, String msg, String leftStr, String rightStr, View.OnClickListener left, View.OnClickListener right) {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, new CommDialogData(title, msg, leftStr, rightStr, left, right));
    }

    /**
     * super.show() runs before the views are filled. Null data returns this without showing.
     */
    public CountDownBlackDialog show(CommDialogData data) {
        if (data != null) {
            super.show();
            msg.setText(data.msg);
            // Title visibility follows whether data.title is empty, even though the text shown is
            // replaced below.
            showOrHideTitle(!TextUtils.isEmpty(data.title));
            title.setText(data.title);
            title.setTypeface(null, data.titleStyle);
            msg.setVisibility(TextUtils.isEmpty(data.msg) ? View.GONE : View.VISIBLE);
            // A null leftStr becomes the text "null", but StringNotNull then hides the button, so
            // that text is never seen.
            tvCancel.setText(String.valueOf(data.leftStr));
            tvCancel.setVisibility(CommonUtils.StringNotNull(data.leftStr) ? View.VISIBLE : View.GONE);
            tvOk.setVisibility(CommonUtils.StringNotNull(data.rightStr) ? View.VISIBLE : View.GONE);
            tvOk.setText(String.valueOf(data.rightStr));
            // The dismiss runs before the caller's listener, so the dialog closes first.
            currentData = data;
            // These flags from the data replace the non-cancellable defaults set in initView.
            setCancelable(data.mCancelable);
            setCanceledOnTouchOutside(data.mCanceledOnTouchOutside);
            // Set last, so it overrides data.title for every shown dialog.
            title.setText(CommonUtils.getCountDownText());
        }
        return this;
    }

    public void setTitleString(CharSequence charSequence) {
        title.setText(charSequence);
    }

    private void myDismiss() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void onClick(View v) {

    }

    @Override
    @Deprecated
    public void show() {
        super.show();
    }

    /**
     * 显示或者隐藏标题
     */
    public void showOrHideTitle(boolean isShow) {
        // Returns early if called before initView has found the views.
        if (title == null || msg == null) {
            return;
        }
        title.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // With no title the message grows from 14 to 17 and the title row gets a top margin of 28,
        // which is 0 when the title is shown.
        msg.setTextSize(isShow ? 14 : 17);
        UIUtils.setMargins(getContext(), ll_title, 0, isShow ? 0 : 28, 0, 0);
    }

    public TextView getMsgTextView() {
        return msg;
    }

    public CountDownBlackDialog mSetCancelable(boolean isCancelable) {
        setCancelable(isCancelable);
        return this;
    }

    public CountDownBlackDialog mSetCanceledOnTouchOutside(boolean isCanceled) {
        setCanceledOnTouchOutside(isCanceled);
        return this;
    }

    /**
     * Unlike setMsgGravity, this has no null check, so it needs initView to have run.
     */
    public CountDownBlackDialog setMsgMaxLines(int max) {
        msg.setMaxLines(max);
        return this;
    }

    public CountDownBlackDialog setMsgGravity(int gravity) {
        if (msg != null) {
            msg.setGravity(gravity);
        }
        return this;
    }


    public CountDownBlackDialog setTvOkColor(int colorId) {
        // A colorId of 0 or below is ignored and the current colour is kept.
        if (colorId > 0) {
            tvOk.setTextColor(getContext().getResources().getColor(colorId));
        }
        return this;
    }


}
