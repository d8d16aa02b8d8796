/*
 * Describes one shop entry: id, title, introduction, image, gold and coin prices, a type, and
 * integer flags next to the optional address and platform data. The entry travels as a Parcelable.
 * writeToParcel and the Parcel constructor move the same fields in the same order, with the nested
 * address and platform_data written as Parcelables and read back with their own class loaders.
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

@CommContentTag(type = 8)
public class ShopItem extends CommData implements Parcelable {
    /**
     * id : 1
     * title : 皮肤
     * introduction : 可佩戴物品
     * gold_num : 1000
     * coin_num : 100000
     * need_address : 0
     * address : []
     * need_platform : 1
     */

    private String id;
    private String title;
    private String introduction;
    private String img;
    private int gold_num;
    private int coin_num;
    private int type;
    /**
     * Integer flag sent beside address; the sample shows 0 here and 1 for need_platform.
     */
    private int need_address;
    private Address address;
    private int need_platform;
    private PlatformData platform_data;

    public PlatformData getPlatform_data() {
        return platform_data;
    }

    public void setPlatform_data(PlatformData platform_data) {
        this.platform_data = platform_data;
    }

    public int getNeed_platform() {
        return need_platform;
    }

    public void setNeed_platform(int need_platform) {
        this.need_platform = need_platform;
    }

    public int getNeed_address() {
        return need_address;
    }

    public void setNeed_address(int need_address) {
        this.need_address = need_address;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }

    public int getCoin_num() {
        return coin_num;
    }

    public void setCoin_num(int coin_num) {
        this.coin_num = coin_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves strings and nested objects null and numbers zero.
     */
    public ShopItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the Parcel constructor read for read. Shifting one field,
        // such as moving type before coin_num, makes every later field read the wrong value.
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.introduction);
        dest.writeString(this.img);
        dest.writeInt(this.gold_num);
        dest.writeInt(this.coin_num);
        dest.writeInt(this.type);
        dest.writeInt(this.need_address);
        // writeParcelable records a null marker for a null object, so a missing address comes back
        // as null rather than failing.
        dest.writeParcelable(this.address, flags);
        dest.writeInt(this.need_platform);
        dest.writeParcelable(this.platform_data, flags);
    }

    protected ShopItem(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.introduction = in.readString();
        this.img = in.readString();
        this.gold_num = in.readInt();
        this.coin_num = in.readInt();
        this.type = in.readInt();
        this.need_address = in.readInt();
        // Passing Address's class loader lets readParcelable find the app's class. A default
        // loader may not be able to resolve app classes.
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.need_platform = in.readInt();
        this.platform_data=in.readParcelable(PlatformData.class.getClassLoader());
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild ShopItem instances and arrays
     * from a Parcel.
     */
    public static final Creator<ShopItem> CREATOR = new Creator<ShopItem>() {
        @Override
        public ShopItem createFromParcel(Parcel source) {
            return new ShopItem(source);
        }

        @Override
        public ShopItem[] newArray(int size) {
            return new ShopItem[size];
        }
    };
}
