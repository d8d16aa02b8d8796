// Stand-in for SmartRefreshLayout 1.x's api.DefaultRefreshInitializer (com.scwang.smartrefresh
// .layout, not served): run on every new refresh layout, before its own attributes are applied.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshInitializer {
    void initialize(@NonNull Context context, @NonNull RefreshLayout layout);
}
