/*
 * Plain holder for one live-room card: tag url, room id and title, screenshot, anchor id and
 * nickname, heat, follower count, match status and team logo. Every accessor only reads or writes
 * its own field.
 */
package cn.sollator.com.kit.bean;

/**
 * 直播间First
 */
public class LiveItemOneData{
    private String label_url;      //标签Url
    private String chatroom_id;    //主播房间ID
    private String room_title;     //房间标题
    private String screenshot_url; //直播间截图
    private String user_id;        //主播ID
    /**
     * heat_number is a long while follow_num is an int, so heat beyond int range is kept but a
     * follower count is limited to int range.
     */
    private long heat_number;      //房间热度
    private String user_nickname;  //主播昵称
    private int follow_num;        //房间粉丝量
    /**
     * status starts at 0 on a new object, which its note reads as not started, so an item whose
     * status is never set shows as an upcoming match.
     */
    private int status;            //0未开赛，1已开赛，2已结束
    /**
     * The fields match HomePlateData.RoomsBean except that this class adds follow_num and lacks
     * sport_id, match_id and sort1.
     */
    private String match_screenshot_url;  //赛程 球队logo

    public String getLabel_url() {
        return label_url;
    }

    public void setLabel_url(String label_url) {
        this.label_url = label_url;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }

    public void setScreenshot_url(String screenshot_url) {
        this.screenshot_url = screenshot_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getHeat_number() {
        return heat_number;
    }

    public void setHeat_number(long heat_number) {
        this.heat_number = heat_number;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMatch_screenshot_url() {
        return match_screenshot_url;
    }

    public void setMatch_screenshot_url(String match_screenshot_url) {
        this.match_screenshot_url = match_screenshot_url;
    }
}
