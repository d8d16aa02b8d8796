package cn.brimetec.chat.kit.mm;

import android.graphics.Bitmap;

/**
 * One page of MMPreviewActivity: an image or a video, from its local file when there is one, else
 * from its url, with the thumbnail shown until it has loaded.
 */
public class MediaEntry {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    /** An image that has no thumbnail of its own (a default one is set). */
    public static final int TYPE_IMAGE_DEFAULT_THUMB = 2;

    private int type;
    private Bitmap thumbnail;
    private String mediaUrl;
    private String mediaLocalPath;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaLocalPath() {
        return mediaLocalPath;
    }

    public void setMediaLocalPath(String mediaLocalPath) {
        this.mediaLocalPath = mediaLocalPath;
    }

    /** The local file when it exists, else the url. */
    public String getSource() {
        if (mediaLocalPath != null && !mediaLocalPath.isEmpty() && new java.io.File(mediaLocalPath).exists()) {
            return mediaLocalPath;
        }
        return mediaUrl;
    }
}
