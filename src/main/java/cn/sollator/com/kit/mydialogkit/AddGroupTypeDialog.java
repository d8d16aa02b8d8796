/*
 * Shows a bottom-anchored, full-width chooser with three options and a cancel entry; each option
 * reports its index 0, 1 or 2 to the listener given to showDialog, then the dialog closes.
 * initView registers the dialog itself as click handler for all four views, and onClick routes by
 * view id.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

public class AddGroupTypeDialog extends DialogBase implements View.OnClickListener {
    public AddGroupTypeDialog(ActivityIntentInterface aii) {
        super(aii);
    }

    public AddGroupTypeDialog(ActivityIntentInterface aii, int themeResId) {
        super(aii, themeResId);
    }

    protected AddGroupTypeDialog(ActivityIntentInterface aii, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(aii, cancelable, cancelListener);
    }

    @Override
    public void initView() {
        // Back presses and outside taps also close it, and in that case the listener receives no
        // value.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setView(R.layout.dialog_add_group_type);

        findViewById(R.id.tv_one).setOnClickListener(this);
        findViewById(R.id.tv_two).setOnClickListener(this);
        findViewById(R.id.tv_three).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public AddGroupTypeDialog showDialog(SucceedCallBackListener<Integer> listener) {
        this.listener=listener;
        super.show();
        return this;
    }

    SucceedCallBackListener<Integer> listener;


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_one:
                // The listener is null until showDialog runs, so each option checks before
                // reporting.
                if(listener!=null){
                    listener.succeedCallBack(0);
                }
                break;
            case R.id.tv_two:
                if(listener!=null){
                    listener.succeedCallBack(1);
                }
                break;
            case R.id.tv_three:
                if(listener!=null){
                    listener.succeedCallBack(2);
                }
                break;
            // Cancel reports nothing and falls through to the shared dismiss below.
            case R.id.tv_cancel:

                break;
        }
        // Reached after every handled click, so picking any option also closes the dialog.
        if(isShowing()){
            dismiss();
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }
}
