/*
 * A dialog telling the user that they lack gold or diamonds to buy a gift. showDialog picks the
 * tip and button text from data.type, keeps the caller's listener and shows itself; it returns the
 * dialog so calls can be chained. Both the close icon and the go-task row dismiss it, but only the
 * go-task row reports true to the listener.
 */
package cn.sollator.com.app.sendgift.mydialog;

import android.view.View;
import android.widget.TextView;

import cn.brimetec.chat.kit.bean.NotSufficientDialogData;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;

/**
 * 礼物界面的勾币不足框
 */
public class NotSufficientDialog extends DialogBase implements View.OnClickListener{

    private TextView tv_tips,tv_go_to_get;
    /**
     * 0 selects the gold texts; any other value selects the diamond texts.
     */
    private int type;
    private SucceedCallBackListener<Boolean> listener;

    public NotSufficientDialog(ActivityIntentInterface activityIntentInterface) {
        super(activityIntentInterface);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_not_sufficient);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.sl_go_task).setOnClickListener(this);
        tv_tips = findViewById(R.id.tv_tips);
        tv_go_to_get = findViewById(R.id.tv_go_to_get);

        // Back and outside touches do nothing, so the user must leave through the close icon or
        // the go-task row.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public NotSufficientDialog showDialog(NotSufficientDialogData data) {
        // data is dereferenced directly, so callers must not pass null.
        type = data.type;
        listener = data.listener;
        if (type == 0) {
            tv_tips.setText(UIUtils.getString(R.string.gift_not_buy_gold));
            tv_go_to_get.setText(UIUtils.getString(R.string.to_make_gold));
        } else {
            tv_tips.setText(UIUtils.getString(R.string.gift_not_buy_diamond));
            tv_go_to_get.setText(UIUtils.getString(R.string.to_make_diamond));
        }
        show();
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens for every click; iv_close has no case below, so it only closes.
        dismiss();
        switch (v.getId()) {
            case R.id.sl_go_task:
                if (listener!=null)  listener.succeedCallBack(true);
                break;
        }
    }
}
