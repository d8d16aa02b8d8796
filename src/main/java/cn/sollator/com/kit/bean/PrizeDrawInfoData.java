/*
 * Describes one prize draw as package-private fields with getters and setters: room and draw ids,
 * name, type codes, copies, countdown, join and gift counts, completion and targeting codes, a
 * user nickname and portrait, a rule code, a participate code and an update time. The class holds
 * a snapshot; nothing in it advances the countdown or stamps the time.
 */
package cn.sollator.com.kit.bean;

public class PrizeDrawInfoData {
    /**
     * The fields are package-private, so any class in this package can read or write them directly
     * and bypass the setters.
     */
    String room_id;
    String draw_id;
    String draw_name;
    int type;
    /**
     * copies is an int here but a String in PrizeDrawRecordData, so moving a value between the two
     * needs conversion.
     */
    int copies;
    /**
     * countdown_time is never changed by this class; it keeps the value last set until a caller
     * sets it again.
     */
    int countdown_time;
    int draw_type;
    /**
     * join and gift_num are Strings while the other counts here are ints, so they need parsing
     * before any arithmetic.
     */
    String join;
    String gift_num;
    /**
     * draw_complete, user_oriented, oriented_complete and user_grade are raw ints with no boolean
     * helpers, and the setters accept any value.
     */
    int draw_complete;
    int user_oriented;
    int user_grade;
    int oriented_complete;
    String user_nickname;
    String portrait;
    int rule;
    int participate;
    /**
     * Nothing in this class sets updateTime, so it stays 0 until a caller calls setUpdateTime.
     */
    long updateTime;

    public String getDraw_id() {
        return draw_id;
    }

    public void setDraw_id(String draw_id) {
        this.draw_id = draw_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDraw_name() {
        return draw_name;
    }

    public void setDraw_name(String draw_name) {
        this.draw_name = draw_name;
    }

    public int getCopies() {
        return copies;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public int getCountdown_time() {
        return countdown_time;
    }

    public void setCountdown_time(int countdown_time) {
        this.countdown_time = countdown_time;
    }

    public int getDraw_type() {
        return draw_type;
    }

    public void setDraw_type(int draw_type) {
        this.draw_type = draw_type;
    }

    public String getJoin() {
        return join;
    }

    public void setJoin(String join) {
        this.join = join;
    }

    public String getGift_num() {
        return gift_num;
    }

    public void setGift_num(String gift_num) {
        this.gift_num = gift_num;
    }

    public int getDraw_complete() {
        return draw_complete;
    }

    public void setDraw_complete(int draw_complete) {
        this.draw_complete = draw_complete;
    }

    public int getUser_oriented() {
        return user_oriented;
    }

    public void setUser_oriented(int user_oriented) {
        this.user_oriented = user_oriented;
    }

    public int getUser_grade() {
        return user_grade;
    }

    public void setUser_grade(int user_grade) {
        this.user_grade = user_grade;
    }

    public int getOriented_complete() {
        return oriented_complete;
    }

    public void setOriented_complete(int oriented_complete) {
        this.oriented_complete = oriented_complete;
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

    public int getRule() {
        return rule;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The participate accessors come after updateTime even though the field is declared before it;
     * they behave like the others.
     */
    public int getParticipate() {
        return participate;
    }

    public void setParticipate(int participate) {
        this.participate = participate;
    }
}
