/*
 * Asks for the pay password and exchanges it for a pay token. initView builds the dialog once, and
 * showDialog fills it from a PayPasswordDialogData and shows it. The OK button runs verify, which
 * checks the balance and the password locally, posts the password and, on success, closes the
 * dialog and hands the response to the listener. The data field links showDialog to verify and its
 * callbacks, and verify does nothing until showDialog has set it.
 */
package cn.sollator.com.kit.widgets;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.PayPasswordDialogData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.utils.NumberUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the pay password before a payment: shows the price (gold, or certificates for type
 * 1) and the gold balance, verifies the password with the server and hands the pay token to the
 * data's tokenListener. With checkMoney, a price above the balance is refused.
 */
public class PayPasswordDialog extends DialogBase {

    private TextView tvMoney;
    private TextView tvBalance;
    private EditText etPassword;
    private PayPasswordDialogData data;

    public PayPasswordDialog(ActivityIntentInterface ctrl) {
        super(ctrl);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_pay_password);
        // Outside taps don't close it, so it ends only through cancel, the find-password link or a
        // successful verify.
        setCanceledOnTouchOutside(false);
        tvMoney = findViewById(R.id.tv_pay_money);
        tvBalance = findViewById(R.id.tv_pay_balance);
        etPassword = findViewById(R.id.et_pay_password);
        TextView tvFind = findViewById(R.id.tv_find_password);
        tvFind.setText(R.string.find_pay_password);
        tvFind.setOnClickListener(v -> {
            // The dialog is dismissed before the change-password page opens, with "type" = "2" as
            // the extra.
            dismiss();
            if (getCtrl() != null) {
                getCtrl().startClass(getContext().getString(R.string.ChangePayPasswordActivity),
                        IntentUtils.getHashObj("type", "2"), false, null);
            }
        });
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText(R.string.cancel);
        tvCancel.setOnClickListener(v -> dismiss());
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText(R.string.confirm);
        tvOk.setOnClickListener(v -> verify());
    }

    public PayPasswordDialog showDialog(PayPasswordDialogData data) {
        this.data = data;
        // Type 1 shows only the certificate price and hides the balance. Any other type shows the
        // gold price and the gold balance.
        if (data.type == 1) {
            tvMoney.setText(getContext().getString(R.string.certificate_pice_num, data.money));
            tvBalance.setVisibility(View.GONE);
        } else {
            tvMoney.setText(data.money + getContext().getString(R.string.gold_coin));
            tvBalance.setText(data.balance + getContext().getString(R.string.gold_coin));
            tvBalance.setVisibility(View.VISIBLE);
        }
        // Clears a password typed in an earlier show, since the same instance can be shown again.
        etPassword.setText("");
        show();
        return this;
    }

    private void verify() {
        if (data == null) {
            return;
        }
        // The balance check runs only with checkMoney and type 0. For example, money "30" against
        // balance "20" gives 30 > 20, so a toast shows and no request is made.
        if (data.checkMoney && data.type == 0
                && NumberUtils.stringToDouble(data.money) > NumberUtils.stringToDouble(data.balance)) {
            toast(getContext().getString(R.string.not_gold));
            return;
        }
        String password = etPassword.getText().toString();
        // An empty password returns silently, with no message and no request.
        if (TextUtils.isEmpty(password)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("paypwd", password);
        ActivityIntentInterface ctrl = getCtrl();
        if (ctrl != null) {
            // A loading dialog on the controller covers the request; both callbacks close it.
            ctrl.showDialog("", false, false);
        }
        AppService.Instance().commonPostRequest(AppService.GET_PAY_PASSWORD_TOKEN, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object responseObj) {
                if (ctrl != null) {
                    ctrl.closeDialog();
                }
                dismiss();
                if (data.tokenListener != null) {
                    // The token passed on is String.valueOf of the response object.
                    data.tokenListener.succeedCallBack(String.valueOf(responseObj));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (ctrl != null) {
                    ctrl.closeDialog();
                }
                // On failure the dialog stays open with the field cleared, so the user can type
                // again. The server's message is toasted.
                etPassword.setText("");
                toast(msg);
            }
        });
    }
}
