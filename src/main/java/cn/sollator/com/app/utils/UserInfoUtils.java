/*
 * Refreshes the stored profile of the logged-in user from the server through one shared instance.
 * updateUserInfo sends a single request and, on success, writes the whole profile and its separate
 * fields to SPUtil; a failure only logs.
 */
package cn.sollator.com.app.utils;

import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.bean.UserInfo;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.SPUtil;

/**
 * Keeps the logged-in user's stored profile current (coins, diamonds, level, account rights).
 */
public class UserInfoUtils {
    private static final UserInfoUtils instance = new UserInfoUtils();

    private UserInfoUtils() {
    }

    public static UserInfoUtils getUserInfoUtils() {
        return instance;
    }

    /** Fetches the profile (AppService URL_getUserInfo) and stores it in SPUtil; nothing when logged out. */
    public void updateUserInfo() {
        if (!SPUtil.isLogin()) return;
        AppService.Instance().commonGetRequest(AppService.URL_getUserInfo, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                UserInfo userInfo = response == null ? null : HandlerJsonUtils.handlerJson(response.toString(), UserInfo.class);
                // An empty answer changes nothing, so the stored values stay as they were until a
                // later call succeeds.
                if (userInfo == null) return;
                SPUtil.setUserInfo(userInfo);
                // The separate fields are written besides the whole object, so readers of either
                // see the same values after this call.
                SPUtil.setUserCoinNum(userInfo.getCoin_num());
                SPUtil.setUserDiamondNum(userInfo.getDiamond_num());
                SPUtil.setUserLevel(userInfo.getGrade());
                SPUtil.setHighAccount(userInfo.isHighAccount());
                SPUtil.setOperateAccount(userInfo.isOperateAccount());
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("UserInfoUtils", "updateUserInfo " + code + " " + msg);
            }
        });
    }
}
