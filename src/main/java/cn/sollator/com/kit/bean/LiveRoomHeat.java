/*
 * Holds a heat update for a room: a type code, room id, heat number and platform. It is Parcelable
 * so it can pass between Android components. writeToParcel and the Parcel constructor handle the
 * four fields in the same order, and CREATOR uses that constructor to rebuild an instance.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 房间热度
 */
public class LiveRoomHeat implements Parcelable {
    /**
     * type is a String even though its note lists numeric codes, so compare it with a string such
     * as "1", not the int 1.
     */
    private String type; //1房间id 2:明细赛事id
    private String room_id;
    private long heat_num;
    private String platform;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public long getHeat_num() {
        return heat_num;
    }

    public void setHeat_num(long heat_num) {
        this.heat_num = heat_num;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.room_id);
        dest.writeLong(this.heat_num);
        dest.writeString(this.platform);
    }

    public LiveRoomHeat() {
    }

    protected LiveRoomHeat(Parcel in) {
        this.type = in.readString();
        this.room_id = in.readString();
        this.heat_num = in.readLong();
        this.platform = in.readString();
    }

    public static final Creator<LiveRoomHeat> CREATOR = new Creator<LiveRoomHeat>() {
        @Override
        public LiveRoomHeat createFromParcel(Parcel source) {
            return new LiveRoomHeat(source);
        }

        @Override
        public LiveRoomHeat[] newArray(int size) {
            return new LiveRoomHeat[size];
        }
    };
}
