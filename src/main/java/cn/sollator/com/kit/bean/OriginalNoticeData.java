/*
 * Holds a notice's text and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must stay in step, field by field.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice of an original (non-anchor) live room.
 */
public class OriginalNoticeData implements Parcelable {
    private String content;

    public OriginalNoticeData() {
    }

    public String getContent() {
        return content;
    }

    /**
     * Reads fields in the order writeToParcel writes them. A new field must be added at the same
     * position in both methods.
     */
    protected OriginalNoticeData(Parcel in) {
        content = in.readString();
    }

    public static final Creator<OriginalNoticeData> CREATOR = new Creator<OriginalNoticeData>() {
        @Override
        public OriginalNoticeData createFromParcel(Parcel in) {
            return new OriginalNoticeData(in);
        }

        @Override
        public OriginalNoticeData[] newArray(int size) {
            return new OriginalNoticeData[size];
        }
    };

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
    }
}
