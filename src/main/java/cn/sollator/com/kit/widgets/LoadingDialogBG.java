/*
 * Loading dialog with a fixed square window, an optional message and an optional percentage label.
 * Every constructor goes through initView, which inflates dialog_loading_bg, calls init to size
 * the window, and looks up the label, the progress text and the spinner. init takes the window
 * size from getWindowManagerWidth and getWindowManagerHeight. showDialog then reads a
 * LoadingDialogData. Its msg fills the label, and its listener, when present, receives a callback
 * that writes progress into the percentage label before the dialog is shown.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.bean.LoadingDialogData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;

public class LoadingDialogBG extends DialogCommBase {

    private RRLoadView iv_loading;
    TextView msgText;
    TextView tvProgress;

    public LoadingDialogBG(Context context) {
        this(context, R.style.loadingDialog);
    }

    public LoadingDialogBG(Context context, int theme) {
        super(context, theme);
        initView();
    }

    protected LoadingDialogBG(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    @Override
    protected void init(){
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Both dimensions come from the overrides below, which give a window 128 dp wide and 128
        // dp high, centred on screen.
        lp.width = getWindowManagerWidth();
        lp.height = getWindowManagerHeight();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    protected int getWindowManagerWidth(){
        return UIUtils.dip2px(128.0F);
    }

    @Override
    protected int getWindowManagerHeight(){
        return UIUtils.dip2px(128.0F);
    }

    @Override
    public void initView(){
        View view = View.inflate(getContext(), R.layout.dialog_loading_bg, null);
        setContentView(view);
        init();
        msgText = (TextView)view.findViewById(R.id.tv_msg);
        tvProgress = view.findViewById(R.id.tv_progress);
        // Only the message starts hidden. The progress label keeps the layout's visibility until
        // showDialog sets it.
        msgText.setVisibility(View.GONE);
        iv_loading = view.findViewById(R.id.iv_image_loading);
    }

    public void showDialog(LoadingDialogData data){
        // data must be non-null because its fields are read directly. An empty msg hides the
        // label.
        if (msgText != null){
            if (!TextUtils.isEmpty(data.msg)){
                msgText.setVisibility(View.VISIBLE);
                msgText.setText(data.msg);
            }else {
                msgText.setVisibility(View.GONE);
            }
        }
        // The progress label is made visible only when a listener is given. Otherwise it is
        // hidden.
        if (data.listener != null){
            tvProgress.setVisibility(View.VISIBLE);
            // The listener receives this callback and decides when to report. Each report replaces
            // the label text with the integer followed by a percent sign, so 42 becomes "42%".
            data.listener.succeedCallBack((SucceedCallBackListener<Integer>) progress -> {
                if (tvProgress != null){
                    tvProgress.setText(progress+"%");
                }
            });
        } else if (tvProgress != null){
            tvProgress.setVisibility(View.GONE);
        }
        if (iv_loading != null){
            // The spinner stays invisible for the first 600 ms after each showDialog, then the
            // main handler reveals it.
            iv_loading.setVisibility(View.INVISIBLE);
            MyApp.getMainHandler().postDelayed(() -> iv_loading.setVisibility(View.VISIBLE),600);
        }
        super.show();
    }

}
