/*
 * Toast look built on the toast library's black style. Sizes are converted from dp and sp to
 * pixels at call time, and colours are read from app resources. The result is a centred toast with
 * white text on the black59 colour and rounded corners.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.view.Gravity;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;

import com.hjq.toast.style.ToastBlackStyle;

public class DefaultToastStyle extends ToastBlackStyle{
    public DefaultToastStyle(Context context) {
        super(context);
    }

    @Override
    public int getCornerRadius() {
        return dp2px(5);
    }

    @Override
    public int getBackgroundColor() {
        return UIUtils.getColor(R.color.black59);
    }

    @Override
    public int getTextColor() {
        return UIUtils.getColor(R.color.white);
    }

    @Override
    public float getTextSize() {
        return sp2px(15);
    }

    @Override
    public int getPaddingStart() {
        // Only start and top padding are overridden here; any other side comes from the parent
        // style.
        return dp2px(20);
    }

    @Override
    public int getPaddingTop() {
        return dp2px(10);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getZ() {
        // Elevation value handed to the toast as a plain number, not converted from dp.
        return 15;
    }
}
