// Stand-in for XPopup's enums.PopupPosition (com.lxj.xpopup, not served): which side of its anchor
// an attached popup goes to.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
