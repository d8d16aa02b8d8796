/*
 * An empty class with no fields or methods, so it carries no data.
 */
package cn.sollator.com.kit.bean;

public class LivePlayLarge {
}
