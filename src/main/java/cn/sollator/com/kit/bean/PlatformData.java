/*
 * Pairs a platform string with an account string and implements Parcelable so the pair can travel
 * in an Android Parcel, writing and reading the two strings in the same fixed order.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PlatformData implements Parcelable {

    private String platform;
    private String account;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order, platform then account, must match the read order in the Parcel
        // constructor; swapping either side swaps the two values on the receiving end.
        parcel.writeString(this.platform);
        parcel.writeString(this.account);
    }

    /**
     * Leaves both fields null; writeString accepts null and readString gives null back, so an
     * empty object survives a round trip.
     */
    public PlatformData() {
    }

    protected PlatformData(Parcel in) {
        this.platform = in.readString();
        this.account = in.readString();
    }

    public static final Creator<PlatformData> CREATOR = new Creator<PlatformData>() {
        @Override
        public PlatformData createFromParcel(Parcel parcel) {
            return new PlatformData(parcel);
        }

        @Override
        public PlatformData[] newArray(int i) {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            return new PlatformData[i];
        }
    };
}
