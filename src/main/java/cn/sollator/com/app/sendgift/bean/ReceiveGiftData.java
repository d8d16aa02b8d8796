/*
 * Holds one gift-send record and moves it between components as a Parcelable. writeToParcel
 * flattens all nineteen fields, and the Parcel constructor rebuilds them in the same order.
 * Several fields, namely gift_type, portrait, batter_num, grade, badge_grade, fans_name and
 * show_status, have only getters, so other code can read them but cannot change them through this
 * class.
 */
package cn.sollator.com.app.sendgift.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift sent in a room (socket message.reward / message.luxury, or a gift line of the chat history).
 * gift_type is the backend's kind (3 capsule gift); giftType is the catalogue type used to look the
 * gift up (0 normal, 1 other). streak_num is the count sent, batter_num the combo count; gift_name,
 * urls and coin_price are filled from the gift catalogue.
 */
public class ReceiveGiftData implements Parcelable {
    private String gift_id;
    private String gift_name;
    /**
     * The backend's kind of gift, kept apart from giftType below; it has no setter here.
     */
    private int gift_type;
    /**
     * The catalogue type used for lookup; both type fields are parcelled separately.
     */
    private int giftType;
    private String user_id;
    private String user_nickname;
    private String portrait;
    private String room_id;
    private String platform;
    private int streak_num;
    private int batter_num;
    private int grade;
    private int badge_grade;
    private String fans_name;
    private int coin_price;
    private String cover_url;
    private int show_status;
    /**
     * A third type field, separate from gift_type and giftType; its values are not interpreted in
     * this class.
     */
    private int type;
    /**
     * The gift's image URLs; may be null, which the parcel code carries through as null.
     */
    private String[] urls;

    /**
     * Leaves every field at null or 0 until it is set.
     */
    public ReceiveGiftData() {
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public int getGift_type() {
        return gift_type;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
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

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getStreak_num() {
        return streak_num;
    }

    public void setStreak_num(int streak_num) {
        this.streak_num = streak_num;
    }

    public int getBatter_num() {
        return batter_num;
    }

    public int getGrade() {
        return grade;
    }

    public int getBadge_grade() {
        return badge_grade;
    }

    public String getFans_name() {
        return fans_name;
    }

    public int getCoin_price() {
        return coin_price;
    }

    public void setCoin_price(int coin_price) {
        this.coin_price = coin_price;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getShow_status() {
        return show_status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String[] getUrls() {
        return urls;
    }

    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or moving a field on
     * only one side shifts every later value. Example: if giftType were written before gift_type
     * but still read after it, the two would trade values.
     */
    protected ReceiveGiftData(Parcel in) {
        gift_id = in.readString();
        gift_name = in.readString();
        gift_type = in.readInt();
        giftType = in.readInt();
        user_id = in.readString();
        user_nickname = in.readString();
        portrait = in.readString();
        room_id = in.readString();
        platform = in.readString();
        streak_num = in.readInt();
        batter_num = in.readInt();
        grade = in.readInt();
        badge_grade = in.readInt();
        fans_name = in.readString();
        coin_price = in.readInt();
        cover_url = in.readString();
        show_status = in.readInt();
        type = in.readInt();
        // createStringArray returns null when writeStringArray was given null, so a missing urls
        // array survives the round trip.
        urls = in.createStringArray();
    }

    /**
     * The Parcelable framework looks up this static CREATOR by name to rebuild single instances
     * and arrays.
     */
    public static final Creator<ReceiveGiftData> CREATOR = new Creator<ReceiveGiftData>() {
        @Override
        public ReceiveGiftData createFromParcel(Parcel in) {
            return new ReceiveGiftData(in);
        }

        @Override
        public ReceiveGiftData[] newArray(int size) {
            return new ReceiveGiftData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    /** Same field order as the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gift_id);
        dest.writeString(gift_name);
        dest.writeInt(gift_type);
        dest.writeInt(giftType);
        dest.writeString(user_id);
        dest.writeString(user_nickname);
        dest.writeString(portrait);
        dest.writeString(room_id);
        dest.writeString(platform);
        dest.writeInt(streak_num);
        dest.writeInt(batter_num);
        dest.writeInt(grade);
        dest.writeInt(badge_grade);
        dest.writeString(fans_name);
        dest.writeInt(coin_price);
        dest.writeString(cover_url);
        dest.writeInt(show_status);
        dest.writeInt(type);
        // Written last to match the constructor, which reads urls last.
        dest.writeStringArray(urls);
    }
}
