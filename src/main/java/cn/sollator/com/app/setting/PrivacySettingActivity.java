/*
 * Shows five privacy switches, loads their current values from the user-option endpoint with a
 * GET, and sends one PATCH each time the user flips a switch. afterViews gives all five switches
 * the same listener, then shows the loading state and calls getDataInfo. A successful load stores
 * resultData and passes it to setDataInfo, which fills the switches and reveals the content.
 * changeDataInfo turns the switch id into a single parameter and puts the switch back when the
 * server does not confirm the change. Whether resultData exists decides if a later load failure
 * shows the full-page error or only a toast.
 */
package cn.sollator.com.app.setting;

import android.widget.CompoundButton;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.bean.OptionInfo;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PrivacySettingActivity extends RRActivity {

    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    @BindView(R.id.follow_switch)
    SwitchButton follow_switch;
    @BindView(R.id.fans_switch)
    SwitchButton fans_switch;
    @BindView(R.id.badge_switch)
    SwitchButton badge_switch;
    @BindView(R.id.contribution_switch)
    SwitchButton contribution_switch;
    @BindView(R.id.loveWatch_switch)
    SwitchButton loveWatch_switch;

    /**
     * Rebuilt in afterViews and used only to attach the shared listener; changeDataInfo tells the
     * switches apart by view id, not by position here.
     */
    ArrayList<SwitchButton> switchList = new ArrayList<>();

    /**
     * Stays null until a response parses, which keeps load failures on the full-page error screen.
     */
    OptionInfo resultData;

    @Override
    public int getViewId() {
        return R.layout.privacy_setting_activity;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.privacy_setting));

        // Retry repeats the first load: the loading state first, then a new GET.
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            getDataInfo();
        });

        // Cleared first so that running afterViews again does not add the same switches twice.
        switchList.clear();
        switchList.add(follow_switch);
        switchList.add(fans_switch);
        switchList.add(badge_switch);
        switchList.add(contribution_switch);
        switchList.add(loveWatch_switch);
        for (SwitchButton button : switchList) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    changeDataInfo((SwitchButton) buttonView, isChecked);
                }
            });
        }

        // Listeners are attached before the data arrives, so setDataInfo has to set the switches
        // without going through changeDataInfo.
        loadingLayout.showLoading();
        getDataInfo();
    }

    private void getDataInfo() {
        AppService.Instance().commonGetRequest(AppService.URL_GET_USER_OPTION, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // If the body does not parse to an OptionInfo, nothing changes, and the layout
                // stays on its loading view because showContent is never reached.
                resultData = HandlerJsonUtils.handlerJson(result.toString(), OptionInfo.class);
                if (resultData != null) {
                    setDataInfo(resultData);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // With nothing loaded yet, the error view with its retry is the only way forward.
                // Once data is on screen, a toast keeps the switches visible.
                if (resultData == null && loadingLayout != null) {
                    loadingLayout.setErrorText(code, msg);
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    private void setDataInfo(OptionInfo data) {
        // The server sends each option as an int. Only 1 counts as on; 0 or any other value leaves
        // the switch off.
        follow_switch.setCheckedNoEvent(data.getFollow_privacy() == 1);
        fans_switch.setCheckedNoEvent(data.getFans_privacy() == 1);
        badge_switch.setCheckedNoEvent(data.getBadge() == 1);
        contribution_switch.setCheckedNoEvent(data.getWeek_contribution() == 1);
        loveWatch_switch.setCheckedNoEvent(data.getLately_anchor() == 1);

        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }

    /**
     * Sends only the one field that changed. For example, turning fans_switch on sends
     * fans_privacy = "1" as a String, not an int.
     */
    private void changeDataInfo(SwitchButton switchButton, boolean isChecked) {
        Map<String, Object> params = new HashMap<>();
        switch (switchButton.getId()) {
            case R.id.follow_switch:
                params.put("follow_privacy", String.valueOf(isChecked ? 1 : 0));
                break;
            case R.id.fans_switch:
                params.put("fans_privacy", String.valueOf(isChecked ? 1 : 0));
                break;
            case R.id.badge_switch:
                params.put("badge", String.valueOf(isChecked ? 1 : 0));
                break;
            case R.id.contribution_switch:
                params.put("week_contribution", String.valueOf(isChecked ? 1 : 0));
                break;
            case R.id.loveWatch_switch:
                params.put("lately_anchor", String.valueOf(isChecked ? 1 : 0));
                break;
            // An id outside the five known switches sends no request.
            default:
                return;
        }

        AppService.Instance().commonPatchRequest(AppService.URL_GET_USER_OPTION, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // Boolean.parseBoolean is true only for "true" in any case, so a body such as "1"
                // or "ok" counts as refused and restores the old state. A null result leaves the
                // new state in place.
                if (result != null) {
                    //请求返回成功
                    if (!Boolean.parseBoolean(result.toString())) {
                        switchButton.setCheckedNoEvent(!isChecked);
                    }
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On a network or server error, the switch goes back to its state before the tap,
                // and the message is shown.
                switchButton.setCheckedNoEvent(!isChecked);
                toast(msg);
            }
        });
    }

}
