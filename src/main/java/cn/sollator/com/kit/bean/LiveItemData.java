package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommContentTag;
import cn.sollator.com.app.commonData.CommData;

import java.util.HashMap;
import java.util.Map;

/**
 * A row of two live rooms in the search results: key 0 is the left room, 1 the right one.
 */
@CommContentTag(type = 2)
public class LiveItemData extends CommData {
    private final Map<Integer, LiveItemOneData> data = new HashMap<>();

    public Map<Integer, LiveItemOneData> getData() {
        return data;
    }
}
