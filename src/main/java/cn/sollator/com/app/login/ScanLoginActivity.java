/*
 * Shows the logged-in user's photo and nickname and lets them confirm or cancel a QR-code login
 * identified by the "code" parameter. Both actions call ScanLoginPresent.setQRStatus, confirm with
 * 2 and cancel with 3. Its Integer reply goes to handlerSucceed, which shows a toast and either
 * finishes the screen or switches the button to a rescan action.
 */
package cn.sollator.com.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.login.model.ScanLoginPresent;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.BoldTextView;

public class ScanLoginActivity extends RRActivity {
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_nick_name)
    BoldTextView tvNickName;
    @BindView(R.id.tv_login_tips)
    TextView tvLoginTips;
    @BindView(R.id.tv_login)
    Button tvLogin;
    private String code;

    /**
     * The presenter is created during field initialisation with this activity as its argument.
     */
    ScanLoginPresent scanLoginPresent = new ScanLoginPresent(this);

    @Override
    public void afterViews() {
        // The code is read once here and reused by both confirm and cancel.
        code = getStringParam("code");
        GlideUtil.loadCircleImage(SPUtil.getUserPhoto(), ivPhoto);
        String nickname = SPUtil.getNickName();
        tvNickName.setText(CommonUtils.StringNotNull(nickname) ? nickname : "");
        // The app_name_1 string is inserted into the scan_login_tips format.
        tvLoginTips.setText(String.format(MyApp.getMyString(R.string.scan_login_tips), MyApp.getMyString(R.string.app_name_1)));
        setLoginStatus(true);
    }

    /**
     * Swaps the tv_login button's label, colour and click handler. true means it confirms with
     * type 2; false means it opens ScanQRCodeActivity and finishes. The handler is set in code
     * because tv_login is not in the OnClick list.
     */
    private void setLoginStatus(boolean isLogin) {
        if (isLogin) {
            tvLogin.setText(MyApp.getMyString(R.string.scan_login_affirm));
            tvLogin.setTextColor(MyApp.getMyColor(R.color.white));
            tvLogin.setOnClickListener(v -> {
                showDialog();
                scanLoginPresent.setQRStatus(code, 2, integer -> {
                    closeDialog();
                    handlerSucceed(integer, 2);
                });
            });
        } else {
            tvLogin.setText(MyApp.getMyString(R.string.scan_login_again));
            tvLogin.setTextColor(MyApp.getMyColor(R.color.black_333));
            tvLogin.setOnClickListener(v -> {
                startClass(R.string.ScanQRCodeActivity);
                finish();
            });
        }
    }

    /**
     * A null status shows an empty toast and does nothing else. Status 1 always finishes. Status 2
     * with type 2 keeps the screen open and switches to the rescan button; with type 3 it
     * finishes. Any other status only shows an empty toast. For example, status 2 after confirm
     * prompts for a new scan and leaves the screen open.
     */
    public void handlerSucceed(Integer status, int type) {
        if (status == null) {
            toast("");
            return;
        }
        switch (status) {
            case 1:
                if (type == 2) {
                    toast(MyApp.getMyString(R.string.login_succeed));
                } else {
                    toast(MyApp.getMyString(R.string.login_cancel));
                }
                ScanLoginActivity.this.finish();
                break;
            case 2:
                if (type == 2) {
                    toast(MyApp.getMyString(R.string.please_scan_login_again));
                    setLoginStatus(false);
                } else {
                    toast(MyApp.getMyString(R.string.login_cancel));
                    ScanLoginActivity.this.finish();
                }
                break;
            default:
                toast("");
                break;
        }
    }

    @Override
    public int getViewId() {
        return R.layout.activity_sacn_login;
    }


    @OnClick({R.id.back_ib, R.id.tv_login_cancel})
    public void onViewClicked(View view) {
        int i = view.getId();
        // Back finishes without notifying the server, whereas cancel reports type 3 first.
        if (i == R.id.back_ib) {
            finish();
        } else if (i == R.id.tv_login_cancel) {
            showDialog();
            scanLoginPresent.setQRStatus(code, 3, integer -> {
                closeDialog();
                handlerSucceed(integer, 3);
            });

        }
    }
}
