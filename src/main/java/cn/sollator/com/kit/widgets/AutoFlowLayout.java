/*
 * Measures and places children in wrapped rows, and reports taps on TextView children to one
 * listener. onMeasure and onLayout walk the children with the same wrapping rule. onMeasure adds
 * up row heights and tracks the widest row. onLayout places each child at a running x and y. GONE
 * children are skipped in both passes. The layout-params overrides keep every child's params a
 * MarginLayoutParams, so the casts in both passes hold.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Lays its children out in rows, left to right, starting a new row when one does not fit (the
 * children's margins are kept). A tap on a TextView child reports it with its index.
 */
public class AutoFlowLayout extends ViewGroup {

    public interface OnTextViewClickListener {
        void onGetText(TextView view, int index);
    }

    private OnTextViewClickListener onTextViewClickListener;

    public AutoFlowLayout(Context context) {
        this(context, null);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTextViewClickListener(OnTextViewClickListener listener) {
        this.onTextViewClickListener = listener;
    }

    public void removeAllTextView() {
        removeAllViews();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof TextView) {
            // The listener field and the index are read at tap time. A listener set after the
            // children were added still gets taps, and the index reflects any earlier removals.
            child.setOnClickListener(v -> {
                if (onTextViewClickListener != null) {
                    onTextViewClickListener.onGetText((TextView) v, indexOfChild(v));
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The row limit is the spec size less horizontal padding; margins count against it through
        // w below.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 guard means a child wider than the row takes a row of its own, with no
            // empty row before it. With maxWidth 300 and widths 120, 120, 100, the third child
            // would end at 340, so it starts row two.
            if (x > 0 && x + w > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
            // The widest row, margins included, becomes the content width that resolveSize fits to
            // the spec.
            widest = Math.max(widest, x);
        }
        // The last row is closed after the loop. With no visible children the height stays 0 and
        // only the padding is measured.
        height += rowHeight;
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The row limit comes from the laid-out width. Rows break the same way as in onMeasure
        // only if this equals the measured width.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            // Margins sit inside each child's slot; the child's own bounds are its measured size
            // without them.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other class are rejected, so addView converts them through
        // generateLayoutParams(LayoutParams).
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Wraps the given params, keeping their width and height, with zero margins unless p
        // already carries margins.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Reads width, height and margins from XML attributes when children are inflated into this
        // layout.
        return new MarginLayoutParams(getContext(), attrs);
    }
}
