// Stand-in for PictureSelector 2.x's tools.MediaUtils (com.luck.picture.lib, not served): sizes,
// durations and rotation read from the media file itself (MediaMetadataRetriever, EXIF), and the
// camera folder's bucket from the media store.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;

public final class MediaUtils {
    private MediaUtils() {
    }

    private interface Source {
        void apply(MediaMetadataRetriever retriever) throws Exception;
    }

    private static String extract(Source source, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            source.apply(retriever);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }

    private static Source source(final Context context, final String path) {
        return retriever -> {
            if (PictureMimeType.isContent(path)) retriever.setDataSource(context, Uri.parse(path));
            else if (path.startsWith("http")) retriever.setDataSource(path, new HashMap<String, String>());
            else retriever.setDataSource(path);
        };
    }

    private static int toInt(String value) {
        return (int) ValueOf.toLong(value);
    }

    private static int[] size(Source source) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int[] size = new int[2];
        try {
            source.apply(retriever);
            size[0] = toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            size[1] = toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            // unreadable: 0 x 0
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
        return size;
    }

    /** {width, height} of the video at uri; 0 x 0 when unreadable. */
    public static int[] getVideoSizeForUri(final Context context, final Uri uri) {
        return size(retriever -> retriever.setDataSource(context, uri));
    }

    /** {width, height} of the video at a file path or http URL; 0 x 0 when unreadable. */
    public static int[] getVideoSizeForUrl(final String url) {
        return size(source(null, url));
    }

    /**
     * Duration in ms of the audio / video at path (a file path or content URI); 0 when unknown. A
     * content URI is read through the ContentResolver on every version, so isAndroidQ is not needed.
     */
    public static long extractDuration(Context context, boolean isAndroidQ, String path) {
        if (path == null) return 0;
        return ValueOf.toLong(extract(source(context, path), MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    /** The media store bucket of the newest file in the "Camera" folder; -1 if there is none. */
    public static long getCameraFirstBucketId(Context context) {
        Uri uri = MediaStore.Files.getContentUri("external");
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"bucket_id"},
                "bucket_display_name = ?", new String[]{"Camera"}, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getLong(0);
        } catch (RuntimeException e) {
            // no media store access
        }
        return -1;
    }

    /**
     * Reads how far media is turned (EXIF for an image, the track rotation for a video) into
     * media.setOrientation, and with swapSize swaps its width and height when that is 90 or 270.
     */
    public static void setOrientationSynchronous(Context context, LocalMedia media, boolean swapSize, boolean isImage) {
        String path = media.getPath();
        if (path == null) return;
        int orientation = 0;
        if (isImage) {
            try (InputStream in = PictureMimeType.isContent(path)
                    ? context.getContentResolver().openInputStream(Uri.parse(path))
                    : new FileInputStream(path)) {
                if (in != null) {
                    int exif = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (exif == ExifInterface.ORIENTATION_ROTATE_90) orientation = 90;
                    else if (exif == ExifInterface.ORIENTATION_ROTATE_180) orientation = 180;
                    else if (exif == ExifInterface.ORIENTATION_ROTATE_270) orientation = 270;
                }
            } catch (Exception e) {
                // unreadable: taken as not turned
            }
        } else {
            orientation = toInt(extract(source(context, path), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        }
        media.setOrientation(orientation);
        if (swapSize && (orientation == 90 || orientation == 270)) {
            int width = media.getWidth();
            media.setWidth(media.getHeight());
            media.setHeight(width);
        }
    }
}
