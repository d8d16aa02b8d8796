package cn.sollator.com.kit.utils;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics setup at start: the logged-in account (as stored) is signed in to the analytics.
 */
public class MobclickAgentUtils {

    public static void init() {
        if (SPUtil.isLogin()) {
            MobclickAgent.onProfileSignIn(SPUtil.getUserId());
        } else {
            MobclickAgent.onProfileSignOff();
        }
    }
}
