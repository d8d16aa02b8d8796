/*
 * Holds an anchor's grade, nickname, portrait, id, group name and code image, and lets Android
 * pass it between components as a Parcelable. writeToParcel and the Parcel constructor must keep
 * the same field order, with the five strings first and grade last, because a Parcel is read back
 * by position, not by name.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AnchorDataForLive implements Parcelable {

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAnchor_id() {
        return anchor_id;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getCode_img() {
        return code_img;
    }

    public void setCode_img(String code_img) {
        this.code_img = code_img;
    }

    /**
     * Public, unlike the other fields, which are package-private; each field also has a getter and
     * setter above.
     */
    public int grade;
    String nickname;
    String portrait;
    String anchor_id;
    String group_name;
    String code_img;

    public AnchorDataForLive() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the wire format. A new field must be appended at the same position here
        // and in the Parcel constructor, or every later read shifts.
        parcel.writeString(nickname);
        parcel.writeString(portrait);
        parcel.writeString(anchor_id);
        parcel.writeString(group_name);
        parcel.writeString(code_img);
        parcel.writeInt(grade);
    }

    protected AnchorDataForLive(Parcel in) {
        nickname = in.readString();
        portrait = in.readString();
        anchor_id = in.readString();
        group_name = in.readString();
        code_img = in.readString();
        grade = in.readInt();
    }

    /**
     * Parcelable requires this creator; Android uses it to rebuild single instances and arrays of
     * this type from a Parcel.
     */
    public static final Creator<AnchorDataForLive> CREATOR = new Creator<AnchorDataForLive>() {
        @Override
        public AnchorDataForLive createFromParcel(Parcel in) {
            return new AnchorDataForLive(in);
        }

        @Override
        public AnchorDataForLive[] newArray(int size) {
            return new AnchorDataForLive[size];
        }
    };
}
