/*
 * Shows a number of up to six digits as a row of image views, one digit image per view. afterViews
 * collects the six digit ImageViews from the layout into list, and setText, setSingleNumWidth and
 * setSingleNumLeftMargin all work on that list, so they need afterViews to have run first. setText
 * splits the number into characters, hides the views it does not need and maps each character to a
 * drawable through getDrawableRes. getDrawableRes picks one of five image sets by the style field.
 * setStyle only stores the set number, so it must be called before setText to change how the next
 * number is drawn.
 */
package cn.sollator.com.giflibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.ViewBase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字动画view
 */
public class AnimGiftNumView extends ViewBase {

    /**
     * Digit views in adding order; view i shows the i-th character of the number, counted from the
     * most significant digit.
     */
    List<ImageView> list;

    public AnimGiftNumView(Context context) {
        super(context);
    }

    public AnimGiftNumView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AnimGiftNumView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public int getViewId() {
        // Layout resource for this view; it has to hold the six iv_gift_number ids that afterViews
        // looks up.
        return R.layout.view_anim_gift_num;
    }

    @Override
    public void afterViews(View view) {
        // The adding order decides which view shows which character, so the ids are added from the
        // first digit to the sixth.
        list = new ArrayList();
        list.add(view.findViewById(R.id.iv_gift_number_1));
        list.add(view.findViewById(R.id.iv_gift_number_2));
        list.add(view.findViewById(R.id.iv_gift_number_3));
        list.add(view.findViewById(R.id.iv_gift_number_4));
        list.add(view.findViewById(R.id.iv_gift_number_5));
        list.add(view.findViewById(R.id.iv_gift_number_6));
    }

    /**
     * @param num 最高6位
     */
    public void setText(int num) {
        // Numbers with more than six digits are ignored, and the digits shown before stay on
        // screen unchanged.
        if (num > 999999) return;
        // Example: 4096 becomes '4','0','9','6', so size is 4. A negative number keeps its '-'
        // character, which matches no digit case and is drawn with the zero image of the current
        // style.
        char[] allNumber = String.valueOf(num).toCharArray();
        int size = allNumber.length;
        for (int i = 0; i < list.size(); i++) {
            // Views past the number's length are set GONE so the row shrinks to the digit count;
            // with 4096 the fifth and sixth views disappear and the first four show.
            list.get(i).setVisibility(i < size ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < size; i++) {
            char c = allNumber[i];
            int index = i;
            ImageView imageView = list.get(index);
            // The drawable for each character comes from the image set that style selects at the
            // moment setText runs.
            Drawable drawable = UIUtils.getDrawable(getDrawableRes(c));
            // The bounds asked for are inset 30 px from each side of the drawable's minimum size;
            // a 100 by 120 drawable gets left 30, top 30, right 70, bottom 90.
            drawable.setBounds(30, 30, drawable.getMinimumWidth() - 30, drawable.getMinimumHeight() - 30);
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Image set number read by getDrawableRes: 0 to 4 each pick a set, and any other value falls
     * back to set 0. It is read only in setText, so changing it does not redraw digits already
     * shown.
     */
    int style = 0;

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * 调整每个数字的宽度
     *
     * @param width
     */
    public void setSingleNumWidth(float width) {
        for (int i = 0; i < list.size(); i++) {
            // width is in dp and is converted to pixels for every one of the six views, hidden
            // ones included, so the width still holds when a longer number is shown later.
            list.get(i).getLayoutParams().width = UIUtils.dip2px(width);
            list.get(i).requestLayout();
        }
    }

    /**
     * 调整每个数字的间距
     *
     * @param leftMargin
     */
    public void setSingleNumLeftMargin(int leftMargin) {
        // leftMargin is used as pixels exactly as given, unlike setSingleNumWidth, which converts
        // from dp.
        for (int i = 0; i < list.size(); i++) {
            // The first view is skipped so the value only spaces digits apart and the leftmost
            // digit keeps its own margin; the cast below requires the digit views to sit inside a
            // LinearLayout.
            if (i != 0) {
                ((LinearLayout.LayoutParams) list.get(i).getLayoutParams()).leftMargin = leftMargin;
                list.get(i).requestLayout();
            }
        }
    }

    private int getDrawableRes(char num) {
        // Style values other than 1 to 4 take the default branch together with case 0.
        switch (style) {
            case 0:
            default:
                return getDrawableRes0(num);
            case 1:
                return getDrawableRes1(num);
            case 2:
                return getDrawableRes2(num);
            case 3:
                return getDrawableRes3(num);
            case 4:
                return getDrawableRes4(num);
        }
    }

    private int getDrawableRes0(char num) {
        // Starting from the zero image makes any character other than '0' to '9' map to zero.
        int res = R.drawable.gift_number_0;
        switch (num) {
            case '0':
                res = R.drawable.gift_number_0;
                break;
            case '1':
                res = R.drawable.gift_number_1;
                break;
            case '2':
                res = R.drawable.gift_number_2;
                break;
            case '3':
                res = R.drawable.gift_number_3;
                break;
            case '4':
                res = R.drawable.gift_number_4;
                break;
            case '5':
                res = R.drawable.gift_number_5;
                break;
            case '6':
                res = R.drawable.gift_number_6;
                break;
            case '7':
                res = R.drawable.gift_number_7;
                break;
            case '8':
                res = R.drawable.gift_number_8;
                break;
            case '9':
                res = R.drawable.gift_number_9;
                break;
        }
        return res;
    }

    private int getDrawableRes1(char num) {
        // Style 1 image set, with the same fallback to its zero image for characters that are not
        // digits.
        int res = R.drawable.combo_number_a_0;
        switch (num) {
            case '0':
                res = R.drawable.combo_number_a_0;
                break;
            case '1':
                res = R.drawable.combo_number_a_1;
                break;
            case '2':
                res = R.drawable.combo_number_a_2;
                break;
            case '3':
                res = R.drawable.combo_number_a_3;
                break;
            case '4':
                res = R.drawable.combo_number_a_4;
                break;
            case '5':
                res = R.drawable.combo_number_a_5;
                break;
            case '6':
                res = R.drawable.combo_number_a_6;
                break;
            case '7':
                res = R.drawable.combo_number_a_7;
                break;
            case '8':
                res = R.drawable.combo_number_a_8;
                break;
            case '9':
                res = R.drawable.combo_number_a_9;
                break;
        }
        return res;
    }

    private int getDrawableRes2(char num) {
        // Style 2 image set, with the same fallback to its zero image for characters that are not
        // digits.
        int res = R.drawable.combo_number_b_0;
        switch (num) {
            case '0':
                res = R.drawable.combo_number_b_0;
                break;
            case '1':
                res = R.drawable.combo_number_b_1;
                break;
            case '2':
                res = R.drawable.combo_number_b_2;
                break;
            case '3':
                res = R.drawable.combo_number_b_3;
                break;
            case '4':
                res = R.drawable.combo_number_b_4;
                break;
            case '5':
                res = R.drawable.combo_number_b_5;
                break;
            case '6':
                res = R.drawable.combo_number_b_6;
                break;
            case '7':
                res = R.drawable.combo_number_b_7;
                break;
            case '8':
                res = R.drawable.combo_number_b_8;
                break;
            case '9':
                res = R.drawable.combo_number_b_9;
                break;
        }
        return res;
    }

    private int getDrawableRes3(char num) {
        // Style 3 image set, with the same fallback to its zero image for characters that are not
        // digits.
        int res = R.drawable.combo_number_c_0;
        switch (num) {
            case '0':
                res = R.drawable.combo_number_c_0;
                break;
            case '1':
                res = R.drawable.combo_number_c_1;
                break;
            case '2':
                res = R.drawable.combo_number_c_2;
                break;
            case '3':
                res = R.drawable.combo_number_c_3;
                break;
            case '4':
                res = R.drawable.combo_number_c_4;
                break;
            case '5':
                res = R.drawable.combo_number_c_5;
                break;
            case '6':
                res = R.drawable.combo_number_c_6;
                break;
            case '7':
                res = R.drawable.combo_number_c_7;
                break;
            case '8':
                res = R.drawable.combo_number_c_8;
                break;
            case '9':
                res = R.drawable.combo_number_c_9;
                break;
        }
        return res;
    }

    private int getDrawableRes4(char num) {
        // Style 4 image set, with the same fallback to its zero image for characters that are not
        // digits.
        int res = R.drawable.gift_single_number_0;
        switch (num) {
            case '0':
                res = R.drawable.gift_single_number_0;
                break;
            case '1':
                res = R.drawable.gift_single_number_1;
                break;
            case '2':
                res = R.drawable.gift_single_number_2;
                break;
            case '3':
                res = R.drawable.gift_single_number_3;
                break;
            case '4':
                res = R.drawable.gift_single_number_4;
                break;
            case '5':
                res = R.drawable.gift_single_number_5;
                break;
            case '6':
                res = R.drawable.gift_single_number_6;
                break;
            case '7':
                res = R.drawable.gift_single_number_7;
                break;
            case '8':
                res = R.drawable.gift_single_number_8;
                break;
            case '9':
                res = R.drawable.gift_single_number_9;
                break;
        }
        return res;
    }
}
