/*
 * Models one chat-room line: sender details, text, grade and badge, an optional gift payload, and
 * display state. Gson can fill it from JSON using either of two key names for each annotated
 * field, and it moves between Android components as a Parcelable. Two Spannable fields hold text
 * already styled for display. They are transient and never parcelled, so they are lost whenever
 * the object is serialized and must be rebuilt after reading. writeToParcel and the Parcel
 * constructor must keep an identical field order.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import cn.sollator.com.app.sendgift.bean.ReceiveGiftData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;

import com.google.gson.annotations.SerializedName;

public class ChatRoomData implements Parcelable {
    private int itemTypes;
    /**
     * Gson writes the value name, and when reading it accepts either the value or the alternate
     * key, so both "message" and "msg" fill this field; the same holds for each annotated field
     * below.
     */
    @SerializedName(value = "message", alternate = "msg")
    private String message;
    @SerializedName(value = "userName", alternate = "user_nickname")
    private String userName;
    @SerializedName(value = "roomId", alternate = "room_id")
    private String roomId;
    @SerializedName(value = "userId", alternate = "user_id")
    private String userId;
    @SerializedName(value = "colorIndex", alternate = "color")
    private int colorIndex;//颜色分类 0 -- 3,暂时没用到
    @SerializedName(value = "grade", alternate = "user_grade")
    private int grade;//用户等级
    private int badge_grade;//勋章等级
    private String fans_name;//勋章名称
    private String snow_id;
    private String platform;
    private ReceiveGiftData receiveGiftData;//礼物赠送
    private int type;
    //礼物连送循环状态标记
    private boolean isLoop;
    //非Parcelable
    private transient SpannableStringBuilder normalMessage;
    /**
     * This field and normalMessage above are transient, so Gson skips them, and writeToParcel
     * skips them too; any copy made through JSON or a Parcel has both null.
     */
    private transient SpannableString jointMessage;
    private int nameColor;
    private int identity;//3：主播  2：运营  1：普管
    private int show_status;//0 隐身 1 显示

    public ChatRoomData() {
    }

    public ChatRoomData(int itemTypes, String message) {
        this.itemTypes = itemTypes;
        this.message = message;
    }

    /**
     * The color argument is stored as colorIndex. Fields not passed here, such as identity,
     * nameColor and receiveGiftData, keep their default values.
     */
    public ChatRoomData(int itemTypes, String message, String userName, String roomId, String userId, int color, int grade, int badge_grade, String fans_name) {
        this.itemTypes = itemTypes;
        this.message = message;
        this.userName = userName;
        this.roomId = roomId;
        this.userId = userId;
        this.colorIndex = color;
        this.grade = grade;
        this.badge_grade = badge_grade;
        this.fans_name = fans_name;
    }

    /**
     * Gift variant: it sets no message or userName, leaving them null, and carries the payload in
     * receiveGiftData.
     */
    public ChatRoomData(int itemTypes, String roomId, String userId, ReceiveGiftData receiveGiftData) {
        this.itemTypes = itemTypes;
        this.roomId = roomId;
        this.userId = userId;
        this.receiveGiftData = receiveGiftData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getShow_status() {
        return show_status;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    public int getNameColor() {
        return nameColor;
    }

    public void setNameColor(int nameColor) {
        this.nameColor = nameColor;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**
     * True only when identity is positive and CommonUtils.ListNotNull accepts the link list that
     * SpannableStringUtils.handlerLinkString builds from the message. Because && short-circuits,
     * identity 0 skips the link scan entirely. The message is wrapped in a new SpannableString on
     * each call.
     */
    public boolean isUnderline() {
        return getIdentity() > 0 && CommonUtils.ListNotNull(SpannableStringUtils.handlerLinkString(new SpannableString(message)));
    }

    public boolean isLoop() {
        return isLoop;
    }

    /**
     * Returns this so the loop flag can be set inline while building, as in new
     * ChatRoomData(...).setLoop(true).
     */
    public ChatRoomData setLoop(boolean loop) {
        isLoop = loop;
        return this;
    }

    public ReceiveGiftData getReceiveGiftData() {
        return receiveGiftData;
    }

    public void setReceiveGiftData(ReceiveGiftData receiveGiftData) {
        this.receiveGiftData = receiveGiftData;
    }

    public SpannableStringBuilder getNormalMessage() {
        return normalMessage;
    }

    public void setNormalMessage(SpannableStringBuilder normalMessage) {
        this.normalMessage = normalMessage;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public SpannableString getJointMessage() {
        return jointMessage;
    }

    public void setJointMessage(SpannableString jointMessage) {
        this.jointMessage = jointMessage;
    }

    public int getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(int itemTypes) {
        this.itemTypes = itemTypes;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getBadge_grade() {
        return badge_grade;
    }

    public void setBadge_grade(int badge_grade) {
        this.badge_grade = badge_grade;
    }

    public String getFans_name() {
        return fans_name;
    }

    public void setFans_name(String fans_name) {
        this.fans_name = fans_name;
    }

    public String getSnow_id() {
        return snow_id;
    }

    public void setSnow_id(String snow_id) {
        this.snow_id = snow_id;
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
    public void writeToParcel(Parcel parcel, int i) {
        // Parcel order is itemTypes, the strings and ints as listed, the gift, the loop byte,
        // identity, then nameColor; the Parcel constructor reads the same sequence. type,
        // show_status and the two transient Spannable fields are not written, so a rebuilt copy
        // has them at 0 or null.
        parcel.writeInt(itemTypes);
        parcel.writeString(message);
        parcel.writeString(userName);
        parcel.writeString(roomId);
        parcel.writeString(userId);
        parcel.writeInt(colorIndex);
        parcel.writeInt(grade);
        parcel.writeInt(badge_grade);
        parcel.writeString(fans_name);
        parcel.writeString(snow_id);
        parcel.writeString(platform);
        // writeParcelable records the class name before the data. A null receiveGiftData is
        // written as a null marker and read back as null.
        parcel.writeParcelable(receiveGiftData , i);
        // The flag is sent as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        parcel.writeByte(isLoop ? (byte) 1 : 0);
        parcel.writeInt(identity);
        parcel.writeInt(nameColor);
    }

    protected ChatRoomData(Parcel in) {
        itemTypes = in.readInt();
        message = in.readString();
        userName = in.readString();
        roomId = in.readString();
        userId = in.readString();
        colorIndex = in.readInt();
        grade = in.readInt();
        badge_grade = in.readInt();
        fans_name = in.readString();
        snow_id = in.readString();
        platform = in.readString();
        // ReceiveGiftData's class loader is passed so the gift can be instantiated from its
        // recorded class name.
        receiveGiftData = in.readParcelable(ReceiveGiftData.class.getClassLoader());
        isLoop = in.readByte() != 0;
        identity = in.readInt();
        nameColor = in.readInt();
    }

    public static final Creator<ChatRoomData> CREATOR = new Creator<ChatRoomData>() {
        @Override
        public ChatRoomData createFromParcel(Parcel in) {
            return new ChatRoomData(in);
        }

        @Override
        public ChatRoomData[] newArray(int size) {
            return new ChatRoomData[size];
        }
    };

    @SuppressWarnings("All")
    public enum Type {
        MESSAGE_NORMAL(0),//自定义消息
        MESSAGE_WELCOME(1),//自定义消息
        MESSAGE_OTHERS(2),//房间回复
        MESSAGE_FAIL(3),//消息发送失败
        MESSAGE_GIFT(4),//财富等级提醒
        MESSAGE_NORMAL_OTHER(5),//普通用户消息
        MESSAGE_REBOOT(6);
        int key;

        Type(int code) {
            key = code;
        }

        public int getKey() {
            return key;
        }
    }
}
