/*
 * Shows a payment dialog with one message, an OK button and a close icon. initView inflates the
 * layout from getViewLayoutId and caches the title, message, close icon, OK button and title
 * container; those fields stay null until it runs. show(msg, clickOk) is the entry point: it opens
 * the window, fills the message and makes both buttons close the dialog through myDismiss, and the
 * OK button then runs the caller's listener. showDialog never opens this dialog; it hands a
 * CommDialogData to the shared MyDialogManager instead. The chainable setters return this, so
 * calls can follow show.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;

public class PayDialog extends DialogBase implements View.OnClickListener{
    private TextView title , msg ;
    private ImageView iv_cancel ;
    private Button button_ok ;
    private LinearLayout ll_title ;

    public PayDialog(ActivityIntentInterface ctrl) {
        super(ctrl);
    }

    public PayDialog(ActivityIntentInterface ctrl, int theme) {
        super(ctrl, theme);
    }

    public PayDialog(ActivityIntentInterface ctrl, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(ctrl, cancelable, cancelListener);
    }

    @Override
    public void initView() {
        // The layout id comes from the overridable getViewLayoutId, so a subclass can swap the
        // layout as long as it keeps the same view ids.
        setView(getViewLayoutId());
        ll_title = (LinearLayout)findViewById(R.id.ll_title);
        title = (TextView)findViewById(R.id.title);
        msg = (TextView)findViewById(R.id.msg);

        iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        button_ok = (Button) findViewById(R.id.button_ok);

        //设置返回键，Dialog消失
        setCancelable(true);
        //设置点击屏幕，Dialog消失
        setCanceledOnTouchOutside(true);
    }

    /**
     * 显示通用对话框
     * @param title
     * @param message
     * @param positiveText
     * @param negativeText
     */
    public void showDialog(String title,String message,String positiveText,String negativeText){
        // Delegates with both click listeners null, so the queued dialog gets no custom handler
        // for either button.
        showDialog(title,message,positiveText,negativeText,null,null);
    }

    /**
     * 显示通用对话框
     * @param title
     * @param message
     * @param positiveText
     * @param negativeText
     * @param positiveClick
     * @param negativeClick
     */
    public void showDialog(String title,String message,String positiveText,String negativeText,View.OnClickListener positiveClick,View.OnClickListener negativeClick){
        // Queues a common dialog at level THREE on the shared manager with the given texts and
        // listeners; none of this instance's views are touched.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog,new CommDialogData(
                title, message, positiveText, negativeText, positiveClick, negativeClick));
    }

    public PayDialog show(String msg , final View.OnClickListener clickOk ){
        // A null message makes the call do nothing except return this: nothing is shown and the
        // earlier button listeners stay in place.
        if(msg != null) {
            super.show();
            this.msg.setText(msg);
            // Each call replaces the previous listeners, so only the clickOk from the latest show
            // runs.
            this.button_ok.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    // Dismisses before running clickOk, so the callback runs with the dialog
                    // already closed; clickOk must be non-null when the OK button is pressed.
                    myDismiss();
                    clickOk.onClick(view);
                }
            });

            this.iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    myDismiss();
                }
            });
            // Turned back on at every showing, so an earlier mSetCanceledOnTouchOutside(false)
            // does not carry over.
            this.setCanceledOnTouchOutside(true);
        }
        return this ;
    }

    protected int getViewLayoutId() {
        return R.layout.dialog_pay ;
    }

    /**
     * Calls dismiss only while the dialog is visible, so a second close request while it is hidden
     * does nothing.
     */
    public void myDismiss(){
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    @Deprecated
    public void show() {
        super.show();
    }

    /**
     * Returns early if initView has not run. Showing the title gives the message a white
     * background and sets ll_title's top margin to 0. Hiding it makes the background transparent
     * and sets that top margin to 20 through UIUtils.setMargins.
     */
    public void showOrHideTitle(boolean isShow){
        if(title==null){
            return;
        }

        if(msg==null){
            return;
        }

        int visible;

        if(isShow){
            visible=View.VISIBLE;
        }else{
            visible=View.GONE;
        }

        title.setVisibility(visible);
        msg.setBackgroundColor(UIUtils.getColor(isShow?R.color.white:R.color.transparent));
        UIUtils.setMargins(getContext(),ll_title,0,isShow?0:20,0,0);
    }

    public TextView getMsgTextView(){
        return msg;
    }

    public PayDialog mSetCancelable(boolean cancelable){
        super.setCancelable(cancelable);
        return this;
    }

    @Override
    public void onClick(View v) {

    }
    public PayDialog mSetCanceledOnTouchOutside(boolean cancel){
        super.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Needs initView to have run, because msg is used here without a null check.
     */
    public PayDialog setMsgMaxLines(int lines){
        msg.setMaxLines(lines);
        return this;
    }
}
