package cn.sollator.com.kit.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File paths for picked content.
 */
public class FileUtils {

    /**
     * The file path of a picked Uri: file:// Uris directly, documents and media through their
     * providers. Content the providers give no path for is copied into the app's cache under its
     * display name, and that copy's path is returned. Null when nothing can be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Schemes other than file and content, such as http, give null without trying a copy.
        if (!ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // For example, the id "primary:Download/a.pdf" splits into "primary" and
            // "Download/a.pdf" and gives external storage + "/Download/a.pdf". Ids of other
            // volumes leave the path null, so the content gets copied instead.
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null) {
                    path = queryData(context, ContentUris.withAppendedId(contentUri, NumberUtils.stringToLong(split[1])));
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority()) && docId.startsWith("raw:")) {
                path = docId.substring(4);
            }
        } else {
            // Content Uris that are not documents are asked for the data column directly.
            path = queryData(context, uri);
        }
        // A path counts only if the file there can be read. An empty path, or a path the app
        // cannot open, falls through to the copy.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        return copyToCache(context, uri);
    }

    /**
     * Returns the data column of the first row. A missing row or column gives null, and so does a
     * provider error, which is logged instead of thrown.
     */
    private static String queryData(Context context, Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            LogUtils.e("FileUtils", "queryData " + uri + ": " + e);
        }
        return null;
    }

    /**
     * Copies the Uri's bytes into cache/picked under the provider's display name and returns the
     * copy's absolute path, or null if the content cannot be opened or copied.
     */
    private static String copyToCache(Context context, Uri uri) {
        String name = null;
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                name = index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            LogUtils.e("FileUtils", "display name " + uri + ": " + e);
        }
        // Without a display name the copy is named after the current time, e.g. file_ followed by
        // the milliseconds.
        if (TextUtils.isEmpty(name)) name = "file_" + System.currentTimeMillis();
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) return null;
        // getName keeps only the last part of the name, e.g. "a/b.jpg" becomes "b.jpg", so the
        // copy lands directly in picked. A later pick with the same name replaces it.
        File file = new File(dir, new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A provider may return no stream. Then there is nothing to copy and the result is
            // null.
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            LogUtils.e("FileUtils", "copy " + uri + ": " + e);
            return null;
        }
    }
}
