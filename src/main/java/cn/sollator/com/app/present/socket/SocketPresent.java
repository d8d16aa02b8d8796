/*
 * Receives text frames from one websocket per SocketType key and parses each one as JSON. Each
 * message is routed by its method field, its error code or its result status to a handler. The
 * handler turns the result payload into a bean and posts it through EventBusUtil, sometimes
 * filtering it or storing values in SPUtil first. A one-second Timer starts when the default
 * socket is initialised. On each tick it counts seconds since the last PONG for every key, sends
 * pings, forces a reconnect when a key stays silent too long, advances the shared server clock
 * now, and notifies TimerListeners. The per-key arrays are indexed by socket key, so every key
 * passed in must be below socketCount.
 */
package cn.sollator.com.app.present.socket;

import android.text.TextUtils;

import cn.brimetec.chat.kit.bean.AnchorNoticeData;
import cn.brimetec.chat.kit.bean.DiamondPayParentData;
import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.brimetec.chat.kit.bean.FunGamesOddsData;
import cn.brimetec.chat.kit.bean.GoalSettingData;
import cn.wildfirechat.remote.ChatManager;
import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.sendgift.bean.AppointManagerData;
import cn.sollator.com.app.sendgift.bean.ReceiveGiftData;
import cn.sollator.com.app.sendgift.bean.RoomFansData;
import cn.sollator.com.app.sendgift.bean.SendGiftFinish;
import cn.sollator.com.app.sendgift.bean.SystemMessageData;
import cn.sollator.com.app.sendgift.bean.TaskCompleteData;
import cn.sollator.com.app.sendgift.bean.WearBadgeData;
import cn.sollator.com.kit.base.WebSocketUtils;
import cn.sollator.com.kit.bean.AnswerReadyEventData;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.bean.DrawNoticeData;
import cn.sollator.com.kit.bean.ESportsMatchData;
import cn.sollator.com.kit.bean.ExponentItemData;
import cn.sollator.com.kit.bean.FriendChangeData;
import cn.sollator.com.kit.bean.FunGameResultDialogData;
import cn.sollator.com.kit.bean.HighAccountData;
import cn.sollator.com.kit.bean.ImConfigData;
import cn.sollator.com.kit.bean.IncidentEventData;
import cn.sollator.com.kit.bean.LiveRoomHeat;
import cn.sollator.com.kit.bean.MatchCornerKickChangeData;
import cn.sollator.com.kit.bean.MatchScoreChangeData;
import cn.sollator.com.kit.bean.MatchScoreData;
import cn.sollator.com.kit.bean.MatchScoreGameChangeData;
import cn.sollator.com.kit.bean.MatchTextData;
import cn.sollator.com.kit.bean.PrizeDrawDialogNoticeData;
import cn.sollator.com.kit.bean.PrizeDrawResultData;
import cn.sollator.com.kit.bean.SocketMessageData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.bean.UserGradeUpdate;
import cn.sollator.com.kit.bean.UserViewInfo;
import cn.sollator.com.kit.bean.WithdrawMessageEventData;
import cn.sollator.com.kit.events.LiveStatusData;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.UserShieldUtils;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocketPresent {

    /**
     * Number of SocketType constants; it sizes every per-key array, so a socket key is usable only
     * if it is below this count.
     */
    private static int socketCount = SocketType.values().length;
    /**
     * Seconds since the last PONG for each key. The timer increments it every tick, and it is
     * reset to 0 by a PONG, by createTimerTask and after a forced reconnect.
     */
    private int[] timeOut;//心跳计时(秒)
    /**
     * Holds the timeOut value at which checkConnectChatRoom reported a lost chat room connection;
     * a PONG or connectChatRoomSucceed puts it back to 0.
     */
    private int[] chatRoomConnect;//聊天室连接
    /**
     * Static, so it outlives onDestroyAll dropping the singleton. It is set true only by a PONG,
     * and set false only by onDestroyByKey when a manager exists for that key.
     */
    static boolean[] isConnectSuccess = new boolean[socketCount];
    /**
     * Set once the default socket has been initialised by this instance; onResume reconnects only
     * when it is true.
     */
    private boolean IsSocketInit;

    /**
     * Server time in seconds. It starts from the device clock, is replaced by the server time on
     * each PONG, and rises by 1 on every timer tick, so between PONGs it is extrapolated. Example:
     * a PONG carrying 1000 followed by three ticks gives 1003.
     */
    public static long now = System.currentTimeMillis()/1000;
    /**
     * Latched true when a reply with SUCCESS status arrives; nothing in this class sets it back to
     * false.
     */
    public static boolean resultStatus=false;
    /**
     * Client id taken from the most recent PONG reply.
     */
    public static String client_id="";

    //定时器实时刷新
    private static Timer timer;
    /**
     * CopyOnWriteArrayList, so the timer thread can iterate while other threads add or remove
     * listeners without a ConcurrentModificationException.
     */
    private List<TimerListener> timerListeners;

    /**
     * Holder idiom: the instance is built the first time getSocketPresent touches this class. The
     * field is not final, so onDestroyAll can null it and getSocketPresent can build a fresh one.
     */
    private static class LazyHolder {
        private static SocketPresent instance = new SocketPresent();
    }

    /**
     * Rebuilds the instance after onDestroyAll has nulled it. A rebuilt instance starts with
     * zeroed counters, empty listener lists and IsSocketInit false.
     */
    public static SocketPresent getSocketPresent() {
        if (LazyHolder.instance == null) {
            LazyHolder.instance = new SocketPresent();
        }
        return LazyHolder.instance;
    }

    /**
     * Sizes the per-key counters and creates empty listener collections. It also seeds now from
     * the device clock until the first PONG supplies server time.
     */
    private SocketPresent() {
        timeOut = new int[socketCount];
        chatRoomConnect = new int[socketCount];

        timerListeners = new CopyOnWriteArrayList<>();
        socketListeners = new LinkedHashMap<>();
        now = System.currentTimeMillis()/1000;

        // Runs on every construction, including the rebuild after onDestroyAll, and always before
        // any method here can build or send ping parameters.
        SocketParams.init();
    }

    /**
     * One listener per key, cached so that the object removed in onDestroyByKey is the same object
     * that initWebSocket added.
     */
    private LinkedHashMap<Integer, SocketListener> socketListeners;

    /**
     * Creates the MySocketListener for a key on first request and returns the cached one after
     * that. A later call for the same key gets the same object.
     */
    public SocketListener getSocketListener(int key) {
        SocketListener socketListener = socketListeners.get(key);
        if (socketListener == null) {
            socketListener = new MySocketListener(key, SocketPresent.this);
            socketListeners.put(key, socketListener);
        }
        return socketListener;
    }

    /**
     * Reuses an existing manager by re-adding the listener and reconnecting the key; otherwise it
     * creates the default or per-key manager, adds the listener and starts it. For the default key
     * it also restarts the heartbeat timer, which covers every key. Any exception is only printed,
     * so the returned manager may be null or not started.
     */
    public WebSocketManager initWebSocket(int key) {
        boolean isDefSocket=SocketType.isDef(key);
        WebSocketManager wsm = WebSocketUtils.getWebSocketManager(key);
        try {
            if (wsm == null) {
                if (isDefSocket) {
                    wsm = WebSocketUtils.init();
                } else {
                    wsm = WebSocketUtils.init_P(key);
                }
                // The listener is attached before start, so it also receives the events from the
                // very first connection attempt.
                wsm.addListener(getSocketListener(key));
                wsm.start();
            } else {
                wsm.addListener(getSocketListener(key));
                WebSocketUtils.reConnectByKey(key);
            }
            // Only the default key starts the timer, yet each tick still walks every key's
            // counter.
            if(isDefSocket){
                IsSocketInit = true;
                try{
                    // The running timer is cancelled first, so repeated initialisation never
                    // leaves two timers ticking. Two timers would double the counting rate and
                    // make now advance 2 per second.
                    stopTimer();
                    timer = new Timer();
                    // First tick after 1 s, then one tick every 1 s on the Timer's own background
                    // thread.
                    timer.schedule(createTimerTask(), 1000, 1000);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return wsm;
    }

    /**
     * Resets now to device time; the next PONG overwrites it with server time.
     */
    public static void initNowTime(){
        now = System.currentTimeMillis()/1000;
    }

    /**
     * cancel stops future runs and purge drops the cancelled tasks. The field is nulled because a
     * cancelled java.util.Timer throws IllegalStateException if it is scheduled again, so
     * initWebSocket must create a new one.
     */
    private void stopTimer(){
        if(timer!=null) {
            timer.cancel();
            if (timer != null) {
                timer.purge();
                timer = null;
            }
        }
    }

    /**
     * Order matters. The timer stops first so no tick pings or reconnects sockets during teardown;
     * then each key is disconnected, cached listeners are cleared, and the singleton is dropped so
     * the next getSocketPresent starts fresh.
     */
    public void onDestroyAll() {
        try {
            stopTimer();
            if(timerListeners!=null) {
                timerListeners.clear();
            }
            SocketType[] socketTypes = SocketType.values();
            for (SocketType socketType : socketTypes) {
                // This runs before socketListeners.clear(), so getSocketListener inside it still
                // returns the listener that was originally added.
                onDestroyByKey(socketType.key);
            }
            if(socketListeners!=null){
                socketListeners.clear();
            }
            WebSocketHandler.destroyDefault();
            if (LazyHolder.instance != null) {
                LazyHolder.instance = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for a key without a manager, and leaves its isConnectSuccess flag untouched in
     * that case.
     */
    public void onDestroyByKey(int key) {
        WebSocketManager wsm = WebSocketUtils.getWebSocketManager(key);
        if (wsm != null) {
            wsm.removeListener(getSocketListener(key));
            wsm.disConnect();
            isConnectSuccess[key]=false;
        }
    }

    /**
     * Only reconnects after this instance has initialised the default socket; before that it does
     * nothing.
     */
    public void onResume() {
        try {
            if(IsSocketInit){
                WebSocketUtils.reconnect(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 本地消息处理开始============================================================================

    void onMessage(String text,final int key) {
        LogUtils.d("onMessage(String, T):__" + key + "__" + text);
        if (CommonUtils.StringNotNull(text)) {
            if (HandlerJsonUtils.isArray(text)) {
                try {
                    JSONArray jsonArray = new JSONArray(text);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            handleMessageData((String) jsonArray.get(i),key);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (HandlerJsonUtils.isObj(text)) {
                handleMessageData(text,key);
            }
        }
    }

    /**
     * Routes one message three ways. A non-empty method means a server notification; otherwise an
     * error code means a failed request; otherwise the result status marks a reply such as PONG or
     * gift success. A parse failure is printed and the message is dropped.
     */
    void handleMessageData(String text,final int key) {
        LogUtils.d("handleMessageData(String, T):__" + key + "__" + text);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        SocketMessageData bean = null;
        try {
            bean = JSONUtils.fromJson(text, SocketMessageData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean != null) {
            String method = bean.getMethod();
            SocketMessageData.ResultBean errorBean = bean.getError();
            // The result must arrive as a map, because the cast sits outside any try. It is
            // serialised back to a JSON string so each handler can parse it into its own bean
            // type. An absent or empty map leaves resultJson as the empty string.
            Map resultMap = (Map) bean.getResult();
            String resultJson = "";
            if (resultMap != null && resultMap.size() > 0) {
                resultJson = new JSONObject(resultMap).toString();
            }

            // The comparisons run in order and the first match wins; an unknown method is ignored.
            // MESS_REWARD and BATTER_END share receiveGift, and the two friend methods pass 1 and
            // 0.
            if (CommonUtils.StringNotNull(method)) {
                if (SocketMessageData.Type.MESSAGE.getKey().equals(method)) {   //直播间广播
                    chatRoomNotify(resultJson);
                } else if (SocketMessageData.Type.MESSAGE_TEXT.getKey().equals(method)) {   //赛事文字直播
                    MatchTextNotify(resultJson);
                } else if (SocketMessageData.Type.MESSAGE_NOTIFY.getKey().equals(method)) {   //消息通知(token失效)
                    messageNotify(resultJson);
                } else if (SocketMessageData.Type.LIVE_ROOM_UPDATE.getKey().equals(method)) {   //直播间状态更新
                    liveStatusNotify(resultJson);
                } else if (SocketMessageData.Type.MESS_REWARD.getKey().equals(method)) {   //收到礼物
                    receiveGift(resultJson);
                } else if (SocketMessageData.Type.BATTER_END.getKey().equals(method)) {   //扭蛋结束
                    receiveGift(resultJson);
                } else if (SocketMessageData.Type.TASK_COMPLETE.getKey().equals(method)) {   //任务完成通知
                    taskComplete(resultJson);
                } else if (SocketMessageData.Type.ROOM_MANAGE.getKey().equals(method)) {   //房间管理员设置
                    appointManager(resultJson);
                } else if (SocketMessageData.Type.SYSTEM_MESSAGE.getKey().equals(method)) {   //系统通知
                    receiveSystemMessage(resultJson);
                } else if (SocketMessageData.Type.ROOM_FANS.getKey().equals(method)) {   //粉丝族
                    receiveRoomFans(resultJson);
                } else if (SocketMessageData.Type.WEAR_BADGE.getKey().equals(method)) {   //佩戴铭牌
                    receiveWearBage(resultJson);
                } else if (SocketMessageData.Type.HEAT_MESSAGE.getKey().equals(method)) {   //更新直播间热度
                    chatRoomHeatNotify(resultJson);
                } else if (SocketMessageData.Type.BECOME_FRIEND.getKey().equals(method)) {   //互为好友
                    friendChangeNotify(resultJson, 1);
                } else if (SocketMessageData.Type.CANCEL_FRIEND.getKey().equals(method)) {   //移除好友
                    friendChangeNotify(resultJson, 0);
                } else if (SocketMessageData.Type.MATCH_INCIDENTS.getKey().equals(method)) {   //比赛事件改变
                    matchIncidentsChangeNotify(resultJson);
                } else if (SocketMessageData.Type.MATCH_STATUS.getKey().equals(method)) {   //比赛状态改变
                    matchInfoChangeNotify(resultJson);
                } else if (SocketMessageData.Type.ESPORT_DATA.getKey().equals(method)) {   //电竞比赛信息改变
                    esportsMatchInfoChangeNotify(resultJson);
                } else if (SocketMessageData.Type.MATCH_HANDICAP.getKey().equals(method)) {   //交易所盘口数据改变
                    matchHandicapChangeNotify(resultJson);
                } else if (SocketMessageData.Type.MESSAGE_WITHDRAW.getKey().equals(method)) {   //撤回消息
                    withdrawMessageNotify(resultJson);
                } else if (SocketMessageData.Type.ANSWER_READY.getKey().equals(method)) {   //问题已准备好
                    answerReady(resultJson);
                } else if (SocketMessageData.Type.GROUP_GRADE.getKey().equals(method)) {   //用户在群组中的等级变更通知
                    setGroupGrade(resultJson);
                } else if (SocketMessageData.Type.HIGH_ACCOUNT.getKey().equals(method)) {   //用户是否为高级账号状态
                    setHighAccount(resultJson);
                } else if (SocketMessageData.Type.USER_GRADE.getKey().equals(method)) {   //会员等级升级推送
                    userGradeUpdate(resultJson);
                } else if (SocketMessageData.Type.BLACK_LIST.getKey().equals(method)) {   //取消禁止发言同时需要从本地列表中删除该用户
                    refreshBlacklist(resultJson);
                } else if (SocketMessageData.Type.MESSAGE_LUXURY.getKey().equals(method)) {   //盲盒礼物信息
                    receiveLuxuryGift(resultJson);
                } else if (SocketMessageData.Type.DIAMOND_CHANGE.getKey().equals(method)) {   //用户余额更新
                    diamondChange(resultJson);
                } else if (SocketMessageData.Type.ANCHOR_NOTICE.getKey().equals(method)) {   //主播公告
                    anchorNoticeChange(resultJson);
                } else if (SocketMessageData.Type.SCORE_INCIDENTS.getKey().equals(method)) {   //比赛得分事件
                    scoreIncidents(resultJson);
                } else if (SocketMessageData.Type.ROOM_GUESS.getKey().equals(method)) {   //room guess数据变更通知
                    roomGuess(resultJson);
                } else if (SocketMessageData.Type.GUESS_STATUS.getKey().equals(method)) {   //竞猜状态通知
                    guessStatus(resultJson);
                } else if (SocketMessageData.Type.GUESS_NOTICE.getKey().equals(method)) {   //竞猜结果通知
                    guessNotice(resultJson);
                } else if (SocketMessageData.Type.DRAW_NOTICE.getKey().equals(method)) {   //赛事抽奖弹窗通知
                    drawNotice(resultJson);
                } else if (SocketMessageData.Type.ROOM_DRAW.getKey().equals(method)) {   //直播间抽奖提示通知
                    roomDraw(resultJson);
                } else if (SocketMessageData.Type.DRAW_LOTTERY.getKey().equals(method)) {   //抽奖结果
                    drawLottery(resultJson);
                } else if (SocketMessageData.Type.QUCHAI_ODDS.getKey().equals(method)) {   //曲猜赔率、总投注数变更
                    qucaiOddsChange(resultJson);
                } else if (SocketMessageData.Type.CORNER_KICK.getKey().equals(method)) {   //角球事件变动
                    cornerKick(resultJson);
                }
            } else if (errorBean != null && CommonUtils.StringNotNull(errorBean.getCode())) {
                if (SocketMessageData.Type.TOKEN_FAIL.getKey().equals(errorBean.getCode())) {   //token失效
                    EventBusUtil.post(new TokenTimeOutEvent(true, true, errorBean.getMessage()));
                } else if (SocketMessageData.Type.MESS_DISABLE_SEND_MSG.getKey().equals(errorBean.getCode())
                        || SocketMessageData.Type.MESS_SENSITIVE_SEND_MSG.getKey().equals(errorBean.getCode())
                        || SocketMessageData.Type.SEND_QUICK_TIPS.getKey().equals(errorBean.getCode())) {   //发送失败提示
                    MyApp.toast(errorBean.getMessage());
                } else if(NumberUtils.stringToInt(errorBean.getCode()) >= 130001 && NumberUtils.stringToInt(errorBean.getCode()) <= 230003){
                    if(NumberUtils.stringToInt(errorBean.getCode()) == 130002
                            ||NumberUtils.stringToInt(errorBean.getCode()) == 130003
                            ||NumberUtils.stringToInt(errorBean.getCode()) == 230003
                    ) {
                        EventBusUtil.post(new SendGiftFinish(errorBean.getCode(), errorBean.getMessage()));
                    }else {
                        EventBusUtil.post(new SendGiftFinish(errorBean.getCode(), errorBean.getMessage()));
                        MyApp.toast(errorBean.getMessage());
                    }
                } else if (SocketMessageData.Type.NO_LOGIN_SEND.getKey().equals(errorBean.getCode())) {   //未加入房间直接发消息返回，重新加入房间
                    LogUtil.d("未加入房间下发送消息,重新加入");
                    EventBusUtil.post(new SocketMessageData());
                }
            } else {
                // With neither a method nor an error, the result map is parsed into a ResultBean,
                // and its status selects the reply handling.
                SocketMessageData.ResultBean resultBean = null;
                if (resultMap != null) {
                    resultBean = JSONUtils.fromJson(resultMap.toString(), SocketMessageData.ResultBean.class);
                }
                if (resultBean != null && CommonUtils.StringNotNull(resultBean.getStatus())) {
                    // A PONG resets this key's heartbeat counter, marks it connected, clears the
                    // chat room failure time and adopts the server time.
                    if (SocketMessageData.Type.PONG.getKey().equals(resultBean.getStatus())) {     //心跳包回复数据
                        client_id = resultBean.getClient_id();
                        timeOut[key] = 0;
                        isConnectSuccess[key] = true;
                        chatRoomConnect[key] = 0;//直播间链接失败时间
                        now = resultBean.getTime();
                        // The MySocketListener flag is cleared before the post, so a reconnect
                        // produces one re-join event, not one per PONG.
                        if (MySocketListener.needRequestWS_login) {//重连成功后重新加入之前进入的房间
                            MySocketListener.needRequestWS_login = false;
                            EventBusUtil.post(new SocketMessageData());
                        }
                    } else if (SocketMessageData.Type.MESS_GIFT_SUCCESS.getKey().equals(resultBean.getStatus())) {    //发送礼物成功
                        // Passes the balances and gift fields from the reply to whatever code
                        // waits for SendGiftFinish.
                        EventBusUtil.post(new SendGiftFinish(resultBean.getStatus(), resultBean.getCoin_num(), resultBean.getDiamond_num(), resultBean.getGift_id(), resultBean.getGift_type(), resultBean.getGift_num(), resultBean.getGift_tag()));
                    } else if(SocketMessageData.Type.SUCCESS.getKey().equals(resultBean.getStatus())){
                        resultStatus=true;
                    }
                }
            }
        }
    }

    /**
     * This handler and the similar ones below drop an empty payload or one that fails to parse,
     * and otherwise post the bean unchanged.
     */
    private void cornerKick(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        MatchCornerKickChangeData data = HandlerJsonUtils.handlerJson(content, MatchCornerKickChangeData.class);
        if (data == null) {
            return;
        }
        EventBusUtil.post(data);
    }

    private void guessStatus(final  String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        FunGameListData.QuchaiListBean_status data = HandlerJsonUtils.handlerJson(content, FunGameListData.QuchaiListBean_status.class);
        if (data == null) {
            return;
        }
        EventBusUtil.post(data);
    }

    private void guessNotice(final  String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        FunGameResultDialogData data = HandlerJsonUtils.handlerJson(content, FunGameResultDialogData.class);
        if (data == null) {
            return;
        }
        EventBusUtil.post(data);
    }

    private void drawNotice(final  String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        DrawNoticeData data = HandlerJsonUtils.handlerJson(content, DrawNoticeData.class);
        if (data == null) {
            return;
        }
        EventBusUtil.post(data);
    }

    private void roomDraw(final  String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        PrizeDrawDialogNoticeData data = HandlerJsonUtils.handlerJson(content, PrizeDrawDialogNoticeData.class);
        if (data == null) {
            return;
        }
        EventBusUtil.post(data);
    }

    private void drawLottery(final  String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        PrizeDrawResultData data = HandlerJsonUtils.handlerJson(content, PrizeDrawResultData.class);
        if (data == null) {
            return;
        }
        EventBusUtil.post(data);
    }

    /**
     * Turns an odds update into a partial QuchaiListBean holding status, both odds, both amounts
     * and the total count. It posts a one-entry LinkedHashMap keyed by the quchai id, so
     * subscribers get the id together with the new values.
     */
    private void qucaiOddsChange(final  String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        FunGamesOddsData data = HandlerJsonUtils.handlerJson(content, FunGamesOddsData.class);
        if (data == null) {
            return;
        }
        LinkedHashMap<Object,Object> map = new LinkedHashMap<>();
        FunGameListData.QuchaiListBean listBean = new FunGameListData.QuchaiListBean();
        int status = data.getStatus();
        // Example: status 3 arrives and the bean gets status 2; status 1 passes through as 1.
        if(status == 3) {//等同于已封盘
            status = 2;
        }
        listBean.setStatus(status);
        listBean.setOdds_one(data.getHome_odds());
        listBean.setOdds_two(data.getAway_odds());
        listBean.setAmount_one(data.getHome_amount());
        listBean.setAmount_two(data.getAway_amount());
        listBean.setTotal_number(data.getTotal_number());
        map.put(data.getQuchai_id(),listBean);
        EventBusUtil.post(map);
    }

    /**
     * Parses a MatchScoreGameChangeData and posts it unchanged.
     */
    private void gameScore(final  String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        MatchScoreGameChangeData data = HandlerJsonUtils.handlerJson(content, MatchScoreGameChangeData.class);
        if (data == null) {
            return;
        }
        EventBusUtil.post(data);
    }

    private void roomGuess(final  String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        FunGameListData.QuchaiListBean quchaiListBean = HandlerJsonUtils.handlerJson(content, FunGameListData.QuchaiListBean.class);
        if (quchaiListBean == null) {
            return;
        }
        EventBusUtil.post(quchaiListBean);
    }

    /**
     * Posts a score event only after several filters: position "0" is dropped, the type must be
     * "1", "4", "15" or "17", and the sport's GoalSettingData must exist. tipsRange 2 drops the
     * event, tipsRange 1 needs hot_status "1", and any other tipsRange lets it through.
     */
    public void scoreIncidents(final  String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        MatchScoreChangeData data = HandlerJsonUtils.handlerJson(content, MatchScoreChangeData.class);
        if (data == null) {
            return;
        }
        //type 事件: 1进球、4点球、15两分球、17三分球
        if("0".equals(data.getPosition())){
            return;
        }
        String type = data.getType();
        if(!CommonUtils.StringNotNull(type)){
            return;
        }
        // Example: type "15" with tipsRange 1 and hot_status "0" is dropped; the same event with
        // tipsRange 0 is posted.
        if(type.equals("1") || type.equals("4") || type.equals("15") || type.equals("17")){
            //根据球类看开关
            String sport_id = data.getSport_id();
            GoalSettingData bySportId = GoalSettingData.getBallSetting(sport_id);
            if(bySportId == null){
                return;
            }
            int tipsRange = bySportId.getTipsRange();
            if(tipsRange == 2){//不开启
                return;
            }else if(tipsRange == 1){//红球赛事
                String hot_status = data.getHot_status();
                if(!"1".equals(hot_status)){
                    return;
                }
            }
        }else {
            return;
        }
        EventBusUtil.post(data);
    }

    /**
     * Wraps a non-empty notice content in a ChatRoomData of MESSAGE_REBOOT type; an empty content
     * posts nothing.
     */
    private void rebootMsg(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        AnchorNoticeData anchorNoticeData = HandlerJsonUtils.handlerJson(content, AnchorNoticeData.class);
        if (anchorNoticeData == null) {
            return;
        }
        if(CommonUtils.StringNotNull(anchorNoticeData.getContent())){
            ChatRoomData chatRoomData = new ChatRoomData(ChatRoomData.Type.MESSAGE_REBOOT.getKey(), anchorNoticeData.getContent());
            EventBusUtil.post(chatRoomData);
        }
    }

    /**
     * Posts the AnchorNoticeData itself, and only when its content is non-empty.
     */
    private void anchorNoticeChange(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        AnchorNoticeData anchorNoticeData = HandlerJsonUtils.handlerJson(content, AnchorNoticeData.class);
        if (anchorNoticeData == null) {
            return;
        }
        if(CommonUtils.StringNotNull(anchorNoticeData.getContent())){
            EventBusUtil.post(anchorNoticeData);
        }
    }

    /**
     * Acts only when user_id matches the logged-in user. The balance is saved before the post, so
     * a subscriber that reads SPUtil sees the new value.
     */
    private void diamondChange(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        DiamondPayParentData diamondPayParentData = HandlerJsonUtils.handlerJson(content, DiamondPayParentData.class);
        if (diamondPayParentData == null) {
            return;
        }
        if(CommonUtils.StringNotNull(diamondPayParentData.getUser_id())
                && diamondPayParentData.getUser_id().equals(SPUtil.getUserId())){
            SPUtil.setUserDiamondNum(diamondPayParentData.getDiamond_num());
            EventBusUtil.post(diamondPayParentData);
        }
    }

    /**
     * Lifts the local shield for the user named in the payload; it posts nothing.
     */
    private void refreshBlacklist(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        UserViewInfo userViewInfo = HandlerJsonUtils.handlerJson(content, UserViewInfo.class);
        if (userViewInfo == null) {
            return;
        }
        if(CommonUtils.StringNotNull(userViewInfo.getUser_id())){
            UserShieldUtils.cancelShield(userViewInfo.getUser_id());
        }
    }

    /**
     * Only the logged-in user's own upgrade is stored as the user level and posted; updates for
     * other users are dropped.
     */
    private void userGradeUpdate(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        UserGradeUpdate userGradeUpdate = HandlerJsonUtils.handlerJson(content, UserGradeUpdate.class);
        if (userGradeUpdate == null) {
            return;
        }
        if(SPUtil.getUserId().equals(userGradeUpdate.getUser_id())) {
            SPUtil.setUserLevel(userGradeUpdate.getGrade());
            EventBusUtil.post(userGradeUpdate);
        }
    }

    /**
     * Posted with no user filter, unlike the grade and account handlers around it.
     */
    private void setGroupGrade(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        ImConfigData imConfigData = HandlerJsonUtils.handlerJson(content, ImConfigData.class);
        if (imConfigData == null) {
            return;
        }
        EventBusUtil.post(imConfigData);
    }

    /**
     * Same own-user rule as userGradeUpdate: the high-account flag is saved in SPUtil before the
     * bean is posted.
     */
    private void setHighAccount(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        HighAccountData highAccount = HandlerJsonUtils.handlerJson(content, HighAccountData.class);
        if (highAccount == null) {
            return;
        }
        if(SPUtil.getUserId().equals(highAccount.getUser_id())) {
            SPUtil.setHighAccount(highAccount.isHighAccount());
            EventBusUtil.post(highAccount);
        }
    }

    private void liveStatusNotify(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        LiveStatusData data = HandlerJsonUtils.handlerJson(content, LiveStatusData.class);
        if (data == null) {
            return;
        }
        EventBusUtil.post(data);
    }

    private void MatchTextNotify(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        MatchTextData data = HandlerJsonUtils.handlerJson(content, MatchTextData.class);
        if (data == null) {
            return;
        }
        EventBusUtil.post(data);
    }

    /**
     * Filters chat messages and maps the message type to a list item type before posting. Uses
     * JSONUtils, not HandlerJsonUtils.
     */
    private void chatRoomNotify(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        ChatRoomData chatRoomData = JSONUtils.fromJson(content, ChatRoomData.class);
        if (chatRoomData == null) {
            return;
        }
        //聊天室发送消息后状态值0 接收时直接过滤该条消息 普通消息userId不为自己时过滤掉
        if(chatRoomData.getShow_status()==0 && !SPUtil.getUserId().equals(chatRoomData.getUserId())){
            return;
        }
        //屏蔽好友列表屏蔽的用户
        if(UserShieldUtils.isShield(chatRoomData.getUserId(), chatRoomData.getUserName())
                && chatRoomData.getType()==2
        ){
            return;
        }

        // Example: type 4 becomes MESSAGE_NORMAL_OTHER, while type 3 keeps -1 and is not posted.
        int keyType = -1;
        if (1 == chatRoomData.getType()) { //主播消息
            keyType = ChatRoomData.Type.MESSAGE_OTHERS.getKey();
        } else if (2 == chatRoomData.getType()) {//普通消息
            keyType = ChatRoomData.Type.MESSAGE_NORMAL.getKey();
        } else if ( 4 == chatRoomData.getType() ){//普通消息：抽奖广播
            keyType = ChatRoomData.Type.MESSAGE_NORMAL_OTHER.getKey();
        }

        if (keyType != -1) {
            chatRoomData.setItemTypes(keyType);
            EventBusUtil.post(chatRoomData);
        }
    }

    /**
     * Two posting rules depending on the room id prefix. A room id starting with 888888888 is
     * posted only for type "5". Any other room is posted only for type "11" when the platform
     * equals the app_platform string resource.
     */
    private void chatRoomHeatNotify(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        LiveRoomHeat liveRoomHeat = JSONUtils.fromJson(content, LiveRoomHeat.class);
        if (liveRoomHeat == null) {
            return;
        }
        if(liveRoomHeat.getRoom_id().startsWith("888888888")) {
            if("5".equals(liveRoomHeat.getType())){
                EventBusUtil.post(liveRoomHeat);
            }
        }else {
            if("11".equals(liveRoomHeat.getType()) && UIUtils.getString(R.string.app_platform).equals(liveRoomHeat.getPlatform())){
                EventBusUtil.post(liveRoomHeat);
            }
        }
    }

    /**
     * Reached for both becoming friends and removing a friend; it posts the parsed
     * FriendChangeData.
     */
    private void friendChangeNotify(final String content, final int friendStatus) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        FriendChangeData friendChangeData = HandlerJsonUtils.handlerJson(content, FriendChangeData.class);
        if (friendChangeData == null) {
            return;
        }
        EventBusUtil.post(friendChangeData);
    }

    private void matchIncidentsChangeNotify(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        IncidentEventData incidentEventData = HandlerJsonUtils.handlerJson(content, IncidentEventData.class);
        if (incidentEventData == null) {
            return;
        }
        EventBusUtil.post(incidentEventData);
    }

    private void matchInfoChangeNotify(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        MatchScoreData matchScoreData = HandlerJsonUtils.handlerJson(content, MatchScoreData.class);
        if (matchScoreData == null) {
            return;
        }
        EventBusUtil.post(matchScoreData);
    }

    private void esportsMatchInfoChangeNotify(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        ESportsMatchData eSportsMatchData = HandlerJsonUtils.handlerJson(content, ESportsMatchData.class);
        if (eSportsMatchData == null) {
            return;
        }
        // pageType is set to 1 before posting, so subscribers receive the bean already marked.
        eSportsMatchData.pageType = 1;
        EventBusUtil.post(eSportsMatchData);
    }

    private void matchHandicapChangeNotify(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        ExponentItemData exponentItemData = HandlerJsonUtils.handlerJson(content, ExponentItemData.class);
        if (exponentItemData == null) {
            return;
        }
        EventBusUtil.post(exponentItemData);
    }

    private void withdrawMessageNotify(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        WithdrawMessageEventData messageEventData = HandlerJsonUtils.handlerJson(content, WithdrawMessageEventData.class);
        if (messageEventData == null) {
            return;
        }
        // Example: a type 5 withdrawal is dropped, while a type 6 one is posted.
        int messageEventType = messageEventData.getType();
        //只处理类型6、7的撤回消息
        if(messageEventType != 6 && messageEventType != 7) {
            return;
        }
        EventBusUtil.post(messageEventData);
    }

    private void answerReady(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        AnswerReadyEventData eventData = HandlerJsonUtils.handlerJson(content, AnswerReadyEventData.class);
        if (eventData == null) {
            return;
        }
        EventBusUtil.post(eventData);
    }

    // 计时刷新 开始=========================================================================

    private TimerTask createTimerTask() {
        for (int key = 0; key < timeOut.length; key++){
            timeOut[key] = 0;
        }
        return new TimerTask() {
            public void run() {
                for (int key = 0; key < timeOut.length; key++){
                    timeOut[key]++;
                    if (timeOut[key] % 10 == 0) {
                        LogUtils.d("心跳时间__" + key + "__" + timeOut[key]);
                    }
                    // Example with a timeout of 10 and no PONG: a ping goes out at 10, the
                    // reconnect fires at 14, and after the reset the next ping comes 10 ticks
                    // later. A PONG resets the counter and restarts this cycle.
                    if (timeOut[key] % WebSocketUtils.connectionLostTimeout == 0) {
                        sendPingPong(key);//发送心跳
                    }
                    if (timeOut[key] > WebSocketUtils.connectionLostTimeout + 3) {//超出心跳超时3秒强制重连一次
                        LogUtils.d("超出心跳时间强制重连一次__" + key + "__");
                        getSocketListener(key).onDisconnect();
                        timeOut[key] = 0;
                        WebSocketUtils.reConnectByKey(key);
                    }
                }
                // The clock advances once per tick after all keys are handled, and then listeners
                // receive the new value.
                now = now+1;
                handlerListener();
            }
        };
    }

    /**
     * Pings every key whether or not it is connected or initialised.
     */
    public void sendAllPingPong() {
        for (int key = 0; key < timeOut.length; key++) {
            sendPingPong(key);
        }
    }

    /**
     * Acts only while the key is still marked connected. It posts a reconnecting notice and
     * records the current counter. After 10 seconds it posts a failure notice if the flag is false
     * by then.
     */
    void checkConnectChatRoom(final int key) {
        if (isConnectSuccess[key]) {
            ChatRoomData chatRoomData = new ChatRoomData(ChatRoomData.Type.MESSAGE_FAIL.getKey(), MyApp.getMyString(R.string.chat_room_reconnet));
            EventBusUtil.post(chatRoomData);
            chatRoomConnect[key] = timeOut[key];
            MyApp.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isConnectSuccess[key]) {
                        ChatRoomData chatRoomData = new ChatRoomData(ChatRoomData.Type.MESSAGE_FAIL.getKey(), MyApp.getMyString(R.string.connect_network_fail));
                        EventBusUtil.post(chatRoomData);
                    }
                }
            }, 10000);
        }
    }

    /**
     * Posts the reconnect-success notice only when the key is marked disconnected. It does not set
     * the flag; only a PONG does.
     */
    void connectChatRoomSucceed(final int key) {
        if (!isConnectSuccess[key]) {//链接失败
            chatRoomConnect[key] = 0;//直播间链接失败时间
            ChatRoomData chatRoomData = new ChatRoomData(ChatRoomData.Type.MESSAGE_FAIL.getKey(), MyApp.getMyString(R.string.chat_room_reconnet_success));
            EventBusUtil.post(chatRoomData);
        }
    }

    /**
     * Posts the login event one second later rather than right away.
     */
    public void connectSuccess(final int key) {
        MyApp.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBusUtil.post(new SocketMessageData());//登录连接
            }
        }, 1000);
    }

    /**
     * Builds the ping payload and sends it on this key; the PONG reply is handled in
     * handleMessageData.
     */
    void sendPingPong(final int key) {
        String pingParams = SocketParams.getPingParams();
        SocketParams.finallySendParams(pingParams, key);
    }

    // 计时刷新 结束==========================================================================
    private void messageNotify(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        SocketMessageData.ResultBean messageNotify = JSONUtils.fromJson(content, SocketMessageData.ResultBean.class);
        if (messageNotify == null) {
            return;
        }
        if (SocketMessageData.Type.TOKEN_FAIL.getKey().equals(messageNotify.getCode())) {   //token失效
            EventBusUtil.post(new TokenTimeOutEvent(true, true, messageNotify.getMessage()));
        }
    }

    /**
     * gift_type 3 maps to giftType 1 and any other value to 0. The payload type is copied onto the
     * ChatRoomData, which receiveLuxuryGift does not do.
     */
    private void receiveGift(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        ReceiveGiftData receiveGiftData = JSONUtils.fromJson(content, ReceiveGiftData.class);
        if (receiveGiftData == null) {
            return;
        }
        if (receiveGiftData.getGift_type() == 3) { //扭蛋礼物
            receiveGiftData.setGiftType(1);
        } else {
            receiveGiftData.setGiftType(0);//0 普通
        }
        ChatRoomData chatRoomData = new ChatRoomData(ChatRoomData.Type.MESSAGE_GIFT.getKey(), receiveGiftData.getRoom_id(), receiveGiftData.getUser_id(), receiveGiftData);
        chatRoomData.setType(receiveGiftData.getType());
        EventBusUtil.post(chatRoomData);
    }

    /**
     * Always giftType 1, whatever gift_type says, and the ChatRoomData keeps its constructor-set
     * type.
     */
    private void receiveLuxuryGift(final String content) {
        if (!CommonUtils.StringNotNull(content)) {
            return;
        }
        ReceiveGiftData receiveGiftData = JSONUtils.fromJson(content, ReceiveGiftData.class);
        if (receiveGiftData == null) {
            return;
        }
        receiveGiftData.setGiftType(1);
        EventBusUtil.post(new ChatRoomData(ChatRoomData.Type.MESSAGE_GIFT.getKey(), receiveGiftData.getRoom_id(),
                receiveGiftData.getUser_id(), receiveGiftData));
    }

    /**
     * This and the three handlers below parse with JSONUtils and post the bean unchanged, dropping
     * empty or unparsable payloads.
     */
    private void taskComplete(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        TaskCompleteData taskCompleteData = JSONUtils.fromJson(content, TaskCompleteData.class);
        if (taskCompleteData == null) {
            return;
        }
        EventBusUtil.post(taskCompleteData);
    }

    private void appointManager(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        AppointManagerData appointManagerData = JSONUtils.fromJson(content, AppointManagerData.class);
        if (appointManagerData == null) {
            return;
        }
        EventBusUtil.post(appointManagerData);
    }

    private void receiveSystemMessage(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        SystemMessageData systemMessageData = JSONUtils.fromJson(content, SystemMessageData.class);
        if (systemMessageData == null) {
            return;
        }
        EventBusUtil.post(systemMessageData);
    }

    private void receiveRoomFans(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        RoomFansData roomFansData = JSONUtils.fromJson(content, RoomFansData.class);
        if (roomFansData == null) {
            return;
        }
        EventBusUtil.post(roomFansData);
    }

    private void receiveWearBage(final String content) {
        if(!CommonUtils.StringNotNull(content)){
            return;
        }
        WearBadgeData wearBadgeData = JSONUtils.fromJson(content, WearBadgeData.class);
        if (wearBadgeData == null) {
            return;
        }
        EventBusUtil.post(wearBadgeData);
    }


    /**
     * Checks the default key and asks for a reconnect when it is not connected.
     */
    public static boolean isConnectSuccess() {
        return isConnectSuccess(true);
    }

    /**
     * With isReConnect true, a false flag triggers a reconnect request for the default key. The
     * value returned is the flag as read after that request.
     */
    public static boolean isConnectSuccess(boolean isReConnect) {
        int key = SocketType.SOCKET_DEFAULT.key;
        if (isReConnect) {
            if (!isConnectSuccess[key]) {
                WebSocketUtils.reConnectByKey(key);
            }
        }
        return isConnectSuccess[key];
    }

    /**
     * Called once per timer tick with now in seconds, on the Timer thread, not the main thread.
     */
    public interface TimerListener {

        void onTimer(long now);
    }

    /**
     * Returns the live list, so changes through it affect which listeners the timer calls.
     */
    public List<TimerListener> getListeners() {
        return timerListeners;
    }

    public boolean contains(TimerListener listener) {
        return CommonUtils.ListNotNull(getListeners()) && listener != null && getListeners().contains(listener);
    }

    /**
     * Null is ignored. Duplicates are allowed, so a listener added twice is called twice per tick
     * until it is removed twice.
     */
    public void addTimerListener(TimerListener listener) {
        if (timerListeners != null && listener != null) {
            timerListeners.add(listener);
        }
    }

    /**
     * Removes one occurrence of the listener; null is ignored.
     */
    public void removeTimerListener(TimerListener listener) {
        if (timerListeners != null && listener != null) {
            timerListeners.remove(listener);
        }
    }

    /**
     * Iterates a copy-on-write snapshot, so listeners may add or remove themselves during onTimer.
     * The shared clock is then published in milliseconds: now 1700 gives serverTime 1700000.
     */
    private void handlerListener() {
        if (CommonUtils.ListNotNull(timerListeners)) {
            for (TimerListener listener : timerListeners) {
                if (listener != null) {
                    listener.onTimer(now);
                }
            }
        }
        ChatManager.serverTime = now*1000;
    }
}
