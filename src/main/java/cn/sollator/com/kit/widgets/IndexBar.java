/*
 * Draws a vertical index strip of short labels and lets a finger dragged across it pick one. The
 * height is split into a fixed grid of totalSize cells, and startY centers the labels in that
 * grid. onMeasure sizes the cells, setIndexName supplies the labels and places the "often" and
 * "hot" entries, and onDraw paints letters or icons with a circle behind the chosen cell.
 * onTouchEvent maps the finger position back to a label and reports it to the listener, while
 * matchingLetter moves the highlight from outside code without firing the listener.
 */
package cn.sollator.com.kit.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SelectMatchIndexUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 右侧索引条
 */
public class IndexBar extends View {
    //索引的字母
    private List<String> INDEX_NAME = new ArrayList<>();
    //被选中的索引
    private int touchIndex = -1;
    private int totalSize = 29;//一共26个字母+第一个历史记录+第二个热门+第一个无数据
    //当前文字的paint对象
    private Paint mPaint = new Paint();
    /**
     * Receives the label under the finger. Touches still move the highlight when no listener is
     * set, but currentKey then changes only on the next draw.
     */
    private OnLetterUpdateListener listener;
    private float viewWidth;
    private float cellHeight;//item高度
    private int startY;//可以开始绘制的y坐标
    // 选中之后的背景颜色
    private int selectedBgColor;
    private int unSelectedColor;//未选中的字体颜色

    private int ofIndex;//常用的索引位置
    private Bitmap ofCheck;
    private Bitmap ofUnCheck;
    private int htIndex;
    private Bitmap htCheck;
    private Bitmap htUnCheck;
    /**
     * Label currently highlighted. It is written both by touch handling and by onDraw, and
     * matchingLetter compares against it to skip redundant work.
     */
    private String currentKey;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextSize(UIUtils.dip2px(context, 10));
        mPaint.setAntiAlias(true);
        selectedBgColor = context.getResources().getColor(R.color.colorPrimary);
        unSelectedColor = context.getResources().getColor(R.color.black_333);
        // The four icon bitmaps are decoded once here and reused on every draw of the often and
        // hot entries.
        ofCheck = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_select_ofter_check);
        ofUnCheck = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_select_ofter_uncheck);
        htCheck = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_select_hot_check);
        htUnCheck = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_select_hot_uncheck);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //先执行测量流程 得到推荐的宽度和高度
        int height2 = MeasureSpec.getSize(heightMeasureSpec);
        int width2 = MeasureSpec.getSize(widthMeasureSpec);

        //每个item的高度
        cellHeight = height2 / totalSize;
        // Caps the cell at the view width so a narrow bar never gets cells taller than it is wide;
        // width 16 with a 20px cell gives 16.
        cellHeight = cellHeight > width2 ? width2 : cellHeight;
        viewWidth = getMeasuredWidth();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (INDEX_NAME.size() > 0) {
            for (int i = 0; i < INDEX_NAME.size(); i++) {
                //遍历每一个索引字母 ,计算绘制它的坐标 ，从第一个字母A开始
                String text = INDEX_NAME.get(i);
                //水平方向，文字居中
                int x = (int) (viewWidth / 2 - mPaint.measureText(text) / 2);
                Rect rect = new Rect();
                mPaint.getTextBounds(text, 0, text.length(), rect);
                int textHeight = rect.height();//文字的高度
                //垂直方向，平均分配（椭圆的中心到宫格中心的距离+文字的高度  相当于是文字的baseLine的长度）
                int y = (int) (textHeight / 2f + cellHeight / 2 + (startY + i) * cellHeight);

                //如果当前index被滑动到要动态计算那么设置背景设置字体颜色
                if (touchIndex == i) {
                    mPaint.setColor(selectedBgColor);
                    // The paint holds the highlight color only for the circle; the next step
                    // switches it back before the label or icon is drawn.
                    canvas.drawCircle(viewWidth / 2, (startY + i) * cellHeight + cellHeight / 2, cellHeight / 2.5f, mPaint);
                    currentKey = text;
                }
                //选中为白色，未选中为unSelectedColor
                mPaint.setColor(touchIndex == i ? Color.WHITE : unSelectedColor);
                // An icon replaces the text only when both the position and the text match, so the
                // often key at any other position is drawn as plain text.
                if (i == ofIndex && SelectMatchIndexUtils.getInstance().oftenKey.equals(text)) {
                    drawHotOrOfterBitmap(canvas, touchIndex == i ? ofCheck : ofUnCheck, i);
                } else if (i == htIndex && SelectMatchIndexUtils.getInstance().hotKey.equals(text)) {
                    drawHotOrOfterBitmap(canvas, touchIndex == i ? htCheck : htUnCheck, i);
                } else {
                    //绘制字母
                    canvas.drawText(text, x, y, mPaint);
                }
            }
        }
    }

    private void drawHotOrOfterBitmap(Canvas canvas, Bitmap check, int i) {
        // Centers the bitmap horizontally and inside its row's cell, using the same cell
        // arithmetic as the text.
        canvas.drawBitmap(check, viewWidth / 2 - check.getWidth() / 2f, cellHeight / 2 - check.getHeight() / 2f + (i + startY) * cellHeight, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //滑动absY的距离是展示到第几个字母。所在的位置
                int y = (int) (event.getY() / cellHeight) - startY;
                y = y < 0 ? 0 : y;
                y = y >= INDEX_NAME.size() - 1 ? INDEX_NAME.size() - 1 : y;
                //如果位置发生改变,那么就更新选中的索引
                if (INDEX_NAME.size() > 0 && y != touchIndex) {
                    touchIndex = y;
                    if (listener != null) {
                        currentKey = INDEX_NAME.get(touchIndex);
                        listener.onLetterUpdate(currentKey);
                    }
                }
                break;
        }
        // Redraws on every event, including ACTION_UP, and returning true keeps the whole gesture
        // coming to this view.
        invalidate();
        return true;
    }

    /**
     * 定义接口供使用
     */
    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }

    public void setListener(OnLetterUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * 准备要展示的字母
     * forceDo 强制执行，在点击右侧列表滑动到某个索引
     */
    public void matchingLetter(String key, boolean forceDo) {
        if (INDEX_NAME.size() > 0 && CommonUtils.StringNotNull(key)) {
            // Without forceDo, a key equal to currentKey is ignored; a key not in the list leaves
            // the state untouched.
            if (forceDo || !key.equals(currentKey)) {
                for (int i = 0; i < INDEX_NAME.size(); i++) {
                    if (key.equals(INDEX_NAME.get(i))) {
                        touchIndex = i;
                        currentKey = key;
                        invalidate();
                        break;
                    }
                }
            }
        }
    }

    public void setIndexName(List<String> index_name) {
        // Only a list that differs by equals resets the highlight to the first row and recomputes
        // the layout; the caller's list object is kept as it is, not copied.
        if (!INDEX_NAME.equals(index_name)) {
            INDEX_NAME = index_name;
            touchIndex = 0;
            viewWidth = getMeasuredWidth();
            //总共有totalSize个宫格,实际有index_name.size() 个，计算应该从什么地方开始绘制。总的空白=总的宫格数目-开始绘制的宫格数目。空白处，平均分配。所以除以2
            startY = (totalSize - INDEX_NAME.size()) / 2;//可以开始绘制的y坐标
            startY = startY >= 0 ? startY : 0;
            getOfAndHtIndex();
            invalidate();
        }
    }

    /**
     * Positions are assumed rather than searched for. When both special keys are present, the
     * often entry is taken as row 0 and hot as row 1, and when only one is present it is row 0. A
     * value of -1 marks an absent entry, so onDraw never matches it.
     */
    private void getOfAndHtIndex() {
        if (CommonUtils.ListNotNull(INDEX_NAME)) {
            if (INDEX_NAME.contains(SelectMatchIndexUtils.getInstance().oftenKey) && INDEX_NAME.contains(SelectMatchIndexUtils.getInstance().hotKey)) {
                ofIndex = 0;
                htIndex = 1;
            } else if (INDEX_NAME.contains(SelectMatchIndexUtils.getInstance().oftenKey)) {
                ofIndex = 0;
                htIndex = -1;
            } else if (INDEX_NAME.contains(SelectMatchIndexUtils.getInstance().hotKey)) {
                ofIndex = -1;
                htIndex = 0;
            } else {
                ofIndex = -1;
                htIndex = -1;
            }
        }
    }

    /**
     * Returns the label after thisKey, or an empty string when thisKey is the last label. If
     * thisKey is absent, indexOf gives -1 and the first label comes back; with no labels, the key
     * itself is returned.
     */
    public String getNextName(String thisKey) {
        String nextKey = thisKey;
        if (INDEX_NAME.size() > 0) {
            try {
                int index = INDEX_NAME.indexOf(thisKey);
                nextKey = INDEX_NAME.get(index + 1);
            } catch (Exception e) {
                e.printStackTrace();
                nextKey = "";
            }
        }
        return nextKey;
    }
}
