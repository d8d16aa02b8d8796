/*
 * ViewGroup that places children in a grid of fixed-size cells, filling each row left to right and
 * centring each child in its cell. Cell width and height come from the FixedGridLayout styleable
 * attributes or from the setters, which request a new layout.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.sollator.com.R;

public class FixedGridLayout extends ViewGroup {
    int mCellWidth;
    int mCellHeight;

    public FixedGridLayout(Context context) {
        super(context);
    }

    public FixedGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedGridLayout);
        // A missing attribute leaves that cell size at -1.
        mCellWidth = a.getDimensionPixelSize(1, -1);
        mCellHeight = a.getDimensionPixelSize(0, -1);
        a.recycle();
    }

    //子view宽度
    public void setCellWidth(int width){
        mCellWidth = width;
        requestLayout();//动态改变子View宽度
    }

    //子view高度
    public void setCellHeight(int height){
        mCellHeight = height;
        requestLayout();//动态改变子View高度
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each child is measured at most the cell size, so it can be smaller than a cell but never
        // larger.
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.AT_MOST);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.AT_MOST);
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            childView.measure(cellWidthSpec, cellHeightSpec);
        }

        // The requested size is cell size times child count on both axes; for example, 4 children
        // with 100px cells ask for 400x400. resolveSize then fits this to the parent's
        // constraints.
        int width = resolveSize(mCellWidth * count, widthMeasureSpec);
        int height = resolveSize(mCellHeight * count, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        int cellWidth = mCellWidth;
        int cellHeight = mCellHeight;
        // Columns are the whole cells that fit the laid-out width; for example, 350px with 100px
        // cells gives 3. A width below one cell gives 0, and then the wrap test holds for every
        // child, so each child starts a new row.
        int columns = (i2 - i) / cellWidth;
        if(columns<0)columns=1;
        int count = getChildCount();
        int x = 0;
        int y = 0;
        for (int j = 0, col = 0; j < count; j++ ){
            View childView = getChildAt(j);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // Centring offsets split the spare space evenly; a 60px child in a 100px cell starts
            // 20px in.
            int childLeft = x + (cellWidth - childWidth)/2;
            int childTop = y + (cellHeight - childHeight)/2;
            childView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            // After the last column, the next child moves down one cell height and back to the
            // left edge.
            if(col >= (columns - 1)) {
                y += cellHeight;
                x = 0;
                col = 0;
            }else {
                col++;
                x += cellWidth;
            }
        }
    }
}
