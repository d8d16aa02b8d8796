/*
 * Two-step screen for setting, changing or recovering the pay password. In step 0 the user enters
 * an SMS code, and the server's check of phone and code returns a verification string. In step 1
 * two new passwords are sent with that string in a PATCH request. The step field decides which
 * layout is visible and which branch checkInput and retrieve take. A step-1 failure with error
 * code 10 sends the user back to step 0.
 */
package cn.sollator.com.app.redpack;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.CountDownButtonHelper;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.BoldTextView;
import cn.sollator.com.kit.widgets.CleanEditTextView;

import java.util.HashMap;
import java.util.Map;

public class ChangePayPasswordActivity extends RRActivity implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edit_auth_code)
    CleanEditTextView editAuthCode;
    @BindView(R.id.tv_send_auth_code)
    Button tvSendAuthCode;
    @BindView(R.id.edit_password)
    CleanEditTextView editPassword;
    @BindView(R.id.edit_affirm_password)
    CleanEditTextView editAffirmPassword;
    @BindView(R.id.tv_affirm)
    Button tvAffirm;
    @BindView(R.id.tv_type)
    BoldTextView tvType;
    @BindView(R.id.ll_step_1)
    LinearLayout llStep1;
    @BindView(R.id.ll_step_2)
    LinearLayout llStep2;
    /**
     * Replaced in afterViews according to type, and reused as the prefix of the success and
     * failure toasts.
     */
    private String title = UIUtils.getString(R.string.set_pay_password);
    private int type;//默认0：设置支付密码  1修改支付密码  2找回支付密码
    private String mPhone;//手机号
    private String mAuthCode;//验证码
    private String mPassword;//初次输入的密码
    private String mPasswordAgain;//第二次输入的密码
    /**
     * String returned by the step-0 verification; step 1 sends it as "code" in place of the SMS
     * code.
     */
    private String verifyCode;
    private CountDownButtonHelper countDownButtonHelper;
    private int step = 0;//0：正在重置第1步  1：正在重置第2步

    @Override
    public int getViewId() {
        return R.layout.activity_change_pay_password;
    }

    @Override
    public void afterViews() {
        // Any value other than 1 or 2 falls into the default branch below and is treated as
        // setting a password.
        type = NumberUtils.stringToInt(getStringParam("type"));
        mPhone = SPUtil.getUserAccount();//手机号

        // With no account, or an account of "0", the title, countdown helper, text watchers and
        // editor listener are never set up.
        if (!CommonUtils.StringNotNull(mPhone) || "0".equals(mPhone)) return;

        // Masks the middle digits: "13812345678" becomes "138" + "****" + substring(7) "5678" =
        // "138****5678".
        if (mPhone != null && mPhone.length() > 8) {
            String phone3 = mPhone.substring(0, 3);
            String phone4 = mPhone.substring(7);
            String phone = phone3 + "****" + phone4;
            tvPhone.setText(phone);
        }

        switch (type) {
            case 1://修改支付密码
                title = UIUtils.getString(R.string.modify_pay_password);
                break;
            case 2://找回支付密码
                title = UIUtils.getString(R.string.find_pay_password);
                break;
            default:
                title = UIUtils.getString(R.string.set_pay_password);
                break;
        }
        commTitle.init(title);

        // The countdown runs 60 seconds and labels the button as the resend text plus "(" +
        // remaining seconds + "s)".
        countDownButtonHelper = new CountDownButtonHelper(tvSendAuthCode, getString(R.string.send_verifiable_code), getString(R.string.resend) + UIUtils.getSpace() + "(", "s)", 60);//重新发送

        editAuthCode.addTextChangedListener(this);
        editPassword.addTextChangedListener(this);
        editAffirmPassword.addTextChangedListener(this);

        // When the countdown ends, sending is allowed again only if the phone has exactly
        // PHONE_LENGTH digits.
        countDownButtonHelper.setOnFinishListener(() -> {
            if (!CommonUtils.StringNotNull(mPhone) || mPhone.length() != NumberConstants.PHONE_LENGTH) {
                setButtonEnabled(false);
            } else {
                setButtonEnabled(true);
            }
        });

        // Only the first password field submits from the keyboard action; the confirm field does
        // not.
        editPassword.setOnEditorActionListener(this);
        // Starts disabled, then checkInput decides the real state of both buttons.
        setButtonEnabled(false);
        checkInput();
    }

    /**
     * Enables or disables the send-code button and shows it dark when enabled and grey when
     * disabled.
     */
    private void setButtonEnabled(boolean enable) {
        tvSendAuthCode.setEnabled(enable);
        tvSendAuthCode.setTextColor(MyApp.getMyColor(enable ? R.color.black_333 : R.color.gray7));
    }

    @OnClick({R.id.tv_send_auth_code, R.id.tv_affirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_auth_code:
                sendAuthCode();
                break;
            case R.id.tv_affirm:
                retrieve();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any change in any of the three fields re-reads all three trimmed values, so the cached
        // strings always match the fields.
        mAuthCode = editAuthCode.getText().toString().trim();
        mPassword = editPassword.getText().toString().trim();
        mPasswordAgain = editAffirmPassword.getText().toString().trim();

        checkInput();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Recomputes which buttons can be pressed, using the cached field values and the current step.
     */
    private void checkInput() {
        boolean canSubmit;

        if (step == 0) {
            // While a countdown is running, the send button stays disabled even when the phone is
            // valid.
            if (CommonUtils.StringNotNull(mPhone) && mPhone.length() == NumberConstants.PHONE_LENGTH
                    && !countDownButtonHelper.isStart()) {
                setButtonEnabled(true);
            } else {
                setButtonEnabled(false);
            }
        }

        //是填写手机验证码，还是设置密码
        if (step == 0) {//0：正在重置第1步
            // In step 0, confirm needs an SMS code of exactly AUTH_CODE_LENGTH and a phone of
            // exactly PHONE_LENGTH.
            canSubmit = CommonUtils.StringNotNull(mAuthCode, mPhone)
                    && mAuthCode.length() == NumberConstants.AUTH_CODE_LENGTH
                    && mPhone.length() == NumberConstants.PHONE_LENGTH;
        } else {//1：正在重置第2步
            // In step 1 only the minimum length of both passwords is checked here; whether they
            // match is checked in retrieve.
            canSubmit = CommonUtils.StringNotNull(mPasswordAgain, mPassword)
                    && (mPassword.length() >= NumberConstants.PASS_WORD_LENGTH && mPasswordAgain.length() >= NumberConstants.PASS_WORD_LENGTH);
        }

        if (canSubmit) {
            CommonUtils.setCommClickable(tvAffirm, true);
        } else {
            // Shows the disabled style and also clears clickability directly on the button.
            CommonUtils.setCommClickable(tvAffirm, false, R.color.colorPrimary, R.color.red_ffa);
            tvAffirm.setClickable(false);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true, so the key action is consumed even when retrieve returns early.
        retrieve();
        return true;
    }

    /**
     * Submits the current step; it returns at once if the confirm button is disabled.
     */
    private void retrieve() {
        //被禁用状态 点击不生效
        if (tvAffirm != null && !tvAffirm.isEnabled()) return;
        //验证码校验
        if (step == 0) {
            // Step 0: the phone and the SMS code are posted for verification.
            showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", mPhone);
            map.put("code", mAuthCode);
            AppService.Instance().commonPostRequest(AppService.VERIFY_MOBILE_PHONE_NUMBER, map, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object obj) {
                    closeDialog();

                    // Only a String result moves on to step 1; any other result goes through
                    // onUiFailure(-1, "") and shows an empty toast.
                    if (obj instanceof String) {
                        verifyCode = (String) obj;

                        // Switches the layouts to step 1, then checkInput applies the password
                        // rules, so confirm stays disabled until both passwords are long enough.
                        step = 1;
                        llStep1.setVisibility(View.GONE);
                        llStep2.setVisibility(View.VISIBLE);

                        String text = "";
                        // Type 2 shows the same header as type 0; a type outside 0–2 leaves the
                        // header empty.
                        switch (type) {
                            case 1:
                                text = UIUtils.getString(R.string.modify_pay_password);
                                break;
                            case 2:
                                text = UIUtils.getString(R.string.set_pay_password);
                                break;
                            case 0:
                                text = UIUtils.getString(R.string.set_pay_password);
                                break;
                        }
                        tvType.setText(text);

                        tvAffirm.setText(UIUtils.getString(R.string.confirm));
                        checkInput();
                    } else {
                        onUiFailure(-1, "");
                    }
                }

                @Override
                public void onUiFailure(int errorCode, String msg) {
                    closeDialog();
                    toast(msg);
                }
            });
        } else {
            //两次输入的密码不一致
            if (!mPassword.equals(mPasswordAgain)) {
                toast(UIUtils.getString(R.string.pay_password_different));
                return;
            }
            showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", mPhone);
            map.put("paypwd", mPassword);
            map.put("confirm_paypwd", mPasswordAgain);
            // Sends the string from the step-0 verification, not the SMS code the user typed.
            map.put("code", verifyCode);
            AppService.Instance().commonPatchRequest(AppService.CHANGE_PAY_PASSWORD, map, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object obj) {
                    closeDialog();
                    toast(title + UIUtils.getString(R.string.success));
                    finish();
                }

                @Override
                public void onUiFailure(int errorCode, String msg) {
                    closeDialog();
                    // With an error message, code 10 resets to step 0 before the toast; without a
                    // message, a generic "title + fail" toast is shown instead.
                    if (!TextUtils.isEmpty(msg)) {
                        //错误码10：回到第1步重新校验
                        if (errorCode == 10) {
                            reSetStep();
                        }
                        toast(msg);
                    } else {
                        toast(title + UIUtils.getString(R.string.fail));
                    }
                }
            });
        }
    }

    /**
     * Returns to step 0: it shows the first layout, clears all three fields and reruns checkInput
     * under the step-0 rules; verifyCode is replaced on the next successful verification.
     */
    private void reSetStep() {
        step = 0;
        llStep1.setVisibility(View.VISIBLE);
        llStep2.setVisibility(View.GONE);
        tvType.setText(UIUtils.getString(R.string.verification_phone));
        tvAffirm.setText(UIUtils.getString(R.string.next_step));
        editAuthCode.setEditText("");
        editPassword.setEditText("");
        editAffirmPassword.setEditText("");
        checkInput();
    }

    private void sendAuthCode() {
        // An invalid phone number returns silently, with no dialog and no message.
        if (!CommonUtils.simpleMobile(mPhone)) return;
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", mPhone);
        // "pay_sms" marks the SMS as being for the pay password.
        map.put("type", "pay_sms");
        AppService.Instance().commonPostRequest(AppService.URL_getAuthCode, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                closeDialog();
                // The server's result text is shown as the toast.
                toast(obj.toString());
                setButtonEnabled(false);
                countDownButtonHelper.start();
                if (editAuthCode != null) {
                    // One second later the countdown is started again only if it is not already
                    // running, so two countdowns never run at once.
                    editAuthCode.postDelayed(() -> {
                        if (!countDownButtonHelper.isStart()) countDownButtonHelper.start();
                    }, 1000L);
                }
            }

            @Override
            public void onUiFailure(int errorCode, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }
}
