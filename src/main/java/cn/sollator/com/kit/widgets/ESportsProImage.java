/*
 * ImageView subclass whose four constructors pass straight to ImageView. setViewData takes a pro
 * string, a status and a jungle flag, but its switch has only a default branch, so every call
 * returns without changing the image.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

public class ESportsProImage extends ImageView {

    public ESportsProImage(Context context) {
        super(context);
    }

    public ESportsProImage(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ESportsProImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ESportsProImage(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setViewData(String pro, int status, boolean isJungle) {
        switch (status) {
            default:
                return;
        }
    }


}
