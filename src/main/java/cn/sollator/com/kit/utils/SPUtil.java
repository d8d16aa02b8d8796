/*
 * Wraps Android SharedPreferences as a static key/value store for the app's settings, session and
 * cached data. Every preferences read and write goes through getSharedPreferences(spName), which
 * opens a private file via MyApp.getContext() and yields null while that context is unset. Most
 * keys live in the main file SP_NAME, but some constants also serve as file names (search history,
 * hot searches, user info, notice records, recommend cache, followed users, per-user room id).
 * Typed getters and setters sit on the generic String, boolean, int, long, float and set helpers,
 * and every write is committed synchronously. setLoginSuccess fills the session keys in one edit
 * and then files the room id under the new user id, while setLoginOut blanks them, clears related
 * files and IM credentials, and can disconnect chat.
 */
package cn.sollator.com.kit.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.bean.BettingUserData;
import cn.sollator.com.kit.bean.NoticeShowData;
import cn.sollator.com.kit.bean.UserData;
import cn.sollator.com.kit.bean.UserInfo;
import cn.sollator.com.kit.common.BetWebFragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.liteav.demo.play.bean.DanmuConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 缓存数据类
 *
 */
public class SPUtil {
    /**
     * Name of the main preferences file; the one-argument helpers and all getSharedPreferences()
     * callers read and write here.
     */
    public static final String SP_NAME = "com.guoguochat.settings";

    //---------------------- 基础数据start -------------------------
    public static final String DEFAULT_DOMAIN_URL = "default_domain_url";
    /**
     * Key constants below are keys inside SP_NAME unless a method passes one as the spName
     * argument, in which case it also names a separate file.
     */
    public static final String IM_DOMAIN_URL = "im_domain_url";
    public static final String IM_LOGIN_DOMAIN_URL = "im_login_domain_url";
    public static final String API_DOMAIN_URL = "api_domain_url";
    public static final String SOCKET_API_URL = "socket_api_url";
    public static final String APK_DOWNLOAD_ID = "apk_download_id";
    public static final String SOCKET_DOMAIN_URL = "socket_domain_url";
    public static final String SOCKET_API_URLS = "socket_api_urls";
    public static final String SOCKET_PUBLIC_URL = "socket_public_url";
    //数据的版本号
    public static final String VERSION_CODE = "version_code";
    //首页推荐Tag
    public static final String RECOMMEND_TAG = "recommendTag";

    public static final String HAVE_SHOWED_PRIZE_DRAW_DIALOG = "HAVE_SHOWED_PRIZE_DRAW_DIALOG";

    //是否显示刮刮乐
    public final static String LOTTERY_SCRATCH = "lottery_scratch";
    //刮刮乐的状态
    public static final String VERSION_STATUS = "scratch_status";

    //---------------------- 基础数据end -------------------------

    //---------------------- 用户数据start -------------------------
    //SP_NAME 用来存储用户数据
    public static final String TOKEN = "token";
    /**
     * Session keys written together by setLoginSuccess and blanked by setLoginOut, so a new
     * session key should be added to both.
     */
    public static final String USER_ID = "userId";
    public static final String USER_PHOTO = "userPhoto";
    public static final String NICK_NAME = "nickName";
    public static final String USER_COIN_NUM = "userCoinNum";
    public static final String USER_DIAMOND_NUM = "user_diamond_num";
    /**
     * Used as a key in SP_NAME by setLoginOut and as a file name by getUserRoomId/setUserRoomId,
     * where each user id is the key.
     */
    public static final String USER_ROOM_ID = "userRoomId";
    public static final String USER_ACCOUNT = "userAccount";
    public final static String UMENG_DEVICE_TOKEN = "umeng_deviceToken";
    public final static String UMENG_OPEN_NOTICE = "umeng_open_notice";

    //---------------------- 用户数据end -------------------------

    //---------------------- 设备信息start -------------------------
    //进入app时间
    public static final String SYSTEM_START_TIME = "system_start_time";
    public static final String DEVICE_ID = "deviceId";
    public static final String TASK_SIGN_IN = "task_sign_in";
    //---------------------- 设备信息end -------------------------

    //---------------------- 投投数据start -------------------------
    public static final String BET_USER_ID = "bet_user_id";
    public static final String BET_USER_PORTRAIT = "bet_user_portrait";

    /**
     * File name for the recommend cache; RECOMMEND_CACHE is the key inside it.
     */
    public static final String SP_RECOMMEND_CACHE = "SP_RECOMMEND_CACHE";
    public static final String RECOMMEND_CACHE = "recommendCache";

    /**
     * SEARCH_HISTORY and SEARCH_HOT each name both a file and the single key in it; the gallery
     * and forum histories are plain keys in SP_NAME.
     */
    public static final String SEARCH_HISTORY = "searchHeadlineHistory";
    public static final String SEARCH_GALLERY_HISTORY = "searchGalleryHistory";
    public static final String SEARCH_FORUM_HISTORY = "searchForumHistory";
    public static final String SEARCH_HOT = "searchHot";

    /**
     * Used as file name and key for the JSON form of UserInfo.
     */
    public static final String USER_INFO = "user_info";
    public static final String USER_LEVEL = "user_level";
    public static final String INVITATION_CODE = "invitation_code";

    public static final String SIGN_REMIND = "singRemind";
    public static final String NEED_OPEN_INSTALL = "need_open_install";

    public static final String WEBVIEW_CACHE_CLEAN = "webview_cache_clean";
    public static final String BET_WEBVIEW_CACHE_CLEAN = "bet_webview_cache_clean";

    public static final String JOINED_ACTIVITY_ID = "joined_activity_id";
    public static final String ACTIVE_ID = "active_id";
    public static final String LAST_ACTIVITY_DIALOG_SHOW = "last_activity_dialog_show";
    public static final String ACTIVE_URL = "active_url";

    //公告弹窗显示记录
    public static final String MAIN_NOTICE_DIALOG = "main_notice_dialog";
    //下个版本提示时间
    public static final String NEXT_VERSION_DIALOG_SHOW_TIME = "next_version_dialog_show_time";
    public static final String LAST_WATCH_EXPERIENCE = "last_watch_experience";
    public static final String AD_STRING = "ad_string";
    public static final String PLAY_BACKGROUND = "play_background";
    public static final String SOFT_INPUT_HEIGHT = "softInputHeight";
    public static final String MATCH_URL = "matchUrl";
    public static final String PLAY_URL = "playUrl";
    public static final String DUN_IMEI = "dun-imei";
    public static final String DOWN_BROWSER_URL = "down_browser_url";
    public static final String WIFI_PLAY = "wifiPlay";
    public static final String NEED_SMALL_WINDOW_DIALOG = "needSmallWindowDialog";
    public static final String SMALL_WINDOW = "smallWindow";
    public static final String SHOW_OTHER_WINDOWS = "SHOW_OTHER_WINDOWS";
    /**
     * 频道号
     */
    public static final String CHANNEL = "channel";
    public static final String FLOAT_X = "float_x";
    public static final String FLOAT_Y = "float_y";
    /**
     * File name whose keys are user ids mapped to a followed flag.
     */
    public static final String CONCERN_USERS = "concern_users";
    public static final String CONVERSATION_SWITCH = "conversation_switch";
    public static final String SAVE_PLATFORM_PSD_PERMESSION = "save_platform_psd_permession";
    // 聊天用户的uid
    public static final String IM_ID = "IM_ID";
    // 聊天用户的token
    public static final String IM_TOKEN = "IM_TOKEN";

    public static final String FLOAT_WINDOW_MODE = "float_window_mode";

    /**
     * 投投风控
     */
    public static final String OPERATE_ACCOUNT = "operate_account";
    /**
     * Written in setLoginSuccess from UserData flags; ROOM_MANAGE is true only when
     * getRoom_manage() equals 1.
     */
    public static final String HIGH_ACCOUNT = "high_account";
    public static final String ROOM_MANAGE = "room_manage";
    //---------------------- 投投数据end -------------------------

    public static final String LIVE_SETTING_DANMU_CONFIG = "liveSetting_danmuConfig";

    public static final String UPLOAD_WATCH_TIME = "upload_watch_time";
    public static final String UPLOAD_WATCH_TIME_TAG = "upload_watch_time_tag";

    public static final String PHONE_NUM = "PHONE_NUM";
    //验证码id
    public static final String CAPTCHA_ID = "CAPTCHA_ID";

    //祝福语功能提示标识
    public static final String TIP_RECREATION_FUNTION = "TIP_RECREATION_FUNTION";

    /**
     * 获取sp中String类型的值
     *
     * @param key
     * @return
     */
    public static String getStringValue(String key) {
        // Delegates to the main file; returns "" both for a missing key and when no context is
        // available.
        return getStringValue(SP_NAME, key);
    }

    public static String getStringValue(String spName, String key) {
        // Starts as "" so the no-context case returns the same value as a missing key.
        String value = "";
        SharedPreferences mSharedPreferences = getSharedPreferences(spName);
        if (mSharedPreferences != null) {
            value = mSharedPreferences.getString(key, "");
        }
        return value;
    }

    /**
     * A key that was never written reads as false.
     */
    public static boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        return getBooleanValue(SP_NAME, key, defaultValue);
    }

    public static boolean getBooleanValue(String spName, String key, boolean defaultValue) {
        // When getSharedPreferences returns null this yields false, not defaultValue; the default
        // only applies to a missing key in an open file.
        boolean value = false;
        SharedPreferences mSharedPreferences = getSharedPreferences(spName);
        if (mSharedPreferences != null) {
            value = mSharedPreferences.getBoolean(key, defaultValue);
        }
        return value;
    }

    public static void setBooleanValue(String key, boolean value) {
        setBooleanValue(SP_NAME, key, value);
    }

    public static void setBooleanValue(String spName, String key, boolean value) {
        SharedPreferences mSharedPreferences = getSharedPreferences(spName);
        if (mSharedPreferences != null) {
            // commit writes to disk on the calling thread before returning; its boolean result is
            // not checked.
            mSharedPreferences.edit().putBoolean(key, value).commit();
        }
    }

    public static void setStringValue(String key, String value) {
        setStringValue(SP_NAME, key, value);
    }

    /**
     * Writes nothing when no context is available, so a later read still sees the old value.
     */
    public static void setStringValue(String spName, String key, String value) {
        SharedPreferences mSharedPreferences = getSharedPreferences(spName);
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().putString(key, value).commit();
        }
    }

    public static void setObject(String key, Object object) {
        // A null object leaves the stored JSON untouched rather than removing it.
        SharedPreferences mSharedPreferences = getSharedPreferences();
        if (object != null) {
            Gson gson = new Gson();
            mSharedPreferences.edit().putString(key, gson.toJson(object)).commit();
        }
    }

    /**
     * Returns null for a missing or empty entry; otherwise Gson parses into its generic tree
     * (maps, lists, numbers as Double) rather than the type that was saved.
     */
    public static Object getObject(String key) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        String cache = mSharedPreferences.getString(key, "");
        if (TextUtils.isEmpty(cache)) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(cache, Object.class);
    }

    /**
     * Defaults to 0 for a missing key.
     */
    public static int getIntValue(String key) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        return mSharedPreferences.getInt(key, 0);
    }

    public static int getIntValue(String key, int defValue) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        return mSharedPreferences.getInt(key, defValue);
    }

    public static void setIntValue(String key, int value) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().putInt(key, value).commit();
        }
    }

    public static long getLongValue(String key) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        return mSharedPreferences.getLong(key, 0);
    }

    public static void setLongValue(String key, long value) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().putLong(key, value).commit();
        }
    }

    public static float getFloatValue(String key) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        return mSharedPreferences.getFloat(key, 0);
    }

    /**
     * The Float default is unboxed, so passing null throws NullPointerException.
     */
    public static float getFloatValue(String key, Float defValue) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        return mSharedPreferences.getFloat(key, defValue);
    }

    /**
     * A null Float is unboxed by putFloat and throws NullPointerException.
     */
    public static void setFloatValue(String key, Float value) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().putFloat(key, value).commit();
        }
    }

    public static void setStringSetValue(String key, Set<String> values) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().putStringSet(key, values).commit();
        }
    }

    public static Set<String> getStringSetValue(String key) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        // An absent key yields a fresh empty HashSet instead of null.
        return mSharedPreferences.getStringSet(key, new HashSet<String>());
    }

    public static void setToken(String token) {
        setStringValue(TOKEN, token);
    }

    /**
     * Empty token means logged out; isLogin relies on this.
     */
    public static String getToken() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(TOKEN, "");
    }

    /**
     * The bet token is kept only in the static BetWebFragment.betToken field and is lost with the
     * process; the user id and portrait are persisted. A null argument changes nothing.
     */
    public static void setBetData(BettingUserData userData) {
        if (null != userData) {
            //获取投投用户token
            BetWebFragment.betToken = userData.getToken();
            SPUtil.setBetUserId(userData.getUser_id());
            SPUtil.setBetUserPortrait(userData.getPortrait());
        }
    }

    /**
     * Resets both the in-memory token and the persisted bet id and portrait to "".
     */
    public static void clearBetData() {
        BetWebFragment.betToken = "";
        SPUtil.setBetUserId("");
        SPUtil.setBetUserPortrait("");
    }

    /**
     * 投投id
     *
     * @param betId
     */
    public static void setBetUserId(String betId) {
        setStringValue(BET_USER_ID, betId);
    }

    public static String getBetUserId() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(BET_USER_ID, "");
    }

    /**
     * 投投用户头像
     *
     * @param betPortrait
     */
    public static void setBetUserPortrait(String betPortrait) {
        setStringValue(BET_USER_PORTRAIT, betPortrait);
    }

    public static String getBetUserPortrait() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(BET_USER_PORTRAIT, "");
    }

    public static void setDeviceId(String id) {
        setStringValue(DEVICE_ID, id);
    }

    public static String getDeviceId() {
        return getSharedPreferences().getString(DEVICE_ID, "");
    }

    public static void setUserAccount(String userAccount) {
        setStringValue(USER_ACCOUNT, userAccount);
    }

    /**
     * Looks up the room id in the USER_ROOM_ID file using the current USER_ID as key, so it
     * depends on USER_ID already holding the right user.
     */
    public static String getUserRoomId() {
        String value = "";
        SharedPreferences mSharedPreferences = getSharedPreferences(USER_ROOM_ID);
        if (mSharedPreferences != null) {
            // With no logged-in user the key is "", so whatever is stored under the empty key is
            // returned.
            value = mSharedPreferences.getString(getUserId(), "");
        }
        return value;
    }

    //每个userId存自己的roomId，这样切换账号就不会乱
    public static void setUserRoomId(String roomId) {
        // Key is read at call time; callers must store the user id first, as setLoginSuccess does.
        setStringValue(USER_ROOM_ID, getUserId(), roomId);
    }

    public static String getUserAccount() {
        return getSharedPreferences().getString(USER_ACCOUNT, "");
    }

    public static void setUserId(String id) {
        setStringValue(USER_ID, id);
    }

    public static String getUserId() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(USER_ID, "");
    }

    public static void setUserPhoto(String photo) {
        setStringValue(USER_PHOTO, photo);
    }

    public static String getUserPhoto() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(USER_PHOTO, "");
    }

    public static void setInvitationCode(String code) {
        setStringValue(INVITATION_CODE, code);
    }

    public static String getInvitationCode() {
        return getSharedPreferences().getString(INVITATION_CODE, "");
    }

    public static void setNickName(String nickName) {
        setStringValue(NICK_NAME, nickName);
    }

    public static String getNickName() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(NICK_NAME, "");
    }

    /*
     * 首页推荐数据
     * */
    public static void setRecommendTag(String tag) {
        setStringValue(RECOMMEND_TAG, tag);
    }

    public static String getRecommendTag() {
        SharedPreferences sp = getSharedPreferences();
        return sp.getString(RECOMMEND_TAG, "");
    }

    /*
     * 首页推荐缓存数据
     * */
    public static void setRecommendCache(String value) {
        // Stored in its own file so clearing the main file or session keys leaves the cache alone.
        SharedPreferences mSharedPreferences = getSharedPreferences(SP_RECOMMEND_CACHE);
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().putString(RECOMMEND_CACHE, value).commit();
        }
    }

    //登录成功保存的到sp里面的信息
    public static void setLoginSuccess(UserData data) {
        // Defaults stand in when data is null, but in that case nothing is written at all;
        // userLevel defaults to 1 to match getUserLevel.
        String token = "";
        String userId = "";
        String photoPhoto = "";
        int userCoinNum = 0;
        int userDiamondNum = 0;
        String nickName = "";
        int userLevel = 1;
        String invitationCode = "";
        // channel is read back from the stored value, so a login keeps what setChannel stored.
        String channel = getChannel();
        boolean roomManage = false;
        boolean highAccount = false;
        boolean operateAccount = false;
        if (null != data) {
            token = data.getAccess_token();
            userId = data.getUserid();
            photoPhoto = data.getPortrait();
            userCoinNum = data.getCoin_num();
            userDiamondNum = data.getDiamond_num();
            nickName = data.getUser_nickname();
            userLevel = data.getGrade();
            //投投风控
            roomManage = data.getRoom_manage() == 1;
            highAccount = data.isHighAccount();
            operateAccount = data.isOperateAccount();
            invitationCode = data.getInvit_code();
            SharedPreferences mSharedPreferences = getSharedPreferences();
            if (mSharedPreferences != null) {
                // All session fields go into one editor and one commit, so readers never see a
                // half-written login; the mobile number is stored under both USER_ACCOUNT and
                // PHONE_NUM.
                mSharedPreferences.edit().putString(TOKEN, token)
                        .putString(USER_ID, userId)
                        .putString(USER_PHOTO, photoPhoto)
                        .putString(USER_ACCOUNT, data.getMobile())
                        .putString(NICK_NAME, nickName)
                        .putInt(USER_COIN_NUM, userCoinNum)
                        .putInt(USER_DIAMOND_NUM, userDiamondNum)
                        .putBoolean(ROOM_MANAGE, roomManage)
                        .putBoolean(HIGH_ACCOUNT, highAccount)
                        .putBoolean(OPERATE_ACCOUNT, operateAccount)
                        .putString(CHANNEL, channel)
                        .putString(INVITATION_CODE, invitationCode)
                        .putInt(USER_LEVEL, userLevel)
                        .putString(PHONE_NUM, data.getMobile())
                        .commit();
            }
            // 登录成功，取消屏蔽
            UserShieldUtils.cancelShield(data.getUserid());
            // Runs after the commit above so getUserId() already returns the new user id and the
            // room id is filed under it.
            setUserRoomId(data.getChatroom_id());
        }
    }

    // 退出登录的时候的获取到sp里面的信息
    public static void setLoginOut(boolean loginOutIM) {
        String token = "";
        String userId = "";
        String userPhoto = "";
        String roomId = "";
        int userCoinNum = 0;
        int userDiamondNum = 0;
        String nickName = "";
        //投投风控
        boolean roomManage = false;
        boolean highAccount = false;
        boolean operateAccount = false;
        SharedPreferences mSharedPreferences = getSharedPreferences();
        if (mSharedPreferences != null) {
            // Blanks session fields in one commit but leaves USER_ACCOUNT, PHONE_NUM, CHANNEL,
            // INVITATION_CODE and USER_LEVEL as they were.
            mSharedPreferences.edit().putString(TOKEN, token)
                    .putString(USER_ID, userId)
                    .putString(USER_PHOTO, userPhoto)
                    .putString(USER_ROOM_ID, roomId)
                    .putInt(USER_COIN_NUM, userCoinNum)
                    .putInt(USER_DIAMOND_NUM, userDiamondNum)
                    .putBoolean(ROOM_MANAGE, roomManage)
                    .putBoolean(HIGH_ACCOUNT, highAccount)
                    .putBoolean(OPERATE_ACCOUNT, operateAccount)
                    .putString(NICK_NAME, nickName)
                    .commit();
        }
        SPUtil.setUserRoomId("");
        SPUtil.setUserInfo(null);
        // The "UserInfo" file is cleared wholesale, separate from the USER_INFO file written
        // above.
        SharedPreferences spUserInfo = getSharedPreferences("UserInfo");
        if (spUserInfo != null) {
            spUserInfo.edit().clear().commit();
        }
        // Clears the stored watch experience and the IM login id and token so the next session
        // starts from zero.
        SPUtil.setLongValue(LAST_WATCH_EXPERIENCE, 0);
        SPUtil.setImId("");
        SPUtil.setImToken("");

        // Chat is disconnected only on request; the local data above is cleared either way.
        if (loginOutIM) {
            ChatManagerHolder.getChatManager().disconnect(false, false);
        }
    }

    /**
     * Logged in means a context exists and the stored token passes CommonUtils.StringNotNull.
     */
    public static boolean isLogin() {
        return MyApp.getContext() != null && CommonUtils.StringNotNull(getToken());
    }

    public static SharedPreferences getSharedPreferences() {
        return getSharedPreferences(SP_NAME);
    }

    /**
     * Each call asks the context for the file by name in MODE_PRIVATE; a null context yields null,
     * which most callers check before use.
     */
    public static SharedPreferences getSharedPreferences(String spName) {

        Context mContext = MyApp.getContext();
        SharedPreferences mSharedPreferences = null;
        if (mContext != null) {
            mSharedPreferences = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    /**
     * Clears every key in the named file, so it is meant for files holding a single kind of data
     * such as SEARCH_HISTORY.
     */
    public static void removeKeyValue(String spName) {
        SharedPreferences mSharedPreferences = getSharedPreferences(spName);
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().clear().commit();
        }
    }

    public static void setSearchHistory(String key) {
        // The caller passes the whole history already serialized; getSearchHistory hands it to
        // CommonUtils.getStringList to split back into a list.
        setStringValue(SEARCH_HISTORY, SEARCH_HISTORY, key);
    }

    public static List<String> getSearchHistory() {
        return CommonUtils.getStringList(getStringValue(SEARCH_HISTORY, SEARCH_HISTORY));
    }

    public static UserInfo getUserInfo() {
        return JSONUtils.fromJson(getStringValue(USER_INFO, USER_INFO), UserInfo.class);
    }

    public static void setUserInfo(UserInfo userInfo) {
        setStringValue(USER_INFO, USER_INFO, JSONUtils.toJson(userInfo));
    }

    public static void setSearchHot(String key) {
        setStringValue(SEARCH_HOT, SEARCH_HOT, key);
    }

    public static List<String> getSearchHot() {
        return CommonUtils.getStringList(getStringValue(SEARCH_HOT, SEARCH_HOT));
    }

    /**
     * Currently removes only the headline history file; gallery and forum histories are cleared by
     * their own methods.
     */
    public static void removeAllSearchHistory() {
        removeSearchHistory();
    }

    public static void removeSearchHistory() {
        removeKeyValue(SEARCH_HISTORY);
    }

    public static void setSearchGalleryHistory(String value) {
        setStringValue(SEARCH_GALLERY_HISTORY, value);
    }

    public static List<String> getSearchGalleryHistory() {
        return CommonUtils.getStringList(getStringValue(SEARCH_GALLERY_HISTORY));
    }

    public static void setSearchForumHistory(String value) {
        setStringValue(SEARCH_FORUM_HISTORY, value);
    }

    public static List<String> getSearchForumHistory() {
        return CommonUtils.getStringList(getStringValue(SEARCH_FORUM_HISTORY));
    }

    public static void removeSearchForumHistory() {
        removeMainValue(SEARCH_FORUM_HISTORY);
    }

    public static void removeSearchGalleryHistory() {
        removeMainValue(SEARCH_GALLERY_HISTORY);
    }

    /**
     * Removes a single key from the main file, unlike removeKeyValue which empties a whole file.
     */
    private static void removeMainValue(String key) {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().remove(key).commit();
        }
    }

    /**
     * 构建底部面板高度
     */
    public static void setSoftInputHeight(int softInputHeight) {
        setIntValue(SOFT_INPUT_HEIGHT, softInputHeight);
    }

    /**
     * 得到底部面板高度
     */
    public static int getSoftInputHeight() {
        return getIntValue(SOFT_INPUT_HEIGHT);
    }

    /**
     * 保存开机时间
     */
    public static void setSystemStartTime() {
        // Stores the current wall-clock time in milliseconds, so the value can jump if the device
        // clock changes.
        setLongValue(SYSTEM_START_TIME, System.currentTimeMillis());
    }

    /**
     * 获取开机时间
     */
    public static long getSystemStartTime() {
        return getLongValue(SYSTEM_START_TIME);
    }

    /**
     * 清除签到时间
     */
    public static void cleanTaskSignInTime() {
        setLongValue(TASK_SIGN_IN, 0);
    }

    /**
     * 保存用户等级
     */
    public static void setUserLevel(int userLevel) {
        setIntValue(USER_LEVEL, userLevel);
    }

    /**
     * 得到用户等级
     */
    public static int getUserLevel() {
        // A missing level reads as 1, the same default setLoginSuccess uses.
        return getIntValue(USER_LEVEL, 1);
    }

    /**
     * 保存公告弹窗数据
     */
    public static void setAdvertData(String advertData) {
        // Empty or null data is ignored, keeping the previously saved string.
        if (CommonUtils.StringNotNull(advertData))
            setStringValue(AD_STRING, advertData);
    }

    /**
     * 保存下载id
     */
    public static void setDownloadId(long downloadId) {
        setLongValue(APK_DOWNLOAD_ID, downloadId);
    }

    public static long getDownloadId() {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        // -1 means no pending download; reSetUpdate writes -1 so reset and never-set read the
        // same.
        return mSharedPreferences.getLong(APK_DOWNLOAD_ID, -1);
    }

    /**
     * 保存域名
     */
    public static void setDownBrowserUrl(String downBrowserUrl) {
        setStringValue(DOWN_BROWSER_URL, downBrowserUrl);
    }

    /**
     * 取出域名
     */
    public static String getDownBrowserUrl() {
        // Falls back to the app_domain string resource and reads resources through
        // MyApp.getContext() even when a value is stored.
        return getSharedPreferences().getString(DOWN_BROWSER_URL, MyApp.getContext().getResources().getString(R.string.app_domain));
    }

    /**
     * 重置下载状态
     */
    public static void reSetUpdate() {
        setDownloadId(-1);
    }

    /**
     * 升级 app
     */
    public static void setInstall(boolean NeedOpenInstall) {
        setBooleanValue(NEED_OPEN_INSTALL, NeedOpenInstall);
    }

    /**
     * return 是否第一次安装 app
     */
    public static boolean isInstall() {
        return getBooleanValue(NEED_OPEN_INSTALL);
    }

    /**
     * 首页公告弹窗显示记录
     */
    public static void setNoticeShow(List<NoticeShowData> NoticeShowList) {
        // Serialized as one JSON list under MAIN_NOTICE_DIALOG in a file of the same name,
        // replacing any earlier list.
        SharedPreferences mSharedPreferences = getSharedPreferences(MAIN_NOTICE_DIALOG);
        if (mSharedPreferences != null) {
            mSharedPreferences.edit().putString(MAIN_NOTICE_DIALOG, JSONUtils.toJson(NoticeShowList)).commit();
        }
    }

    /**
     * Returns null when nothing is stored, when parsing throws (the exception is caught and
     * printed), or when the parsed list fails CommonUtils.ListNotNull.
     */
    public static List<NoticeShowData> getNoticeShow() {
        SharedPreferences mSharedPreferences = getSharedPreferences(MAIN_NOTICE_DIALOG);
        List<NoticeShowData> dataList = null;
        if (mSharedPreferences != null) {
            String jsonString = mSharedPreferences.getString(MAIN_NOTICE_DIALOG, "");
            if (CommonUtils.StringNotNull(jsonString)) {
                try {
                    dataList = JSONUtils.fromJson(jsonString, new com.google.gson.reflect.TypeToken<ArrayList<NoticeShowData>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (CommonUtils.ListNotNull(dataList)) {
                    return dataList;
                }
            }
        }
        return null;
    }

    /**
     * 判断此用户是否是登录用户
     */
    public static boolean isMe(String userId) {
        // Null or empty ids are never the current user, even when USER_ID is also empty.
        return CommonUtils.StringNotNull(userId) && userId.equals(SPUtil.getUserId());
    }


    /**
     * 浮窗X坐标
     */
    public static void setFloatingX(int x) {
        setIntValue(FLOAT_X, x);
    }

    public static int getFloatingX() {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        return mSharedPreferences.getInt(FLOAT_X, 0);
    }

    /**
     * 浮窗Y坐标
     */
    public static void setFloatingY(int y) {
        setIntValue(FLOAT_Y, y);
    }

    public static int getFloatingY() {
        SharedPreferences mSharedPreferences = getSharedPreferences();
        return mSharedPreferences.getInt(FLOAT_Y, 0);
    }

    /**
     * 设置播放的wifi状态
     */
    public static void setWifiPlay(boolean wifiPlay) {
        setBooleanValue(WIFI_PLAY, wifiPlay);
    }

    /**
     * The argument is the default used only when the key was never written; the same pattern
     * applies to the other boolean getters below that take a parameter.
     */
    public static boolean getWifiPlay(boolean wifiPlay) {
        return getBooleanValue(WIFI_PLAY, wifiPlay);
    }

    /**
     * 播放时是否需要开启小窗判断
     */
    public static void setNeedSmallWindowDialog(boolean need) {
        setBooleanValue(NEED_SMALL_WINDOW_DIALOG, need);
    }

    public static boolean getNeedSmallWindowDialog(boolean need) {
        return getBooleanValue(NEED_SMALL_WINDOW_DIALOG, need);
    }

    /**
     * 设置直播/回放/轮播时开启小窗
     */
    public static void setSmallWindow(boolean smallWindow) {
        setBooleanValue(SMALL_WINDOW, smallWindow);
    }

    public static boolean getSmallWindow(boolean smallWindow) {
        return getBooleanValue(SMALL_WINDOW, smallWindow);
    }

    /**
     * 设置是否显示在其他应用上层
     */
    public static void setShowOtherWindows(boolean need) {
        setBooleanValue(SHOW_OTHER_WINDOWS, need);
    }

    public static boolean getShowOtherWindows(boolean need) {
        return getBooleanValue(SHOW_OTHER_WINDOWS, need);
    }

    /**
     * 保存分享的url信息
     */
    public static void setMatchUrl(String shareUrl) {
        setStringValue(MATCH_URL, shareUrl);
    }

    public static String getMatchUrl() {
        return getStringValue(MATCH_URL);
    }

    public static void setPlayUrl(String shareUrl) {
        setStringValue(PLAY_URL, shareUrl);
    }

    public static String getPlayUrl() {
        return getStringValue(PLAY_URL);
    }

    public static void setChannel(String channel) {
        setStringValue(CHANNEL, channel);
    }

    public static String getChannel() {
        return getStringValue(CHANNEL);
    }

    /**
     * 保存签到时间
     */
    public static void setTaskSignInTime() {
        setLongValue(TASK_SIGN_IN, System.currentTimeMillis());
    }

    /**
     * 获取签到时间
     */
    public static long getTaskSignInTime() {
        return getLongValue(TASK_SIGN_IN);
    }

    /**
     * 保存金币
     */
    public static void setUserCoinNum(int userCoinNum) {
        setIntValue(USER_COIN_NUM, userCoinNum);
    }

    /**
     * 得到金币
     */
    public static int getUserCoinNum() {
        return getIntValue(USER_COIN_NUM);
    }

    /**
     * 保存钻石
     */
    public static void setUserDiamondNum(int userDiamondNum) {
        setIntValue(USER_DIAMOND_NUM, userDiamondNum);
    }

    /**
     * 得到钻石
     */
    public static int getUserDiamondNum() {
        return getIntValue(USER_DIAMOND_NUM);
    }

    /**
     * 保存关注
     */
    public static void setConcernUsers(String userId, boolean isCocern) {
        // Stored in the CONCERN_USERS file with the user id as key; unknown users read as not
        // followed.
        setBooleanValue(CONCERN_USERS, userId, isCocern);
    }

    public static boolean getConcernUsers(String userId) {
        return getBooleanValue(CONCERN_USERS, userId, false);
    }

    /**
     * 判断是否为主播
     */
    public static boolean isAnchor() {
        // A room id counts only when non-empty and not "0", e.g. "1024" makes the user an anchor
        // while "" or "0" does not.
        String roomId = getUserRoomId();
        return CommonUtils.StringNotNull(roomId) && !"0".equals(roomId);
    }

    /**
     * 获取管理员信息
     */
    public static boolean isManage() {
        return getBooleanValue(ROOM_MANAGE);
    }

    /**
     * 获取高级账号
     */
    public static boolean isHighAccount() {
        return getBooleanValue(HIGH_ACCOUNT);
    }

    /**
     * 获取运营账号
     */
    public static boolean isOperateAccount() {
        return getBooleanValue(OPERATE_ACCOUNT);
    }

    /**
     * 设置高级账号
     */
    public static void setHighAccount(boolean highAccount) {
        setBooleanValue(HIGH_ACCOUNT, highAccount);
    }

    /**
     * 设置运营账号
     */
    public static void setOperateAccount(boolean operateAccount) {
        setBooleanValue(OPERATE_ACCOUNT, operateAccount);
    }

    /**
     *判断是不是主播或者管理员
     */
    public static boolean isAnchorOrManage() {
        return isAnchor()||isManage();
    }

    /**
     * 保存IM的登录ID
     * @param uid
     */
    public static void setImId(String uid) {
        setStringValue(IM_ID, uid);
    }

    /**
     * 获取IM的登录ID
     */
    public static String getImId() {
        return getStringValue(IM_ID);
    }

    /**
     * 保存IM的token
     * @param token
     */
    public static void setImToken(String token) {
        setStringValue(IM_TOKEN, token);
    }

    /**
     * 获取IM的token
     */
    public static String getImToken() {
        return getStringValue(IM_TOKEN);
    }

    /**
     * 保存基础数据的地址
     * @param urlList
     */
    public static void setDefaultDomainUrl(List<String> urlList) {
        // LinkedHashSet drops duplicates but keeps first-seen order, e.g. [a, b, a, c] is saved as
        // [a, b, c]; a null list throws NullPointerException from the set constructor.
        List<String> newList = new ArrayList<>(new LinkedHashSet<>(urlList));
        String urlJson = JSONUtils.toJson(newList);
        setStringValue(DEFAULT_DOMAIN_URL, urlJson);
    }

    /**
     * 获取基础数据的地址
     */
    public static List<String> getDefaultDomainUrl() {
        // Nothing stored yields an empty list, not null.
        List<String> urlList = new ArrayList<>();
        String urlJson = getStringValue(DEFAULT_DOMAIN_URL);
        if (CommonUtils.StringNotNull(urlJson)) {
            urlList = JSONUtils.fromJson(urlJson, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
            });
        }
        return urlList;
    }

    /**
     *
     * 保存Socket的地址
     * @param urlList
     */
    public static void setSocketDefaultDomainUrl(List<String> urlList) {
        // Same de-duplication as the base domain list, e.g. [s1, s1, s2] becomes [s1, s2], stored
        // under SOCKET_API_URLS.
        List<String> newList = new ArrayList<>(new LinkedHashSet<>(urlList));
        String urlJson = JSONUtils.toJson(newList);
        setStringValue(SOCKET_API_URLS, urlJson);
    }

    /**
     * 获取Socket的地址
     */
    public static List<String> getSocketDefaultDomainUrl() {
        List<String> urlList = new ArrayList<>();
        String urlJson = getStringValue(SOCKET_API_URLS);
        if (CommonUtils.StringNotNull(urlJson)) {
            urlList = JSONUtils.fromJson(urlJson, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
            });
        }
        return urlList;
    }

    public static DanmuConfig getDanmuConfig() {
        String jsonCache = SPUtil.getStringValue(LIVE_SETTING_DANMU_CONFIG);
        // An empty cache yields a new DanmuConfig with its own defaults instead of null.
        return TextUtils.isEmpty(jsonCache) ? new DanmuConfig() : HandlerJsonUtils.handlerJson(jsonCache, DanmuConfig.class);
    }

    public static void setDanmuConfig(DanmuConfig danmuConfig) {
        String danmuConfigJson = HandlerJsonUtils.toJsonString(danmuConfig);
        SPUtil.setStringValue(LIVE_SETTING_DANMU_CONFIG, danmuConfigJson);
    }

    /**
     * @param needLog 直播和播放日志上传
     */
    public static void setNeedLog(boolean needLog) {
        // Uses the literal key "NeedLog"; the getter takes the default to return when unset.
        setBooleanValue("NeedLog", needLog);
    }

    public static boolean isNeedLog(boolean needLog) {
        return getBooleanValue("NeedLog", needLog);
    }

    public static void setEnv(int env) {
        // Clamps to 0..3 before saving, e.g. 7 is stored as 3 and -2 as 0.
        if (env < 0) env = 0;
        if (env > 3) env = 3;
        setIntValue("TextEnv", env);
    }

    public static int getEnv() {
        int env = getSharedPreferences().getInt("TextEnv", 0);
        // Clamped again on read so a value written some other way under "TextEnv" still lands in
        // 0..3; a missing key gives 0.
        if (env < 0) env = 0;
        if (env > 3) env = 3;
        return env;
    }
}
