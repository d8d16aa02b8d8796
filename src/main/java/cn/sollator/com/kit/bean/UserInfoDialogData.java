/*
 * Holds one user's profile, rank, fan level, follow and management state, switch flags and sport
 * and match ids, each with a getter and setter. Five fields are package-private, and four boolean
 * helpers compare int flags with 1.
 */
package cn.sollator.com.kit.bean;

import java.util.List;

public class UserInfoDialogData {

    private String user_id;
    private String portrait;
    private String user_nickname;
    /**
     * Package-private, like fans_grade, follow_status, platform and fans_name, so code in the same
     * package can read or write these without the accessors.
     */
    int grade;
    /**
     * Starts null; getManage hands back this same list object, so changes made through the
     * returned list show up here.
     */
    private List<String> manage;
    private int manage_status;
    /**
     * Kept as a raw String; nothing here parses it as a date.
     */
    private String expire_date;
    private int myRank;
    private String room_id;
    int fans_grade;
    int follow_status;
    private String anchor_status;//主播状态 0关闭 1开启 本字段用户官方推荐 高端 是否开启官方推荐开关
    String platform;//直播兼容 0 全部开启 1生活 2电竞
    String fans_name;
    private int is_open;//主播状态 1开启 0关闭
    private int concern_open;//0，显示需要的接口中没有维护字段；1，显示接口中有维护字段。
    private int high_account;//渠道 1表示高端账号 0表示非高端
    private int operate_account;//运营号，1表示是，0表示普通账号
    /**
     * Both ids are Strings here, whereas UserLoveAnchorItemData keeps sport_id as an int.
     */
    private String sport_id;
    private String match_id;


    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    /**
     * True only when is_open is exactly 1; the default 0 and any other number give false.
     */
    public boolean isOpen() {
        return is_open == 1;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    /**
     * Same exact-1 rule; getConcern_open returns the raw number.
     */
    public boolean isConcern_open() {
        return concern_open == 1;
    }

    /**
     * Compares high_account with 1; an unset instance reports false.
     */
    public boolean isHighAccount() {
        return high_account == 1;
    }

    /**
     * Exact-1 check on operate_account, the same as the other helpers.
     */
    public boolean isOperateAccount() {
        return operate_account == 1;
    }

    public int getConcern_open() {
        return concern_open;
    }

    public int getHigh_account() {
        return high_account;
    }

    public void setHigh_account(int high_account) {
        this.high_account = high_account;
    }

    public int getOperate_account() {
        return operate_account;
    }

    public void setOperate_account(int operate_account) {
        this.operate_account = operate_account;
    }

    public void setConcern_open(int concern_open) {
        this.concern_open = concern_open;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public int getManage_status() {
        return manage_status;
    }

    public void setManage_status(int manage_status) {
        this.manage_status = manage_status;
    }

    /**
     * Returns the stored reference, or null if setManage was never called.
     */
    public List<String> getManage() {
        return manage;
    }

    public void setManage(List<String> manage) {
        this.manage = manage;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getFans_grade() {
        return fans_grade;
    }

    public void setFans_grade(int fans_grade) {
        this.fans_grade = fans_grade;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    /**
     * Returns the String unchanged; unlike is_open, it has no helper that turns it into a boolean.
     */
    public String getAnchor_status() {
        return anchor_status;
    }

    public void setAnchor_status(String anchor_status) {
        this.anchor_status = anchor_status;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
