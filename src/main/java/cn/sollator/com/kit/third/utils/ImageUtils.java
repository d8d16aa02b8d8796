package cn.sollator.com.kit.third.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import cn.sollator.com.kit.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okio.ByteString;

/**
 * Image files: thumbnails and compressed copies of chat images (in the app's cache), the stored
 * start-page ad images, and saving a picture to the phone's gallery.
 */
public class ImageUtils {
    /** Longest side of a chat thumbnail, px. */
    private static final int THUMB_SIZE = 200;
    /** Longest side of a compressed chat image, px. */
    private static final int COMPRESS_SIZE = 1280;

    /** A small JPEG of the image at path, or null when it is no readable image. */
    public static File genThumbImgFile(String path) {
        return scaledCopy(path, THUMB_SIZE, 60, "thumb_");
    }

    /**
     * A JPEG of the image at path scaled to at most 1280 px, or the file itself when it is a GIF
     * (which would lose its animation) or already that small and not over 1 MB. Null when it is
     * no readable image.
     */
    public static File compressImage(String path) {
        if (path == null) return null;
        BitmapFactory.Options bounds = readBounds(path);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        File file = new File(path);
        if ("image/gif".equals(bounds.outMimeType)
                || (Math.max(bounds.outWidth, bounds.outHeight) <= COMPRESS_SIZE && file.length() <= 1024 * 1024)) {
            return file;
        }
        return scaledCopy(path, COMPRESS_SIZE, 80, "compress_");
    }

    /** Where the start-page ad images are kept. */
    public static File getAdGuideDir(Context context) {
        return new File(context.getFilesDir(), "adGuide");
    }

    /** The stored file of an ad image url (named by the url's MD5). */
    public static File getAdGuideFileName(Context context, String url) {
        return new File(getAdGuideDir(context), ByteString.encodeUtf8(url).md5().hex());
    }

    /** The stored ad image of the url, or null when it has not been downloaded. */
    public static File getAdGuideFile(Context context, String url) {
        if (context == null || url == null) return null;
        File file = getAdGuideFileName(context, url);
        return file.isFile() && file.length() > 0 ? file : null;
    }

    /** Copies an image file into the phone's gallery (Pictures); false when it could not. */
    public static boolean saveQrCodeImageFile(Context context, File file) {
        if (context == null || file == null || !file.isFile()) return false;
        String name = "qrcode_" + System.currentTimeMillis() + ".jpg";
        try (InputStream in = new FileInputStream(file)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri == null) return false;
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    return out != null && copy(in, out);
                }
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) return false;
            File target = new File(dir, name);
            try (OutputStream out = new FileOutputStream(target)) {
                if (!copy(in, out)) return false;
            }
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
            return true;
        } catch (IOException | RuntimeException e) {
            LogUtils.e("ImageUtils", "saveQrCodeImageFile: " + e);
            return false;
        }
    }

    private static boolean copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return true;
    }

    private static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** The image scaled to at most maxSize px on its longest side, as a JPEG in the cache. */
    private static File scaledCopy(String path, int maxSize, int quality, String prefix) {
        if (path == null) return null;
        BitmapFactory.Options options = readBounds(path);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) return null;
        int sample = 1;
        while (longest / (sample * 2) >= maxSize) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) return null;
        float scale = Math.min(1f, maxSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(UIUtils.getContext().getCacheDir(), "image");
        if (!dir.exists() && !dir.mkdirs()) return null;
        File file = new File(dir, prefix + System.currentTimeMillis() + "_" + new File(path).getName().hashCode() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return file;
        } catch (IOException e) {
            LogUtils.e("ImageUtils", "scaledCopy " + path + ": " + e);
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
