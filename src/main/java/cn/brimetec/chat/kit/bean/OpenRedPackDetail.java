/*
 * Holds a record of coin amounts, counts, a user nickname and portrait, a remark and a list of
 * per-user entries. Both this class and its nested ListBean are Parcelable: each writes its fields
 * in a fixed order that its Parcel constructor reads back in that same order. A ListBean can also
 * carry a whole OpenRedPackDetail as headData together with an itemType, so parcelling an entry
 * can nest a full record with its own list.
 */
package cn.brimetec.chat.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OpenRedPackDetail implements Parcelable {
    private String user_nickname;
    private String portrait;
    private int type;
    private int status;
    private String remark;
    private int coin_num;          //所得
    private int total_num;
    private int use_time;
    private String user_id;

    private int total_coin_num;    //总的
    private int has_coin_num;      //领取

    private int num;
    /**
     * Written with writeTypedList and rebuilt with ListBean.CREATOR, so a null list is written as
     * null and read back as null.
     */
    private List<ListBean> list;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * These face, nickname and money accessors map to differently named fields: face is portrait,
     * nickname is user_nickname, money is coin_num, total_money is total_coin_num and has_money is
     * has_coin_num.
     */
    public String getFace() {
        return portrait;
    }

    public void setFace(String face) {
        this.portrait = face;
    }

    public String getNickname() {
        return user_nickname;
    }

    public void setNickname(String nickname) {
        this.user_nickname = nickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMoney() {
        return coin_num;
    }

    public int getTotal_money() {
        return total_coin_num;
    }

    public void setTotal_money(int total_money) {
        this.total_coin_num = total_money;
    }

    public int getHas_money() {
        return has_coin_num;
    }

    public void setHas_money(int has_money) {
        this.has_coin_num = has_money;
    }

    public void setMoney(int money) {
        this.coin_num = money;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getUse_time() {
        return use_time;
    }

    public void setUse_time(int use_time) {
        this.use_time = use_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Parcelable {
        private String user_nickname;
        private String portrait;

        private long add_time;
        private int coin_num;
        private int status;
        private String user_id;
        private int lastPosition;  //该项上一次展示的位置

        private int itemType;
        private OpenRedPackDetail headData;

        public OpenRedPackDetail getHeadData() {
            return headData;
        }

        /**
         * The itemType and headData setters return this so an entry can be built in one chained
         * expression.
         */
        public ListBean setHeadData(OpenRedPackDetail headData) {
            this.headData = headData;
            return this;
        }

        public int getItemType() {
            return itemType;
        }

        public ListBean setItemType(int itemType) {
            this.itemType = itemType;
            return this;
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

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public int getCoin_num() {
            return coin_num;
        }

        public void setCoin_num(int coin_num) {
            this.coin_num = coin_num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getLastPosition() {
            return lastPosition;
        }

        public void setLastPosition(int lastPosition) {
            this.lastPosition = lastPosition;
        }

        @Override
        public int describeContents() {
            // Zero because nothing written to the parcel is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.user_nickname);
            dest.writeString(this.portrait);
            dest.writeLong(this.add_time);
            dest.writeInt(this.coin_num);
            dest.writeInt(this.status);
            dest.writeString(this.user_id);
            dest.writeInt(this.itemType);
            // writeParcelable stores the class name before the contents so the reader can find
            // CREATOR; a null headData is written as null and read back as null.
            dest.writeParcelable(this.headData, flags);
        }

        public ListBean() {
        }

        /**
         * Reads in exactly the order writeToParcel wrote; changing one side without the other
         * makes every later field read shifted data.
         */
        protected ListBean(Parcel in) {
            this.user_nickname = in.readString();
            this.portrait = in.readString();
            this.add_time = in.readLong();
            this.coin_num = in.readInt();
            this.status = in.readInt();
            this.user_id = in.readString();
            this.itemType = in.readInt();
            // Uses OpenRedPackDetail's class loader so the nested record's class name written
            // above can be resolved.
            this.headData = in.readParcelable(OpenRedPackDetail.class.getClassLoader());
        }

        /**
         * Android looks up this public static CREATOR to rebuild entries, and the outer
         * constructor passes it to createTypedArrayList.
         */
        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }

    /**
     * Lets a record be created empty and filled through setters, alongside the Parcel constructor.
     */
    public OpenRedPackDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.portrait);
        dest.writeString(this.user_nickname);
        dest.writeInt(this.type);
        dest.writeString(this.remark);
        dest.writeInt(this.coin_num);
        dest.writeInt(this.total_coin_num);
        dest.writeInt(this.has_coin_num);
        dest.writeInt(this.num);
        dest.writeInt(this.total_num);
        dest.writeInt(this.use_time);
        dest.writeString(this.user_id);
        dest.writeTypedList(this.list);
        dest.writeInt(this.status);
    }

    protected OpenRedPackDetail(Parcel in) {
        this.portrait = in.readString();
        this.user_nickname = in.readString();
        this.type = in.readInt();
        this.remark = in.readString();
        this.coin_num = in.readInt();
        this.total_coin_num = in.readInt();
        this.has_coin_num = in.readInt();
        this.num = in.readInt();
        this.total_num = in.readInt();
        this.use_time = in.readInt();
        this.user_id = in.readString();
        // Each entry rebuilt here may in turn read a nested OpenRedPackDetail for its headData.
        this.list = in.createTypedArrayList(OpenRedPackDetail.ListBean.CREATOR);
        this.status = in.readInt();
    }

    public static final Creator<OpenRedPackDetail> CREATOR = new Creator<OpenRedPackDetail>() {
        @Override
        public OpenRedPackDetail createFromParcel(Parcel source) {
            return new OpenRedPackDetail(source);
        }

        @Override
        public OpenRedPackDetail[] newArray(int size) {
            return new OpenRedPackDetail[size];
        }
    };
}
