// Stand-in for the LQRImagePicker's ImagePicker (an image grid picker UI): it ships no picker screen;
// buildPickIntent opens ImagePickerActivity, which lets the system's picker choose and answers like the
// library (extra "extra_result_items": ArrayList<ImageItem>).
package com.lqr.imagepicker;

import android.content.Context;
import android.content.Intent;

public class ImagePicker {
    static final String EXTRA_SHOW_GIF = "show_gif";
    static final String EXTRA_LIMIT = "select_limit";
    static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private boolean showCamera;
    private boolean showGif = true;
    private int limit = 1;

    private ImagePicker() {
    }

    public static ImagePicker picker() {
        return new ImagePicker();
    }

    /** The system picker decides whether it offers the camera. */
    public ImagePicker showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public ImagePicker showGif(boolean show) {
        showGif = show;
        return this;
    }

    /** Multiple selection, up to limit images. */
    public ImagePicker enableMultiMode(int limit) {
        this.limit = Math.max(1, limit);
        return this;
    }

    public Intent buildPickIntent(Context context) {
        return new Intent(context, ImagePickerActivity.class)
                .putExtra(EXTRA_SHOW_GIF, showGif)
                .putExtra(EXTRA_LIMIT, limit);
    }
}
