package cn.brimetec.chat.kit.search;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Told when a search result of a module is tapped: the result's row and the title row of its
 * section (null when that is not on screen).
 */
public interface OnResultItemClickListener<T> {
    void onResultItemClick(Fragment fragment, View containerView, View titleView, T itemData);
}
