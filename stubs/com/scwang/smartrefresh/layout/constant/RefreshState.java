// Stand-in for SmartRefreshLayout 1.x's constant.RefreshState (com.scwang.smartrefresh.layout, not
// served): the states of a refresh layout.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None(false, false, false, false, false),
    PullDownToRefresh(true, false, true, false, false),
    PullUpToLoad(false, true, true, false, false),
    PullDownCanceled(true, false, false, false, false),
    PullUpCanceled(false, true, false, false, false),
    ReleaseToRefresh(true, false, true, false, false),
    ReleaseToLoad(false, true, true, false, false),
    ReleaseToTwoLevel(true, false, true, false, false),
    TwoLevelReleased(true, false, false, true, false),
    RefreshReleased(true, false, false, true, false),
    LoadReleased(false, true, false, true, false),
    Refreshing(true, false, false, true, false),
    Loading(false, true, false, true, false),
    TwoLevel(true, false, false, true, false),
    RefreshFinish(true, false, false, false, true),
    LoadFinish(false, true, false, false, true),
    TwoLevelFinish(true, false, false, false, true);

    /** The header's states. */
    public final boolean isHeader;
    /** The footer's states. */
    public final boolean isFooter;
    /** A finger is pulling. */
    public final boolean isDragging;
    /** Released and opening, or open (refreshing / loading). */
    public final boolean isOpening;
    /** Finished, closing. */
    public final boolean isFinishing;

    RefreshState(boolean isHeader, boolean isFooter, boolean isDragging, boolean isOpening, boolean isFinishing) {
        this.isHeader = isHeader;
        this.isFooter = isFooter;
        this.isDragging = isDragging;
        this.isOpening = isOpening;
        this.isFinishing = isFinishing;
    }
}
