/*
 * Builds a horizontal row of image buttons that act as page tabs for a ViewPager, each drawn from
 * a pair of selected and unselected drawables. initData creates one button per data entry and
 * registers a page listener. Button clicks and page swipes both lead into setIndex, which repaints
 * every button and moves the pager only when its page differs. The views and data lists must stay
 * the same size, since setIndex returns without doing anything otherwise.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageButtonIndicator extends LinearLayout implements View.OnClickListener {

    private List<ImageButtonIndicatorData> list;
    private List<ImageButton> views;
    /**
     * Last index accepted by setIndex. It is written before the pager check, so it updates even
     * when no pager is set, but not when the two lists differ in size.
     */
    public int current;
    private ViewPager mViewPager;
    /**
     * Background for the selected button; each unselected button gets a gray ColorDrawable
     * instead.
     */
    private Drawable selectBg;
    private int width;
    private int height;
    private int margin;

    public ImageButtonIndicator(Context context) {
        this(context, null);
    }

    public ImageButtonIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageButtonIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index in the ImageButtonIndicator styleable: 0 is the selected
        // background, 1 the height, 2 the margin and 3 the width, with defaults of 20dp, 20dp and
        // 10dp converted to pixels.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ImageButtonIndicator);
        selectBg = array.getDrawable(0);
        width = (int) array.getDimension(3, UIUtils.dip2px(context, 20));
        height = (int) array.getDimension(1, UIUtils.dip2px(context, 20));
        margin = (int) array.getDimension(2, UIUtils.dip2px(context, 10));
        array.recycle();
        init();
    }

    void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void initData(List<ImageButtonIndicatorData> list, ViewPager viewPager) {
        this.list = list;
        this.mViewPager = viewPager;
        // Swipes report back through setIndex. Because setIndex calls setCurrentItem only when the
        // pager is on another page, this round trip stops after one step instead of looping.
        this.mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndex(position);
            }
        });

        removeAllViews();
        views = new ArrayList<>();
        Context context = getContext();
        if (context != null) {
            for (int i = 0; i < list.size(); i++) {

                ImageButton view = new ImageButton(context);

                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);

                view.setLayoutParams(layoutParams);

                // This only marks the first button as selected; the setIndex call at the end sets
                // the images and backgrounds.
                view.setSelected(i == 0);
                // The tag carries the position so onClick can recover which page the button stands
                // for.
                view.setTag(i);
                view.setOnClickListener(this);

                views.add(view);
                addView(view);
                UIUtils.setMargins2(view, margin, 0, 0, 0);
            }

        }
        // Paints the first entry as selected, and moves the pager to page 0 if it is showing
        // another page.
        setIndex(0);
    }

    public void setIndex(int index) {
        if (!CommonUtils.ListNotNull(views) || !CommonUtils.ListNotNull(list) || views.size() != list.size())
            return;
        this.current = index;
        for (int i = 0; i < views.size(); i++) {
            ImageView view = views.get(i);
            ImageButtonIndicatorData data = list.get(i);
            if (view != null) {
                view.setImageDrawable(index == i ? data.selectDra : data.unselectDra);
                // A new gray ColorDrawable is created for each unselected button on every call.
                view.setBackground(index == i ? selectBg : new ColorDrawable(UIUtils.getColor(R.color.gray_main)));
                view.setSelected(i == index);
            }
        }
        if (mViewPager != null && index >= 0) {
            if (index == mViewPager.getCurrentItem())
                return;
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onClick(View v) {
        // A click on the button that is already selected is ignored, so tapping the current tab
        // does no repainting.
        int index = (int) v.getTag();
        if (v.isSelected())
            return;
        setIndex(index);
    }

    /**
     * Holds one tab's pair of icons: selectDra is shown while the tab is current and unselectDra
     * otherwise.
     */
    public static class ImageButtonIndicatorData {
        Drawable selectDra;
        Drawable unselectDra;

        public ImageButtonIndicatorData(Drawable selectDra, Drawable unselectDra) {
            this.selectDra = selectDra;
            this.unselectDra = unselectDra;
        }

        /**
         * Returns five entries in a fixed order; the position of each pair in the list is the
         * ViewPager page it selects.
         */
        public static List<ImageButtonIndicatorData> getImEmotionList() {
            List<ImageButtonIndicatorData> list = new ArrayList<>();
            list.add(new ImageButtonIndicatorData(MyApp.getMyDrawable(R.drawable.emotion1_select), MyApp.getMyDrawable(R.drawable.emotion1_unselect)));
            list.add(new ImageButtonIndicatorData(MyApp.getMyDrawable(R.drawable.emotion2_select), MyApp.getMyDrawable(R.drawable.emotion2_unselect)));
            list.add(new ImageButtonIndicatorData(MyApp.getMyDrawable(R.drawable.emotion3_select), MyApp.getMyDrawable(R.drawable.emotion3_unselect)));
            list.add(new ImageButtonIndicatorData(MyApp.getMyDrawable(R.drawable.emotion4_select), MyApp.getMyDrawable(R.drawable.emotion4_unselect)));
            list.add(new ImageButtonIndicatorData(MyApp.getMyDrawable(R.drawable.emotion5_select), MyApp.getMyDrawable(R.drawable.emotion5_unselect)));
            return list;
        }
    }

}
