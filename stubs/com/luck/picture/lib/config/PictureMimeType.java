// Stand-in for PictureSelector 2.x's config.PictureMimeType (com.luck.picture.lib, not served):
// media kinds and MIME types, worked out from the path or URI given.
package com.luck.picture.lib.config;

import android.webkit.MimeTypeMap;

import java.util.Locale;

public final class PictureMimeType {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    public static int ofVideo() {
        return TYPE_VIDEO;
    }

    /** A content:// URI (not a file path). */
    public static boolean isContent(String url) {
        return url != null && url.startsWith("content://");
    }

    public static boolean isHasVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isHasImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    /** The usual MIME type of a media kind (TYPE_*). */
    public static String getMimeType(int type) {
        switch (type) {
            case TYPE_VIDEO:
                return "video/mp4";
            case TYPE_AUDIO:
                return "audio/mpeg";
            default:
                return "image/jpeg";
        }
    }

    /** The MIME type of a file, from its extension; null when unknown. */
    public static String getMimeTypeFromPath(String path) {
        if (path == null) return null;
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) return null;
        String ext = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }
}
