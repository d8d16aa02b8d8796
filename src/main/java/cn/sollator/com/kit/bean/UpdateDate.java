/*
 * Update-check record that Android can pass between components as a Parcelable. The getter names
 * differ from the field names: getVersion, getLast_version, getState, getUrl and getDownBrowserUrl
 * read version_code, min_version_code, status, version_url and html_url.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateDate implements Parcelable {

    private String version_code;
    private String min_version_code;
    private String status;
    private int release_status;
    private String version_url;
    private String content;
    /**
     * Starts as an empty string, so a fresh instance returns non-null from getDownBrowserUrl until
     * a setter or a Parcel replaces it.
     */
    private String html_url = "";

    public UpdateDate() {
    }

    /**
     * Reads six strings and one int in exactly the order writeToParcel writes them; changing one
     * order without the other misreads every later field.
     */
    protected UpdateDate(Parcel in) {
        version_code = in.readString();
        min_version_code = in.readString();
        status = in.readString();
        release_status = in.readInt();
        version_url = in.readString();
        content = in.readString();
        html_url = in.readString();
    }

    /**
     * True only when status is the string "2"; null or any other value gives false, because equals
     * is called on the literal.
     */
    public boolean isForce_update() {
        return "2".equals(status);
    }

    public int getRelease_status() {
        return release_status;
    }

    public void setRelease_status(int release_status) {
        this.release_status = release_status;
    }

    public String getDownBrowserUrl() {
        return html_url;
    }

    public void setDownBrowserUrl(String html_url) {
        this.html_url = html_url;
    }

    /**
     * Android uses this to rebuild single instances and arrays from a Parcel, through the
     * protected constructor.
     */
    public static final Creator<UpdateDate> CREATOR = new Creator<UpdateDate>() {
        @Override
        public UpdateDate createFromParcel(Parcel in) {
            return new UpdateDate(in);
        }

        @Override
        public UpdateDate[] newArray(int size) {
            return new UpdateDate[size];
        }
    };

    public String getLast_version() {
        return min_version_code;
    }

    public void setLast_version(String min_version_code) {
        this.min_version_code = min_version_code;
    }

    public String getVersion() {
        return version_code;
    }

    public void setVersion(String version_code) {
        this.version_code = version_code;
    }

    public String getState() {
        return status;
    }

    public void setState(String status) {
        this.status = status;
    }

    public String getUrl() {
        return version_url;
    }

    public void setUrl(String version_url) {
        this.version_url = version_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; keep this sequence matched to the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version_code);
        dest.writeString(min_version_code);
        dest.writeString(status);
        dest.writeInt(release_status);
        dest.writeString(version_url);
        dest.writeString(content);
        dest.writeString(html_url);
    }
}
