/*
 * Describes one notice as plain fields: content, title, id, two icon title and URL pairs, a link
 * type, the area and display mode codes, a list of NoticeShowData entries and an in-memory
 * Drawable. Most setters return void; setNoticeShow returns the object so it can start a call
 * chain.
 */
package cn.sollator.com.kit.bean;

import android.graphics.drawable.Drawable;

import java.util.List;

public class NoticeData {
    private String content;
    private String ico1_title;
    private String ico1_url;
    private String ico2_title;
    private String ico2_url;
    private String id;
    private int link_type;
    /**
     * The list is stored and returned by reference and is null until setNoticeShow is called.
     */
    private List<NoticeShowData> noticeShow;
    private int notice_type;//公告所属区域
    private int show_mode;//公告类型 文字 图片
    private String title;
    /**
     * The transient modifier makes Java serialization, and reflective serializers that honor it,
     * skip this field, so a rebuilt object has a null Drawable until setBitmap is called again.
     */
    private transient Drawable bitmap;

    public Drawable getBitmap() {
        return bitmap;
    }

    public void setBitmap(Drawable bitmap) {
        this.bitmap = bitmap;
    }

    public int getNotice_type() {
        return notice_type;
    }

    public void setNotice_type(int notice_type) {
        this.notice_type = notice_type;
    }

    public List<NoticeShowData> getNoticeShow() {
        return noticeShow;
    }

    /**
     * Returns this so a caller can chain further calls on the same object; the other setters
     * return void and cannot be chained.
     */
    public NoticeData setNoticeShow(List<NoticeShowData> noticeShow) {
        this.noticeShow = noticeShow;
        return this;
    }

    /**
     * The accessor pair is named for jump_type but reads and writes link_type, so searching for
     * link_type alone misses these callers.
     */
    public int getJump_type() {
        return link_type;
    }

    public void setJump_type(int link_type) {
        this.link_type = link_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getShow_mode() {
        return show_mode;
    }

    public void setShow_mode(int show_mode) {
        this.show_mode = show_mode;
    }

    public String getIco1_title() {
        return ico1_title;
    }

    public void setIco1_title(String ico1_title) {
        this.ico1_title = ico1_title;
    }

    public String getIco2_title() {
        return ico2_title;
    }

    public void setIco2_title(String ico2_title) {
        this.ico2_title = ico2_title;
    }

    public String getIco1_url() {
        return ico1_url;
    }

    public void setIco1_url(String ico1_url) {
        this.ico1_url = ico1_url;
    }

    public String getIco2_url() {
        return ico2_url;
    }

    public void setIco2_url(String ico2_url) {
        this.ico2_url = ico2_url;
    }
}
