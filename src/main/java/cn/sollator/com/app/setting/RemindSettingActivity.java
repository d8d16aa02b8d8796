/*
 * Manages notification settings on two levels. The system notification permission is checked on
 * every resume and when returning from the system settings screen; it drives the master switch,
 * which sections are shown and the hint text. Three push options are read from and written to the
 * user-option endpoint. The conversation option lives only in local preferences, keyed by user id.
 * Switch listeners are attached in setDataInfo after the values are set, so loading does not send
 * requests. Reverting after a refused change goes through setCheckedSilently, which detaches the
 * listener while the switch is restored.
 */
package cn.sollator.com.app.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.CommDialogData;
import cn.sollator.com.kit.bean.OptionInfo;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.NetWorkUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.tripartitehelp.NotificationSetUtil;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.ShowAllTextView;
import cn.sollator.com.kit.widgets.SwitchButton;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息提醒设置
 */
public class RemindSettingActivity extends RRActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.totalRemind_switch)
    SwitchButton totalRemind_switch;
    @BindView(R.id.orderRemind_switch)
    SwitchButton orderRemind_switch;
    @BindView(R.id.liveRemind_switch)
    SwitchButton liveRemind_switch;
    @BindView(R.id.products_exchange_switch)
    SwitchButton products_exchange_switch;
    @BindView(R.id.conversation_switch)
    SwitchButton conversation_switch;

    @BindView(R.id.orderRemind_LL)
    LinearLayout orderRemind_LL;
    @BindView(R.id.live_match_LL)
    LinearLayout live_match_LL;

    @BindView(R.id.system_notice_LL)
    LinearLayout system_notice_LL;
    @BindView(R.id.noPermissionNotice_IV_tips)
    ImageView noPermissionNotice_IV_tips;
    @BindView(R.id.noPermission_TV)
    ShowAllTextView noPermission_TV;

    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;

    String TAG = "RemindSettingActivity";

    /**
     * Keeps the last loaded options, so a later load failure only overrides the three push flags.
     */
    private OptionInfo resultData;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onResume() {
        super.onResume();
        // Runs on every resume because the user may have changed the permission in system settings
        // while away.
        setNoticePermission();
        onPageStart("提醒设置");
    }

    /**
     * Makes the master switch mirror the system permission; it is never sent to the server. When
     * notifications are off, the hint gets a clickable "open now" part that leads to the system
     * settings.
     */
    private void setNoticePermission() {
        SpannableStringUtils spannableStringUtils = new SpannableStringUtils();
        if (!NotificationSetUtil.isNotificationEnabled(this)) {
            spannableStringUtils.addText(12, UIUtils.getColor(R.color.gray22), UIUtils.getString(R.string.permission_notice_no_open));
            spannableStringUtils.addText(12, UIUtils.getColor(R.color.orange5), UIUtils.getString(R.string.open_now), view -> noPermissionNotice_LL());
            // No listener is attached to the master switch in this class; taps on it reach the
            // overlay view handled by view_totalRemind_switch.
            totalRemind_switch.setChecked(false);
            live_match_LL.setVisibility(View.GONE);
            system_notice_LL.setVisibility(View.GONE);
            noPermissionNotice_IV_tips.setVisibility(View.VISIBLE);
        } else {
            spannableStringUtils.addText(12, UIUtils.getColor(R.color.gray22), UIUtils.getString(R.string.if_close_notice_no_open));
            totalRemind_switch.setChecked(true);
            live_match_LL.setVisibility(View.VISIBLE);
            system_notice_LL.setVisibility(View.VISIBLE);
            noPermissionNotice_IV_tips.setVisibility(View.GONE);
        }
        noPermission_TV.setText(spannableStringUtils.toSpannableString());
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd("提醒设置");
    }

    @Override
    public int getViewId() {
        return R.layout.remind_setting_activity;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.push_setting));
        if (mLoadingLayout != null) {
            mLoadingLayout.showContent();
        }
        getDataInfo();
    }

    /**
     * When notifications are on, a confirmation dialog appears whose action opens the system
     * settings, where the user can turn them off. When they are off, the settings open at once.
     */
    @OnClick(R.id.view_totalRemind_switch)
    void view_totalRemind_switch() {
        //取消提醒
        if (NotificationSetUtil.isNotificationEnabled(this)) {
            MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.CommonDialog, new CommDialogData(
                    UIUtils.getString(R.string.maybe_miss_notice),
                    getString(R.string.select_part_notice),
                    UIUtils.getString(R.string.cancel),
                    UIUtils.getString(R.string.close_all),
                    null, v -> noPermissionNotice_LL()));
        } else {
            noPermissionNotice_LL();
        }
    }

    void noPermissionNotice_LL() {
        NotificationSetUtil.gotoSet(getContext());
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 triggers a second permission check 1000 ms later, on top of the one
        // onResume already does.
        if (requestCode == 0) {
            RemindSettingActivity mContext = this;
            //查询应用通知开关状态
            MyApp.postDelayed(mContext::setNoticePermission, 1000);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        changeDataInfo(buttonView, isChecked);
    }

    /**
     * Values are set before the listener is attached, so these initial setChecked calls do not
     * reach changeDataInfo.
     */
    private void setDataInfo(OptionInfo data) {
        orderRemind_switch.setChecked(data.isPushMatch());
        liveRemind_switch.setChecked(data.isPushRoom());
        products_exchange_switch.setChecked(data.isProductsExchange());

        // Falls back to true when nothing is stored for this user. The key joins the fixed prefix
        // with the user id, so each account keeps its own choice.
        conversation_switch.setChecked(SPUtil.getBooleanValue("conversation_switch_" + SPUtil.getUserId(), true));

        orderRemind_switch.setOnCheckedChangeListener(this);
        liveRemind_switch.setOnCheckedChangeListener(this);
        products_exchange_switch.setOnCheckedChangeListener(this);
        conversation_switch.setOnCheckedChangeListener(this);
    }

    private void changeDataInfo(CompoundButton buttonView, boolean isChecked) {
        // Saved locally only, with no network check and no request.
        if (buttonView.getId() == R.id.conversation_switch) {
            SPUtil.setBooleanValue("conversation_switch_" + SPUtil.getUserId(), isChecked);
            return;
        }

        // Without a connection, no request is made and the switch goes back to its previous state.
        if (!NetWorkUtils.isNetworkConnected()) {
            toast(UIUtils.getString(R.string.connect_network_fail));
            buttonView.setChecked(!isChecked);
            return;
        }

        // Like the privacy screen, only the changed option goes up, as "1" or "0".
        Map<String, Object> params = new HashMap<>();
        switch (buttonView.getId()) {
            case R.id.orderRemind_switch:
                params.put("push_match", String.valueOf(isChecked ? 1 : 0));
                break;
            case R.id.liveRemind_switch:
                params.put("push_room", String.valueOf(isChecked ? 1 : 0));
                break;
            case R.id.products_exchange_switch:
                params.put("products_exchange", String.valueOf(isChecked ? 1 : 0));
                break;
        }

        AppService.Instance().commonPatchRequest(AppService.URL_GET_USER_OPTION, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // Any body other than "true" in any case counts as refused and restores the
                // previous state. A null result keeps the new state.
                if (result != null) {
                    //请求返回成功
                    if (!Boolean.parseBoolean(result.toString())) {
                        setCheckedSilently(buttonView, !isChecked);
                        toast("");
                    }
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                setCheckedSilently(buttonView, !isChecked);
                toast(msg);
            }
        });
    }

    /**
     * The listener is removed around setChecked so that restoring a switch does not call
     * changeDataInfo and send an opposite PATCH. It is then attached again as this activity.
     */
    private void setCheckedSilently(CompoundButton buttonView, boolean checked) {
        buttonView.setOnCheckedChangeListener(null);
        buttonView.setChecked(checked);
        buttonView.setOnCheckedChangeListener(this);
    }

    /**
     * Called once from afterViews. The listeners depend on one of its two callbacks reaching
     * setDataInfo.
     */
    private void getDataInfo() {
        AppService.Instance().commonGetRequest(AppService.URL_GET_USER_OPTION, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // If parsing yields null, setDataInfo is not called, so the switches get no
                // listeners.
                resultData = HandlerJsonUtils.handlerJson(result.toString(), OptionInfo.class);
                if (resultData != null) {
                    setDataInfo(resultData);
                }
            }

            // On failure, all three server options are shown as on (1) and the listeners are still
            // attached. An earlier loaded OptionInfo is reused, with only those three fields
            // overwritten.
            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
                if (resultData == null) {
                    resultData = new OptionInfo();
                }
                resultData.setPush_match(1);
                resultData.setPush_room(1);
                resultData.setProducts_exchange(1);
                setDataInfo(resultData);
            }
        });
    }

}
