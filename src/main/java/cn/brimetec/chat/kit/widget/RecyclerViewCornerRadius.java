package cn.brimetec.chat.kit.widget;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rounds the corners of a RecyclerView: its items are drawn clipped to a rounded rectangle of
 * the list's size.
 */
public class RecyclerViewCornerRadius extends RecyclerView.ItemDecoration {
    private final RectF rect = new RectF();
    private final Path path = new Path();
    private final float[] radii = new float[8];

    public RecyclerViewCornerRadius(RecyclerView recyclerView) {
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updatePath(v.getWidth(), v.getHeight()));
    }

    /** Radii in px of the top-left, top-right, bottom-right and bottom-left corners. */
    public void setCornerRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        updatePath((int) rect.width(), (int) rect.height());
    }

    private void updatePath(int width, int height) {
        rect.set(0, 0, width, height);
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The clip stays on the canvas while the children are drawn after this call.
        if (rect.width() != parent.getWidth() || rect.height() != parent.getHeight()) {
            updatePath(parent.getWidth(), parent.getHeight());
        }
        c.clipPath(path);
    }
}
