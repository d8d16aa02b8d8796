/*
 * Holds a live room status code that Gson fills from either the "type" or the "room_status" JSON
 * key.
 */
package cn.sollator.com.kit.events;

import com.google.gson.annotations.SerializedName;

public class LiveStatusData {

    /**
     * 直播间状态
     */
    @SerializedName(value = "type", alternate = {"room_status"})
    public int type;

    public LiveStatusData(int type) {
        this.type = type;
    }
}
