/*
 * Shows text to copy with a button that shares it through QQ or WeChat. Exactly one of the two
 * buttons is visible, chosen by the data's type. Every click, including close, dismisses the
 * dialog and reports 0 to the listener before any share runs.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.View;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.bean.CopyWordDialogData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.widgets.umengshare.ShareUtils;

public class CopyWordDialog extends DialogBase implements View.OnClickListener{

    private TextView tvContent;
    private View btnQq, btnWeChat;



    /**
     * Set only by showDialog, so clicks before the first showDialog skip both the listener and the
     * share.
     */
    private CopyWordDialogData dialogData;

    public CopyWordDialog(ActivityIntentInterface intentInterface) {
        super(intentInterface);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_copy_word);
        // Not cancellable by the back key or by an outside touch, so only the three buttons close
        // it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvContent = findViewById(R.id.tv_content);
        btnQq = findViewById(R.id.btn_qq);
        btnWeChat = findViewById(R.id.btn_wechat);
        btnQq.setOnClickListener(this);
        btnWeChat.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /**
     * Null data is ignored and the dialog is not shown. Type 0 shows only QQ, and any other type,
     * such as 1, shows only WeChat.
     */
    public void showDialog(CopyWordDialogData mDialogData) {
        if (mDialogData != null) {
            this.dialogData = mDialogData;
            tvContent.setText(dialogData.content);
            btnQq.setVisibility(mDialogData.type == 0 ? View.VISIBLE : View.GONE);
            btnWeChat.setVisibility(mDialogData.type == 0 ? View.GONE : View.VISIBLE);
            show();
        }
    }

    @Override
    public void onClick(View v) {
        // Runs only while showing, so a second click after dismissal skips the listener but still
        // reaches the share switch.
        if (isShowing()) {
            dismiss();
            if (dialogData != null && dialogData.listener != null){
                dialogData.listener.succeedCallBack(0);
            }
        }

        switch (v.getId()) {
            case R.id.btn_qq:
                if (dialogData != null) {
                    ShareUtils.getInstance().shareQQ(getMyContext(), dialogData.content);
                }
                break;
            case R.id.btn_wechat:
                if (dialogData != null) {
                    ShareUtils.getInstance().shareWechatFriend(getMyContext(), dialogData.content);
                }
                break;
            // Close needs no extra work, since the dismissal above already happened.
            case R.id.iv_close:
                break;
        }
    }
}
