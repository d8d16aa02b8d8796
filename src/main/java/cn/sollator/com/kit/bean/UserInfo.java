/*
 * Profile record of counters and flags, each field behind a getter and setter; the two
 * account-kind flags also have boolean helpers that compare with 1. Its id is an int, while
 * UserData keeps id as a String.
 */
package cn.sollator.com.kit.bean;

public class UserInfo {

    /**
     * An int here, so a string id from elsewhere has to be parsed before setId.
     */
    private int id;
    private int coin_num;
    private String userid;
    private int grade;
    private String user_nickname;
    private String chatroom_id;
    /**
     * register_time and reg_days are set independently; no method derives one from the other.
     */
    private String register_time;
    private int reg_days;
    private int mess_num;
    private int exchange_num;
    private String portrait;
    private int diamond_num;
    private int high_account;//渠道 1表示高端账号 0表示非高端
    private int operate_account;//运营号，1表示是，0表示普通账号
    /**
     * Stored as a raw int with no boolean helper, so its values are read as plain numbers.
     */
    private int has_first_pay;
    /**
     * Plain String; null until set.
     */
    private String invit_code;
    private int room_manage;

    public int getExchange_num() {
        return exchange_num;
    }

    public void setExchange_num(int exchange_num) {
        this.exchange_num = exchange_num;
    }

    public int getHas_first_pay() {
        return has_first_pay;
    }

    public void setHas_first_pay(int has_first_pay) {
        this.has_first_pay = has_first_pay;
    }

    public int getDiamond_num() {
        return diamond_num;
    }

    public void setDiamond_num(int diamond_num) {
        this.diamond_num = diamond_num;
    }

    /**
     * Returns the stored int itself; isHighAccount reduces it to a test for exactly 1.
     */
    public int getHigh_account() {
        return high_account;
    }

    /**
     * Raw value; only 1 makes isOperateAccount true.
     */
    public int getOperate_account() {
        return operate_account;
    }

    public String getInvit_code() {
        return invit_code;
    }

    public void setInvit_code(String invit_code) {
        this.invit_code = invit_code;
    }

    public void setOperate_account(int operate_account) {
        this.operate_account = operate_account;
    }

    public int getRoom_manage() {
        return room_manage;
    }

    public void setRoom_manage(int room_manage) {
        this.room_manage = room_manage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public int getReg_days() {
        return reg_days;
    }

    public void setReg_days(int reg_days) {
        this.reg_days = reg_days;
    }

    public int getMess_num() {
        return mess_num;
    }

    public void setMess_num(int mess_num) {
        this.mess_num = mess_num;
    }

    /**
     * Only 1 is true; the int default 0 and any other number give false.
     */
    public boolean isHighAccount() {
        return high_account == 1;
    }

    /**
     * No range check, so any int is kept and only 1 later reads as high.
     */
    public void setHigh_account(int high_account) {
        this.high_account = high_account;
    }

    /**
     * Same exact-1 test as isHighAccount, applied to operate_account.
     */
    public boolean isOperateAccount() {
        return operate_account == 1;
    }
}
