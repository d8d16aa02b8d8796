package cn.sollator.com.app.commonData;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The list item type of a CommData class: CommRecyclerViewAdapter reports it as the view type of
 * each item, and the adapters pick a view holder by it (e.g. 99 blank row, 80 title).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface CommContentTag {
    int type();
}
