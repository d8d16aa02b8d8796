/*
 * Shared integer limits and status codes, held as implicitly public static final fields of an
 * interface so any class can read or implement them. Fields with literal values are compile-time
 * constants that callers inline. PHONE_LENGTH instead reads an integer resource through UIUtils
 * when the interface is first initialized, so its value follows the app's resources. Derived
 * values use int arithmetic: ONE_DAY_TIME_LONG is 24*60*60*1000 = 86,400,000, which fits in an int
 * before widening to long, and MAX_BITRATE and EXPRESSION_FILE_MAX_SIZE are each 2*1024*1024 =
 * 2,097,152.
 */
package cn.sollator.com.kit.constants;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;

/**
 * 数据配置常量配置
 */
public interface NumberConstants {

    //成功
    int REQUEST_SUCCEED = 200;
    //失败
    int REQUEST_FAILURE = 0;

    //强制更新版本
    int REQUEST_UPDATE = 333;

    //IP限制
    int REQUEST_BLOCKED_IP = 401;
    //Token过期
    int REQUEST_TOKEN_FAILURE = 403;

    //其他错误
    int REQUEST_OTHER_ERROR = 41414;
    //账号长度
    int PHONE_LENGTH = UIUtils.getResource().getInteger(R.integer.phone_num_length);
    //验证码长度
    int AUTH_CODE_LENGTH = 6;
    //密码长度
    int PASS_WORD_LENGTH = 6;
    //昵称长度
    int NICK_NAME_LENGTH = 20;
    //adapter页面加载指定列表数
    int PRELOAD_LIST_NUMBER = 0;
    //每次加载的数目
    int PAGE_SIZE = 18;
    //最大礼物数量
    int MAX_GIFT_NUM = 9999;
    //最大礼物数量
    int MAX_GIFT_NUM_BATTER = 999999;
    //最大用户包厢数量
    int MAX_USER_GRADE_NUM = 35;
    //最大粉丝包厢数量
    int MAX_FANS_GRADE_NUM = 35;
    //手动匹配选择时间为6小时内
    int SELECT_MATCH_MAX_TIME = 6;

    //手动匹配选择的步长
    int SELECT_MATCH_MINUTE_INTERVAL = 5;
    //手动匹配选择的时长 最大6小时 21600000毫秒
    int SELECT_MATCH_MAX_TIME_MSE = SELECT_MATCH_MAX_TIME * 60 * 60 * 1000;

    /**
     * 发送消息失败码
     */
    int SEND_MESSAGE_FAIL_NOT_NET = -1;
    /**
     * The message failure codes mix two negative values with positive ones, and each is distinct,
     * so a switch over them has no clashing labels.
     */
    int SEND_MESSAGE_FAIL_TIME_ERROR = -100001;
    int SEND_MESSAGE_FAIL_SENSITIVE_WORD = 242;
    int SEND_MESSAGE_FAIL_BLACK = 246;
    int SEND_MESSAGE_FAIL_SHUT_UP = 247;
    int SEND_MESSAGE_FAIL_LOOK_ONE = 248;
    /**
     * The three LOOK codes, 248, 310 and 311, are separate values, so code handling that case must
     * test each one.
     */
    int SEND_MESSAGE_FAIL_LOOK_TWO = 310;
    int SEND_MESSAGE_FAIL_LOOK_THREE = 311;
    int SEND_MESSAGE_FAIL_TIME_OUT = 249;

    /**
     * The codes 510 to 512 do not overlap any REQUEST_ or SEND_MESSAGE_FAIL_ value above.
     */
    int ADD_PLAN_FULL_ERROR = 510;
    int MATCH_HAVE_DELETE = 511;

    int QR_INVALID = 512;


    /**
     * 动态最大宽度
     */
    int DYNAMIC_MAX_WIDTH = 720;

    /**
     * 搜索历史数量
     */
    int SEARCH_HISTORY_SIZE = 10;

    /**
     * 最大码率
     */
    int MAX_BITRATE = 2 * 1024 * 1024;

    /**
     * 聊天组件显示数量最大
     */
    int CHAT_ROOM_MAX_LIST = 200;

    /**
     * 聊天组件存储数量最大
     */
    int CHAT_ROOM_ALL_MAX_LIST = 400;

    /**
     * 聊天列表消息添加轮询时间
     */
    int CHAT_ROOM_MESSAGE_ADD_TIME = 100;

    /**
     * 一次多条消息发送的总和
     */
    int MSG_MULTI_MAX = 10;
    /**
     * 一次多条消息发送的用户数量
     */
    int MSG_MULTI_USER_MAX = 200;

    /**
     * 聊天组件展示循环时间
     */
    int CHAT_ROOM_LOOP_TIME = 500;

    /**
     * 聊天室发送消息数量最大
     */
    int CHAT_ROOM_SEND_MESSAGE_MAX = 20;
    /**
     * 直播列表更新
     */
    int LIVE_ROOM_LIST_REFRESH = 300;

    //一天的时间
    long ONE_DAY_TIME_LONG=24*60*60*1000;

    /**
     * 状态视图id 规定使用此id
     */
    int ACTIVITY_STATUS_VIEW_ID = 0x12345678;

    /**
     * 表情文件最大大小
     */
    int EXPRESSION_FILE_MAX_SIZE = 2 * 1024 * 1024;
}
