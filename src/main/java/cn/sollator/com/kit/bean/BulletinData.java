package cn.sollator.com.kit.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A home bulletin (URL_BULLETIN): the text shown in the ticker and the route it opens.
 */
public class BulletinData {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /** The ticker texts in list order; a missing title gives "". */
    public static List<String> getSmoothString(List<BulletinData> list) {
        List<String> texts = new ArrayList<>();
        if (list != null) {
            for (BulletinData data : list) {
                texts.add(data != null && data.title != null ? data.title : "");
            }
        }
        return texts;
    }
}
