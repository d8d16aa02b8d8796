/*
 * Runs a two-step phone-number change. First the user proves control of the number stored as the
 * account by entering an SMS code. Then they enter a new number and that number's own code. The
 * int step decides which layout, send button and input fields are live, and every keystroke and
 * step switch goes through checkInput to recompute which buttons may be pressed. A successful
 * first request returns a verification string that goes out with the second request, and a
 * successful change clears the stored account and login state, posts a token-timeout event and
 * closes the screen.
 */
package cn.sollator.com.app.me;

import android.text.Editable;
import android.text.TextWatcher;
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
import cn.sollator.com.kit.base.ClientInfo;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.CountDownButtonHelper;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.BoldTextView;
import cn.sollator.com.kit.widgets.CleanEditTextView;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends RRActivity implements TextWatcher {

    @BindView(R.id.tv_type)
    BoldTextView tvType;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edit_auth_code)
    CleanEditTextView editAuthCode;
    @BindView(R.id.tv_send_auth_code)
    Button tvSendAuthCode;
    @BindView(R.id.ll_step_1)
    LinearLayout llStep1;


    @BindView(R.id.edit_phone_new)
    CleanEditTextView editPhoneNew;
    @BindView(R.id.edit_auth_code_new)
    CleanEditTextView editAuthCodeNew;
    @BindView(R.id.tv_send_auth_code_new)
    Button tvSendAuthCodeNew;
    @BindView(R.id.ll_step_2)
    LinearLayout llStep2;


    @BindView(R.id.tv_affirm)
    Button tvAffirm;
    /**
     * String returned by the step-0 verification request; it stays null until that request
     * succeeds and is then sent as "verification_code" with the step-1 request.
     */
    private String verifyCode;


    /**
     * Helper 1 drives tvSendAuthCode and helper 2 drives tvSendAuthCodeNew; both are created in
     * afterViews only when a usable account phone exists, and checkInput reads their isStart.
     */
    private CountDownButtonHelper countDownButtonHelper1;
    private CountDownButtonHelper countDownButtonHelper2;

    /**
     * mPhone comes from the stored account, never from an edit field, while the other three mirror
     * the trimmed text of editAuthCode, editPhoneNew and editAuthCodeNew.
     */
    private String mPhone;
    private String mPhoneNew;
    private String mAuthCode;
    private String mAuthCodeNew;

    /**
     * 0 while the current phone is being verified, 1 after verification succeeds; reSetStep puts
     * it back to 0.
     */
    private int step = 0;


    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.change_phone));
        mPhone = SPUtil.getUserAccount();
        // An empty account or the value "0" leaves the screen with only its title set: no masking,
        // no countdown helpers and no text listeners.
        if (!CommonUtils.StringNotNull(mPhone) || "0".equals(mPhone)) {
            return;
        }
        // Masking keeps the first three characters and everything from index 7 on, so
        // "12345678901" becomes "123****8901"; numbers of eight characters or fewer are not shown
        // at all.
        if (mPhone != null && mPhone.length() > 8) {
            String masked = mPhone.substring(0, 3) + "****" + mPhone.substring(7);
            tvPhone.setText(masked);
        }
        // Each helper gets its button, the idle label, the text placed before and after the
        // remaining count, and 60.
        countDownButtonHelper1 = new CountDownButtonHelper(tvSendAuthCode, getString(R.string.send_verifiable_code), getString(R.string.resend) + UIUtils.getSpace() + "(", "s)", 60);
        countDownButtonHelper2 = new CountDownButtonHelper(tvSendAuthCodeNew, getString(R.string.send_verifiable_code), getString(R.string.resend) + UIUtils.getSpace() + "(", "s)", 60);
        editAuthCode.addTextChangedListener(this);
        editPhoneNew.addTextChangedListener(this);
        editAuthCodeNew.addTextChangedListener(this);
        // When a countdown ends, the button comes back only if the matching phone still has
        // exactly PHONE_LENGTH characters, so an invalid number never gets a live send button.
        countDownButtonHelper1.setOnFinishListener(() -> {
            if (CommonUtils.StringNotNull(mPhone) && mPhone.length() == NumberConstants.PHONE_LENGTH) {
                setButtonEnabled(tvSendAuthCode, true);
            } else {
                setButtonEnabled(tvSendAuthCode, false);
            }
        });
        countDownButtonHelper2.setOnFinishListener(() -> {
            if (CommonUtils.StringNotNull(mPhoneNew) && mPhoneNew.length() == NumberConstants.PHONE_LENGTH) {
                setButtonEnabled(tvSendAuthCodeNew, true);
            } else {
                setButtonEnabled(tvSendAuthCodeNew, false);
            }
        });
        // Both send buttons start disabled; checkInput then enables the one for the current step
        // if its number qualifies.
        setButtonEnabled(tvSendAuthCode, false);
        setButtonEnabled(tvSendAuthCodeNew, false);
        checkInput();
    }

    /**
     * Enabled state and text colour are set together so the button's look always follows its
     * state; the parameter shadows the field but acts on whichever button is passed.
     */
    private void setButtonEnabled(Button tvSendAuthCode, boolean enabled) {
        tvSendAuthCode.setEnabled(enabled);
        tvSendAuthCode.setTextColor(MyApp.getMyColor(enabled ? R.color.black_333 : R.color.gray7));
    }

    @OnClick({R.id.tv_send_auth_code, R.id.tv_send_auth_code_new, R.id.tv_affirm})
    public void onViewClicked(View view) {
        // Both send buttons share sendAuthCode, which chooses the current or the new phone from
        // step.
        switch (view.getId()) {
            case R.id.tv_send_auth_code:
            case R.id.tv_send_auth_code_new:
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
        // All three fields are re-read whichever one changed, so the cached strings match the
        // edits before checkInput runs.
        mAuthCode = editAuthCode.getText().toString().trim();
        mPhoneNew = editPhoneNew.getText().toString().trim();
        mAuthCodeNew = editAuthCodeNew.getText().toString().trim();
        checkInput();
    }

    /**
     * Only the send button of the current step is updated: it is enabled when its phone has
     * PHONE_LENGTH characters and its countdown is not running, while the other step's button is
     * left as it is.
     */
    private void checkInput() {
        if (step == 0) {
            if (CommonUtils.StringNotNull(mPhone) && mPhone.length() == NumberConstants.PHONE_LENGTH && !countDownButtonHelper1.isStart()) {
                setButtonEnabled(tvSendAuthCode, true);
            } else {
                setButtonEnabled(tvSendAuthCode, false);
            }
        } else {
            if (CommonUtils.StringNotNull(mPhoneNew) && mPhoneNew.length() == NumberConstants.PHONE_LENGTH && !countDownButtonHelper2.isStart()) {
                setButtonEnabled(tvSendAuthCodeNew, true);
            } else {
                setButtonEnabled(tvSendAuthCodeNew, false);
            }
        }

        // Affirm is allowed only when the phone and code of the current step are both non-empty
        // and have exactly PHONE_LENGTH and AUTH_CODE_LENGTH characters.
        boolean status = step == 0 ?
                (CommonUtils.StringNotNull(mAuthCode, mPhone) && mPhone.length() == NumberConstants.PHONE_LENGTH && mAuthCode.length() == NumberConstants.AUTH_CODE_LENGTH) :
                (CommonUtils.StringNotNull(mPhoneNew, mAuthCodeNew) && mPhoneNew.length() == NumberConstants.PHONE_LENGTH && mAuthCodeNew.length() == NumberConstants.AUTH_CODE_LENGTH);
        if (status) {
            CommonUtils.setCommClickable(tvAffirm, true);
        } else {
            CommonUtils.setCommClickable(tvAffirm, false, R.color.colorPrimary, R.color.red_ffa);
            tvAffirm.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * Verifies the current phone first, then binds the new phone.
     */
    private void retrieve() {
        // Calls are ignored while the affirm button is disabled, on top of the state checkInput
        // already set.
        if (tvAffirm != null && !tvAffirm.isEnabled()) return;
        if (step == 0) {
            // simpleMobile checks the format, not just the length that checkInput tested; a
            // failure shows a toast and sends nothing.
            if (!CommonUtils.simpleMobile(mPhone)) {
                toast(UIUtils.getString(R.string.input_right_phoneNum));
                return;
            }
            showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", mPhone);
            map.put("code", mAuthCode);
            AppService.Instance().commonPostRequest(AppService.VERIFY_MOBILE_PHONE_NUMBER, map,
                    new AppService.CommonCallback() {
                        @Override
                        public void onUiSuccess(Object result) {
                            closeDialog();
                            // Only a String result counts as success; anything else goes through
                            // onUiFailure with an empty message and leaves step at 0.
                            if (result instanceof String) {
                                verifyCode = (String) result;
                            } else {
                                onUiFailure(-1, "");
                                return;
                            }
                            // Switching to step 1 hides the first layout, relabels the title and
                            // button, and reruns checkInput so the buttons reflect the step-2
                            // fields, which may already hold text.
                            step = 1;
                            llStep1.setVisibility(View.GONE);
                            llStep2.setVisibility(View.VISIBLE);
                            tvType.setText(UIUtils.getString(R.string.bind_new_phone));
                            tvAffirm.setText(UIUtils.getString(R.string.confirm_modify));
                            checkInput();
                        }

                        @Override
                        public void onUiFailure(int code, String message) {
                            closeDialog();
                            toast(message);
                        }
                    });
        } else {
            // Step 1 also refuses a new number equal to the current one; step > 0 always holds in
            // this branch.
            if (!CommonUtils.simpleMobile(mPhoneNew)) {
                toast(UIUtils.getString(R.string.input_right_phoneNum));
                return;
            } else if (step > 0 && mPhone.equals(mPhoneNew)) {
                toast(UIUtils.getString(R.string.the_phone_is_used));
                return;
            }
            showDialog();
            Map<String, Object> map = new HashMap<>();
            map.put("phone", mPhoneNew);
            map.put("code", mAuthCodeNew);
            // The verifyCode from step 0 ties this change request to the earlier check of the
            // current number.
            map.put("verification_code", verifyCode);
            AppService.Instance().commonPostRequest(AppService.CHANGE_PHONE, map, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object result) {
                    closeDialog();
                    // On success the stored account and phone number are cleared and the logout
                    // flag is set before the header params are rebuilt and the event carrying the
                    // success message is posted.
                    SPUtil.setUserAccount("");
                    SPUtil.setStringValue("PHONE_NUM", "");
                    SPUtil.setLoginOut(true);
                    ClientInfo.initHeadParams(getContext());
                    EventBusUtil.post(new TokenTimeOutEvent(true, true, UIUtils.getString(R.string.change_phone_succeed)));
                    finish();
                }

                @Override
                public void onUiFailure(int code, String message) {
                    closeDialog();
                    toast(message);
                    // Code 10 sends the user back to step 0 to verify the current number again;
                    // any other failure only shows a toast and stays on step 1.
                    if (code == 10) {
                        reSetStep();
                    }
                }
            });
        }
    }

    /**
     * Restores the step-0 layout and labels, empties all three edit fields and rechecks the
     * buttons; verifyCode is not cleared here but is overwritten by the next successful
     * verification.
     */
    private void reSetStep() {
        step = 0;
        llStep1.setVisibility(View.VISIBLE);
        llStep2.setVisibility(View.GONE);
        tvType.setText(UIUtils.getString(R.string.verification_phone));
        tvAffirm.setText(UIUtils.getString(R.string.next_step));
        editAuthCode.setEditText("");
        editPhoneNew.setEditText("");
        editAuthCodeNew.setEditText("");
        checkInput();
    }

    private void sendAuthCode() {
        // Applies the same format and same-number rules as retrieve, choosing the phone by step.
        if (!CommonUtils.simpleMobile(step == 0 ? mPhone : mPhoneNew)) {
            toast(UIUtils.getString(R.string.input_right_phoneNum));
            return;
        } else if (step > 0 && mPhone.equals(mPhoneNew)) {
            toast(UIUtils.getString(R.string.the_phone_is_used));
            return;
        }
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("phone", step == 0 ? mPhone : mPhoneNew);
        // Both steps request their code with the fixed type "pay_sms".
        map.put("type", "pay_sms");
        AppService.Instance().commonPostRequest(AppService.URL_getAuthCode, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                toast(result.toString());
                // On success the current step's button is disabled and its countdown started; the
                // delayed check one second later starts the countdown again only if it is not
                // running by then.
                setButtonEnabled(step == 0 ? tvSendAuthCode : tvSendAuthCodeNew, false);
                if (step == 0) {
                    countDownButtonHelper1.start();
                    if (editAuthCode != null) {
                        editAuthCode.postDelayed(() -> {
                            if (!countDownButtonHelper1.isStart()) countDownButtonHelper1.start();
                        }, 1000);
                    }
                } else {
                    countDownButtonHelper2.start();
                    if (editAuthCodeNew != null) {
                        editAuthCodeNew.postDelayed(() -> {
                            if (!countDownButtonHelper2.isStart()) countDownButtonHelper2.start();
                        }, 1000);
                    }
                }
            }

            @Override
            public void onUiFailure(int code, String message) {
                closeDialog();
                toast(message);
            }
        });
    }

    @Override
    public int getViewId() {
        // Layout whose ids must match every @BindView field and the @OnClick ids above.
        return R.layout.activity_change_phone;
    }
}
