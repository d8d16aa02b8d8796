/*
 * Collects the rows of a simple list dialog together with its click listener, the colour for the
 * cancel row and a maximum height in pixels. Rows can be passed as beans or as plain strings, and
 * addValue inserts more rows afterwards.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.R;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimpleDialogData2 {

    public OnItemClickListener listener;
    public List<SimpleDialogData2Bean> list;
    /**
     * Both defaults are read from resources at construction. maxHeight converts 300 dp into pixels
     * for the device's density.
     */
    public int cancelColor = UIUtils.getColor(R.color.black_333);
    public int maxHeight = UIUtils.dip2px(300.0F);

    public SimpleDialogData2(OnItemClickListener listener, SimpleDialogData2Bean... data) {
        this.listener = listener;
        // The fixed-size list from Arrays.asList is copied into an ArrayList so addValue can
        // insert rows; add on the asList view would throw UnsupportedOperationException.
        this.list = new ArrayList<>(Arrays.asList(data));
    }

    /**
     * Each string becomes a bean with the default colour and size. A null or empty array gives an
     * empty list.
     */
    public SimpleDialogData2(OnItemClickListener listener, String... data) {
        this.listener = listener;
        ArrayList<SimpleDialogData2Bean> list = new ArrayList<>();
        if (data != null && data.length > 0) {
            for (String text : data) {
                list.add(new SimpleDialogData2Bean(text));
            }
        }
        this.list = list;
    }

    /**
     * Inserts at index and shifts later rows down. The index must lie between 0 and the current
     * size, otherwise List.add throws IndexOutOfBoundsException. Returns this so calls can be
     * chained.
     */
    public SimpleDialogData2 addValue(int index, SimpleDialogData2Bean simpleDialogData2Bean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(index, simpleDialogData2Bean);
        return this;
    }
}
