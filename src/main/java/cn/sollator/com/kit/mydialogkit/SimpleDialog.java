/*
 * Full-width bottom sheet with an optional title line, an optional single action row and a cancel
 * row, closable by back or an outside touch. showDialog fills it from SimpleDialogData and shows
 * it. A tap on either row dismisses it, and only the action row first calls the stored listener
 * with an empty string.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.bean.SimpleDialogData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.CommonUtils;

/**
 * 没有选项  只有第二选项  还有一个  取消按钮
 */
public class SimpleDialog extends DialogCommBase implements View.OnClickListener {

    private TextView selectOne;
    private TextView selectTwo;
    private View viewLine;

    private SucceedCallBackListener listener;

    public SimpleDialog(Context context) {
        super(context);

    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_simple);

        selectOne = findViewById(R.id.tv_one);
        viewLine = findViewById(R.id.view_line);
        selectTwo = findViewById(R.id.tv_two);
        selectTwo.setOnClickListener(this);

        findViewById(R.id.tv_cancel).setOnClickListener(this);

        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);

    }


    public void showDialog(SimpleDialogData data) {
        if(data == null)return;

        // The divider follows the title: an empty title hides both.
        viewLine.setVisibility(CommonUtils.StringNotNull(data.title) ? View.VISIBLE : View.GONE);
        selectOne.setText(CommonUtils.StringNotNull(data.title) ? data.title : "");

        // Size is in dip and changes only when bean is given; otherwise the layout's or an earlier
        // call's size stays.
        if(data.bean != null){
            selectOne.setTextSize(TypedValue.COMPLEX_UNIT_DIP,data.bean.textSize);
        }


        selectOne.setVisibility(CommonUtils.StringNotNull(data.title) ? View.VISIBLE : View.GONE);
        selectTwo.setText(CommonUtils.StringNotNull(data.select) ? data.select : "");
        selectTwo.setVisibility(CommonUtils.StringNotNull(data.select) ? View.VISIBLE : View.GONE);

        // Replaced on every call, so new data with a null listener turns the action callback off.
        listener = data.listener;

        this.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_two:
                if(listener != null){
                    listener.succeedCallBack("");
                }
                break;
        }
        // Reached for both rows, since tv_cancel has no case of its own.
        if (this.isShowing()) this.dismiss();
    }


}
