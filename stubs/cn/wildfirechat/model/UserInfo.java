// Stand-in for cn.wildfirechat.model.UserInfo of the wildfirechat IM client (customised fork, not served):
// a user's profile as the client knows it.
package cn.wildfirechat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {
    public String uid;
    public String displayName;
    /** The user's name in the group asked about (set by getUserInfos(uids, groupId)). */
    public String groupAlias;
    /** The name the current user gave this friend. */
    public String friendAlias;
    public String portrait;

    public UserInfo() {
    }

    public UserInfo(UserInfo other) {
        uid = other.uid;
        displayName = other.displayName;
        groupAlias = other.groupAlias;
        friendAlias = other.friendAlias;
        portrait = other.portrait;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(displayName);
        dest.writeString(groupAlias);
        dest.writeString(friendAlias);
        dest.writeString(portrait);
    }

    protected UserInfo(Parcel in) {
        uid = in.readString();
        displayName = in.readString();
        groupAlias = in.readString();
        friendAlias = in.readString();
        portrait = in.readString();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
