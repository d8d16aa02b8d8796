package cn.brimetec.chat.kit.contact.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.wildfirechat.model.UserInfo;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A user as the contact and pick lists show it: the user, its sort name (the pinyin of the name
 * shown) and category (the sort name's first letter, "#" when it is not a letter), and the state of
 * its row. The public fields belong to the pick bar and the manager list: itemType (0 portrait,
 * 1 tag, 2 the search box), width and input of the search box, clearFocus, deleteStatus (0 normal,
 * otherwise marked for removal), isFoot (the "add" row) and openStatus (0 closed, 1 open).
 */
public class UIUserInfo implements Parcelable {
    private UserInfo userInfo;
    private String sortName = "";
    private String category = "#";
    private boolean showCategory;
    private boolean checkable = true;
    private boolean checked;
    private boolean lastPosition;

    public int itemType;
    public int width;
    public String input;
    public boolean clearFocus;
    public int deleteStatus;
    public boolean isFoot;
    public int openStatus;

    public UIUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        if (userInfo != null) {
            String name = !TextUtils.isEmpty(userInfo.friendAlias) ? userInfo.friendAlias : userInfo.displayName;
            String pinyin = Pinyin.toPinyin(name, "");
            if (!TextUtils.isEmpty(pinyin)) {
                sortName = pinyin;
                char first = Character.toUpperCase(pinyin.charAt(0));
                category = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            }
        }
    }

    public static UIUserInfo fromUserInfo(UserInfo userInfo) {
        return new UIUserInfo(userInfo);
    }

    /**
     * With showCategory the list is sorted by category ("#" last), then sort name, and the first
     * user of each category shows it; without, the order is kept and no category shows.
     */
    public static List<UIUserInfo> fromUserInfos(List<UserInfo> userInfos, boolean showCategory) {
        List<UIUserInfo> list = new ArrayList<>();
        if (userInfos == null) {
            return list;
        }
        for (UserInfo userInfo : userInfos) {
            if (userInfo != null) {
                list.add(new UIUserInfo(userInfo));
            }
        }
        if (showCategory) {
            Collections.sort(list, (o1, o2) -> {
                boolean other1 = "#".equals(o1.category);
                boolean other2 = "#".equals(o2.category);
                if (other1 != other2) {
                    return other1 ? 1 : -1;
                }
                return o1.sortName.compareToIgnoreCase(o2.sortName);
            });
            String current = null;
            for (UIUserInfo info : list) {
                info.showCategory = !info.category.equals(current);
                current = info.category;
            }
        }
        return list;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getSortName() {
        return sortName;
    }

    public String getCategory() {
        return category;
    }

    public boolean isShowCategory() {
        return showCategory;
    }

    public void setShowCategory(boolean showCategory) {
        this.showCategory = showCategory;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(boolean lastPosition) {
        this.lastPosition = lastPosition;
    }

    protected UIUserInfo(Parcel in) {
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        sortName = in.readString();
        category = in.readString();
        showCategory = in.readByte() != 0;
        checkable = in.readByte() != 0;
        checked = in.readByte() != 0;
        lastPosition = in.readByte() != 0;
        itemType = in.readInt();
        width = in.readInt();
        input = in.readString();
        clearFocus = in.readByte() != 0;
        deleteStatus = in.readInt();
        isFoot = in.readByte() != 0;
        openStatus = in.readInt();
    }

    public static final Creator<UIUserInfo> CREATOR = new Creator<UIUserInfo>() {
        @Override
        public UIUserInfo createFromParcel(Parcel in) {
            return new UIUserInfo(in);
        }

        @Override
        public UIUserInfo[] newArray(int size) {
            return new UIUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /** Same field order as the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userInfo, flags);
        dest.writeString(sortName);
        dest.writeString(category);
        dest.writeByte((byte) (showCategory ? 1 : 0));
        dest.writeByte((byte) (checkable ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (lastPosition ? 1 : 0));
        dest.writeInt(itemType);
        dest.writeInt(width);
        dest.writeString(input);
        dest.writeByte((byte) (clearFocus ? 1 : 0));
        dest.writeInt(deleteStatus);
        dest.writeByte((byte) (isFoot ? 1 : 0));
        dest.writeInt(openStatus);
    }
}
