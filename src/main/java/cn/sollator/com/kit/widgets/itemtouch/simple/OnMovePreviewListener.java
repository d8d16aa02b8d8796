package cn.sollator.com.kit.widgets.itemtouch.simple;

import android.view.View;

/**
 * Long-press preview of list cells: onPreview for the cell under the finger (again each time the
 * finger moves onto another cell), onCancelPreview when the finger lifts.
 */
public interface OnMovePreviewListener {

    void onPreview(View view, int position);

    void onCancelPreview();
}
