/*
 * Builds a bottom-anchored, full-width action sheet from a list of text items, each running its
 * own click listener and then closing the sheet. The constructor keeps the items; appendView turns
 * them into rows in content_LL, needs initView to have found that container, and adds a full new
 * set of rows on every call. Rows and divider views alternate in the container, and setTextColor
 * relies on that to find a row by item index. showDialog does not touch this sheet: it queues a
 * common message dialog with MyDialogManager.
 */
package cn.sollator.com.kit.mydialogkit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.ArrayList;

public class BottomDialog extends DialogCommBase implements View.OnClickListener {


    private Context context;
    private Activity activity;
    private TextView cancel_tv;
    private LinearLayout content_LL;

    ArrayList<BottomDialogItem> itemList;

    public BottomDialog(ActivityIntentInterface aii, ArrayList<BottomDialogItem> itemList) {
        // The context from aii serves both the dialog and every view appendView creates.
        super(aii.getContext());
        context = aii.getContext();
        activity = aii.getActivity();
        this.itemList = itemList;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {
        setView(getViewLayoutId());
        cancel_tv = (TextView) findViewById(R.id.cancel_tv);
        content_LL = (LinearLayout) findViewById(R.id.content_LL);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDismiss();
            }
        });
        // Outside-touch cancelling is turned on in show rather than here.
        setCancelable(true);
    }

    @Override
    public void init() {
        super.init();
    }

    @SuppressLint("ResourceAsColor")
    public void appendView(){
        // Each row is 55dp tall and each divider 1dp, converted to pixels once and shared by all
        // added views.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(55, context));
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dp2px(1, context));

        for (int i = 0; i < itemList.size(); i++) {
            BottomDialogItem item = itemList.get(i);
            TextView textView = new TextView(context);
            // Only the first row gets the top12 selector background; for three items, row 0 uses
            // it and rows 1 and 2 use the plain one.
            if(i==0){
                textView.setBackgroundResource(R.drawable.selector_common_item_top12);
            }else{
                textView.setBackgroundResource(R.drawable.selector_common_item);
            }
            textView.setText(item.getText());
            textView.setTextColor(UIUtils.getColor(R.color.black_333));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            textView.setGravity(Gravity.CENTER);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item's listener runs before the dismiss, so each item needs a listener
                    // set, or the tap throws before the sheet closes.
                    item.getOnClickListener().onClick(view);
                    dismiss();
                }
            });
            content_LL.addView(textView, layoutParams);
            // A divider follows every row but the last, so n items make 2n-1 children.
            if (i != itemList.size()-1){
                View lineView = new View(context);
                lineView.setBackgroundResource(R.color.gray29);
                content_LL.addView(lineView, layoutParams2);
            }
        }
    }

    //设置字体颜色
    public void setTextColor(int index, int color){
        // Rows sit at even child indexes because dividers fill the odd ones, so item 2 is child 4;
        // an index past the end gives null and nothing changes.
        int toIndex = index*2;
        TextView childAt = (TextView) content_LL.getChildAt(toIndex);
        if (childAt != null) {
            content_LL.removeViewAt(toIndex);
            childAt.setTextColor(color);
            content_LL.addView(childAt, toIndex);
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 消息提示框
     * @param title
     * @param message
     * @param okButtonName
     * @param cancelButtonName
     * @param okClickListener
     * @param cancelClickListener
     */
    public void showDialog(String title, String message, String okButtonName, String cancelButtonName, View.OnClickListener okClickListener, View.OnClickListener cancelClickListener){
        // Puts a CommDialogData into MyDialogManager at level THREE under the CommonDialog key;
        // this sheet is neither shown nor changed.
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, new CommDialogData(title, message, okButtonName, cancelButtonName, okClickListener,cancelClickListener));
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show(), so outside taps close the sheet once it is on screen.
        setCanceledOnTouchOutside(true);
    }

    public void myDismiss(){
        // The isShowing check makes a cancel tap on an already closed sheet do nothing.
        if(isShowing()){
            dismiss();
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    protected int getViewLayoutId(){
        return R.layout.dialog_bottom;
    }

    @Override
    protected int getWindowManagerWidth() {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }

    /**
     * Holds one row's text and click listener; both stay null until their setters run.
     */
    public static class BottomDialogItem{
        String text;
        View.OnClickListener onClickListener;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }
    }

}
