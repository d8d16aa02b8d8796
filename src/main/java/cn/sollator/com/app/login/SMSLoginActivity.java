/*
 * Runs a login screen that signs in with a phone number and an SMS code. Both text fields feed
 * mPhone and mAuthCode through onTextChanged, and checkInput then enables or disables the send and
 * login buttons. A tap on send goes first through showWyCaptcha, which either skips the captcha or
 * asks the server whether one is needed, and only then calls sendAuthCode. login runs a chain of
 * steps: token fetch, login request, IM login, IM binding. Only when all of them succeed does it
 * post a LoginSuccessEvent and run handleCallback. The static isLoginLoading flag is raised when
 * the login request is built and lowered on the failure branches.
 */
package cn.sollator.com.app.login;

import android.content.Intent;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.WfcNotificationManager;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.kit.base.ActivityPresent;
import cn.sollator.com.kit.base.BaseNetUtil;
import cn.sollator.com.kit.base.ClientInfo;
import cn.sollator.com.kit.bean.CaptchaData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.bean.UserData;
import cn.sollator.com.kit.common.BetWebFragment;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.CountDownButtonHelper;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.KeyBoardUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.CleanEditTextView;

import com.fm.openinstall.OpenInstall;
import com.hjq.toast.ToastUtils;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * The activity is the TextWatcher for both input fields and the editor-action listener for the
 * code field.
 */
public class SMSLoginActivity extends RRActivity implements TextWatcher, TextView.OnEditorActionListener {
    String TAG = "SMSLoginActivity";

    @BindView(R.id.edit_phone)
    CleanEditTextView editPhone;
    @BindView(R.id.edit_auth_code)
    CleanEditTextView editAuthCode;
    @BindView(R.id.tv_send_auth_code)
    Button tvSendAuthCode;
    @BindView(R.id.tv_login)
    Button tvLogin;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;

    /**
     * Trimmed copies of the two fields, refreshed together on every edit. They start as empty
     * strings rather than null, so checkInput and login can test them before anything is typed.
     */
    private String mPhone = "";
    private String mAuthCode = "";
    private CountDownButtonHelper countDownButtonHelper;
    /**
     * Set by initParams from the URL parameter or the intent extra named "callback". It is opened
     * by handleCallback after a fully successful login.
     */
    private String callbackUrl;
    /**
     * Static, so the flag is shared by all instances and can be read without a reference to this
     * screen.
     */
    public static boolean isLoginLoading = false;
    /**
     * Reset to "" at the start of every showWyCaptcha call and set only by a passing captcha. It
     * is sent as captcha_validate with the login request.
     */
    String validateString;


    @Override
    public void afterViews() {
        // Wraps tvSendAuthCode with an idle label, a resend prefix and suffix, and a count of 60.
        // sendAuthCode starts it and onDestroy stops it.
        countDownButtonHelper = new CountDownButtonHelper(tvSendAuthCode, getString(R.string.send_verifiable_code),
                getString(R.string.resend) + "(", "S)", 60);

        // Both fields share one watcher, so an edit to either one re-reads both values.
        editPhone.addTextChangedListener(this);
        editAuthCode.addTextChangedListener(this);
        editAuthCode.setOnEditorActionListener(this);
        initParams();
        // When the countdown ends, send is re-enabled only if mPhone is non-empty and exactly as
        // long as the phone_num_length resource. For example, with a length of 11, a 10-digit
        // number leaves the button disabled.
        countDownButtonHelper.setOnFinishListener(() -> {
            if (CommonUtils.StringNotNull(mPhone) && mPhone.length() == UIUtils.getInteger(R.integer.phone_num_length)) {
                setButtonEnabled(true);
            } else {
                setButtonEnabled(false);
            }
        });
        editAuthCode.clearFocus();
        editPhone.requestFocus();
        // Sets the initial button state from the empty fields. Prefilling the phone below fires
        // onTextChanged, which runs checkInput again with the saved number.
        checkInput();
        // A stored account prefills the phone field, and focus then moves to the logo instead of
        // the field. With no stored account, the phone field is handed to KeyBoardUtils with a
        // value of 500.
        String localUserName = SPUtil.getUserAccount();
        if (!TextUtils.isEmpty(localUserName)) {
            editPhone.setText(localUserName);
            editPhone.clearFocus();
            iv_logo.requestFocus();
        } else {
            KeyBoardUtils.setEditTextState(editPhone, 500);
        }

        reloadBet();
    }

    /**
     * Clears the shared bet token and, if an open MainActivity is found by its simple class name,
     * asks it to reload.
     */
    private void reloadBet() {
        BetWebFragment.betToken = "";
        MainActivity mainActivity = (MainActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
        if (mainActivity != null) {
            mainActivity.reLoadBet();
        }
    }

    /**
     * Called from afterViews, refresh and onNewIntent. A null parameter map returns early and
     * leaves callbackUrl as it was. A "callback" URL parameter takes precedence over the intent
     * extra of the same name.
     */
    private void initParams() {
        HashMap<String, String> mparmas = getUrlParam();
        if (mparmas == null) return;
        if (mparmas.containsKey("callback")) {
            callbackUrl = mparmas.get("callback");
        } else {
            callbackUrl = getIntent().getStringExtra("callback");
        }

    }


    /**
     * 设置按钮可点击状态
     *
     * @param enabled 是否可点击
     */
    private void setButtonEnabled(boolean enabled) {
        tvSendAuthCode.setEnabled(enabled);
        Resources res = getResources();
        // Besides enabling, the text colour shows the state: black_333 when enabled, gray26 when
        // disabled.
        tvSendAuthCode.setTextColor(enabled ? res.getColor(R.color.black_333) :
                res.getColor(R.color.gray26));
    }

    /**
     * 验证输入
     */
    private void checkInput() {
        // Send is enabled only for a number that passes simpleMobile while no countdown is
        // running. Login becomes clickable only when, in addition, the code has exactly
        // AUTH_CODE_LENGTH characters. A code one character short gets the orange2 background and
        // clicks are ignored.
        if (CommonUtils.simpleMobile(mPhone) && !countDownButtonHelper.isStart()) {
            setButtonEnabled(true);
        } else {
            setButtonEnabled(false);
        }

        if (CommonUtils.simpleMobile(mPhone) && !TextUtils.isEmpty(mAuthCode) && mAuthCode.length() == NumberConstants.AUTH_CODE_LENGTH) {
            tvLogin.setBackground(UIUtils.getDrawable(R.drawable.shape_corner5_orange));
            tvLogin.setClickable(true);
        } else {
            tvLogin.setBackground(UIUtils.getDrawable(R.drawable.shape_corner5_orange2));
            tvLogin.setClickable(false);
        }
    }

    @OnClick({R.id.tv_send_auth_code, R.id.tv_login, R.id.ll_root_content})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_send_auth_code) {
            // isFastClick drops rapid repeat taps. The SMS request itself is made only from the
            // captcha success callback.
            if (CommonUtils.isFastClick()) return;
            showWyCaptcha(new SucceedCallBackListener() {
                @Override
                public void succeedCallBack(@Nullable Object object) {
                    sendAuthCode();
                }
            });
        } else if (i == R.id.tv_login) {
            if (CommonUtils.isFastClick()) return;
            login();
        } else if (i == R.id.ll_root_content) {
            // A tap on the root layout hides the soft keyboard.
            KeyBoardUtils.hideInput(this, editPhone);
        }
    }


    private void showWyCaptcha(SucceedCallBackListener callBack) {
        // Clearing first means a failed or skipped captcha never reuses an older validation
        // string. High, operate and anchor accounts bypass the captcha and proceed at once with
        // the empty string.
        validateString = "";
        if (SPUtil.isHighAccount() || SPUtil.isOperateAccount() || SPUtil.isAnchor()) {
            callBack.succeedCallBack(true);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        showDialog();
        // The progress dialog stays up until the captcha-status reply arrives, whether it succeeds
        // or fails.
        AppService.Instance().commonPatchRequest(AppService.URL_getCaptchaStatus, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object any) {
                closeDialog();
                CaptchaData captchaData = HandlerJsonUtils.handlerJson(any.toString(), CaptchaData.class);
                // If the server reports no captcha, no code is sent and the ip_blocked message is
                // shown instead.
                if (captchaData.isCaptcha_status()) {
                    // A captcha id saved in preferences wins; the wy_captcha_Id string resource is
                    // the fallback when none is stored.
                    String captchaid = SPUtil.getStringValue("CAPTCHA_ID"); //网易易盾用户验证Id
                    if (TextUtils.isEmpty(captchaid)) captchaid = UIUtils.getString(R.string.wy_captcha_Id);
                    CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                            .captchaId(captchaid)
                            .isShowLoading(true)
                            .listener(new CaptchaListener() {
                                @Override
                                public void onValidate(String result, String validateStr, String message) {
                                    try {
                                        // Boolean.parseBoolean treats only "true", in any letter
                                        // case, as a pass. Anything else shows the message and
                                        // leaves validateString empty.
                                        boolean issuccess = Boolean.parseBoolean(result);
                                        if (issuccess) {
                                            validateString = validateStr;
                                            callBack.succeedCallBack(true);
                                        } else {
                                            ToastUtils.show(message);
                                        }
                                    } catch (Exception e) {

                                    }


                                }

                                @Override
                                public void onCaptchaShow() {

                                }

                                @Override
                                public void onClose(Captcha.CloseType closeType) {

                                }

                                @Override
                                public void onError(int errorCode, String message) {
                                    toast(message);
                                }
                            })
                            .build(SMSLoginActivity.this);
                    // The configuration must be passed to init before validate shows the captcha.
                    Captcha.getInstance().init(configuration).validate();
                } else {
                    toast(UIUtils.getString(R.string.ip_blocked));
                }
            }

            @Override
            public void onUiFailure(int error, String str) {
                closeDialog();
                toast(str);
            }
        });
    }

    private void sendAuthCode() {
        // The number is checked again here because the captcha step is asynchronous and the field
        // may have changed meanwhile.
        if (!CommonUtils.simpleMobile(mPhone)) {
            toast(UIUtils.getString(R.string.input_right_phoneNum));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhone);
        params.put("type", "login");
        showDialog();
        AppService.Instance().commonPostRequest(AppService.URL_getAuthCode, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object any) {
                closeDialog();
                // Send is disabled at once, and the countdown starts one second later through a
                // post on editAuthCode. The null check covers a binding that has already been
                // cleared.
                setButtonEnabled(false);
                toast(any.toString());
                if (editAuthCode != null) {
                    editAuthCode.postDelayed(() -> {
                        countDownButtonHelper.start();
                    }, 1000);
                }

            }

            @Override
            public void onUiFailure(int error, String str) {
                closeDialog();
                toast(str);
            }
        });
    }

    @Override
    public void refresh(boolean isLoginSucceed) {
        initParams();
    }


    /**
     * 手机号验证码登录
     */
    private void login() {
        // Checks run in order: empty phone, then malformed phone, then empty code. The first one
        // that fails shows its message, and nothing is sent.
        if (!CommonUtils.StringNotNull(mPhone)) {
            toast(getString(R.string.input_phoneNum));
        } else if (!CommonUtils.simpleMobile(mPhone)) {
            toast(getString(R.string.input_right_phoneNum));
        } else if (!CommonUtils.StringNotNull(mAuthCode)) {
            toast(getString(R.string.input_verifiable_code));
        } else {
            showDialog();
            //登录前清空手机信息
            SPUtil.setStringValue("dun-imei", "");
            // The login request is built only after getHTPtoken reports success, so every field
            // below is read at that moment.
            MyApp.getHTPtoken(new SucceedCallBackListener() {
                @Override
                public void succeedCallBack(@Nullable Object object) {
                    isLoginLoading = true;
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("phone", mPhone);
                    params.put("code", mAuthCode);
                    // These optional values go through BaseNetUtil.putStringParams instead of a
                    // direct put.
                    BaseNetUtil.putStringParams(params, "channel", SPUtil.getChannel());
                    BaseNetUtil.putStringParams(params, "invit_code", SPUtil.getInvitationCode());
                    BaseNetUtil.putStringParams(params, "umeng_token", SPUtil.getStringValue("umeng_deviceToken"));
                    BaseNetUtil.putStringParams(params, "captcha_validate", validateString);
                    AppService.Instance().commonPostRequest(AppService.URL_login, params, new AppService.CommonCallback() {
                        @Override
                        public void onUiSuccess(Object any) {
                            // If the screen is already finishing when the reply arrives, the
                            // dialog is closed and the user data is neither parsed nor stored.
                            if (SMSLoginActivity.this.isFinishing()) {
                                closeDialog();
                                return;
                            }
                            UserData userData = HandlerJsonUtils.handlerJson(any.toString(), UserData.class);
                            // The IM login uses the phone number and the parsed user; a null im_id
                            // marks failure.
                            AppService.Instance().LoginImService(getContext(),
                                    mPhone, userData, im_id -> {
                                        if (im_id != null) {
                                            // The previous phone number is read before
                                            // setLoginSuccess, so the comparison below still sees
                                            // the last account's number.
                                            String oldPhone = SPUtil.getStringValue("PHONE_NUM");
                                            SPUtil.setLoginSuccess(userData);
                                            ClientInfo.updata(MyApp.getContext());
                                            // The login counts as complete only if bindImId
                                            // reports true. On false, the session is marked logged
                                            // out and ClientInfo is refreshed again.
                                            AppService.Instance().bindImId(is_bind -> {
                                                closeDialog();
                                                if (is_bind) {
                                                    // Notifications are cleared and the stored number
                                                    // replaced only when a different phone number logs
                                                    // in.
                                                    if (!oldPhone.equals(mPhone)) {
                                                        SPUtil.setStringValue("PHONE_NUM", mPhone);
                                                        WfcNotificationManager.getInstance().clearAllNotification(getApplicationContext());
                                                    }
                                                    EventBusUtil.post(new LoginSuccessEvent(userData));
                                                    MobclickAgent.onProfileSignIn(userData.getUserid());
                                                    // A login_app value of 0 triggers
                                                    // OpenInstall.reportRegister before the callback
                                                    // runs.
                                                    if (userData.getLogin_app() == 0) {
                                                        OpenInstall.reportRegister();
                                                    }
                                                    handleCallback();
                                                } else {
                                                    isLoginLoading = false;
                                                    toast(UIUtils.getString(R.string.login_fail_please_contact_service));
                                                    SPUtil.setLoginOut(true);
                                                    ClientInfo.updata(MyApp.getContext());
                                                }

                                            });
                                        } else {
                                            isLoginLoading = false;
                                            // Unlike the bind branch, this branch wraps the dialog
                                            // and toast in runOnUiThread, so they run on the UI
                                            // thread whatever thread the IM callback uses.
                                            SMSLoginActivity.this.runOnUiThread(() -> {
                                                closeDialog();
                                                toast(UIUtils.getString(R.string.login_fail_please_contact_service));
                                            });

                                        }

                                    });
                        }

                        @Override
                        public void onUiFailure(int error, String str) {
                            closeDialog();
                            toast(str);
                            isLoginLoading = false;
                        }
                    });
                }
            });
        }
    }

    @OnClick({R.id.back_ib})
    void back() {
        finish();
    }

    @Override
    public void finish() {
        // After the exit animation is set, the main handler waits 200 ms. Then, if
        // ActivityPresent.needClickView holds a view, it is clicked only when logged in and is
        // always cleared afterwards.
        super.finish();
        overridePendingTransition(0, R.anim.dialog_bottom_out_300);
        MyApp.getMainHandler().postDelayed(() -> {
            if (ActivityPresent.needClickView != null) {
                if (isLogin()) {
                    ActivityPresent.needClickView.performClick();
                }
                ActivityPresent.needClickView = null;
            }
        }, 200);
        MyActivityManager.getActivityManager().exceptActivity(SMSLoginActivity.class);
    }

    /**
     * The callback target opens with the current URL parameters and bundle. The screen finishes in
     * either case.
     */
    private void handleCallback() {
        if (CommonUtils.StringNotNull(callbackUrl)) {
            startClass(callbackUrl, getUrlParam(), false, getBundleParams());
        }
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are read whichever one fired, keeping mPhone and mAuthCode in step.
        mPhone = editPhone.getText().toString().trim();
        mAuthCode = editAuthCode.getText().toString().trim();
        checkInput();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // The keyboard's GO action on the code field runs the same login path as the button. It
        // returns true for every action, so no action falls through to default handling.
        if (EditorInfo.IME_ACTION_GO == actionId) {
            login();
        }

        return true;
    }


    @Override
    public int getViewId() {
        return R.layout.login_activity_sms;
    }

    @Override
    protected void onDestroy() {
        // Stopping the countdown before super.onDestroy keeps the timer from updating the button
        // after the screen is gone.
        countDownButtonHelper.stopCountDownTimer();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same escaped page name is passed to onPageStart here and to onPageEnd in onPause, so
        // the two calls pair up.
        onPageStart("\u767b\u5f55\u9875");
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("\u767b\u5f55\u9875");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("SMSLoginActivity_onNewIntent");
        // setIntent must come before initParams so that the "callback" extra is read from the new
        // intent.
        setIntent(intent);
        initParams();
    }


}
