// Stand-in for SmartRefreshLayout 1.x's api.DefaultRefreshHeaderCreator (com.scwang.smartrefresh
// .layout, not served): makes the header of a refresh layout that has none of its own.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshHeaderCreator {
    @NonNull
    RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout);
}
