/*
 * Modal loading indicator built on DialogCommBase. Every constructor inflates dialog_loading
 * through initView, which also applies the window settings through init before looking up the
 * message label and the spinner. Callers then use show(msg, focusable) to set the optional message
 * and display the dialog, and the spinner appears only after a delay.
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

public class LoadingDialog extends DialogCommBase {

    private RRLoadView iv_loading;
    TextView msgText;

    public LoadingDialog(Context context) {
        this(context, R.style.loadingDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    @Override
    protected void init(){
        Window window = getWindow();
        // With FLAG_ALT_FOCUSABLE_IM set alone, the window behaves as if it does not need to
        // interact with the input method.
        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The size is wrap-content, centred, and the decor padding is removed above. The dialog is
        // therefore only as large as its inflated layout.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    @Override
    public void initView(){
        View view = View.inflate(getContext(), R.layout.dialog_loading, null);
        setContentView(view);
        // init runs after setContentView, so the window settings apply to the inflated content.
        // The label starts hidden until show decides whether it is needed.
        init();
        msgText = (TextView)view.findViewById(R.id.msg);
        msgText.setVisibility(View.GONE);
        iv_loading = view.findViewById(R.id.iv_image_loading);
    }

    public void show(String msg, boolean focusable){
        if (msgText != null){
            // An empty or null message hides the label. For example, show("", true) displays only
            // the spinner.
            if (!TextUtils.isEmpty(msg)){
                msgText.setVisibility(View.VISIBLE);
                msgText.setText(msg);
            }else {
                msgText.setVisibility(View.GONE);
            }
        }
        if (iv_loading != null){
            // The spinner is hidden at each show and made visible 600 ms later on the main
            // handler. A dialog dismissed before then never shows it.
            iv_loading.setVisibility(View.INVISIBLE);
            MyApp.getMainHandler().postDelayed(() -> iv_loading.setVisibility(View.VISIBLE),600);
        }
        super.show();
    }
}
