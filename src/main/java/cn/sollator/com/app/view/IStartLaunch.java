package cn.sollator.com.app.view;

import cn.sollator.com.kit.bean.AdGuideData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The launch page as its presenter sees it: the start adverts, their pager and the skip text.
 */
public interface IStartLaunch extends ActivityIntentInterface {

    /** True while the page is in the foreground. */
    boolean isShow();

    /**
     * Shows the adverts. timeMap maps the elapsed seconds to the page shown from then on;
     * totalTime is the seconds they show in all.
     */
    void setAdGuideVisible(int overStatus, LinkedHashMap<Integer, Integer> timeMap, int totalTime,
                           List<AdGuideData.AdGuideDataList> guideList);

    int getCurrentItem();

    void setCurrentItem(int item);

    /** The skip/countdown text; direction is the advert's over_status. */
    void setTimeText(int direction, String text);
}
