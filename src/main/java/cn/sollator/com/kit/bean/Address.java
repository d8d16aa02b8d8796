/*
 * Holds a mall order's delivery address (consignee, mobile, and the province, city, area and
 * detailed address lines) and lets it travel inside Intents and Bundles as a Parcelable.
 * writeToParcel writes the six strings in declaration order, and CREATOR reads them back in that
 * same order into a new instance made through the empty constructor. A field added on one side
 * must be added at the same place on the other.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delivery address of a mall order; parcelable because ShopItem carries it between screens.
 */
public class Address implements Parcelable {
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String detailed_address;

    /**
     * Needed by CREATOR, which creates an empty instance and then fills its fields directly.
     */
    public Address() {
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetailed_address() {
        return detailed_address;
    }

    public void setDetailed_address(String detailed_address) {
        this.detailed_address = detailed_address;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            Address address = new Address();
            // Parcel strings carry no names, so reads must match writeToParcel's order exactly;
            // swapping two reads would put the mobile into consignee.
            address.consignee = in.readString();
            address.mobile = in.readString();
            address.province = in.readString();
            address.city = in.readString();
            address.area = in.readString();
            address.detailed_address = in.readString();
            return address;
        }

        @Override
        public Address[] newArray(int size) {
            // Array factory that the Parcelable machinery uses for arrays of addresses.
            return new Address[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    /** Same field order as CREATOR reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so unset fields come back as null.
        dest.writeString(consignee);
        dest.writeString(mobile);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(detailed_address);
    }
}
