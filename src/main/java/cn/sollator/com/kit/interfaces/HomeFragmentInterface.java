package cn.sollator.com.kit.interfaces;

/**
 * What a home list page reports to the home fragment that holds it.
 */
public interface HomeFragmentInterface {

    /** True when the page at position is the one on screen. */
    boolean isCurrentPosition(int position);

    /** The page finished refreshing. */
    void refreshFinish();

    /** Title bar colour taken from the banner, as "#rrggbb" text. */
    void setColor(String color);

    /** Title bar colour taken from the banner, as a colour int. */
    void setColor(int color);
}
