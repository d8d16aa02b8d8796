/*
 * Event object pairing a room id with an int permission value, both set through the constructor.
 */
package cn.sollator.com.kit.events;

/**
 * Description：禁言 事件
 **/
public class ShutUpRoomEvent {

    public String room_id;

    public int permission;

    public ShutUpRoomEvent(String room_id, int permission){
        this.room_id = room_id;
        this.permission = permission;
    }

}
