package cn.sollator.com.kit.bean;

/**
 * A link found in a text: characters start (inclusive) to end (exclusive) and its url.
 */
public class SpannableLinkData {
    public int start;
    public int end;
    public String url;
}
