// Part of the stand-in for the wildfirechat IM client (customised fork, not served): makes the small preview
// bitmaps that image and video contents carry in their payload.
package cn.wildfirechat.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;

final class Thumbnails {
    /** Longest side of a thumbnail, in pixels (at most twice this after sampling). */
    private static final int MAX_SIDE = 200;

    private Thumbnails() {
    }

    /** {width, height} of an image file, or null when it is not a readable image. */
    static int[] imageSize(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    static Bitmap ofImage(String path) {
        int[] size = imageSize(path);
        if (size == null) {
            return null;
        }
        int sample = 1;
        while (Math.max(size[0], size[1]) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    @SuppressWarnings("deprecation")
    static Bitmap ofVideo(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
        return out.toByteArray();
    }

    static Bitmap fromJpeg(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
