/*
 * Account record held as plain fields with getters and setters; isHighAccount and isOperateAccount
 * turn the two int flags into booleans by comparing them with 1.
 */
package cn.sollator.com.kit.bean;

public class UserData {

    /**
     * id and userid are separate String fields with their own accessors; nothing here links them.
     */
    private String id;
    private String userid;
    private String user_login;
    private String mobile;
    private String chatroom_id;
    private String user_nickname;
    private String portrait;
    private int gender;
    private int grade;
    private int coin_num;
    /**
     * Plain String with no checks; setting null makes the getter return null.
     */
    private String access_token;
    private int login_app;
    private int diamond_num;
    private int high_account;//渠道 1表示高端账号 0表示非高端
    private int operate_account;//运营号，1表示是，0表示普通账号
    private String invit_code;
    /**
     * Stored and returned unchanged; unlike the two account flags, it has no boolean helper.
     */
    private int room_manage;
    private int im_code;

    public int getDiamond_num() {
        return diamond_num;
    }

    public void setDiamond_num(int diamond_num) {
        this.diamond_num = diamond_num;
    }

    /**
     * Returns the raw stored int, while isHighAccount only answers whether it equals 1.
     */
    public int getHigh_account() {
        return high_account;
    }

    /**
     * Raw value; any number other than 1, such as 0 or 2, makes isOperateAccount false.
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public int getLogin_app() {
        return login_app;
    }

    public void setLogin_app(int login_app) {
        this.login_app = login_app;
    }

    /**
     * Exact match on 1; an unset field keeps the int default 0, so a new instance reports false.
     */
    public boolean isHighAccount() {
        return high_account == 1;
    }

    /**
     * Same rule as isHighAccount: only 1 counts, so 0 or any other number gives false.
     */
    public boolean isOperateAccount() {
        return operate_account == 1;
    }

    /**
     * Stores the value without checks; a caller passing 2 would leave isHighAccount false.
     */
    public void setHigh_account(int high_account) {
        this.high_account = high_account;
    }

    public int getIm_code() {
        return im_code;
    }

    public void setIm_code(int im_code) {
        this.im_code = im_code;
    }
}
