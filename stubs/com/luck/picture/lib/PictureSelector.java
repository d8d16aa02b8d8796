// Stand-in for PictureSelector 2.x's PictureSelector (com.luck.picture.lib, not served): reads the
// picks out of the result that Android's own picker (ACTION_GET_CONTENT / ACTION_PICK /
// ACTION_OPEN_DOCUMENT) hands back. Android's picker neither compresses nor crops: compressPath
// stays null and an image's cutPath is the picked image itself.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private PictureSelector() {
    }

    /** One LocalMedia per URI in the picker's result (its clip data, else its data URI). */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) uris.add(uri);
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // When reflection gives no context, a content URI gets no real path, size, duration or
        // orientation, which the library's own picker fills in.
        Context context = applicationContext();
        for (Uri uri : uris) result.add(toLocalMedia(context, uri));
        return result;
    }

    /** The running app (the result Intent carries no Context). */
    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    private static LocalMedia toLocalMedia(Context context, Uri uri) {
        LocalMedia media = new LocalMedia();
        String uriString = uri.toString();
        boolean isContent = PictureMimeType.isContent(uriString);
        String realPath = context != null ? PictureFileUtils.getPath(context, uri)
                : (isContent ? null : uri.getPath());
        String mimeType = isContent && context != null ? context.getContentResolver().getType(uri) : null;
        if (TextUtils.isEmpty(mimeType)) mimeType = PictureMimeType.getMimeTypeFromPath(realPath != null ? realPath : uri.getPath());
        if (TextUtils.isEmpty(mimeType)) mimeType = PictureMimeType.getMimeType(PictureMimeType.ofImage());
        boolean isVideo = PictureMimeType.isHasVideo(mimeType);

        long id;
        try {
            // A file URI, or a content URI whose last segment is not a number, gets the current
            // time as id, and bucketId stays -1, where the library takes both from the media
            // store.
            id = isContent ? ContentUris.parseId(uri) : System.currentTimeMillis();
        } catch (RuntimeException e) {
            id = System.currentTimeMillis();
        }
        media.setId(id);
        media.setMimeType(mimeType);
        media.setRealPath(realPath);
        if (isContent && SdkVersionUtils.checkedAndroid_Q()) {
            media.setPath(uriString);
            media.setAndroidQToPath(realPath);
        } else {
            media.setPath(realPath != null ? realPath : uriString);
        }
        media.setChooseModel(isVideo ? PictureMimeType.ofVideo() : PictureMimeType.ofImage());
        if (realPath != null) {
            File file = new File(realPath);
            media.setSize(file.length());
            File parent = file.getParentFile();
            if (parent != null) media.setParentFolderName(parent.getName());
        }
        if (isVideo) {
            int[] size = context != null ? MediaUtils.getVideoSizeForUri(context, uri) : MediaUtils.getVideoSizeForUrl(realPath);
            media.setWidth(size[0]);
            media.setHeight(size[1]);
            if (context != null) media.setDuration(MediaUtils.extractDuration(context, true, uriString));
        } else if (realPath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(realPath, options);
            media.setWidth(Math.max(0, options.outWidth));
            media.setHeight(Math.max(0, options.outHeight));
            media.setCutPath(realPath);
        }
        if (context != null) MediaUtils.setOrientationSynchronous(context, media, true, !isVideo);
        return media;
    }
}
