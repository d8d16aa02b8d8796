package cn.sollator.com.kit.mydialogkit;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

/**
 * The common two-button dialog of MyDialogManager (also shown for AppointManagerDialog): an
 * optional title, a message, a left (cancel) and a right (confirm) button. A button whose text is
 * empty is hidden; either button closes the dialog before its listener runs.
 */
public class CommonDialog extends DialogBase implements View.OnClickListener {

    private LinearLayout llTitle;
    private TextView title, msg;
    private TextView tvCancel, tvOk;
    private CommDialogData data;

    public CommonDialog(ActivityIntentInterface intentInterface) {
        super(intentInterface);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_common);
        llTitle = findViewById(R.id.ll_title);
        title = findViewById(R.id.title);
        msg = findViewById(R.id.msg);
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        tvCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    /**
     * Null data returns without showing. The cancel flags of the data replace the defaults.
     */
    public CommonDialog show(CommDialogData data) {
        if (data == null) {
            return this;
        }
        this.data = data;
        boolean hasTitle = !TextUtils.isEmpty(data.title);
        title.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
        title.setText(data.title);
        title.setTypeface(null, data.titleStyle);
        // Without a title the message is the headline: larger, with space above it.
        msg.setTextSize(hasTitle ? 14 : 17);
        UIUtils.setMargins(getContext(), llTitle, 0, hasTitle ? 0 : 28, 0, 0);
        msg.setText(data.msg);
        msg.setVisibility(TextUtils.isEmpty(data.msg) ? View.GONE : View.VISIBLE);
        tvCancel.setText(data.leftStr);
        tvCancel.setVisibility(CommonUtils.StringNotNull(data.leftStr) ? View.VISIBLE : View.GONE);
        tvOk.setText(data.rightStr);
        tvOk.setVisibility(CommonUtils.StringNotNull(data.rightStr) ? View.VISIBLE : View.GONE);
        setCancelable(data.mCancelable);
        setCanceledOnTouchOutside(data.mCanceledOnTouchOutside);
        super.show();
        return this;
    }

    @Override
    public void onClick(View v) {
        if (isShowing()) {
            dismiss();
        }
        if (data == null) {
            return;
        }
        View.OnClickListener listener = v.getId() == R.id.tv_ok ? data.right : data.left;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
