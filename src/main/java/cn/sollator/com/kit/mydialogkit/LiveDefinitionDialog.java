package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.view.View;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;

/**
 * Shown in a live room when the free HD watching time of a guest is up (LiveDefinitionUtils):
 * asks to log in to keep watching in HD. "Log in now" opens the login screen.
 */
public class LiveDefinitionDialog extends DialogCommBase implements View.OnClickListener {

    public LiveDefinitionDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_live_definition);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public LiveDefinitionDialog showDialog() {
        show();
        return this;
    }

    @Override
    public void onClick(View v) {
        if (isShowing()) {
            dismiss();
        }
        if (v.getId() == R.id.tv_login && getInterface() != null) {
            getInterface().goToLoginActivity();
        }
    }
}
