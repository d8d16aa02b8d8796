/*
 * Holds one user's profile and live-room state as a flat bean whose int flags are also exposed as
 * booleans by comparing them to 1. It crosses Android component boundaries as a Parcelable:
 * writeToParcel writes every field in one fixed sequence, the Parcel constructor reads them back
 * in that same sequence, and CREATOR is the entry point the framework uses to rebuild it. The
 * nested AnchorData and Badge types are CommData subclasses that are embedded here as typed lists,
 * and each is rebuilt through its own CREATOR. Contribute follows the same Parcelable pattern but
 * wraps only a portrait string. Any field added or moved must change both the write and read sides
 * at the same position, or every later value is read into the wrong field.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

import java.util.ArrayList;

/**
 * Fields are declared in a different order from the parcel layout. Only the sequence in
 * writeToParcel and the Parcel constructor has to match, and it does not depend on declaration
 * order.
 */
public class UserViewInfo implements Parcelable {
    private String user_id;
    private String user_nickname;
    private int grade;
    private String portrait;
    private String chatroom_id;
    private int status;
    private int follow_num;
    private int fans_num;
    private int follow_status;
    private String im_uid;
    private String im_token;
    private String remark;
    private String describe;
    /**
     * May be null. The parcel code writes a null list as a marker and reads it back as null, so an
     * absent list and an empty list stay distinct after a round trip.
     */
    private ArrayList<Badge> badges;
    private int fans_status;
    private long live_time;//开播时长
    private String screenshot_url;//锁屏图片
    private long live_preview_time;
    private String room_title;
    private int sport_id;
    private long live_start_time;
    private int day;//离开播还有几天
    private String notice;//公告
    private int high_account;//0 - 非高规账号  1 - 高规账号
    private int operate_account;//0-否；1-是
    private int concern_open;//0-否；1-是，是否可以被关注
    private long live_end_time;//正常情况为0 关闭直播时为当前时间  后台权限删除直播冻结账号时，此处为预计冻结时间
    private int private_open;//1 = 私密 0 = 公开
    private int is_open; //0,开视频聊天，1关闭视频聊天
    private String cover;
    private ArrayList<String> week_contribution;//前10条守护   String  上游传 string
    private ArrayList<AnchorData> lately_anchor;


    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * True only for the exact value 1. Any other stored value, including the default 0, gives
     * false.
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

    public int getPrivate_open() {
        return private_open;
    }

    /**
     * Same comparison as the other boolean helpers: only 1 maps to true. A fresh instance
     * therefore reports false until the field is set or read from a parcel.
     */
    public boolean isPrivate_open() {
        return private_open == 1;
    }

    public void setPrivate_open(int private_open) {
        this.private_open = private_open;
    }

    public long getLive_end_time() {
        return live_end_time;
    }

    public void setLive_end_time(long live_end_time) {
        this.live_end_time = live_end_time;
    }

    public int getOperate_account() {
        return operate_account;
    }

    public void setOperate_account(int operate_account) {
        this.operate_account = operate_account;
    }

    /**
     * No int getter exists for this flag. Callers see only the boolean, so values other than 0 and
     * 1 cannot be told apart here.
     */
    public boolean isConcern_open() {
        return concern_open == 1;
    }

    public void setConcern_open(int concern_open) {
        this.concern_open = concern_open;
    }

    public int getHigh_account() {
        return high_account;
    }

    /**
     * Goes through the getter rather than the field, so a subclass overriding getHigh_account
     * would change this result too.
     */
    public boolean isHighAccount() {
        return getHigh_account() == 1;
    }

    public void setHigh_account(int high_account) {
        this.high_account = high_account;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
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

    public int getSport_id() {
        return sport_id;
    }

    public void setSport_id(int sport_id) {
        this.sport_id = sport_id;
    }

    public String getRoom_title() {
        return room_title;
    }

    public void setRoom_title(String room_title) {
        this.room_title = room_title;
    }

    public long getLive_preview_time() {
        return live_preview_time;
    }

    public void setLive_preview_time(long live_preview_time) {
        this.live_preview_time = live_preview_time;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }

    public void setScreenshot_url(String screenshot_url) {
        this.screenshot_url = screenshot_url;
    }

    public long getLive_time() {
        return live_time;
    }

    public void setLive_time(long live_time) {
        this.live_time = live_time;
    }

    public int getFans_status() {
        return fans_status;
    }

    public void setFans_status(int fans_status) {
        this.fans_status = fans_status;
    }

    /**
     * Returns the stored list itself. Changes a caller makes to it show up in this object and in
     * the next parcel write.
     */
    public ArrayList<Badge> getBadge() {
        return badges;
    }

    public void setBadges(ArrayList<Badge> badges) {
        this.badges = badges;
    }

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

    public int getFans_num() {
        return fans_num;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }

    public String getIm_uid() {
        return im_uid;
    }

    public void setIm_uid(String im_uid) {
        this.im_uid = im_uid;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public ArrayList<String> getWeek_contribution() {
        return week_contribution;
    }

    /**
     * The list is stored by reference, not copied. It is parceled with writeStringList, so its
     * elements must be Strings or null.
     */
    public void setWeek_contribution(ArrayList<String> week_contribution) {
        this.week_contribution = week_contribution;
    }

    public ArrayList<AnchorData> getLately_anchor() {
        return lately_anchor;
    }

    public void setLately_anchor(ArrayList<AnchorData> lately_anchor) {
        this.lately_anchor = lately_anchor;
    }

    /**
     * Leaves every field at its Java default: null for references and 0 for numbers. Every boolean
     * helper therefore returns false and every list getter returns null.
     */
    public UserViewInfo() {
    }

    /**
     * Android calls this to flatten the object. The flags argument is not used, because no field
     * needs special handling when written as a return value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. The Parcel constructor reads in exactly
        // this order, so user_id, user_nickname, remark and describe lead, and the mixed ints,
        // longs and strings follow.
        dest.writeString(this.user_id);
        dest.writeString(this.user_nickname);
        dest.writeString(this.remark);
        dest.writeString(this.describe);
        dest.writeInt(this.grade);
        dest.writeString(this.portrait);
        dest.writeString(this.chatroom_id);
        dest.writeInt(this.status);
        dest.writeInt(this.follow_num);
        dest.writeInt(this.fans_num);
        dest.writeInt(this.follow_status);
        dest.writeString(this.im_uid);
        dest.writeString(this.im_token);
        dest.writeString(this.notice);
        dest.writeInt(this.day);
        // Written as a long and read with readLong. Changing this field to int on only one side
        // would shift every later value by four bytes.
        dest.writeLong(this.live_start_time);
        dest.writeInt(this.sport_id);
        dest.writeString(this.room_title);
        dest.writeLong(this.live_preview_time);
        dest.writeString(this.screenshot_url);
        dest.writeString(this.cover);
        dest.writeLong(this.live_time);
        dest.writeInt(this.fans_status);
        // Each element is written through Badge.writeToParcel after a count. A null list writes a
        // negative count instead of elements.
        dest.writeTypedList(this.badges);
        dest.writeStringList(this.week_contribution);
        // AnchorData elements are flattened through AnchorData.writeToParcel. They must come after
        // week_contribution because the reader consumes the lists in this order.
        dest.writeTypedList(this.lately_anchor);
        // The fields from here to the end follow all three lists. A new field placed among them
        // must also go in the same slot in the constructor below.
        dest.writeLong(this.live_end_time);
        dest.writeInt(this.concern_open);
        dest.writeInt(this.high_account);
        dest.writeInt(this.operate_account);
        dest.writeInt(this.private_open);
        dest.writeInt(this.is_open);
    }

    /**
     * Mirror of writeToParcel. Each read takes the next value of the matching type, so one missing
     * or reordered line corrupts all the fields after it.
     */
    protected UserViewInfo(Parcel in) {
        this.user_id = in.readString();
        this.user_nickname = in.readString();
        this.remark = in.readString();
        this.describe = in.readString();
        this.grade = in.readInt();
        this.portrait = in.readString();
        this.chatroom_id = in.readString();
        this.status = in.readInt();
        this.follow_num = in.readInt();
        this.fans_num = in.readInt();
        this.follow_status = in.readInt();
        this.im_uid = in.readString();
        this.im_token = in.readString();
        this.notice = in.readString();
        this.day = in.readInt();
        this.live_start_time = in.readLong();
        this.sport_id = in.readInt();
        this.room_title = in.readString();
        this.live_preview_time = in.readLong();
        this.screenshot_url = in.readString();
        this.cover = in.readString();
        this.live_time = in.readLong();
        this.fans_status = in.readInt();
        // Uses Badge.CREATOR to rebuild each element. A negative count written for a null list
        // yields null here rather than an empty list.
        this.badges = in.createTypedArrayList(Badge.CREATOR);
        // Rebuilds the String list written by writeStringList. It returns null when the writer had
        // null.
        this.week_contribution = in.createStringArrayList();
        this.lately_anchor = in.createTypedArrayList(AnchorData.CREATOR);
        this.live_end_time = in.readLong();
        this.concern_open = in.readInt();
        this.high_account = in.readInt();
        this.operate_account = in.readInt();
        this.private_open = in.readInt();
        this.is_open = in.readInt();
    }

    /**
     * Static factory that the Android framework looks up by the name CREATOR to unparcel this
     * type. Without it, reading a UserViewInfo from a Parcel or Bundle fails at runtime.
     */
    public static final Creator<UserViewInfo> CREATOR = new Creator<UserViewInfo>() {
        @Override
        public UserViewInfo createFromParcel(Parcel source) {
            return new UserViewInfo(source);
        }

        @Override
        public UserViewInfo[] newArray(int size) {
            return new UserViewInfo[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Element type of lately_anchor. The CommContentTag type value differs between the nested
     * types (100, 101 and 102), so each is tagged separately.
     */
    @CommContentTag(type = 100)
    public static class AnchorData extends CommData implements Parcelable {
        String chatroom_id;
        String user_id;
        String user_nickname;
        String portrait;
        int status;

        public String getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(String chatroom_id) {
            this.chatroom_id = chatroom_id;
        }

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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.chatroom_id);
            dest.writeString(this.user_id);
            dest.writeString(this.user_nickname);
            dest.writeString(this.portrait);
            dest.writeInt(this.status);
        }

        /**
         * Needed alongside the Parcel constructor so the type can still be created empty and
         * filled through its setters.
         */
        public AnchorData() {
        }

        /**
         * Reads the five fields in the write order. Swapping any two string reads would silently
         * exchange those values, because all four are Strings.
         */
        protected AnchorData(Parcel in) {
            this.chatroom_id = in.readString();
            this.user_id = in.readString();
            this.user_nickname = in.readString();
            this.portrait = in.readString();
            this.status = in.readInt();
        }

        /**
         * Referenced by UserViewInfo's constructor through createTypedArrayList. Renaming or
         * removing it would break parceling of the outer class.
         */
        public static final Creator<AnchorData> CREATOR = new Creator<AnchorData>() {
            @Override
            public AnchorData createFromParcel(Parcel source) {
                return new AnchorData(source);
            }

            @Override
            public AnchorData[] newArray(int size) {
                return new AnchorData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Element type of the badges list. It carries a grade int and a fans_name string, parceled in
     * that order.
     */
    @CommContentTag(type = 101)
    public static class Badge extends CommData implements Parcelable {
        int grade;//守护等级
        String fans_name;//粉丝团名称

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        public String getFans_name() {
            return fans_name;
        }

        public void setFans_name(String fans_name) {
            this.fans_name = fans_name;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.grade);
            dest.writeString(this.fans_name);
        }

        public Badge() {
        }

        /**
         * Reads the int then the string, matching writeToParcel. A null fans_name written as null
         * comes back as null.
         */
        protected Badge(Parcel in) {
            this.grade = in.readInt();
            this.fans_name = in.readString();
        }

        /**
         * Used by UserViewInfo's constructor to rebuild each element of badges.
         */
        public static final Creator<Badge> CREATOR = new Creator<Badge>() {
            @Override
            public Badge createFromParcel(Parcel source) {
                return new Badge(source);
            }

            @Override
            public Badge[] newArray(int size) {
                return new Badge[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Tagged with its own CommContentTag value. It holds only a portrait string and is parceled as
     * that single string.
     */
    @CommContentTag(type = 102)
    public static class Contribute extends CommData implements Parcelable {
        String portrait;//头像

        /**
         * The only public constructor. A Contribute always starts from a given portrait value,
         * which may be null.
         */
        public Contribute(String portrait) {
            this.portrait = portrait;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.portrait);
        }


        protected Contribute(Parcel in) {
            this.portrait = in.readString();
        }

        /**
         * Framework entry point for unparceling Contribute. It delegates to the protected Parcel
         * constructor, which is visible here because CREATOR is declared inside the class.
         */
        public static final Creator<Contribute> CREATOR = new Creator<Contribute>() {
            @Override
            public Contribute createFromParcel(Parcel source) {
                return new Contribute(source);
            }

            @Override
            public Contribute[] newArray(int size) {
                return new Contribute[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
