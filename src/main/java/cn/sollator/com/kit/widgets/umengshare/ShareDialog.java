/*
 * A dialog that shows a share text and, from its share button, hands the text to the system share
 * chooser through ShareUtils, then reports the outcome to a listener. Its views are looked up in
 * initView, so setShowTypeText and setShareText need initView to have run first; setShareText
 * stores the text and listener that the share button reads later.
 */
package cn.sollator.com.kit.widgets.umengshare;

import android.content.Context;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

/**
 * Tells that the share text was copied (setShowTypeText) and offers to share it through another
 * app. It belongs to the screen it was made for; MyDialogManager shows it there.
 */
public class ShareDialog extends DialogCommBase {

    private TextView tvShowType;
    private TextView tvContent;
    private String shareText;
    private SucceedCallBackListener<Integer> listener;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_share);
        tvShowType = findViewById(R.id.tv_show_type);
        tvContent = findViewById(R.id.tv_content);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText(R.string.cancel);
        tvCancel.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_share).setOnClickListener(v -> {
            dismiss();
            // A null package means the system chooser opens; this returns true once an activity
            // starts, so the listener gets 0, or -1 when no app can take the text.
            boolean shared = ShareUtils.getInstance().shareText(getMyContext(), shareText, null);
            if (listener != null) {
                listener.succeedCallBack(shared ? 0 : -1);
            }
        });
    }

    public void setShowTypeText(String text) {
        tvShowType.setText(text);
    }

    void setShareText(String text, SucceedCallBackListener<Integer> listener) {
        this.shareText = text;
        this.listener = listener;
        tvContent.setText(text);
    }

    public void showDialog() {
        show();
    }
}
