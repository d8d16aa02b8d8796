/*
 * Draws a time-series chart. init scales the values, hands them to a CurveView and fills the Y_LL
 * and X_LL rows with five axis labels each. Touching contentView snaps a vertical indicator to the
 * node nearest the finger's x position. It also fills a popup with that node's time and
 * difference, read from dataValue and yValue at the same index as the pixel position in nodeValue.
 * The indicator is hidden when init runs again or the view loses focus.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.TypefaceUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CurveLineView extends ViewBase {
    @BindView(R.id.curveView)
    CurveView curveView;
    @BindView(R.id.rootView)
    RelativeLayout rootView;

    @BindView(R.id.contentView)
    RelativeLayout contentView;
    @BindView(R.id.indicator_Y_RL)
    RelativeLayout indicator_Y_RL;
    @BindView(R.id.pipper_RL)
    RelativeLayout pipper_RL;
    @BindView(R.id.pipperCircle_IM)
    ImageView pipperCircle_IM;
    @BindView(R.id.Y_LL)
    LinearLayout Y_LL;
    @BindView(R.id.X_LL)
    LinearLayout X_LL;
    View indicatorView;

    int mWidth,mHeight;
    DecimalFormat decimalFormat = NumberUtils.getDecimalFormat(NumberUtils.DF_4);
    int dp_10 = UIUtils.dip2px(10);

    public CurveLineView(Context context) {
        this(context, null);
    }

    public CurveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CurveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View rootView) {
        mWidth = UIUtils.getScreenWidth(getContext()) - UIUtils.dip2px(56);
        mHeight = UIUtils.dip2px(134);
    }

    public void init(List<String> timeList, List<String> indexList) {
        // Values are parsed as integers, so a non-integer entry throws NumberFormatException, and
        // an empty list makes Collections.max throw.
        int max = Integer.valueOf(Collections.max(indexList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o1) - Integer.valueOf(o2);
            }
        }));
        // With the comparator reversed, Collections.max returns the smallest value, so this is the
        // minimum.
        float min = Float.valueOf(Collections.max(indexList, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o2) - Integer.valueOf(o1);
            }
        }));
        float R_CurveMaxValue = (float) 1.2;
        float space = max - min;
        float typicalValue = R_CurveMaxValue * space;
        // The range is widened by 10% of the spread on each side. For values 10 to 50, space is 40
        // and t_V is 4, so the axis runs from 6 to max2 = 54, and typicalValue 48 equals that
        // span.
        float t_V = space * 0.2f / 2;
        int max2 = max + (int) t_V;
        curveView.setSize(mWidth, mHeight, typicalValue, min - t_V, max2, 5);
        curveView.setBaseNum(0);
        curveView.setData(timeList, indexList);

        // 设置Y轴刻度
        float yJump = typicalValue * 1.0f / (5 - 1);
        // Five labels step down from max2 by typicalValue/4. In the example yJump is 12, giving
        // 54, 42, 30, 18 and 6, each label a quarter of 133dp tall.
        int sy = UIUtils.dip2px(133) / (5 - 1);
        Y_LL.removeAllViews();
        for (int i = 0; i < 5; i++) {
            TextView commTextView = getCommTextView();
            commTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, sy));
            commTextView.setGravity(Gravity.RIGHT);
            commTextView.setText(CommonUtils.convertNumber_KMG(max2 - (int) (i * yJump), RoundingMode.HALF_UP));
            Y_LL.addView(commTextView);
        }

        // 设置X轴刻度
        float Xjump = (Integer.valueOf(timeList.get(timeList.size() - 1)) - Integer.valueOf
                (timeList.get(0))) * 1.0f / (5 - 1);
        // The span from the first to the last time is split into four equal gaps. For example,
        // times 0 to 100 give Xjump 25 and labels 0, 25, 50, 75 and 100.
        int sx = (mWidth - UIUtils.dip2px(24)) / (5 - 1);
        X_LL.removeAllViews();
        for (int i = 0; i < 5; i++) {
            TextView commTextView = getCommTextView();
            commTextView.setLayoutParams(new LinearLayout.LayoutParams(sx, ViewGroup.LayoutParams
                    .MATCH_PARENT));
            commTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // The last label uses the exact last time rather than the truncated step sum, so it
            // matches the final entry.
            commTextView.setText(DateUtils.converTimeToMinutes(i != 5 - 1 ? Integer.valueOf(timeList.get(0))
                    + (int) (i * Xjump) : Integer.valueOf(timeList.get(timeList.size() - 1))));
            X_LL.addView(commTextView);
        }
        hideIndicator();
        // Returning true consumes DOWN, so the MOVE events that follow keep arriving and the
        // indicator tracks the finger. UP leaves the indicator where it is.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            Point point = new Point();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                point.set((int) event.getX(), (int) event.getY());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        showIndicator(point);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        showIndicator(point);
                        break;
                }
                return true;
            }
        });
    }

    private Pair<Float,Float> showIndicator(Point evPoint){
        // With no nodes there is nothing to snap to, so the indicator is hidden.
        if (curveView == null || !CommonUtils.ListNotNull(curveView.nodeValue)){
            hideIndicator();
            return null;
        }
        Pair<Float,Float> minPos = null;
        Pair<String,String> minText = null;
        // Keeps the node with the smallest horizontal distance and stops at the first node that is
        // no closer. This gives the nearest node when nodeValue is ordered by x.
        float minX = 100000000;
        for (int i = 0;i < curveView.nodeValue.size();i++){
            Pair<Float, Float> pos = curveView.nodeValue.get(i);
            float absOffset = Math.abs(pos.first - evPoint.x);
            if (absOffset < minX){
                minPos = pos;
                minText = new Pair<>(curveView.dataValue.get(i).first,curveView.yValue.get(i)
                );
                minX = absOffset;
            }else {
                break;
            }
        }
        // minPos is set by the first node unless its distance exceeds the 100000000 starting
        // value.
        indicator_Y_RL.setX(minPos.first - dp_10);
        pipper_RL.setY(minPos.second - dp_10);
        tryCount = 0;
        showDetailPopupView(minPos,minText);
        return minPos;
    }

    public void hideIndicator(){
        indicator_Y_RL.setVisibility(View.GONE);
        if (indicatorView != null){
            indicatorView.setVisibility(View.GONE);
        }
    }

    int tryCount = 0;
    void showDetailPopupView(Pair<Float,Float> minPos,Pair<String,String> minText) {
        indicator_Y_RL.setVisibility(View.VISIBLE);
        if (indicatorView == null){
            indicatorView = rootView.findViewById(R.id.indicatorView);
        }
        indicatorView.setVisibility(View.VISIBLE);
        ImageView arrowTopHead = indicatorView.findViewById(R.id.arrow_IM_top),arrowHead = indicatorView.findViewById(R.id.arrow_IM);
        TextView time_TV = indicatorView.findViewById(R.id.time_TV),difference_TV = indicatorView.findViewById(R.id.difference_TV);
        View dotView = indicatorView.findViewById(R.id.dotView);

        time_TV.setText(DateUtils.converTimeToMinutes(Integer.valueOf(minText.first)));
        difference_TV.setText(UIUtils.getString(R.string.economic_gap_colon) + minText.second);
        // Non-negative differences color the dot and circle blue, negative ones orange; the value
        // must parse as an integer.
        if (Integer.valueOf(minText.second) >= 0){
            dotView.setBackgroundResource(R.drawable.shape_corner99_blue1);
            pipperCircle_IM.setImageResource(R.drawable.shape_corner99_blue1);
        }else {
            dotView.setBackgroundResource(R.drawable.shape_corner99_orange);
            pipperCircle_IM.setImageResource(R.drawable.shape_corner99_orange);
        }
        indicatorView.requestLayout();
        // Measuring with an unspecified spec gives the text's natural width; the popup width is
        // that plus 26dp.
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        difference_TV.measure(widthSpec, widthSpec);
        difference_TV.requestLayout();
        int mOyView_Width = difference_TV.getMeasuredWidth() + UIUtils.dip2px(26);
        // 设置弹窗位置
        RelativeLayout.LayoutParams oyLayoutParams = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
        float X = minPos.first;
        float Y = minPos.second;
        // The popup is centred on the node x shifted right by 41dp and placed 15dp below the node.
        oyLayoutParams.leftMargin = ((int) X + UIUtils.dip2px(41) - mOyView_Width / 2);
        oyLayoutParams.topMargin = (int) Y + UIUtils.dip2px(15);
        // 是否上下翻转
        if (oyLayoutParams.topMargin > mHeight - UIUtils.dip2px(50)){
            // If the top margin would fall within 50dp of the chart bottom, the popup moves 57dp
            // above the node and the lower arrow replaces the top one. arrowTopHead then refers to
            // whichever arrow is visible.
            oyLayoutParams.topMargin = (int) Y - UIUtils.dip2px(50) - UIUtils.dip2px(7);
            arrowTopHead.setVisibility(View.GONE);
            arrowHead.setVisibility(View.VISIBLE);
            arrowTopHead = arrowHead;
        }else {
            arrowTopHead.setVisibility(View.VISIBLE);
            arrowHead.setVisibility(View.GONE);
        }

        // The popup is clamped to stay 2dp inside the screen's right edge, and the overflow shifts
        // the arrow instead. For example, leftMargin 300 against maxWith 280 puts the popup at 280
        // and the arrow at 19, keeping the arrow in line with the node.
        int maxWith = UIUtils.getScreenWidth(getContext()) - mOyView_Width - UIUtils.dip2px(2);
        LinearLayout.LayoutParams arrowTop_oyLayoutParams = (LinearLayout.LayoutParams) arrowTopHead.getLayoutParams();
        if (oyLayoutParams.leftMargin > maxWith){
            arrowTop_oyLayoutParams.leftMargin = (oyLayoutParams.leftMargin - maxWith) - UIUtils.dip2px(1);
            oyLayoutParams.leftMargin = maxWith;
        }else {
            arrowTop_oyLayoutParams.leftMargin = 0;
        }

        arrowTopHead.requestLayout();
        indicatorView.requestLayout();
    }

    public TextView getCommTextView() {
        TextView commTextView = new TextView(getContext());
        commTextView.setTextColor(UIUtils.getColor(R.color.grey_666));
        commTextView.setTypeface(TypefaceUtils.getDINProMediumTypeface());
        commTextView.setTextSize(9);
        return commTextView;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction,
                                  @Nullable Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Losing focus hides the indicator and the popup.
        if (!gainFocus){
            hideIndicator();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public int getViewId() {
        return R.layout.view_curve_line_view;
    }
}
