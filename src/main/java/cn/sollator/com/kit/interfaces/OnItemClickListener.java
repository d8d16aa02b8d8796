package cn.sollator.com.kit.interfaces;

import android.view.View;

/**
 * Click on the row at position of a list or grid.
 */
public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
