package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * ImageView for expressions: setInitSize gives it the expression's size in px, lessened to fit a
 * square of MAX_SIZE_DP keeping the aspect ratio (never enlarged).
 */
public class LessenImageView extends ImageView {
    private static final int MAX_SIZE_DP = 120;

    public LessenImageView(Context context) {
        super(context);
    }

    public LessenImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LessenImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A size that is not positive leaves the view measured as it is. */
    public void setInitSize(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }
        int max = (int) (MAX_SIZE_DP * getResources().getDisplayMetrics().density);
        float scale = Math.min(1f, Math.min(max * 1f / width, max * 1f / height));
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        setScaleType(ScaleType.FIT_CENTER);
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            setLayoutParams(new ViewGroup.LayoutParams(w, h));
        } else {
            params.width = w;
            params.height = h;
            setLayoutParams(params);
        }
    }
}
