/*
 * Builds a centred message and a login button in code; a tap on the button runs the login flow. A
 * logged-out user gets the dialog closed without reload and is sent to the login page. Otherwise
 * the bet-site account is requested, with room_id when roomId is set, behind a loading dialog. On
 * success the parsed account is stored, and the dialog closes, with reload only when parsing gave
 * data. On failure the message is toasted and the dialog stays open. The controller comes from the
 * first ActivityIntentInterface found along the context's wrapper chain.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.bean.BettingUserData;
import cn.sollator.com.kit.common.BetWebFragment;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The content of the betting page's login dialog: asks to log in. Without an app login it opens
 * the login page; with one it fetches the bet-site account for the live room roomId
 * (URL_BETTING_USER), keeps it and lets the betting page reload with it.
 */
public class BetLoginView extends LinearLayout {

    /** The live room the account is fetched for; set by the live room's betting tab. */
    public String roomId;

    public BetLoginView(Context context) {
        this(context, null);
    }

    public BetLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.white);
        // 20 dp in px, e.g. 60 px at density 3; the button below uses twice this sideways (120 px)
        // and half of it vertically (30 px).
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText(R.string.notLogin_please_login);
        message.setTextColor(ContextCompat.getColor(context, R.color.black_333));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView button = new TextView(context);
        button.setText(R.string.login_and_regist);
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setBackgroundResource(R.drawable.shape_corner22_orange);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding * 2, padding / 2, padding * 2, padding / 2);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        addView(button, params);
        // The lambda calls login(), which reads roomId when tapped, so roomId may be set after
        // construction.
        button.setOnClickListener(v -> login());
    }

    private void login() {
        ActivityIntentInterface ctrl = getCtrl();
        // With no controller found, the login check is skipped and the request is still made.
        if (ctrl != null && !ctrl.isLogin()) {
            close(false);
            ctrl.goToLoginActivity();
            return;
        }
        Map<String, String> params = new HashMap<>();
        // A null roomId sends the request without a room_id parameter.
        if (roomId != null) {
            params.put("room_id", roomId);
        }
        if (ctrl != null) {
            ctrl.showDialog("", false, false);
        }
        AppService.Instance().commonGetRequest(AppService.URL_BETTING_USER, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                if (ctrl != null) {
                    ctrl.closeDialog();
                }
                // A null result gives null data. That null is still stored, replacing any earlier
                // account, and the dialog closes without reload.
                BettingUserData data = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), BettingUserData.class);
                SPUtil.setBetData(data);
                // The betting page reloads only when an account was parsed.
                close(data != null);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (ctrl != null) {
                    ctrl.closeDialog();
                    // The dialog is not closed on failure, so the user can tap the button again.
                    ctrl.toast(msg, -1);
                }
            }
        });
    }

    /** Closes the dialog holding this view; reload: the betting page loads again. */
    private void close(boolean reload) {
        Fragment fragment;
        try {
            // findFragment throws IllegalStateException when this view is not inside a fragment;
            // then there is no dialog to close and nothing happens.
            fragment = FragmentManager.findFragment(this);
        } catch (IllegalStateException e) {
            return;
        }
        // Only a parent of type BetWebFragment is told to close. The fragment holding this view is
        // expected to be a child of the betting page.
        if (fragment.getParentFragment() instanceof BetWebFragment) {
            ((BetWebFragment) fragment.getParentFragment()).closeBetDialog(reload);
        }
    }

    private ActivityIntentInterface getCtrl() {
        Context context = getContext();
        // Views often get a ContextThemeWrapper around the activity, so wrappers are unwrapped
        // until one implements the interface. A plain non-wrapper context ends the search with
        // null.
        while (context instanceof ContextWrapper) {
            if (context instanceof ActivityIntentInterface) {
                return (ActivityIntentInterface) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
