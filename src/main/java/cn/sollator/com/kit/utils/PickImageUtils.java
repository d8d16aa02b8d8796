package cn.sollator.com.kit.utils;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens Android's own image picker; the pick comes back to the activity's onActivityResult with
 * CHOOSE_REQUEST and is read with PictureSelector.obtainMultipleResult.
 */
public class PickImageUtils {
    public static final int CHOOSE_REQUEST = 188;
    private static final String[] STILL_IMAGE_TYPES = {"image/jpeg", "image/png", "image/webp"};

    /** One still image, for the round profile picture. */
    public static void selectCirclePic(Activity activity) {
        activity.startActivityForResult(pickIntent(1, false), CHOOSE_REQUEST);
    }

    /**
     * Up to maxSelectNum images, GIFs only when isGif. Android's picker has no selection to start
     * from and no cropping or compression, so selected, enableCrop, compress, circleCrop and
     * cropRatio change nothing: the picked files come back as they are.
     */
    public static void setConfig(Activity activity, List<LocalMedia> selected, int maxSelectNum, boolean enableCrop,
                                 boolean compress, boolean circleCrop, int cropRatio, boolean isGif) {
        activity.startActivityForResult(pickIntent(maxSelectNum, isGif), CHOOSE_REQUEST);
    }

    private static Intent pickIntent(int maxSelectNum, boolean isGif) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (!isGif) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, STILL_IMAGE_TYPES);
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        return intent;
    }
}
