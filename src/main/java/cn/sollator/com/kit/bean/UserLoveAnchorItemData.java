/*
 * Extends CommData and is tagged with content type 100, so it is one CommData variant. It holds a
 * room id, user identity, live status, title, follower count, scheduled start and end times, a day
 * count, a sport id and bottom text, with no derived values.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

@CommContentTag(type = 100)//默认话题类型
public class UserLoveAnchorItemData extends CommData {
    /**
     * Fields are package-private, so same-package code can set them without the setters.
     */
    String chatroom_id;//用户个人房间ID
    String user_id;//用户ID
    String user_nickname;//用户名
    String portrait;//用户主播头像
    /**
     * Plain int with no validation; values outside 0 to 3 are stored as given.
     */
    int  status;//	0 代表用户未直播过，1 代表在直播中 2 代表直播结束 3代表预告中  默认0
    String  room_title;//直播间标题
    int  follow_num;//主播热度(粉丝量)
    /**
     * Held as a long with no unit conversion here; live_end_time is handled the same way.
     */
    long live_start_time;// 预告中开播时间
    /**
     * Set separately through setDay; nothing here computes it from live_start_time.
     */
    int day;// 预告中开播时间有多少日了
    /**
     * An int here, unlike the String sport_id in UserInfoDialogData.
     */
    int sport_id;
    /**
     * Plain String with accessors; null until set.
     */
    String bottomText;//底层文字
    long live_end_time;//预告中闭塞时间

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public long getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(long live_start_time) {
        this.live_start_time = live_start_time;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public int getSport_id() {
        return sport_id;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public long getLive_end_time() {
        return live_end_time;
    }

    public void setLive_end_time(long live_end_time) {
        this.live_end_time = live_end_time;
    }
}
