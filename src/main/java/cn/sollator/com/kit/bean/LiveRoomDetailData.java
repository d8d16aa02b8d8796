/*
 * Holds the full state of one live room and can be passed between Android components as a
 * Parcelable. That state covers stream addresses, room status, anchor and match info, fan and
 * follow state, chat settings and betting options. writeToParcel and the Parcel constructor form a
 * pair that write and read the same 29 fields in the same order, and CREATOR calls that
 * constructor to rebuild an instance. Three helpers turn the numeric fans_grade and heed_status
 * into booleans. Fields are package-private, with plain accessors.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveRoomDetailData implements Parcelable {
    int fans_grade;                        //如果不是粉丝则为0，反之为等级【1~10】
    int heed_status;                //关注状态 0、2 未关注，1、3 已关注
    int heed_num;                          //粉丝数
    long heat_number;                         //用户的热度
    String screenshot_url;                 //房间截图
    String pull_url;                       //hls视频流地址
    String pull_rtmp_url; //低延时主播拉流地址
    String video_url;                      //滚动推荐位直播流
    String room_id;                        //房间ID
    String room_title;                     //房间名称
    int room_status;                  //开播状态0未开播,1正常直播
    int desc_status;                  //简介状态 0 关闭 1开启
    int silent;                       //聊天禁言 0 关闭 1 开启
    String room_desc;                      //房间简介
    AnchorDataForLive anchor_info; //主播信息
    MatchDataForLive match_info;   //赛程信息
    String welcome;                        //欢迎语
    List<String> room_manage;
    /**
     * The items in sound go through the parcel by way of OriginalNoticeData.CREATOR, so that type
     * must stay Parcelable.
     */
    List<OriginalNoticeData> sound;
    String fans_name;                    //粉丝名称
    int wear_grade;                   //佩戴等级
    int is_fans;                      //是否开通粉丝功能
    String group_id;                     //群Id
    String plan_name;                    //计划名称
    int betting_switch;               //总开关
    String betting_url;                  //投注分享链接
    int is_open;                      //是否公开化  0 关闭 1开
    int is_single;                    //赛事类型  1单关  2串关

    /**
     * fuzzy_open is the only boolean field. It crosses the parcel as a single byte.
     */
    boolean fuzzy_open;               //是否模糊化

    public boolean isFuzzy_open() {
        return fuzzy_open;
    }

    public void setFuzzy_open(boolean fuzzy_open) {
        this.fuzzy_open = fuzzy_open;
    }

    /**
     * True for any fans_grade above 0. For example, grade 3 gives true and grade 0 (not a fan)
     * gives false, and a negative value would also give false.
     */
    public boolean isJoinedFans() {
        return getFans_grade() > 0;
    }

    /**
     * True only for heed_status 0 or 2. For a value outside 0 to 3, such as 5, both this and
     * isConcerned return false, so the two are not simple opposites.
     */
    public boolean needConcern() {
        return getHeed_status() == 0 ||
                getHeed_status() == 2;
    }

    /**
     * True only for heed_status 1 or 3. See needConcern for values outside 0 to 3.
     */
    public boolean isConcerned() {
        return getHeed_status() == 1 ||
                getHeed_status() == 3;
    }

    public List<OriginalNoticeData> getSound() {
        return sound;
    }

    public void setSound(List<OriginalNoticeData> sound) {
        this.sound = sound;
    }

    public List<String> getRoom_manage() {
        return room_manage;
    }

    public void setRoom_manage(List<String> room_manage) {
        this.room_manage = room_manage;
    }

    public int getHeed_status() {
        return heed_status;
    }

    public void setHeed_status(int heed_status) {
        this.heed_status = heed_status;
    }

    public int getHeed_num() {
        return heed_num;
    }

    public void setHeed_num(int heed_num) {
        this.heed_num = heed_num;
    }

    public long getHeat_number() {
        return heat_number;
    }

    public void setHeat_number(long heat_number) {
        this.heat_number = heat_number;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }

    public void setScreenshot_url(String screenshot_url) {
        this.screenshot_url = screenshot_url;
    }

    public String getPull_url() {
        return pull_url;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public String getPull_rtmp_url() {
        return pull_rtmp_url;
    }

    public void setPull_rtmp_url(String pull_rtmp_url) {
        this.pull_rtmp_url = pull_rtmp_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public int getDesc_status() {
        return desc_status;
    }

    public void setDesc_status(int desc_status) {
        this.desc_status = desc_status;
    }

    public int getSilent() {
        return silent;
    }

    public void setSilent(int silent) {
        this.silent = silent;
    }

    public String getRoom_desc() {
        return room_desc;
    }

    public void setRoom_desc(String room_desc) {
        this.room_desc = room_desc;
    }

    public AnchorDataForLive getAnchor_info() {
        return anchor_info;
    }

    public void setAnchor_info(AnchorDataForLive anchor_info) {
        this.anchor_info = anchor_info;
    }

    public MatchDataForLive getMatch_info() {
        return match_info;
    }

    public void setMatch_info(MatchDataForLive match_info) {
        this.match_info = match_info;
    }

    public String getWelcome() {
        return welcome;
    }

    public void setWelcome(String welcome) {
        this.welcome = welcome;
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

    public int getWear_grade() {
        return wear_grade;
    }

    public void setWear_grade(int wear_grade) {
        this.wear_grade = wear_grade;
    }

    public int getIs_fans() {
        return is_fans;
    }

    public void setIs_fans(int is_fans) {
        this.is_fans = is_fans;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public int getBetting_switch() {
        return betting_switch;
    }

    public void setBetting_switch(int betting_switch) {
        this.betting_switch = betting_switch;
    }

    public String getBetting_url() {
        return betting_url;
    }

    public void setBetting_url(String betting_url) {
        this.betting_url = betting_url;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getIs_single() {
        return is_single;
    }

    public void setIs_single(int is_single) {
        this.is_single = is_single;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.fans_grade);
        dest.writeInt(this.heed_status);
        dest.writeInt(this.heed_num);
        dest.writeLong(this.heat_number);
        dest.writeString(this.screenshot_url);
        dest.writeString(this.pull_url);
        dest.writeString(this.pull_rtmp_url);
        dest.writeString(this.video_url);
        dest.writeString(this.room_id);
        dest.writeString(this.room_title);
        dest.writeInt(this.room_status);
        dest.writeInt(this.desc_status);
        dest.writeInt(this.silent);
        dest.writeString(this.room_desc);
        // writeParcelable also records the class of each nested object, so the reader can find its
        // CREATOR.
        dest.writeParcelable(this.anchor_info, flags);
        dest.writeParcelable(this.match_info, flags);
        dest.writeString(this.welcome);
        // writeStringList and writeTypedList store the list size first, with a marker for null, so
        // a null list comes back as null rather than as an empty list.
        dest.writeStringList(this.room_manage);
        dest.writeTypedList(this.sound);
        dest.writeString(this.fans_name);
        dest.writeInt(this.wear_grade);
        dest.writeInt(this.is_fans);
        dest.writeString(this.group_id);
        dest.writeString(this.plan_name);
        dest.writeInt(this.betting_switch);
        dest.writeString(this.betting_url);
        dest.writeInt(this.is_open);
        dest.writeInt(this.is_single);
        // Stored as 1 or 0. The constructor reads any non-zero byte back as true.
        dest.writeByte(this.fuzzy_open ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its Java default: ints 0, strings and lists null, fuzzy_open false. A
     * fresh object therefore reports isJoinedFans() false and needConcern() true.
     */
    public LiveRoomDetailData() {
    }

    /**
     * Reads the fields in the exact order that writeToParcel wrote them. Outside this package and
     * its subclasses, this constructor is reached through CREATOR.
     */
    protected LiveRoomDetailData(Parcel in) {
        this.fans_grade = in.readInt();
        this.heed_status = in.readInt();
        this.heed_num = in.readInt();
        this.heat_number = in.readLong();
        this.screenshot_url = in.readString();
        this.pull_url = in.readString();
        this.pull_rtmp_url = in.readString();
        this.video_url = in.readString();
        this.room_id = in.readString();
        this.room_title = in.readString();
        this.room_status = in.readInt();
        this.desc_status = in.readInt();
        this.silent = in.readInt();
        this.room_desc = in.readString();
        // The declared types' class loaders are passed so the parcel can load the concrete class
        // recorded by writeParcelable.
        this.anchor_info = in.readParcelable(AnchorDataForLive.class.getClassLoader());
        this.match_info = in.readParcelable(MatchDataForLive.class.getClassLoader());
        this.welcome = in.readString();
        this.room_manage = in.createStringArrayList();
        // writeTypedList stores no class names, so the element type is fixed here through
        // OriginalNoticeData.CREATOR.
        this.sound = in.createTypedArrayList(OriginalNoticeData.CREATOR);
        this.fans_name = in.readString();
        this.wear_grade = in.readInt();
        this.is_fans = in.readInt();
        this.group_id = in.readString();
        this.plan_name = in.readString();
        this.betting_switch = in.readInt();
        this.betting_url = in.readString();
        this.is_open = in.readInt();
        this.is_single = in.readInt();
        this.fuzzy_open = in.readByte() != 0;
    }

    /**
     * Android looks up the static CREATOR field to rebuild this type from a Parcel.
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<LiveRoomDetailData> CREATOR = new Creator<LiveRoomDetailData>() {
        @Override
        public LiveRoomDetailData createFromParcel(Parcel source) {
            return new LiveRoomDetailData(source);
        }

        @Override
        public LiveRoomDetailData[] newArray(int size) {
            // Only allocates an array of the given size, filled with nulls.
            return new LiveRoomDetailData[size];
        }
    };
}
