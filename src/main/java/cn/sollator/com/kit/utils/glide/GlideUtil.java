/*
 * Wraps Glide image loading in static helpers that pick a context, clean the model, set caching,
 * placeholder and error drawables, shape transformations and result callbacks, then hand the
 * request to an ImageView or a custom target. The Object-first overloads replace a null model with
 * an empty string, do nothing for a null view, and otherwise forward to a Context-first overload
 * using the view's own context. Most Context-first overloads check the context with
 * getContextNotNull, pass the model through checkUrl, and print and drop any exception thrown
 * while building or starting the request. A second group returns a Bitmap, Drawable or File by
 * blocking on a submitted request. The last helpers read an entry straight from a disk cache
 * directory, or clear Glide's memory and disk caches.
 */
package cn.sollator.com.kit.utils.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sollator.com.R;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.EmptySignature;

import java.io.File;

public class GlideUtil {

    /**
     * Used as both the placeholder and the error image by every overload that takes no placeholder
     * argument.
     */
    public static final int PLACEHOLDER_DEFAULT = R.drawable.default_image_bg;

    /**
     * Shortest entry point: default placeholder, disk caching of both source and result, no
     * transformation; it forwards to loadImage(Context, Object, ImageView).
     */
    public static void loadImage(Object url, ImageView imageView) {
        // A null model becomes an empty string before forwarding; most loaders below start with
        // the same substitution.
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            loadImage(imageView.getContext(), url, imageView);
        }
    }

    /**
     * The isGif flag is only passed on; the Context-first overload uses it to choose between GIF
     * and regular decoding.
     */
    public static void loadImage(Object url, ImageView imageView, int placeholder, boolean isGif) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            loadImage(imageView.getContext(), url, imageView, placeholder, isGif);
        }
    }

    /**
     * Width and height are capped later by checkWidth and checkHeight, and the listener receives
     * true on success and false on failure.
     */
    public static void loadImage(Object url, ImageView imageView, int width, int height, int placeholder, SucceedCallBackListener<Boolean> succeedCallBackListener) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            loadImage(imageView.getContext(), url, imageView, width, height, placeholder, succeedCallBackListener);
        }
    }

    public static void loadImage(Object url, ImageView imageView, int placeholder) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            loadImage(imageView.getContext(), url, imageView, placeholder);
        }
    }

    /**
     * Behaves exactly like loadImHeadImage: a circle crop with default_header as both placeholder
     * and error image.
     */
    public static void loadCircleImage(Object url, ImageView imageView) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            loadCircleImage(imageView.getContext(), url, imageView, R.drawable.default_header);
        }
    }

    public static void loadImHeadImage(Object url, ImageView imageView) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            loadCircleImage(imageView.getContext(), url, imageView, R.drawable.default_header);
        }
    }

    /**
     * 放置头像 经纪人adimin图标或者头像
     */
    public static void loadImHeadImageAdmin(Object url, ImageView imageView, String role) {
        if (url == null) {
            url = "";
        }
        // The comparison is exact and case-sensitive. Only "admin" selects logo_admin as
        // placeholder; any other role, null included, falls back to loadImHeadImage with
        // default_header.
        if ("admin".equals(role)) {
            loadCircleImage(url, imageView, R.drawable.logo_admin);
        } else {
            loadImHeadImage(url, imageView);
        }
    }

    /**
     * Group avatars get the same circle crop as single avatars, with ic_group_cheat as the
     * placeholder and error image.
     */
    public static void loadImGroupHeadImage(Object url, ImageView imageView) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            loadCircleImage(imageView.getContext(), url, imageView, R.drawable.ic_group_cheat);
        }
    }

    public static void loadCircleImage(Object url, ImageView imageView, int placeholder) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            loadCircleImage(imageView.getContext(), url, imageView, placeholder);
        }
    }

    /**
     * cornersRadius reaches RoundedCorners unchanged, so it is taken as pixels, unlike
     * loadCornerImage which first runs it through UIUtils.dip2px.
     */
    public static void loadRoundedImage(Object url, ImageView imageView, int cornersRadius) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            loadRoundedImage(imageView.getContext(), url, imageView, cornersRadius);
        }
    }
    /**
     * The radius passes through UIUtils.dip2px before it reaches the pixel-based RoundedCorners
     * transformation. loadRoundedImage(Object, ImageView, int) does not convert it.
     */
    public static void loadCornerImage(Object url, ImageView imageView, int cornersRadius) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            loadRoundedImage(imageView.getContext(), url, imageView, UIUtils.dip2px(cornersRadius));
        }
    }

    public static void loadCornerImage(Object url, ImageView imageView, int cornersRadius, int placeholder) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            loadRoundedImage(imageView.getContext(), url, imageView, UIUtils.dip2px(cornersRadius), placeholder);
        }
    }


    /**
     * The model reaches Glide without the checkUrl filtering used by the Context-first overloads,
     * so a String that checkUrl would blank out is still loaded as given.
     */
    public static void loadLocalImage(Object url, ImageView imageView) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            Context ctx = imageView.getContext();
            // Glide.with rejects a destroyed Activity by throwing, so the Activity state is
            // checked first. Any other exception while starting the load is printed and dropped.
            if (getContextNotNull(ctx)) {
                try {
                    GlideApp.with(ctx)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(PLACEHOLDER_DEFAULT)
                            .error(PLACEHOLDER_DEFAULT)
                            .into(imageView);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses a fixed radius of 8 pixels and, like loadLocalImage, skips checkUrl. transforms applies
     * its arguments in order, so CenterCrop runs first and the corners are cut on the final
     * cropped bounds.
     */
    public static void loadLocalRoundedImage(Object url, ImageView imageView) {
        if (url == null) {
            url = "";
        }
        if (imageView != null) {
            Context ctx = imageView.getContext();
            if (getContextNotNull(ctx)) {
                try {
                    GlideApp.with(ctx)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(8)))
                            .placeholder(PLACEHOLDER_DEFAULT)
                            .error(PLACEHOLDER_DEFAULT)
                            .into(imageView);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        }
    }

    /**
     * This overload crops to a full circle with CircleCrop, not rounded corners, and uses the
     * default placeholder and error image.
     */
    public static void loadRoundedImage(Context context, Object url, ImageView imageView) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(PLACEHOLDER_DEFAULT)
                        .error(PLACEHOLDER_DEFAULT)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * override fixes the decoded size after capping; for example 1500 by 2500 becomes 1080 by
     * 1920, while 400 by 300 is kept. addListener adds to any listeners already on the request
     * instead of replacing them.
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int width, int height, int placeholder, SucceedCallBackListener<Boolean> listener) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .override(checkWidth(width), checkHeight(height))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (listener != null) {
                                    listener.succeedCallBack(false);
                                }
                                // Returning false leaves the request unhandled, so Glide still
                                // shows the error drawable in the view; the callback only observes
                                // the outcome.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (listener != null) {
                                    listener.succeedCallBack(true);
                                }
                                // Returning false lets Glide go on to set the loaded drawable on
                                // the view after the callback.
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }

    }











    /**
     * The wildcard type lets the GIF builder from asGif and the default Drawable builder share one
     * variable and one option chain.
     */
    @SuppressLint("CheckResult")
    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder, boolean isGif) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideRequests requests = GlideApp.with(context);
                RequestBuilder<?> request;
                // asGif decodes only GIF data, so with isGif true a non-GIF source fails and the
                // placeholder is shown as the error image.
                if (isGif) {
                    request = requests.asGif().load(checkUrl(url));
                } else {
                    request = requests.load(checkUrl(url));
                }
                request.diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }
    /**
     * asBitmap decodes a single still image, so an animated source shows only its first frame;
     * BitmapImageViewTarget puts that Bitmap into the view.
     */
    public static void loadImagePic(Context context,Object url, ImageView imageView, int placeholder) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .asBitmap()
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(placeholder).into(new BitmapImageViewTarget(imageView));
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    public static void loadImage(Context context, Object url, ImageView imageView) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(PLACEHOLDER_DEFAULT)
                        .error(PLACEHOLDER_DEFAULT)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Same as the three-argument overload, but takes the placeholder and error image as a Drawable
     * rather than a resource id.
     */
    public static void loadImage(Context context, Object url, ImageView imageView, Drawable placeholder) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * When ctx is null the view's context is used, so imageView must then be non-null;
     * getContextNotNull still rejects a destroyed or finishing Activity.
     */
    public static void loadCircleImage(Context ctx, Object url, ImageView imageView, int placeholder) {
        if (url == null) {
            url = "";
        }
        if (ctx == null) {
            ctx = imageView.getContext();
        }
        if (getContextNotNull(ctx)) {
            try {
                GlideApp.with(ctx)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Delegates to the options overload with a CircleCrop; the context fallback and the true/false
     * callback come from there.
     */
    public static void loadCircleImage(Context ctx, Object url, ImageView imageView, int placeholder, SucceedCallBackListener<Boolean> listener) {
        loadImage(ctx, url, imageView, placeholder, RequestOptions.bitmapTransform(new CircleCrop()), listener);
    }


    /**
     * options is applied after diskCacheStrategy, so a disk strategy set inside options overrides
     * ALL. placeholder and error are set afterwards, so they override any carried in options.
     */
    public static void loadImage(Context ctx, Object url, ImageView imageView, int placeholder, BaseRequestOptions<?> options, SucceedCallBackListener<Boolean> listener) {
        if (url == null) {
            url = "";
        }
        if (ctx == null) {
            ctx = imageView.getContext();
        }
        if (getContextNotNull(ctx)) {
            try {
                GlideRequest<Drawable> with = GlideApp.with(ctx)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // With null options the apply step is skipped and the image loads without a
                // transformation.
                if (options != null) {
                    with = with.apply(options);
                }
                with.placeholder(placeholder)
                        .error(placeholder).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (listener != null) {
                                    listener.succeedCallBack(false);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (listener != null) {
                                    listener.succeedCallBack(true);
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }


    /**
     * CenterCrop then RoundedCorners with the caller's pixel radius, as in loadLocalRoundedImage,
     * but the model goes through checkUrl.
     */
    public static void loadRoundedImage(Context context, Object url, ImageView imageView, int cornersRadius) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornersRadius)))
                        .placeholder(PLACEHOLDER_DEFAULT)
                        .error(PLACEHOLDER_DEFAULT)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }


    /**
     * Same shape as the four-argument overload, but the caller chooses the placeholder, which also
     * serves as the error image.
     */
    public static void loadRoundedImage(final Context context, Object url, ImageView imageView, int cornersRadius, int placeholder) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(cornersRadius)))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Shared 300 millisecond cross fade. Enabling cross fade fades the placeholder out while the
     * new image fades in, instead of drawing the image over it. Only the int-placeholder
     * RoundCornersTransformation overload uses it.
     */
    static DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();


    /**
     * The given RoundCornersTransformation is the only transformation, and this is the only loader
     * that adds the cross-fade transition.
     */
    public static void loadRoundedImage(final Context context, Object url, ImageView imageView, RoundCornersTransformation roundCornersTransformation, int placeholder) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().transforms(roundCornersTransformation))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Same as the previous overload, but with no cross fade and the placeholder given as a
     * Drawable.
     */
    public static void loadRoundedImage(final Context context, Object url, ImageView imageView, RoundCornersTransformation roundCornersTransformation, Drawable placeholder) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().transforms(roundCornersTransformation))
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * The callback receives the loaded Drawable on success and null on failure. Both listener
     * methods return false, so the view still gets the resource or the error image.
     */
    public static void loadRoundedImage(final Context context, Object url, ImageView imageView, RoundCornersTransformation roundCornersTransformation, int placeholder, SucceedCallBackListener<Drawable> succeedCallBackListener) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .apply(new RequestOptions().transforms(roundCornersTransformation))
                        .placeholder(placeholder)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (succeedCallBackListener != null) {
                                    succeedCallBackListener.succeedCallBack(null);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (succeedCallBackListener != null) {
                                    succeedCallBackListener.succeedCallBack(resource);
                                }
                                return false;
                            }
                        })
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }


    /**
     * Shows placeholder while loading and the separate error resource on failure, where most
     * loaders use one resource for both.
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder, int error, SucceedCallBackListener<Drawable> succeedCallBackListener) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(error)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (succeedCallBackListener != null) {
                                    succeedCallBackListener.succeedCallBack(null);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (succeedCallBackListener != null) {
                                    succeedCallBackListener.succeedCallBack(resource);
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Drawable-typed version of the previous overload, for placeholder and error images built at
     * runtime.
     */
    public static void loadImage(Context context, Object url, ImageView imageView, Drawable placeholder, Drawable error, SucceedCallBackListener<Drawable> succeedCallBackListener) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(error)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (succeedCallBackListener != null) {
                                    succeedCallBackListener.succeedCallBack(null);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (succeedCallBackListener != null) {
                                    succeedCallBackListener.succeedCallBack(resource);
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * Like loadCircleImage, it falls back to the view's context when context is null, so imageView
     * must then be non-null.
     */
    public static void loadImage(Context context, Object url, ImageView imageView, int placeholder) {
        if (url == null) {
            url = "";
        }
        if (context == null) {
            context = imageView.getContext();
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }


    /**
     * DiskCacheStrategy.NONE writes neither source nor result to disk, so any load not served from
     * the memory cache goes back to the source.
     */
    public static void loadImageNoCaChe(Context context, Object url, ImageView imageView, int placeholder) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(placeholder)
                        .error(placeholder)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * No placeholder or error drawable is set, so the view is emptied while loading and stays
     * empty if the load fails.
     */
    public static void loadImageNoError(Context context, Object url, ImageView imageView) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * The caller's listener replaces any others, and its return value decides whether Glide still
     * sets the resource or the error drawable on the view.
     */
    public static void loadImage(Context context, Object url, ImageView imageView, RequestListener<Drawable> listener) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(PLACEHOLDER_DEFAULT)
                        .error(PLACEHOLDER_DEFAULT)
                        .listener(listener)
                        .into(imageView);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * thumbnail(0.1f) also requests a version at a tenth of the target size, which is shown first
     * if it finishes before the full image. No disk strategy is set, so Glide's default applies.
     */
    public static void loadImage(Context context, Object url, SimpleTarget<Drawable> simpleTarget) {
        if (url == null) {
            url = "";
        }
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .thumbnail(0.1f)
                        .placeholder(PLACEHOLDER_DEFAULT)
                        .error(PLACEHOLDER_DEFAULT)
                        .into(simpleTarget);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }


    /**
     * The raw String goes to Glide without checkUrl or null substitution. A CustomTarget built
     * without a size loads at the original size. The listener gets the Drawable when it is ready
     * and null when the target is cleared. onLoadFailed is not overridden here, so a failed load
     * does not call the listener.
     */
    public static void loadImage(Context context, String url, final SucceedCallBackListener<Drawable> listener) {
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context).asDrawable().load(url).into(new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (listener != null && resource != null) {
                            listener.succeedCallBack(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (listener != null) {
                            listener.succeedCallBack(null);
                        }
                    }
                });
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * There is no null substitution here; a null model passes through checkUrl unchanged because
     * it is not a String. The view and the callback are both handed to TransformationTarget.
     */
    public static void loadImageTransformation(Context context, Object url, ImageView imageView, SucceedCallBackListener<Drawable> callBackListener) {
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new TransformationTarget(imageView, callBackListener));
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    /**
     * A String model is trimmed and kept only when CommonUtils.StringNotNull and
     * CommonUtils.isContainsHttp both accept it; any other String becomes an empty string.
     * Non-String models such as resource ids, Files or Uris are returned unchanged.
     */
    private static Object checkUrl(Object url) {
        if (url != null && url instanceof String) {
            String imgUrl = (String) url;
            if (CommonUtils.StringNotNull(imgUrl) && CommonUtils.isContainsHttp(imgUrl)) {
                return imgUrl.trim();
            } else {
                return "";
            }
        }
        return url;
    }

    /**
     * Caps the width at 1080 and keeps smaller values; for example 1440 becomes 1080 and 720 stays
     * 720. Negative values such as Target.SIZE_ORIGINAL pass through unchanged.
     */
    private static int checkWidth(int width) {
        return width > 1080 ? 1080 : width;
    }

    /**
     * Caps the height at 1920; for example 2400 becomes 1920, and 800 stays 800.
     */
    private static int checkHeight(int height) {
        return height > 1920 ? 1920 : height;
    }

    /**
     * Returns false for a null context and for an Activity that is destroyed or finishing. Every
     * other context returns true, including application and service contexts, whose lifetime is
     * not checked.
     */
    public static boolean getContextNotNull(Context context) {
        boolean isAssignableFrom = false;
        if(context==null){
            return isAssignableFrom;
        }
        // Glide throws when a load starts for a destroyed Activity, so that state and finishing
        // are both rejected before any request is built.
        if(context instanceof Activity){
            Activity activity = (Activity)context;
            if(activity==null || activity.isDestroyed() || activity.isFinishing()){
                return false;
            }
            return true;
        }
        if(context==null){
            return isAssignableFrom;
        }
        return true;
    }


    /**
     * Blocks the calling thread until the full-size Bitmap is decoded. Glide throws when get() is
     * called on the main thread; that exception, like a failed load or an interruption, is printed
     * and the method returns null.
     */
    public static Bitmap load(Context context, String url) {
        if (getContextNotNull(context)) {
            Bitmap bitmap = null;
            try {
                bitmap = GlideApp.with(context)
                        .asBitmap()
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
        return null;
    }

    /**
     * Same blocking pattern as load, but the result is a Drawable, so an animated source keeps its
     * animation type.
     */
    public static Drawable loadDrawable(Context context, String url) {
        if (getContextNotNull(context)) {
            Drawable drawable = null;
            try {
                drawable = GlideApp.with(context)
                        .asDrawable()
                        .load(checkUrl(url))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return drawable;
        }
        return null;
    }


    /**
     * No context check is made here. Any exception, whether from Glide, the load or blocking on
     * the main thread, is printed and the method returns null. asFile yields a File that holds the
     * fetched data.
     */
    public static File loadFile(Context context, String url) {
        File targetFile;
        try {
            targetFile = GlideApp.with(context)
                    .asFile()
                    .load(checkUrl(url))
                    .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            return targetFile;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Passes the raw url without checkUrl. On success the callback gets the Bitmap. On failure
     * super.onLoadFailed runs the base target's handling first, then the callback gets null.
     */
    public static void loadImageBitmap(Context context, String url, final SucceedCallBackListener<Bitmap> listener) {
        if (getContextNotNull(context)) {
            try {
                GlideApp.with(context)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (listener != null && resource != null) {
                                    listener.succeedCallBack(resource);
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                if (listener != null) {
                                    listener.succeedCallBack(null);
                                }
                            }
                        });
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }

        }

    }

    /**
     * This method has no try block, so an exception thrown while starting the request reaches the
     * caller. downloadOnly fetches the source into the disk cache without decoding it. Both
     * listener methods return true, marking the result as handled, so the FileTarget is told about
     * neither the file nor the failure; the callback is the only outlet.
     */
    public static void loadFileImage(Context context, String url, final SucceedCallBackListener<File> listener) {
        if (getContextNotNull(context)) {
            GlideApp.with(context)
                    .downloadOnly()
                    .load(url)
                    .addListener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            if (listener != null) {
                                listener.succeedCallBack(null);
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            if (listener != null && resource != null) {
                                listener.succeedCallBack(resource);
                            }
                            return true;
                        }
                    })
                    .into(new FileTarget(){
                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                        }
                    });

        }

    }


    /**
     * Looks up a cached source file without going through a Glide request. The key is built from a
     * GlideUrl and an empty signature, turned into a disk-safe string by SafeKeyGenerator, and
     * looked up in a DiskLruCache under the app cache directory, in the subdirectory named by
     * R.string.RRImageCache. The result is null on a miss, on an unparseable url, and on any
     * IOException.
     */
    public static File getGlideCacheFile(Context context, String url) {
        String suerCacheKey = "";
        try {
            GlideUrl glideUrl = new GlideUrl(url);
            DataCacheKey dataCacheKey = new DataCacheKey(glideUrl, EmptySignature.obtain());
            suerCacheKey = new SafeKeyGenerator().getSafeKey(dataCacheKey);
            // The cache is opened with app version 1, one value per entry and a size limit of 1024
            // * 1024 * 250 = 262,144,000 bytes, and the finally block closes it on both the hit
            // and the miss path.
            DiskLruCache diskLruCache = DiskLruCache.open(new File(context.getCacheDir(), context.getString(R.string.RRImageCache)), 1, 1, 1024 * 1024 * 250);
            try {
                DiskLruCache.Value value = diskLruCache.get(suerCacheKey);
                if (value != null) {
                    // Index 0 is the only value slot, because the cache was opened with a value
                    // count of 1.
                    return value.getFile(0);
                }
            } finally {
                diskLruCache.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Glide requires clearMemory to be called on the main thread. The application context reaches
     * the process-wide Glide instance instead of one scoped to the Activity.
     */
    public static void clearMemory(Activity activity) {
        GlideApp.get(activity.getApplicationContext()).clearMemory();
    }

    /**
     * clearDiskCache must not run on the main thread, so each call starts a new thread. Nothing
     * reports completion, so callers cannot tell when the disk cache is empty.
     */
    public static void cleanDiskCache(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                GlideApp.get(context.getApplicationContext()).clearDiskCache();
            }
        }).start();
    }

}
