package cn.sollator.com.kit.utils.glide;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;

/**
 * Shows the image at the view's full width and sets the view's height to keep the image's
 * proportions (a 750×300 image in a 1080 px wide view gets 432 px). The listener hears the
 * drawable once shown, or null when the load failed.
 */
public class TransformationTarget extends ImageViewTarget<Drawable> {
    private final SucceedCallBackListener<Drawable> listener;

    public TransformationTarget(ImageView view, SucceedCallBackListener<Drawable> listener) {
        super(view);
        this.listener = listener;
    }

    @Override
    protected void setResource(@Nullable Drawable resource) {
        if (resource != null && resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            int width = view.getWidth();
            if (width <= 0) width = params != null && params.width > 0 ? params.width : UIUtils.getDisplayWidth();
            if (params != null) {
                params.height = (int) ((long) width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth());
                view.setLayoutParams(params);
            }
        }
        view.setImageDrawable(resource);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        if (listener != null) listener.succeedCallBack(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        if (listener != null) listener.succeedCallBack(null);
    }
}
