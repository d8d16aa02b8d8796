// Stand-in for PictureSelector 2.x's entity.LocalMedia (com.luck.picture.lib, not served): one
// picked or produced media file.
package com.luck.picture.lib.entity;

/**
 * Unlike the library's LocalMedia, which is Parcelable, this class implements no interface, so it
 * cannot be put into an Intent or Bundle as an extra.
 */
public class LocalMedia {
    private long id;
    /** The file path, or on Android 10+ the content URI. */
    private String path;
    /** A file path that can be opened as a File. */
    private String realPath;
    private String compressPath;
    private String cutPath;
    /** On Android 10+: the app's own copy of a content URI's file. */
    private String androidQToPath;
    private String mimeType;
    private long duration;
    private int width;
    private int height;
    private long size;
    /** Degrees the media is to be turned for display (0, 90, 180, 270). */
    private int orientation;
    private String parentFolderName;
    private int chooseModel;
    private long bucketId = -1;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRealPath() {
        return realPath;
    }

    public void setRealPath(String realPath) {
        this.realPath = realPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }

    public void setAndroidQToPath(String androidQToPath) {
        this.androidQToPath = androidQToPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getParentFolderName() {
        return parentFolderName;
    }

    public void setParentFolderName(String parentFolderName) {
        this.parentFolderName = parentFolderName;
    }

    public int getChooseModel() {
        return chooseModel;
    }

    public void setChooseModel(int chooseModel) {
        this.chooseModel = chooseModel;
    }

    public long getBucketId() {
        return bucketId;
    }

    public void setBucketId(long bucketId) {
        this.bucketId = bucketId;
    }
}
