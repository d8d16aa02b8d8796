/*
 * String keys and values shared across the app: header names, request and data field names, sport
 * IDs and paging values, grouped under the Javadoc headings. Each field is implicitly public
 * static final, and all but QR_CODE_PREFIX are literal compile-time constants that callers inline.
 * QR_CODE_PREFIX is built when the interface is initialized, by appending "://ope?" to a string
 * resource fetched through UIUtils, so reading it runs that lookup if the interface is not yet
 * initialized. Some different names hold the same text, so once a value is sent or stored, the
 * name it came from cannot be recovered.
 */
package cn.sollator.com.kit.constants;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;

/**
 * 参数字符串常量配置
 */
public interface StringConstants {
    /**
     * Header-style keys are lowercase and hyphenated; HTTP treats header names case-insensitively,
     * but any Java map keyed by these strings is case-sensitive, so use the constants rather than
     * retyped text.
     */
    String X_AUTH_TOKEN = "x-auth-token";
    String X_TOKEN_ME = "x-token-me";
    String CLAIM_TOKEN = "claim-token";
    /**
     * PAY_TOKEN is the hyphenated "pay-token"; PAY_TOKEN2 further down is the distinct
     * "pay_token", so the two are not interchangeable.
     */
    String PAY_TOKEN = "pay-token";

    String AUTHORIZATION = "authorization";

    /**
     * 请求头字段
     */
    String OS_VER = "os-ver";
    String PHONE_MODEL = "phone-model";
    String DUN_IMEI = "dun-imei";
    /**
     * INVITE_CODE ("invit-code") and INVIT_CODE ("invit_code") differ only in the separator, so
     * each must be used where its exact spelling is expected.
     */
    String INVITE_CODE = "invit-code";
    String API_VERSION = "api-version";
    String PARENT_TYPE = "parentType";
    String PLATFORM = "platform";
    String IS_PUSH_MESSAGE = "is_push_message";
    /**
     * 系统类型
     */
    String DEVICE = "device";

    String VERSION = "version";
    /**
     * IMTOKEN and IMID are single words, distinct from the underscored IM_UID and IM_UIDS keys
     * further down.
     */
    String IMTOKEN = "imtoken";
    String IMID = "imid";

    /**
     * Referer is the standard HTTP header spelling and is kept capitalised, unlike the lowercase
     * header keys above.
     */
    String REFERER = "Referer";
    String USER_ID = "user_id";
    String PHONE = "phone";
    String VERIFICATION_CODE = "verification_code";
    String CAPTCHA_VALIDATE = "captcha_validate";
    String PASSWORD = "password";
    String INIT = "init";
    String INVIT_CODE = "invit_code";


    /**
     * user 信息
     */
    String ID = "id";
    String NICKNAME = "nickname";
    String PORTRAIT = "portrait";
    String TIME = "time";
    String DATA_TYPE = "data_type";
    /**
     * The names MATCH_CHECKED and MATCH_UNCHECKED do not match their values; "select_id" and
     * "unselect_id" are the actual text.
     */
    String MATCH_CHECKED = "select_id";
    String MATCH_UNCHECKED = "unselect_id";
    String MATCH_ID = "match_id";
    String SPORT_ID = "sport_id";
    /**
     * Sport IDs here and below are decimal strings, so compare them with equals: a value parsed
     * from a response is a new String object, and == against these literals is false even when the
     * text matches.
     */
    String OTHER_SPORT_ID = "10000";
    String RECREATION_SPORT_ID = "10001";
    String CATEGORY_ID = "category_id";
    String TYPE = "type";
    //游戏累杀人数
    String KILL = "kill";
    String type_event = "type_event";
    String type_team = "type_team";
    String type_win = "type_win";
    String CHAT_ID = "chatId";
    String STATUS = "status";
    String MESSAGE = "message";
    String MESSAGES = "messages";
    String IS_LIVE = "is_live";
    String ROOM_ID = "room_id";
    String TAB = "tab";
    String LIVE_DESC = "liveDesc";
    String MOBILE = "mobile";
    String IMEI = "imei";
    String PUBLIC = "public";
    String KEY_WORD = "key_word";
    /**
     * IS_INTERCEPTOR and IS_NET_WORK_CACHE hold uppercase values without the IS_ prefix, unlike
     * the snake_case keys around them.
     */
    String IS_INTERCEPTOR = "INTERCEPTOR";
    String IS_NET_WORK_CACHE = "NET_WORK_CACHE";
    String URL = "url";
    String TITLE = "title";

    String COUPONS_ID = "coupons_id";
    String CHANNEL = "channel";
    String CHANNEL_ID = "channel_id";
    String MAIN = "main";
    String CITY = "city";


    String DATA_STATUS = "data_status";
    String EVENTS_TYPE = "events_type";

    String ACCOUNT = "account";
    String SERVICE_KEY = "xiaomishu";
    String WEB_ACTIVITY = "WEB_ACTIVITY";
    String WIDTH = "width";
    String HEIGHT = "height";
    String SCREEN_TYPE = "ScreenType";
    String IS_SCREEN = "is_screen";
    String ORIENTATION = "orientation";
    String LIVE_ROOM_INFO = "liveRoomInfo";
    String CONVERSATION = "conversation";
    String LIVE_ROOM_ID = "live_room_id";
    String IS_ACTIVITY = "is_activity";
    String DATE_TYPE = "date_type";
    String ANCHOR_ID = "anchor_id";
    String NEW_STRANGER_STATUS = "news_status";
    String RED_ID = "red_id";
    String ROOM_CODE = "room_code";
    /**
     * COS_PORTRAIT equals PORTRAIT ("portrait"), and COS_IM_GROUP_PORTRAIT equals
     * COS_GROUP_PORTRAIT ("group_portrait"), so checks on these values cannot tell the paired
     * names apart.
     */
    String COS_PORTRAIT = "portrait";
    //封面
    String COS_LIVE_COVER = "cover";
    //表情
    String COS_EXPRESSION = "expression";
    //聊天群头像
    String COS_IM_GROUP_PORTRAIT = "group_portrait";

    String COS_IM_IMG = "im_img";

    String COS_IM_VIDEO = "im_video";

    String COS_IM_VOICE = "im_voice";

    String GROUP_ID = "group_id";

    String ADMIN = "admin";
    String COS_GROUP_PORTRAIT = "group_portrait";
    String AGENT = "agent";

    String REMARK = "remark";
    String USER_NICKNAME = "user_nickname";
    String GIFT_ID = "gift_id";
    String HAS_MATCH = "has_match";
    String BATTER_NUM = "batter_num";
    String STREAK_NUM = "streak_num";
    String COIN_NUM = "coin_num";
    String WEEK_CONTRIBUTION = "week_contribution";
    String BADGE_NAME = "badge";
    String BADMINTON_SPORT_ID = "24";//羽毛球
    String PING_PONG_SPORT_ID = "11";//乒乓球
    String TENNIS_SPORT_ID = "3";//网球
    String BASKETBALL_SPORT_ID = "2";//篮球
    String FOOTBALL_SPORT_ID = "1";//足球
    String BILLIARDS_SPORT_ID = "19";//台球
    String LOL_SPORT_ID = "101";//英雄联盟
    String KOG_SPORT_ID = "104";//王者荣耀
    //最新比赛id 为防冲突赋一个特殊的值
    String ORIGINAL_MATCH_ID = "888888888";
    String VERSION_CODE = "version_code";

    String PAY_SMS = "pay_sms";

    String DESC_STATUS = "desc_status";
    String REMARKS = "remarks";
    /**
     * NIKE_NAME_2 ("nick_name") is a different key from NICKNAME ("nickname") and USER_NICKNAME
     * ("user_nickname"); each value is a separate field name.
     */
    String NIKE_NAME_2 = "nick_name";

    String JSON = "json";
    String DESCRIBE = "describe";

    String START_SPORT_ID = "start_sport_id";
    String START_TIME = "start_time";
    String END_SPORT_ID = "end_sport_id";
    String END_TIME = "end_time";

    /**
     * 分页配置
     */
    String PAGE_NUM = "page";
    /**
     * This PAGE_SIZE is the parameter name "page_size", while NumberConstants.PAGE_SIZE is the int
     * 18; a type implementing both interfaces must qualify the name, since an unqualified
     * PAGE_SIZE is ambiguous there.
     */
    String PAGE_SIZE = "page_size";
    String PAGE_TYPE = "page_type";
    String START_ID = "start_id";
    String END_ID = "end_id";
    String START_SORT = "start_sort";
    String END_SORT = "end_sort";
    /**
     * COMM_PAGE_SIZE is the text form of NumberConstants.PAGE_SIZE, 18, and PLATE_PAGE_SIZE is
     * "6"; changing one page size without the other makes the string and int values disagree.
     */
    String COMM_PAGE_SIZE = "18";
    String PLATE_PAGE_SIZE = "6";

    /**
     * 动态常量
     */
    String CONTENT = "content";
    String S_TYPE = "stype";
    String CATEGORY = "category";
    String PLATE_ID = "plate_id";
    String TASK_TYPE = "task_type";
    String BADGE_ID = "badge_id";


    String AMOUNT = "amount";
    String CONTACT = "contact";
    String DETAILED_ADDRESS = "detailed_address";
    String CONSIGNEE = "consignee";
    String CONFIRM_PAY_PWD = "confirm_paypwd";
    String CALLBACK = "callback";
    String FORWARD = "is_forward";
    String AREA = "area";
    String BOX = "box";
    String SHOP_TYPE = "shop_type";

    String WEB_SHOW_TAB = "web_show_tab";
    String WEB_SHOW_PROGRESS = "web_show_progress";
    String WEB_DIALOG_STYLE = "web_dialog_style";
    /**
     * ADMIN_KEY repeats ADMIN's value "admin".
     */
    String ADMIN_KEY = "admin";
    String MONEY = "money";
    String BASE = "base";
    String FILTER = "filter";
    String CODE = "code";
    /**
     * VER holds "version", the same text as VERSION, not the separate "version_code" key.
     */
    String VER = "version";
    //是否好友私信推送
    String FANS_PRIVACY = "fans_privacy";
    //是否好友动态推送
    String FOLLOW_PRIVACY = "follow_privacy";
    String PUSH_ROOM = "push_room";
    String PUSH_MATCH = "push_match";
    String PUSH_PRIVATE = "push_private";
    String USER_INFO = "user_info";
    String RESET = "reset";
    String LATELY_ANCHOR = "lately_anchor";
    /**
     * 身份校验
     */
    String CHECKED_USER = "checked_user";
    String INDEX = "index";
    String SIGN = "sign";
    String NAV = "nav";
    String AMOUNT_TYPE = "amount_type";
    String PAY_MONEY = "pay_money";
    String PAY_TOKEN2 = "pay_token";
    String BOX_NUM = "box_num";
    String DAY = "day";
    String MONTH = "month";
    String OPT_TYPE = "opt_type";
    String OFFSET = "offset";
    String SORT = "sort";
    String MINE = "mine";
    String SLIDE_POSITION = "slide_position";
    //超借标识
    String HIGH_ACCOUNT = "high_account";
    String LOOK_UID = "look_uid";
    String POSITION = "position";
    String IMAGE_PATH = "imagePath";
    String IMAGE_NAME = "image_name";
    String UMENG_TOKEN = "umeng_token";
    String LIVE_CHAT_DATA_LIST = "live_chat_data_list";
    String MATCH = "match";
    String HINT_WORD = "hintWord";

    String LIVE_TITLE = "liveTitle";
    String ROOM_TITLE = "room_title";
    String ROOM_DESC = "room_desc";
    String DATA_LIST = "dataList";
    String LIVE_DATA = "liveData";
    String DRAW_ID = "draw_id";
    String GROUP_NAME = "group_name";
    String IDS = "ids";
    String EXPRESSION_ID = "expression_id";
    String PLAN_DATA = "planData";

    String type_screen = "type_screen";

    String DATA = "data";

    /**
     * From APP down to UPDATE_TIME the constants are kept in alphabetical order of name; BADGE
     * here holds "badge", the same text as BADGE_NAME.
     */
    String APP = "app";
    String BADGE = "badge";
    String BET_ID = "bet_id";
    String BET_OPTION = "bet_option";
    String CLASSIFY = "classify";
    String COMMIT_PLATFORM = "commit_platform";
    String COMMIT_TYPE = "commit_type";
    String COMMIT_USER_ID = "commit_user_id";
    String COMMIT_USER_NICKNAME = "commit_user_nickname";
    String COMPANY_ID = "company_id";
    String CONVERSATION_TITLE = "conversationTitle";
    String DYNAMIC = "dynamic";
    String EVENT_ID = "event_id";
    String EVENT_NAME = "event_name";
    String EVENT_TYPE = "event_type";
    String IM_UID = "im_uid";
    String IM_UIDS = "im_uids";
    String LENGTH_TIME = "length_time";
    String LIVE_OTHER_DATA = "liveOtherData";
    String LOGIN = "login";
    String NEED_ADDRESS = "need_address";
    String NEED_PLATFORM = "need_platform";
    String NEED_REFRESH = "need_refresh";
    String NUM = "num";
    String OPEN_SHARE = "open_share";
    String PAY_PASS_WORD = "paypwd";
    String PLAN_ID = "plan_id";
    String PLAN_NAME = "plan_name";
    String PLAN_STATUS = "plan_status";
    String PRODUCTS_EXCHANGE = "products_exchange";
    String PROVINCE = "province";
    String PSD = "psd";
    String QUCHAI_ID = "quchai_id";
    String RECEIVE_IM_ID = "receive_im_id";
    String SCREEN_URL = "screen_url";
    String SEASON_ID = "season_id";
    String SERVER_TIME = "server_time";
    String SHOP_ID = "shop_id";
    String SNOW_ID = "snow_id";
    String SPORT_NAME = "sport_name";
    String STAGE_ID = "stage_id";
    String TEXT = "text";
    String UPDATE_TIME = "update_time";

    //二维码内容前缀
    String QR_CODE_PREFIX = UIUtils.getString(R.string.scheme) + "://ope?";
}
