/*
 * Carries one search-result item, combining user, room, match and account fields, and can be
 * passed between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order. CREATOR rebuilds instances
 * through that constructor. Apart from isOpen, every accessor simply gets or sets one field.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

/**
 * 搜索页各个界面里显示的子项数据
 */
@CommContentTag(type = 1)
public class SearchUserData extends CommData implements Parcelable {
    private String id;/*user_id*/
    private String userid;/*主播id*/
    private String chatroom_id;/*房间id*/
    private String user_nickname;/*昵称*/
    private String portrait;/*头像*/
    private int follow_num;/*粉丝人数*/
    private int sport_id;/*赛事id*/
    private int status;/*直播状态*/
    private int day;/*日期*/
    private long live_start_time;/*开播时间*/
    private String alias_name;/*赛事名称*/
    private String home_name;/*主队*/
    private String away_name;/*客队*/
    private int follow_status;/* 关注状态*/
    private String room_title;
    private String plan_name;
    private int room_status;
    private long live_end_time;
    /**
     * Row type of the item. It is the first value written to and read from the parcel.
     */
    private int itemTypes;
    private int operate_account;

    private int high_account;
    //状态 1开启
    private int is_open;

    public int getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
    }

    //是否开关已经开启
    public boolean isOpen() {
        return is_open == 1;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getOperate_account() {
        return operate_account;
    }

    public void setOperate_account(int operate_account) {
        this.operate_account = operate_account;
    }

    public int getHigh_account() {
        return high_account;
    }

    public void setHigh_account(int high_account) {
        this.high_account = high_account;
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

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }

    public int getSport_id() {
        return sport_id;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getAway_name() {
        return away_name;
    }

    public void setAway_name(String away_name) {
        this.away_name = away_name;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public long getLive_end_time() {
        return live_end_time;
    }

    public void setLive_end_time(long live_end_time) {
        this.live_end_time = live_end_time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order and types of these writes must match the reads in the Parcel constructor
        // exactly. A field added to one side but not the other, or at a different position, shifts
        // every later read, so fields get wrong values or the read fails. Only fields declared in
        // this class are written here.
        dest.writeInt(this.itemTypes);
        dest.writeString(this.id);
        dest.writeString(this.userid);
        dest.writeString(this.chatroom_id);
        dest.writeString(this.user_nickname);
        dest.writeString(this.portrait);
        dest.writeInt(this.follow_num);
        dest.writeInt(this.sport_id);
        dest.writeInt(this.status);
        dest.writeInt(this.day);
        dest.writeLong(this.live_start_time);
        dest.writeString(this.alias_name);
        dest.writeString(this.home_name);
        dest.writeString(this.away_name);
        dest.writeInt(this.follow_status);
        dest.writeString(this.room_title);
        dest.writeString(this.plan_name);
        dest.writeInt(this.room_status);
        dest.writeLong(this.live_end_time);
        dest.writeInt(this.operate_account);
        dest.writeInt(this.high_account);
        dest.writeInt(this.is_open);
    }

    /**
     * Leaves every string null and every number zero until the setters fill them in.
     */
    public SearchUserData() {
    }

    /**
     * Reached through CREATOR when unparcelling. It reads the fields back in exactly the order
     * writeToParcel wrote them.
     */
    protected SearchUserData(Parcel in) {
        this.itemTypes = in.readInt();
        this.id = in.readString();
        this.userid = in.readString();
        this.chatroom_id = in.readString();
        this.user_nickname = in.readString();
        this.portrait = in.readString();
        this.follow_num = in.readInt();
        this.sport_id = in.readInt();
        this.status = in.readInt();
        this.day = in.readInt();
        this.live_start_time = in.readLong();
        this.alias_name = in.readString();
        this.home_name = in.readString();
        this.away_name = in.readString();
        this.follow_status = in.readInt();
        this.room_title = in.readString();
        this.plan_name = in.readString();
        this.room_status = in.readInt();
        this.live_end_time = in.readLong();
        this.operate_account = in.readInt();
        this.high_account = in.readInt();
        this.is_open = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel and
     * to allocate typed arrays.
     */
    public static final Parcelable.Creator<SearchUserData> CREATOR = new Parcelable.Creator<SearchUserData>() {
        @Override
        public SearchUserData createFromParcel(Parcel source) {
            return new SearchUserData(source);
        }

        @Override
        public SearchUserData[] newArray(int size) {
            return new SearchUserData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
