// Stand-in for SmartRefreshLayout 1.x's api.RefreshFooter (com.scwang.smartrefresh.layout, not
// served): the view below the content that shows pull-up-to-load-more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Shows (true) or leaves the "no more data" state; returns whether the footer shows it. */
    boolean setNoMoreData(boolean noMoreData);
}
