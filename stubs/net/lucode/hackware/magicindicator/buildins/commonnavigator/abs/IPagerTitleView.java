// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator, not served):
// one title of a CommonNavigator, told how far it is from being the selected page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** This title's page became the selected one. */
    void onSelected(int index, int totalCount);

    /** Another page became the selected one. */
    void onDeselected(int index, int totalCount);

    /**
     * The pager is moving off this title's page; leavePercent goes from 0 (still on it) to 1 (gone).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The pager is moving onto this title's page; enterPercent goes from 0 (not there) to 1 (on it).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
