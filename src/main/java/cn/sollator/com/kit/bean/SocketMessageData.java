/*
 * Models one JSON message received over the socket: a method name, an id, a result of any shape,
 * and an optional error block. The nested ResultBean holds the error details along with the gift
 * and balance fields that come back with a message. The Type enum lists the method names and
 * status codes a message can carry, and each is read through getKey. The codes and method names
 * are a mix of dotted words and numeric strings, so both kinds are matched as plain strings.
 * SocketParams stamps the MESS_GIFT_SUCCESS key onto a gift result to mark that it succeeded.
 */
package cn.sollator.com.kit.bean;

public class SocketMessageData {

    /**
     * Wire method name of the message; compare it with the keys of Type.
     */
    private String method;
    private String id;
    /**
     * Declared as Object so it can hold either a plain status string or a structured payload.
     */
    private Object result; // success / 其他
    /**
     * Stays null unless the message carries an error block.
     */
    private ResultBean error;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public String getMethod() {
        return method;
    }

    public void setError(ResultBean error) {
        this.error = error;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ResultBean getError() {
        return error;
    }

    /**
     * Error and gift-result block of a message; the underscored field names are kept as they are,
     * so renaming one changes the key that any name-based JSON binding reads.
     */
    public static class ResultBean {

        private String client_id;
        private String message;
        private String code;
        /**
         * Kept as a long so large numeric timestamps are not cut down to int range.
         */
        private long time;
        private String status;
        private int diamond_num;
        private int coin_num;
        private int gift_num;
        private String gift_id;
        private int gift_type;
        private int gift_tag;

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public int getDiamond_num() {
            return diamond_num;
        }

        public void setDiamond_num(int diamond_num) {
            this.diamond_num = diamond_num;
        }

        public int getCoin_num() {
            return coin_num;
        }

        public void setCoin_num(int coin_num) {
            this.coin_num = coin_num;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getGift_num() {
            return gift_num;
        }

        public void setGift_num(int gift_num) {
            this.gift_num = gift_num;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public int getGift_type() {
            return gift_type;
        }

        public void setGift_type(int gift_type) {
            this.gift_type = gift_type;
        }

        public int getGift_tag() {
            return gift_tag;
        }

        public void setGift_tag(int gift_tag) {
            this.gift_tag = gift_tag;
        }
    }

    // 成功状态 或获取消息
    public enum Type {
        /**
         * The key is the literal string that arrives on the wire, so a new entry has to use
         * exactly the server's spelling.
         */
        SUCCESS ("success"), // 响应成功类型
        PONG ("pong"), // 心跳返回
        MESSAGE ("message.update"), // 聊天室 消息
        MESSAGE_TEXT ("text.update"), // 文字直播间 消息
        MESSAGE_NOTIFY ("conn.message"), // 提示 信息
        /**
         * Numeric keys such as this one are still strings and must be compared with equals, not
         * parsed.
         */
        TOKEN_FAIL ("100005"), // token验证失败
        LIVE_ROOM_UPDATE ("room.update"), // 直播间信息更新
        MESS_DISABLE_SEND_MSG ("100007"), // 用户被禁言
        MESS_SENSITIVE_SEND_MSG ("100008"), // 发言内容触发敏感词 或重复消息
        MESS_REWARD ("message.reward"),//赠送礼物消息
        BATTER_END ("batter.end"), //连击
        /**
         * SocketParams.handlerResult writes this key into SendGiftFinish.code when a gift request
         * over HTTP succeeds, so listeners cannot tell that result apart from a socket success.
         */
        MESS_GIFT_SUCCESS ("200"),//赠送礼物成功
        TASK_COMPLETE("task.complete"),//任务完成通知
        ROOM_MANAGE ("room.manage"), // 设置管理员 通知
        SYSTEM_MESSAGE("system.message"),//系统消息
        ROOM_FANS ("room.fans"), // 通知粉丝 更换
        WEAR_BADGE ("wear.badge"), // 更换勋章 通知
        HEAT_MESSAGE ("heat.message"), // 热度通知
        BECOME_FRIEND ("become.friend"), // 成为好友
        CANCEL_FRIEND ("cancel.friend"), // 取消好友
        MATCH_INCIDENTS("match.incidents"),//赛事事件通知
        MATCH_STATUS("match.status"),//赛事状态通知

        MATCH_HANDICAP("match.handicap"),//赛事盘口 数据更新通知
        MESSAGE_WITHDRAW("message.withdraw"),//撤回消息通知
        ANSWER_READY("answer.ready"),//答题题目准备 通知
        GROUP_GRADE("group.grade"),//群主名字修改通知
        HIGH_ACCOUNT("high.account"),//人气升级达到高层用户
        USER_GRADE("user.grade"),//用户等级提升通知
        NO_LOGIN_SEND("100006"),//未登录发消息通知
        BLACK_LIST("refresh.blacklist"),//刷新黑名单
        SEND_QUICK_TIPS("200007"),//快捷红包发送成功
        MESSAGE_LUXURY("message.luxury"),//豪华礼物通知
        DIAMOND_CHANGE("diamond.change"),//钻石变化通知
        ANCHOR_NOTICE("room.notice"),//主播直播间公告通知
        REBOOT_MSG("reboot.msg"),//重启消息
        SCORE_INCIDENTS("score.incidents"),//比分变化
        ROOM_GUESS("room.guess"),//竞猜活动
        GUESS_STATUS("guess.status"),//竞猜活动结算
        GUESS_NOTICE("guess.notice"),//竞猜结算通知
        DRAW_NOTICE("draw.notice"),//开奖通知
        ROOM_DRAW("room.draw"),
        DRAW_LOTTERY("draw.lottery"),//中奖信息
        QUCHAI_ODDS("quchai.odds"),//趣猜欧赔改变
        CORNER_KICK("corner.kick"),//角球数量改变
        ESPORT_DATA("esport.data");//电竞推送

        /**
         * The field is package-visible and not final, so code in this package could change it at
         * run time; read it through getKey.
         */
        String key;
        Type(String key) {
            this.key = key;
        }
        public String getKey() {
            return key;
        }
    }
}
