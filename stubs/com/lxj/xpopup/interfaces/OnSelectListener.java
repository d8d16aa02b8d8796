// Stand-in for XPopup's interfaces.OnSelectListener (com.lxj.xpopup, not served): an item of a
// popup list was chosen.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
