package cn.sollator.com.kit.utils.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * The target of a download-only request (no view): Glide loads the original file at its own size.
 * The request's RequestListener takes the file or the failure; subclasses may watch the load.
 */
public abstract class FileTarget extends CustomTarget<File> {

    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        // The file goes to the request's listener; there is no view to put it in.
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Nothing of the file is held here, so nothing is to be released.
    }
}
