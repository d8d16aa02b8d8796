// Stand-in for PictureSelector 2.x's photoview.PhotoView (com.luck.picture.lib, not served): an
// ImageView that fits its image in the view (scale 1), starts at the initial scale, zooms with two
// fingers between the minimum and maximum scale, pans when larger than the view, and on a double
// tap (unless switched off) toggles between the medium and the initial scale. With needRest the
// image springs back to the initial scale when the fingers lift below it.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private float minScale = 1f;
    private float midScale = 1.75f;
    private float maxScale = 3f;
    private float initScale = 1f;
    private boolean needRest;
    private boolean noDoubleTap;

    private float scale = 1f;
    private float transX;
    private float transY;
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = Math.max(minScale, Math.min(maxScale, scale * detector.getScaleFactor()));
                float factor = target / scale;
                // keep the point between the fingers in place
                float cx = detector.getFocusX() - getWidth() / 2f;
                float cy = detector.getFocusY() - getHeight() / 2f;
                transX = cx - (cx - transX) * factor;
                transY = cy - (cy - transY) * factor;
                scale = target;
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                transX -= distanceX;
                transY -= distanceY;
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (noDoubleTap) return false;
                scale = scale < midScale ? midScale : initScale;
                transX = transY = 0;
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    /** The minimum, medium (double tap) and maximum scale; 1 = the image fitted in the view. */
    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
        minScale = minimumScale;
        midScale = mediumScale;
        maxScale = Math.max(maximumScale, minimumScale);
        scale = Math.max(minScale, Math.min(maxScale, scale));
        apply();
    }

    /** The scale the image is shown at first, and springs back to with needRest. */
    public void setInitScale(float scale) {
        initScale = scale;
        this.scale = scale;
        transX = transY = 0;
        apply();
    }

    /** Spring back to the initial scale when released below it. */
    public void setNeedRest(boolean needRest) {
        this.needRest = needRest;
    }

    public void setNoDoubleTap(boolean noDoubleTap) {
        this.noDoubleTap = noDoubleTap;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // the view always draws through its own matrix
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        apply();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        apply();
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) return super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && needRest && scale < initScale) {
            scale = initScale;
            transX = transY = 0;
            apply();
        }
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(scale > initScale || event.getPointerCount() > 1);
        return true;
    }

    /** Fits the drawable in the view, scales it about the view's centre and moves it within bounds. */
    private void apply() {
        Drawable d = getDrawable();
        int vw = getWidth();
        int vh = getHeight();
        if (d == null || vw == 0 || vh == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return;
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.reset();
        drawMatrix.setRectToRect(src, new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        drawMatrix.postScale(scale, scale, vw / 2f, vh / 2f);
        RectF shown = new RectF(src);
        drawMatrix.mapRect(shown);
        float maxX = Math.max(0, (shown.width() - vw) / 2f);
        float maxY = Math.max(0, (shown.height() - vh) / 2f);
        transX = Math.max(-maxX, Math.min(maxX, transX));
        transY = Math.max(-maxY, Math.min(maxY, transY));
        drawMatrix.postTranslate(transX, transY);
        setImageMatrix(drawMatrix);
    }
}
