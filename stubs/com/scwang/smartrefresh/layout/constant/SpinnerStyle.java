// Stand-in for SmartRefreshLayout 1.x's constant.SpinnerStyle (com.scwang.smartrefresh.layout, not
// served): how the layout places a header or footer while it is pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** Sits just outside the content and moves in with it. */
    Translate,
    /** Sits outside the content, stretched to the pulled distance. */
    Scale,
    /** Stays in place behind the content, uncovered as the content moves. */
    FixedBehind,
    /** Stays in place in front of the content; the content does not move. */
    FixedFront,
    /** Fills the layout in front of the content. */
    MatchLayout
}
