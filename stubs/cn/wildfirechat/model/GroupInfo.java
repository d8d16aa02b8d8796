// Stand-in for cn.wildfirechat.model.GroupInfo of the wildfirechat IM client (customised fork, not served):
// a group's profile as the client knows it.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GroupInfo implements Parcelable {

    public enum GroupType {
        Normal,
        /** Only the owner and managers may manage the group. */
        Restricted
    }

    public String target;
    public String name;
    public String portrait;
    /** The owner's user id. */
    public String owner;
    public GroupType type;
    public int memberCount;
    /** 1 when the whole group is muted. */
    public int mute;
    /** 1 when private chat between ordinary members is forbidden. */
    public int privateChat;
    /** Who may join: 0 anyone, 1 with verification, 2 nobody. */
    public int joinType;

    public GroupInfo() {
    }

    public GroupInfo(GroupInfo other) {
        target = other.target;
        name = other.name;
        portrait = other.portrait;
        owner = other.owner;
        type = other.type;
        memberCount = other.memberCount;
        mute = other.mute;
        privateChat = other.privateChat;
        joinType = other.joinType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(target);
        dest.writeString(name);
        dest.writeString(portrait);
        dest.writeString(owner);
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(memberCount);
        dest.writeInt(mute);
        dest.writeInt(privateChat);
        dest.writeInt(joinType);
    }

    protected GroupInfo(Parcel in) {
        target = in.readString();
        name = in.readString();
        portrait = in.readString();
        owner = in.readString();
        int t = in.readInt();
        type = t < 0 ? null : GroupType.values()[t];
        memberCount = in.readInt();
        mute = in.readInt();
        privateChat = in.readInt();
        joinType = in.readInt();
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };
}
