/*
 * Builds outgoing socket requests as JSON carrying a method, an id and a params object, covering
 * rooms, login, gifts, match subscriptions and score subscriptions. It sends the resulting strings
 * over a WebSocketManager for the chosen socket type. Every builder ends in checkHttpApiJson. If
 * init has registered the method in HTTP_API_URL, the request is flattened into a form map and
 * posted over HTTP, and the builder returns an empty string, which finallySendParams screens out
 * with CommonUtils.StringNotNull. HTTP results are routed by a SocketSucceedType: gift types
 * become SendGiftFinish events on the event bus. init must run before the builders, or every
 * request goes out as socket JSON.
 */
package cn.sollator.com.kit.bean;

import android.text.TextUtils;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.Config;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.app.present.socket.SocketType;
import cn.sollator.com.app.sendgift.bean.SendGiftFinish;
import cn.sollator.com.kit.base.ClientInfo;
import cn.sollator.com.kit.base.WebSocketUtils;
import cn.sollator.com.kit.net.OKHttpHelper;
import cn.sollator.com.kit.net.SimpleCallback;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.SPUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zhangke.websocket.WebSocketManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class SocketParams {

    // 改走 HttpApi 的 socket 方法：method -> (接口地址, 结果处理类型)
    public static LinkedHashMap<String, Map<String, Integer>> HTTP_API_URL;

    /**
     * Creates the map only once but re-puts the five entries on every call, so calling it again
     * replaces them with the same values. Each inner map holds exactly one url-to-type pair, which
     * sendHttpApi reads back.
     */
    public static void init(){
        if (HTTP_API_URL == null) {
            HTTP_API_URL = new LinkedHashMap<>();
        }
        HTTP_API_URL.put(
            IDS.JOIN_ROOM.method,
            new HashMap<String, Integer>(){
                {
                    // Anonymous HashMap subclass filled by an instance initializer; the value
                    // chooses the branch that handlerResult takes.
                    put(AppService.SOCKET_API_JOIN_ROOM, SocketSucceedType.DEFAULT.type);
                }
            }
        );
        HTTP_API_URL.put(
            IDS.LOGIN.method,
            new HashMap<String, Integer>(){
                {
                    put(AppService.SOCKET_API_LOGIN, SocketSucceedType.DEFAULT.type);
                }
            }
        );
        HTTP_API_URL.put(
            IDS.ROOM_SEND_MSG.method,
            new HashMap<String, Integer>(){
                {
                    put(AppService.SOCKET_API_SEND_BARRAGE, SocketSucceedType.DEFAULT.type);
                }
            }
        );
        HTTP_API_URL.put(
            IDS.SEND_GIFT.method,
            new HashMap<String, Integer>(){
                {
                    // COIN_GIFT makes a success post a SendGiftFinish and makes a failure post one
                    // carrying the error code.
                    put(AppService.SOCKET_API_SEND_GIFT, SocketSucceedType.COIN_GIFT.type);
                }
            }
        );
        HTTP_API_URL.put(
            IDS.LUXURY_GIFT.method,
            new HashMap<String, Integer>(){
                {
                    put(AppService.SOCKET_API_SEND_LUXURY, SocketSucceedType.LUXURY_GIFT.type);
                }
            }
        );
    }

    /**
     * The int type drives handlerResult and the failure path: 0 does nothing after success, while
     * 1 and 2 both take the gift handling.
     */
    public enum SocketSucceedType {

        DEFAULT(0), COIN_GIFT(1), LUXURY_GIFT(2); // 默认 和 赠送礼物 类型
        public int type;
        SocketSucceedType(int type) {
            this.type = type;
        }
    }

    /**
     * The key strings become JSON property names in the socket payload and, after sendHttpApi
     * flattens them, form field names in the HTTP post.
     */
    public enum ParamsDataKey {

        room_id ("room_id"), // 房间id
        token ("token"), // 登录Token
        device ("device"), // 设备号
        platform ("platform"), // 平台
        message ("message"), // 发布消息
        color ("color"), // 聊天颜色
        identity ("identity"), // 用户身份标识
        gift_id ("gift_id"), // 礼物id
        gift_tag ("gift_tag"), //礼物标签
        gift_type ("gift_type"), //礼物花费的虚拟币类型
        streak_num ("streak_num"), //连续打赏串号
        stype ("stype"), //打赏类型
        version_code ("version_code"), //客户端版本号
        match_id ("match_id"), //赛事id
        sport_id ("sport_id"), //赛事类型
        client_id ("client_id"), //当前连接客户端的唯一标识
        batter_num ("batter_num"); //连击数

        public String key;
        ParamsDataKey(String key) {
            this.key = key;
        }
    }
    /**
     * method is the wire method name, and id is the request id string sent beside it; HTTP_API_URL
     * is keyed by method, not id.
     */
    public enum IDS {
        PING ("server.ping", "1"), // 服务器 ping 事件
        JOIN_ROOM("chatroom.join", "2"), // 直播间 聊天室 进入
        ROOM_SEND_MSG("chatroom.emit", "3"), // 直播间 聊天室 发送消息
        LEAVE_ROOM ("chatroom.leave", "4"), // 直播间 聊天室 离开

        JOIN_TEXT ("textroom.join", "5"), // 文字直播间 进入
        LEAVE_TEXT ("textroom.leave", "6"), // 文字直播间 离开

        LOGIN ("conn.login", "7"), // 用户登录
        LOGIN_OUT ("conn.loginout", "8"), // 用户退出 登录
        SYSTEM_JOIN ("system.join", "9"), // 公共系统消息

        JOIN_MATCH_ROOM ("room_match.join", "10"), // 赛事房 进入 直播间
        JOIN_MATCH ("match.join", "11"), // 赛事房 进入 文字直播间
        LEAVE_MATCH_ROOM ("room_match.leave", "12"), // 赛事房 离开 直播间
        LEAVE_MATCH ("match.leave", "13"), // 赛事房 离开 文字直播间

        //赠送礼物
        SEND_GIFT ("conn.reward", "14"),
        HANDICAP_JOIN ("handicap.join", "15"), // 赛事房 开启 盘口数据 通知
        HANDICAP_LEAVE ("handicap.leave", "16"), // 赛事房 关闭
        LUXURY_GIFT ("luxury.gift", "17"), // 豪华礼物
        SCORE_CHANGE_JOIN ("app.score.join", "20"),
        SCORE_CHANGE_LEAVE ("app.score.leave", "21");

        public String method;
        public String id;
        IDS(String key, String id) {
            this.method = key;
            this.id = id;
        }
    }

    /**
     * These three instance fields are the whole request body that checkHttpApiJson serializes when
     * it does not redirect to HTTP.
     */
    private String method;
    private String id;
    private Object params;

    public String getMethod() {
        return method;
    }
    public void setMethod(String method) {
        this.method = method;
    }

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }

    public Object getParams() {
        return params;
    }
    public void setParams(Object params) {
        this.params = params;
    }

    private static String getToken() {
        return SPUtil.getToken();
    }

    /**
     * Platform value comes from the string resource app_platform, so it can vary per build
     * resource set.
     */
    public static String getPlatform() {
        return UIUtils.getString(R.string.app_platform);
    }

    /**
     * Shortcut that sends on the default socket type.
     */
    public static void sendParams(String params) {
        finallySendParams(params, SocketType.SOCKET_DEFAULT.key);
    }

    /**
     * Works in order: it drops empty strings, then drops everything while SocketPresent reports no
     * connection, then looks up the manager for socketType and sends.
     */
    public static void finallySendParams(String params, int socketType) {
        if (!CommonUtils.StringNotNull(params)) {
            return;
        }
        if (!SocketPresent.isConnectSuccess()) {
            return;
        }
        WebSocketManager webSocketManager = WebSocketUtils.getWebSocketManager(socketType);
        // A missing manager is created on demand through the live SocketPresent; if there is none,
        // the message is silently dropped.
        if (webSocketManager == null) {
            SocketPresent socketPresent = SocketPresent.getSocketPresent();
            if (socketPresent != null) {
                webSocketManager = socketPresent.initWebSocket(socketType);
            }
        }
        if (webSocketManager != null) {
            // Logs the target connect URL together with the full payload before sending.
            LogUtils.d(webSocketManager.getSetting().getConnectUrl() + "_____sendParams:" +  params);
            webSocketManager.send(params);
        }
    }

    // ping
    public static String getPingParams() {
        // Heartbeat request whose params object has no fields.
        SocketParams socketParams = new SocketParams();
        socketParams.setMethod(IDS.PING.method);
        socketParams.setId(IDS.PING.id);
        socketParams.setParams(new Object());
        return checkHttpApiJson(socketParams);
    }

    // 进入 聊天室 直播间
    public static String getEnterChat(String roomId, String matchId, String sportId) {
        // An empty roomId returns "" so nothing is sent.
        if (!CommonUtils.StringNotNull(roomId)) {
            return "";
        }
        SocketParams socketParams = new SocketParams();
        socketParams.setMethod(IDS.JOIN_ROOM.method);
        socketParams.setId(IDS.JOIN_ROOM.id);
        JsonObject object = new JsonObject();
        String token = getToken();
        String matchRoomId = roomId;
        // Only for this fixed room id, and only when both sportId and matchId are present, the
        // room id is widened; for example roomId "888888888", sportId "1" and matchId "42" give
        // room_id "888888888_1_42".
        if (CommonUtils.StringNotNull(sportId, matchId) && ("888888888".equals(roomId))) {
            matchRoomId = roomId + "_" + sportId + "_" + matchId;
        }
        object.addProperty(ParamsDataKey.room_id.key, matchRoomId);
        // A missing token is sent as "" so the property is still present as a string.
        object.addProperty(ParamsDataKey.token.key, CommonUtils.StringNotNull(token) ? token : "");
        object.addProperty(ParamsDataKey.device.key, getDevice());
        object.addProperty(ParamsDataKey.platform.key, getPlatform());
        // client_id is read at build time; sendHttpApi refuses to post while it is empty.
        object.addProperty(ParamsDataKey.client_id.key, SocketPresent.client_id);
        socketParams.setParams(object);
        return checkHttpApiJson(socketParams);
    }

    // 发送 聊天室 文字消息
    public static String getSendMessage(String message, int color, int identity, String roomId) {
        // Logged-out users get "" and nothing is sent.
        if (!SPUtil.isLogin()) {
            return "";
        }
        SocketParams socketParams = new SocketParams();
        socketParams.setMethod(IDS.ROOM_SEND_MSG.method);
        socketParams.setId(IDS.ROOM_SEND_MSG.id);
        JsonObject object = new JsonObject();
        object.addProperty(ParamsDataKey.message.key, message);
        object.addProperty(ParamsDataKey.room_id.key, roomId);
        // color and identity are sent as strings, not numbers.
        object.addProperty(ParamsDataKey.color.key, String.valueOf(color));
        object.addProperty(ParamsDataKey.identity.key, String.valueOf(identity));
        object.addProperty(ParamsDataKey.client_id.key, SocketPresent.client_id);
        socketParams.setParams(object);
        return checkHttpApiJson(socketParams);
    }

    // 离开 聊天室 直播间
    public static String getLeaveChat() {
        SocketParams socketParams = new SocketParams();
        socketParams.setMethod(IDS.LEAVE_ROOM.method);
        socketParams.setId(IDS.LEAVE_ROOM.id);
        socketParams.setParams(new Object());
        return checkHttpApiJson(socketParams);
    }


    // 进入 文字直播间
    public static String getEnterMatchText(String matchId, String sportId) {
        // Without a matchId, "" is returned.
        if (!CommonUtils.StringNotNull(matchId)) {
            return "";
        }
        SocketParams socketParams = new SocketParams();
        socketParams.setMethod(IDS.JOIN_TEXT.method);
        socketParams.setId(IDS.JOIN_TEXT.id);
        JsonObject object = new JsonObject();
        object.addProperty(ParamsDataKey.match_id.key, matchId);
        object.addProperty(ParamsDataKey.sport_id.key, sportId);
        socketParams.setParams(object);
        return checkHttpApiJson(socketParams);
    }

    // 离开 文字直播间
    public static String getLeaveMatchText() {
        SocketParams socketParams = new SocketParams();
        socketParams.setMethod(IDS.LEAVE_TEXT.method);
        socketParams.setId(IDS.LEAVE_TEXT.id);
        socketParams.setParams(new Object());
        return checkHttpApiJson(socketParams);
    }

    // 用户登录 网关
    public static String getLogin() {
        // Returns "" when not logged in; with init run this method is posted over HTTP instead of
        // the socket.
        if (!SPUtil.isLogin()) {
            return "";
        }
        SocketParams socketParams = new SocketParams();
        socketParams.setMethod(IDS.LOGIN.method);
        socketParams.setId(IDS.LOGIN.id);
        JsonObject object = new JsonObject();
        object.addProperty(ParamsDataKey.token.key, getToken());
        object.addProperty(ParamsDataKey.platform.key, getPlatform());
        object.addProperty(ParamsDataKey.client_id.key, SocketPresent.client_id);
        socketParams.setParams(object);
        return checkHttpApiJson(socketParams);
    }

    // 用户退出 网关
    public static String getLoginOutParams() {
        SocketParams socketParams = new SocketParams();
        socketParams.setMethod(IDS.LOGIN_OUT.method);
        socketParams.setId(IDS.LOGIN_OUT.id);
        socketParams.setParams(new Object());
        return checkHttpApiJson(socketParams);
    }

    // 登录 公共系统消息
    public static String getSystemLogin() {
        SocketParams socketParams = new SocketParams();
        socketParams.setMethod(IDS.SYSTEM_JOIN.method);
        socketParams.setId(IDS.SYSTEM_JOIN.id);
        socketParams.setParams(new Object());
        return checkHttpApiJson(socketParams);
    }

    // 赛事房 进入 直播间 | 文字直播间
    public static String getJoinMatch(int chatType, String matchId, String sportId) {
        // Without a matchId, "" is returned; a chatType of 1 picks the live-room ids, and any
        // other value picks the text-room ids.
        if (!CommonUtils.StringNotNull(matchId)) {
            return "";
        }
        SocketParams socketParams = new SocketParams();
        if (chatType == 1) { // 直播
            socketParams.setMethod(IDS.JOIN_MATCH_ROOM.method);
            socketParams.setId(IDS.JOIN_MATCH_ROOM.id);
        } else { // 聊天
            socketParams.setMethod(IDS.JOIN_MATCH.method);
            socketParams.setId(IDS.JOIN_MATCH.id);
        }
        JsonObject object = new JsonObject();
        object.addProperty(ParamsDataKey.match_id.key, matchId);
        object.addProperty(ParamsDataKey.sport_id.key, sportId);
        socketParams.setParams(object);
        return checkHttpApiJson(socketParams);
    }

    // 赛事房 离开 直播间 | 文字直播间
    public static String getLeaveMatch(int chatType) {
        SocketParams socketParams = new SocketParams();
        // Same chatType rule as getJoinMatch: 1 is the live room, and anything else is the text
        // room.
        if (chatType == 1) { // 直播
            socketParams.setMethod(IDS.LEAVE_MATCH_ROOM.method);
            socketParams.setId(IDS.LEAVE_MATCH_ROOM.id);
        } else { // 聊天
            socketParams.setMethod(IDS.LEAVE_MATCH.method);
            socketParams.setId(IDS.LEAVE_MATCH.id);
        }
        socketParams.setParams(new Object());
        return checkHttpApiJson(socketParams);
    }

    //chatType 0普通礼物 其他豪华礼物
    public static String getSendGift(int chatType, String giftId, int gift_type, int streakFlag, String randomUUID, String streakNum, int gift_tag, int color, String roomId, int batter_num) {
        // A chatType of 0 sends SEND_GIFT and any other value sends LUXURY_GIFT; both are
        // registered by init, so with init done the gift goes over HTTP with COIN_GIFT or
        // LUXURY_GIFT handling.
        SocketParams socketParams = new SocketParams();
        if (chatType == 0) { // 普通礼物
            socketParams.setMethod(IDS.SEND_GIFT.method);
            socketParams.setId(IDS.SEND_GIFT.id);
        } else { // 豪华礼物
            socketParams.setMethod(IDS.LUXURY_GIFT.method);
            socketParams.setId(IDS.LUXURY_GIFT.id);
        }
        JsonObject object = new JsonObject();
        object.addProperty(ParamsDataKey.gift_id.key, giftId);
        object.addProperty(ParamsDataKey.gift_tag.key, String.valueOf(gift_tag));
        object.addProperty(ParamsDataKey.gift_type.key, String.valueOf(gift_type));
        object.addProperty(ParamsDataKey.streak_num.key, streakNum);
        object.addProperty(ParamsDataKey.stype.key, String.valueOf(streakFlag));
        // The randomUUID argument is placed under the version_code key.
        object.addProperty(ParamsDataKey.version_code.key, randomUUID);
        object.addProperty(ParamsDataKey.color.key, String.valueOf(color));
        object.addProperty(ParamsDataKey.device.key, getDevice());
        object.addProperty(ParamsDataKey.room_id.key, roomId);
        // Unlike the other int fields, batter_num is added as a number, so getJsonElementObject
        // turns it into a Long in the form map.
        object.addProperty(ParamsDataKey.batter_num.key, batter_num);
        object.addProperty(ParamsDataKey.client_id.key, SocketPresent.client_id);
        object.addProperty("server_time", SocketPresent.now); //服务器时间
        socketParams.setParams(object);
        return checkHttpApiJson(socketParams);
    }

    // 赛事房 盘口 开启 | 关闭 通知
    public static String getHandicap(int status, String matchId, String sportId) {
        if (!CommonUtils.StringNotNull(matchId)) {
            return "";
        }
        SocketParams socketParams = new SocketParams();
        JsonObject object = new JsonObject();
        // A status of 1 subscribes and fills match_id and sport_id; any other status unsubscribes
        // with an empty params object.
        if (status == 1) { // 开启
            socketParams.setMethod(IDS.HANDICAP_JOIN.method);
            socketParams.setId(IDS.HANDICAP_JOIN.id);
            object.addProperty(ParamsDataKey.match_id.key, matchId);
            object.addProperty(ParamsDataKey.sport_id.key, sportId);
        } else { // 关闭
            socketParams.setMethod(IDS.HANDICAP_LEAVE.method);
            socketParams.setId(IDS.HANDICAP_LEAVE.id);
        }
        socketParams.setParams(object);
        return checkHttpApiJson(socketParams);
    }

    // 比分变化
    public static String getScoreChange(int status, String sportId) {
        // Only a join needs sportId; a leave is built even when sportId is empty.
        if (status == 1 && !CommonUtils.StringNotNull(sportId)) {
            return "";
        }
        SocketParams socketParams = new SocketParams();
        JsonObject object = new JsonObject();
        if (status == 1) {
            socketParams.setMethod(IDS.SCORE_CHANGE_JOIN.method);
            socketParams.setId(IDS.SCORE_CHANGE_JOIN.id);
            object.addProperty(ParamsDataKey.sport_id.key, sportId);
        } else {
            socketParams.setMethod(IDS.SCORE_CHANGE_LEAVE.method);
            socketParams.setId(IDS.SCORE_CHANGE_LEAVE.id);
        }
        socketParams.setParams(object);
        return checkHttpApiJson(socketParams);
    }

    /**
     * Posts a registered socket request over HTTP. Apart from JOIN_ROOM, it requires a login, a
     * non-empty client_id and a confirmed connection, and it flattens the params into a form map.
     */
    private static void sendHttpApi(final SocketParams socketParams) {
        if (socketParams == null) {
            return;
        }
        // JOIN_ROOM is the one method allowed through while logged out.
        if (! (IDS.JOIN_ROOM.method.equals(socketParams.method)) && ! SPUtil.isLogin()) {
            return;
        }
        // 无连接标识或连接未成功时 重新心跳
        if (TextUtils.isEmpty(SocketPresent.client_id) || !SocketPresent.isConnectSuccess(true)) {
            SocketPresent socketPresent = SocketPresent.getSocketPresent();
            if (socketPresent != null) {
                socketPresent.sendAllPingPong();
            }
            return;
        }
        Object params = socketParams.getParams();
        String method = socketParams.getMethod();
        Map<String, Object> paramsMap = new HashMap<>();
        // Only JsonObject params are flattened; the bare new Object() used by the leave builders
        // yields an empty map.
        if (params instanceof JsonObject) {
            Set<Map.Entry<String, JsonElement>> entries = ((JsonObject) params).entrySet();
            for ( Map.Entry<String, JsonElement> obj : entries ) {
                String key = obj.getKey();
                // Nested objects, arrays and JSON nulls convert to null and are left out of the
                // map.
                Object value = getJsonElementObject(obj.getValue());

                if (CommonUtils.StringNotNull(key) && value != null) {
                    // An empty client_id value is replaced with the current
                    // SocketPresent.client_id, which the check above guarantees is not empty.
                    if (ParamsDataKey.client_id.key.equals(key)) {
                        boolean empty = TextUtils.isEmpty((CharSequence) value);
                        if (empty) {
                            value = SocketPresent.client_id;
                        }
                    }
                    paramsMap.put(key, value);
                }
            }
        }
        String url = "";
        int type = 0;
        // Takes the single url and type registered for the method; an unregistered method would
        // leave the url "" and the type 0 (DEFAULT).
        Map<String, Integer> stringStringMap = HTTP_API_URL.get(method);
        if (stringStringMap != null && stringStringMap.size() > 0) {
            for (Map.Entry<String, Integer> stringIntegerEntry : stringStringMap.entrySet()) {
                url = stringIntegerEntry.getKey();
                type = stringIntegerEntry.getValue();
            }
        }
        // Copied into a final local so the anonymous callback can read it.
        final int finalType = type;
        commonPostRequest(url, paramsMap, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object s) {
                handlerResult(finalType, s);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // For gift types, any failure posts a SendGiftFinish whose code is the numeric
                // code as a string, so listeners can end the gift flow. The three listed codes
                // also skip the toast that every other failure shows.
                if (finalType == SocketSucceedType.COIN_GIFT.type
                        || finalType == SocketSucceedType.LUXURY_GIFT.type) {
                    EventBusUtil.post(new SendGiftFinish(code+"", msg));
                    if (code == 130002 || code == 130003 || code == 230003) {
                        return;
                    }
                }
                MyApp.toast(msg);
            }
        });
    }

    /**
     * Resolves the full URL and copies the shared header map so this request owns its headers. It
     * posts the form through OKHttpHelper.post_2 and passes the decrypted body to
     * AppService.handlerJsonString together with the caller's callback.
     */
    private static void commonPostRequest(final String url, Map<String, Object> params, final AppService.CommonCallback callback) {
        final String finalUrl = handlerUrl(url);
        HashMap headParams = new HashMap<>(ClientInfo.headMap);
        LogUtils.e("commonPostRequest_headParams = " + headParams);
        if (params != null) {
            // Logs a copy with the token removed, so the map actually posted still carries the
            // token.
            Map<String, Object> logParams = new HashMap<>(params);
            logParams.remove(ParamsDataKey.token.key);
            LogUtils.e("commonPostRequest__url = " + finalUrl + "__params = " + logParams.toString());
        }
        OKHttpHelper.post_2(finalUrl, params, headParams, false, new SimpleCallback<Object>() {

            @Override
            public void onUiSuccess(Object s) {
                try {
                    String result = AppService.Instance().getDecrypt(s.toString());
                    LogUtils.e("commonPostRequest_Success__url = " + finalUrl + "__result = " + result);
                    AppService.Instance().handlerJsonString(result, finalUrl, callback);
                }  catch (Exception e) {
                    LogUtils.e("commonPostRequest_Success_Exception__url = " + finalUrl + "___e = " + e.toString());
                    callback.onUiFailure(0, UIUtils.getString(R.string.network_data_error));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                LogUtils.e("commonPostRequest_Failure__url = " + finalUrl + "___code = " + code + "__msg = " + msg);
                callback.onUiFailure(code, msg);
            }
        });
    }

    /**
     * Ignores a null result and DEFAULT types. For both gift types, it parses the result string
     * into a SendGiftFinish, overwrites its code with the key "200" from MESS_GIFT_SUCCESS, and
     * posts it on the event bus.
     */
    private static void handlerResult(int type, Object result) {
        if (result == null) {
            return;
        }
        if (type == SocketSucceedType.DEFAULT.type) {
            return;
        }
        if (type == SocketSucceedType.COIN_GIFT.type || type == SocketSucceedType.LUXURY_GIFT.type) {
            SendGiftFinish sendGiftFinish = HandlerJsonUtils.handlerJson(result.toString(), SendGiftFinish.class);
            sendGiftFinish.code = SocketMessageData.Type.MESS_GIFT_SUCCESS.getKey();
            EventBusUtil.post(sendGiftFinish);
        }
    }

    /**
     * Converts one JSON primitive to a form value: a string becomes a String, a number becomes a
     * Long through getAsLong, and a boolean becomes a Boolean. Everything else becomes null, which
     * sendHttpApi drops.
     */
    private static Object getJsonElementObject(JsonElement jsonElement) {
        if (jsonElement != null && jsonElement.isJsonPrimitive()) {
            JsonPrimitive asJsonPrimitive = jsonElement.getAsJsonPrimitive();
            if (asJsonPrimitive != null) {
                if (asJsonPrimitive.isString()) {
                    return asJsonPrimitive.getAsString();
                }
                if (asJsonPrimitive.isNumber()) {
                    return asJsonPrimitive.getAsLong();
                }
                if (asJsonPrimitive.isBoolean()) {
                    return asJsonPrimitive.getAsBoolean();
                }
            }
        }
        return null;
    }

    // 检测是否需要 如果需要则走 HttpApi接口
    private static String checkHttpApiJson(SocketParams socketParams) {
        // A registered method is sent over HTTP right away and yields "", so the caller's socket
        // send is skipped; otherwise the request is serialized to JSON for the socket. With
        // HTTP_API_URL empty or null, every request takes the socket path.
        if (socketParams == null) {
            return "";
        }
        if (CommonUtils.MapNotNull(HTTP_API_URL) && HTTP_API_URL.get(socketParams.method) != null) {
            sendHttpApi(socketParams);
            return "";
        }
        return JSONUtils.toJson(socketParams);
    }

    // 设备号
    private static String getDevice() {
        // Always returns the same fixed device value.
        return "1";
    }

    // 进一步 拼接Url
    private static String handlerUrl(String value) {
        // Values that CommonUtils.isContainsHttp accepts are used unchanged; anything else is
        // treated as a path and appended to Config.SOCKET_API.
        if (CommonUtils.isContainsHttp(value)) {
            return value;
        }
        String socketApi = Config.SOCKET_API;
        if (CommonUtils.StringNotNull(socketApi) && !CommonUtils.isContainsHttp(socketApi)) {
            socketApi = "http://" + socketApi;
            Config.SOCKET_API = socketApi;
        }
        return socketApi + value;
    }
}
