package cn.sollator.com.kit.widgets.pickerview.contrarywind.listener;

/**
 * A wheel of the options picker stopped on the item at index.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
