/*
 * TextView that, once inflation finishes, sets the shared DIN Pro medium typeface from
 * TypefaceUtils, replacing any typeface set in XML or a style.
 */
package cn.sollator.com.kit.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.sollator.com.kit.utils.TypefaceUtils;

@SuppressLint("AppCompatCustomView")
public class DINProMediumTextView extends TextView {
    public DINProMediumTextView(Context context) {
        super(context);
    }

    public DINProMediumTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DINProMediumTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onFinishInflate runs only for views inflated from layout XML, so an instance created
        // with new keeps its default typeface.
        setTypeface(TypefaceUtils.getDINProMediumTypeface());

    }
}
