// Stand-in for SmartRefreshLayout 1.x's api.RefreshHeader (com.scwang.smartrefresh.layout, not
// served): the view above the content that shows pull-to-refresh.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
