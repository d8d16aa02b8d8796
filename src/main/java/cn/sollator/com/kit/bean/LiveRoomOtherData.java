/*
 * Holds two pieces of live-room state, the current main colour index and a list of system entry
 * messages. Its parcel form is a single int: writeToParcel writes it, and the Parcel constructor,
 * called through CREATOR, reads it back.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.sollator.com.app.sendgift.bean.SystemMessageData;

import java.util.ArrayList;

/**
 * 直播间非直接提供数据
 */
public class LiveRoomOtherData implements Parcelable {

    /**
     * Starts at 0 on a new object, so a colour that is never set reads as index 0.
     */
    int curentColorIndex;    //当前设置的主色调
    /**
     * The list starts out null on a new object, so check for null before iterating.
     */
    ArrayList<SystemMessageData> systemMessageList;  //分播间的进入消息

    public LiveRoomOtherData() {
    }

    protected LiveRoomOtherData(Parcel in) {
        // Reads the one int from the same position that writeToParcel wrote it to.
        this.curentColorIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.curentColorIndex);
    }

    public int getCurentColorIndex() {
        return curentColorIndex;
    }

    public void setCurentColorIndex(int curentColorIndex) {
        this.curentColorIndex = curentColorIndex;
    }

    public ArrayList<SystemMessageData> getSystemMessageList() {
        return systemMessageList;
    }

    public void setSystemMessageList(ArrayList<SystemMessageData> systemMessageList) {
        this.systemMessageList = systemMessageList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LiveRoomOtherData> CREATOR = new Parcelable.Creator<LiveRoomOtherData>() {
        @Override
        public LiveRoomOtherData createFromParcel(Parcel source) {
            return new LiveRoomOtherData(source);
        }

        @Override
        public LiveRoomOtherData[] newArray(int size) {
            return new LiveRoomOtherData[size];
        }
    };
}
