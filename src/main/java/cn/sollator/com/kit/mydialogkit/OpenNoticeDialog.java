package cn.sollator.com.kit.mydialogkit;

import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.utils.tripartitehelp.NotificationSetUtil;

/**
 * Asks, on the home screen, to turn on notifications for the app. "Open now" goes to the system's
 * notification settings of the app; MyDialogManager records when it was shown.
 */
public class OpenNoticeDialog extends DialogBase implements View.OnClickListener {

    public OpenNoticeDialog(ActivityIntentInterface intentInterface) {
        super(intentInterface);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_open_notice);
        findViewById(R.id.tv_open).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        if (isShowing()) {
            dismiss();
        }
        if (v.getId() == R.id.tv_open) {
            NotificationSetUtil.gotoSet(getContext());
        }
    }
}
