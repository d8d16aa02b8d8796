package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.sollator.com.R;
import cn.sollator.com.kit.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart of values over time (the e-sports economy gap): setSize fixes the drawing area and
 * the value range, setData the points. The line is drawn over a dashed base line (setBaseNum),
 * above it in blue and below it in orange. nodeValue holds each point's position in px,
 * dataValue its (time, value) and yValue its value, for the touch indicator of CurveLineView.
 */
public class CurveView extends View {

    public final List<Pair<Float, Float>> nodeValue = new ArrayList<>();
    public final List<Pair<String, String>> dataValue = new ArrayList<>();
    public final List<String> yValue = new ArrayList<>();

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int upColor;
    private final int downColor;
    private int mWidth;
    private int mHeight;
    private float valueSpan;
    private float minValue;
    private int baseNum;

    public CurveView(Context context) {
        this(context, null);
    }

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        upColor = ContextCompat.getColor(context, R.color.blue15);
        downColor = ContextCompat.getColor(context, R.color.orange5);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setStrokeWidth(density);
        basePaint.setColor(ContextCompat.getColor(context, R.color.gray29));
        basePaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 4 * density}, 0));
    }

    /**
     * width x height: the drawing area in px; valueSpan: the value range drawn over the height,
     * from minValue at the bottom up to maxValue; count: the number of axis marks (the callers'
     * labels).
     */
    public void setSize(int width, int height, float valueSpan, float minValue, int maxValue, int count) {
        this.mWidth = width;
        this.mHeight = height;
        this.valueSpan = valueSpan > 0 ? valueSpan : Math.max(1, maxValue - minValue);
        this.minValue = minValue;
    }

    /** The value the base line is drawn at. */
    public void setBaseNum(int baseNum) {
        this.baseNum = baseNum;
        invalidate();
    }

    /** times (seconds) and values, pairwise; times ascending. */
    public void setData(List<String> times, List<String> values) {
        nodeValue.clear();
        dataValue.clear();
        yValue.clear();
        int count = Math.min(times.size(), values.size());
        if (count > 0) {
            float t0 = NumberUtils.stringToInt(times.get(0));
            float tSpan = Math.max(1, NumberUtils.stringToInt(times.get(count - 1)) - t0);
            float chartWidth = mWidth - 24 * getResources().getDisplayMetrics().density;
            for (int i = 0; i < count; i++) {
                float x = (NumberUtils.stringToInt(times.get(i)) - t0) / tSpan * chartWidth;
                nodeValue.add(new Pair<>(x, toY(NumberUtils.stringToInt(values.get(i)))));
                dataValue.add(new Pair<>(times.get(i), values.get(i)));
                yValue.add(values.get(i));
            }
        }
        invalidate();
    }

    private float toY(float value) {
        return mHeight - (value - minValue) / valueSpan * mHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float baseY = toY(baseNum);
        canvas.drawLine(0, baseY, getWidth(), baseY, basePaint);
        for (int i = 1; i < nodeValue.size(); i++) {
            Pair<Float, Float> a = nodeValue.get(i - 1);
            Pair<Float, Float> b = nodeValue.get(i);
            linePaint.setColor((a.second + b.second) / 2 <= baseY ? upColor : downColor);
            canvas.drawLine(a.first, a.second, b.first, b.second, linePaint);
        }
    }
}
