package cn.sollator.com.kit.bean;

/**
 * A built-in expression from assets json/inside_expression_N.json. The *_show and long names have
 * their two-character prefix removed when loaded; resId is the drawable set when loaded.
 */
public class InsideExpressionData {
    private String short_filename;
    private String long_filename;
    private int width;
    private int height;
    private transient String short_filename_show;
    private transient int resId;

    public String getShort_filename() {
        return short_filename;
    }

    public String getLong_filename() {
        return long_filename;
    }

    public void setLong_filename(String long_filename) {
        this.long_filename = long_filename;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getShort_filename_show() {
        return short_filename_show;
    }

    public void setShort_filename_show(String short_filename_show) {
        this.short_filename_show = short_filename_show;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
