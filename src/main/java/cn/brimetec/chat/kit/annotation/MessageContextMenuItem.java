package cn.brimetec.chat.kit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a message view holder as an entry (tag) of the message's long-press menu,
 * ordered by priority. titleResId, when not 0, is the string resource of the title; confirm asks
 * before running it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MessageContextMenuItem {
    String tag();

    String title() default "";

    int titleResId() default 0;

    int priority() default 0;

    boolean confirm() default false;
}
