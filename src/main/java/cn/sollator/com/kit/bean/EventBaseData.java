/*
 * A named tab with a sport id that can travel in a Bundle. writeToParcel writes name and then
 * sport_id, and the Parcel constructor reads them back in that same order. The two must stay
 * matched, or the strings come back swapped.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A league or category tab of the schedule; passed in arguments as a parcelable list.
 */
public class EventBaseData implements Parcelable {
    private String name;
    private String sport_id;

    public EventBaseData() {
    }

    public String getName() {
        return name;
    }

    public String getSport_id() {
        return sport_id;
    }

    protected EventBaseData(Parcel in) {
        name = in.readString();
        sport_id = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild single instances and arrays when it
     * unparcels a list.
     */
    public static final Creator<EventBaseData> CREATOR = new Creator<EventBaseData>() {
        @Override
        public EventBaseData createFromParcel(Parcel in) {
            return new EventBaseData(in);
        }

        @Override
        public EventBaseData[] newArray(int size) {
            return new EventBaseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sport_id);
    }
}
