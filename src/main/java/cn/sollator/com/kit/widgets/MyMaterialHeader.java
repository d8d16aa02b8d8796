package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.header.MaterialHeader;

/**
 * The app's refresh header: the Material spinner in front of the content.
 */
public class MyMaterialHeader extends MaterialHeader {

    public MyMaterialHeader(Context context) {
        super(context);
    }

    public MyMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
