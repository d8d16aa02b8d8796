/*
 * Provides an ImageView that sizes its height to keep the aspect ratio of its content at whatever
 * width it is given. setInitSize records the source size, and onMeasure scales it. setImageBitmap
 * and setImageDrawable record the source's own size before loading it through GlideUtil with a
 * placeholder, or hide the view when given null. loadImage fetches a URL only when it differs from
 * the last one requested, and by default hands the result to setImageDrawable.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.babalive.com.R;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

public class ScaleImageView extends ImageView {
    private int width, height;
    /**
     * Last URL requested. It starts empty, so the first non-empty URL always loads and later
     * repeats of it are skipped.
     */
    private String url = "";

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInitSize(int aWidth, int aHeight) {
        this.width = aWidth;
        this.height = aHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until a positive size is recorded, normal measuring applies. Otherwise only the size in
        // widthMeasureSpec is used, whatever its mode. For example, a 200x100 source offered 300
        // px gives a scale of 1.5 and a measured height of 150.
        if (width <= 0 || height <= 0) super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        else {
            int myWidth = MeasureSpec.getSize(widthMeasureSpec);
            float scale = myWidth * 1.0f / width * 1.0f;
            setMeasuredDimension(myWidth, (int) (height * 1.0f * scale));
        }
    }

    /**
     * A null bitmap hides the view. Any exception is printed rather than thrown.
     */
    public void setImageBitmap(final Context context, Bitmap bm) {
        try {
            if (null != bm) {
                setVisibility(VISIBLE);
                setInitSize(bm.getWidth(), bm.getHeight());
                GlideUtil.loadImage(bm, this, R.drawable.toumingtu_head);
            } else {
                setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setImageDrawable(final Context context, Drawable drawable) {
        try {
            if (null != drawable) {
                // Returns early when the new drawable shares its constant state with the current
                // one, so setting the same image again does not reload it or change its size.
                if (null != getDrawable() && null != getDrawable().getConstantState()
                        && getDrawable().getConstantState().equals(drawable.getConstantState()))
                    return;
                setInitSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                GlideUtil.loadImage(drawable, this, R.drawable.toumingtu_head);
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadImage(final Context context, String url) {
        loadImage(context, url, new SucceedCallBackListener<Drawable>() {
            @Override
            public void succeedCallBack(Drawable drawable) {
                setImageDrawable(context, drawable);
            }
        });
    }

    public void loadImage(Context context, String url, SucceedCallBackListener<Drawable> listener) {
        // A null or empty URL, or a repeat of the last one, is ignored. The URL is recorded before
        // loading, so a later call with the same URL does nothing even if that earlier load never
        // delivered.
        if (CommonUtils.StringNotNull(url) && !url.equals(this.url)) {
            this.url = url;
            GlideUtil.loadImage(context, this.url, listener);
        }
    }
}
