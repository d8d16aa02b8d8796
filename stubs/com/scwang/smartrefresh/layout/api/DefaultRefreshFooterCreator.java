// Stand-in for SmartRefreshLayout 1.x's api.DefaultRefreshFooterCreator (com.scwang.smartrefresh
// .layout, not served): makes the footer of a refresh layout that has none of its own.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
