/*
 * Flattens a SelectMatchCategoryGroup into one list of header and row entries for display. It
 * records each section's position range in keyIndex and reconciles the caller's selected event id
 * lists against the events actually present. handlerList does this inside a thread pool task and
 * reports the list, both id lists and two counts through the callback, after keyIndex is filled.
 * finKeyByPosition and getIndexBarNames only read keyIndex. Because getInstance hands out a fresh
 * object, they must be called on the same instance after handlerList has reported.
 */
package cn.sollator.com.kit.utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.SelectMatchCategoryData;
import cn.sollator.com.kit.bean.SelectMatchCategoryGroup;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SelectMatchIndexUtils {

    /**
     * Keys under which the often and hot sections are stored in keyIndex and returned by
     * getIndexBarNames; other sections use their char_sort as key.
     */
    public String oftenKey = "of";
    public String hotKey = "ht";

    /**
     * Returns a new object on every call, so keyIndex is never shared; keep the returned instance
     * to query positions later.
     */
    public static SelectMatchIndexUtils getInstance() {
        return new SelectMatchIndexUtils();
    }

    /**
     * Maps each section key to a two-element list [start, end] of positions in categoryDataList;
     * insertion order is kept, so lookups and index bar names follow display order.
     */
    public Map<String, List<Integer>> keyIndex = new LinkedHashMap<>();

    /**
     * categoryDataList is appended to, not cleared, so recorded positions are offset by whatever
     * it already holds. sAllEventIdList and sAllSelectMatch are changed in place and also passed
     * back in the result. When isNewList is true the often section is left out.
     */
    public void handlerList(final List<SelectMatchCategoryData> categoryDataList, final boolean isNewList
            , final SelectMatchCategoryGroup matchGroup, final boolean isGlobal
            , final ArrayList<String> sAllEventIdList, final ArrayList<String> sAllSelectMatch, final SucceedCallBackListener<SelectMatchCategoryGroup.SelectMatchResult> callBackListener) {
        ThreadManager.getThreadPool().execute(() -> {
            // When both selection lists start empty, isClear makes every event found count as
            // selected: its id goes into sAllEventIdList and selectMatchNum counts up from zero.
            // Otherwise ids are collected into mAllEventIdList for reconciliation below.
            // tmpSelectNum keeps the combined size before anything changes.
            int selectMatchNum = sAllEventIdList.size();
            int tmpSelectNum = selectMatchNum + sAllSelectMatch.size();
            boolean isClear = tmpSelectNum <= 0;
            if (isClear) selectMatchNum = 0;
            List<String> mAllEventIdList = new ArrayList<>();
            int mNum = 0;
            // keyIndex is cleared only when a group is given; with a null group the callback still
            // fires with the lists unchanged and mNum at zero.
            if (matchGroup != null) {
                int rowType = matchGroup.getRow_type();
                keyIndex.clear();

                List<SelectMatchCategoryGroup.EventBean> oftenEventList = matchGroup.getOften_event();
                List<SelectMatchCategoryGroup.OtherEventBean> otherEventList = matchGroup.getOther_event();
                List<SelectMatchCategoryGroup.EventBean> hotEventList = matchGroup.getHot_event();

                if (CommonUtils.ListNotNull(oftenEventList) && !isNewList) {
                    List<Integer> index = new ArrayList<>();
                    // The often range starts at its header's position, while hot and other ranges
                    // start at the first row after their header.
                    index.add(categoryDataList.size());
                    SelectMatchCategoryData oftenCategoryData = new SelectMatchCategoryData(1
                            , null, UIUtils.getString(R.string.often_live));
                    oftenCategoryData.setIconRes(R.drawable.icon_often_event);
                    categoryDataList.add(oftenCategoryData.setGroupName(oftenKey));
                    // averageList splits the events into rows using rowType; each row becomes one
                    // list entry, and only the section's final row is marked last.
                    List<List<SelectMatchCategoryGroup.EventBean>> splitList = CommonUtils.averageList(oftenEventList, rowType);
                    if (CommonUtils.ListNotNull(splitList)) {
                        for (int i = 0; i < splitList.size(); i++) {
                            List<SelectMatchCategoryGroup.EventBean> itemList = splitList.get(i);
                            if (CommonUtils.ListNotNull(itemList)) {
                                categoryDataList.add(new SelectMatchCategoryData(itemList, "").setLast(i == (splitList.size() - 1)));
                                for (SelectMatchCategoryGroup.EventBean eventBean : itemList) {
                                    if (eventBean != null) {
                                        String eventId = eventBean.getEvent_id();
                                        if (isClear) {
                                            sAllEventIdList.add(eventId);
                                            selectMatchNum++;
                                        } else {
                                            mAllEventIdList.add(eventId);
                                        }
                                    }
                                }
                                // mNum adds the whole row size, so null beans skipped above still
                                // count toward the total.
                                mNum += itemList.size();
                            }
                        }
                    }
                    // The end is one past the section's last row, which is where the next header
                    // lands. Example: on an empty list with two often rows, often gets [0, 3], the
                    // hot header goes to 3 and the hot range starts at 4.
                    index.add(categoryDataList.size());
                    if (!keyIndex.containsKey(oftenKey))
                        keyIndex.put(oftenKey, index);
                }

                if (CommonUtils.ListNotNull(hotEventList)) {
                    SelectMatchCategoryData oftenCategoryData = new SelectMatchCategoryData(1
                            , null, UIUtils.getString(isGlobal ? R.string.hot_match : R.string.hot)).setLast(keyIndex.containsKey(oftenKey));
                    oftenCategoryData.setIconRes(R.drawable.icon_hot_event);
                    List<Integer> index = new ArrayList<>();
                    categoryDataList.add(oftenCategoryData.setGroupName(hotKey));
                    index.add(categoryDataList.size());
                    List<List<SelectMatchCategoryGroup.EventBean>> splitList = CommonUtils.averageList(hotEventList, rowType);
                    if (CommonUtils.ListNotNull(splitList)) {
                        for (int i = 0; i < splitList.size(); i++) {
                            List<SelectMatchCategoryGroup.EventBean> itemList = splitList.get(i);
                            if (CommonUtils.ListNotNull(itemList)) {
                                categoryDataList.add(new SelectMatchCategoryData(itemList, "").setLast(i == (splitList.size() - 1)));
                                for (SelectMatchCategoryGroup.EventBean eventBean : itemList) {
                                    if (eventBean != null) {
                                        String eventId = eventBean.getEvent_id();
                                        if (isClear) {
                                            sAllEventIdList.add(eventId);
                                            selectMatchNum++;
                                        } else {
                                            mAllEventIdList.add(eventId);
                                        }
                                    }
                                }
                                mNum += itemList.size();
                            }
                        }
                    }
                    index.add(categoryDataList.size());
                    if (!keyIndex.containsKey(hotKey))
                        keyIndex.put(hotKey, index);
                }

                if (CommonUtils.ListNotNull(otherEventList)) {
                    for (int i = 0; i < otherEventList.size(); i++) {
                        SelectMatchCategoryGroup.OtherEventBean otherEventBean = otherEventList.get(i);
                        if (otherEventBean != null && CommonUtils.ListNotNull(otherEventBean.getList())) {
                            String char_sort = otherEventBean.getChar_sort();
                            List<Integer> index = new ArrayList<>();
                            // Other sections get a type 2 header with an empty title; char_sort
                            // travels only as the group name.
                            SelectMatchCategoryData tmpCategoryData = new SelectMatchCategoryData(2, null, "").setGroupName(char_sort);
                            categoryDataList.add(tmpCategoryData);
                            index.add(categoryDataList.size());

                            List<List<SelectMatchCategoryGroup.EventBean>> splitList = CommonUtils.averageList(otherEventBean.getList(), rowType);
                            if (CommonUtils.ListNotNull(splitList)) {
                                for (int j = 0; j < splitList.size(); j++) {
                                    List<SelectMatchCategoryGroup.EventBean> itemList = splitList.get(j);
                                    if (CommonUtils.ListNotNull(itemList)) {
                                        // Rows in other sections are never marked last.
                                        categoryDataList.add(new SelectMatchCategoryData(itemList, "").setLast(false));
                                        for (SelectMatchCategoryGroup.EventBean eventBean : itemList) {
                                            if (eventBean != null) {
                                                String eventId = eventBean.getEvent_id();
                                                if (isClear) {
                                                    sAllEventIdList.add(eventId);
                                                    selectMatchNum++;
                                                } else {
                                                    mAllEventIdList.add(eventId);
                                                }
                                            }
                                        }
                                        mNum += itemList.size();
                                    }
                                }
                            }

                            index.add(categoryDataList.size());
                            // A repeated char_sort keeps the first section's range; the later
                            // section's header and rows are still added to the list.
                            if (!keyIndex.containsKey(char_sort)) {
                                keyIndex.put(char_sort, index);
                            }

                        }

                    }
                }
            }

            // Reconciliation runs only when ids were collected (not isClear) and both selection
            // lists are non-empty. It first drops from both lists any id that is no longer among
            // the current events.
            if (CommonUtils.ListNotNull(mAllEventIdList) && CommonUtils.ListNotNull(sAllEventIdList) && CommonUtils.ListNotNull(sAllSelectMatch)) {
                Iterator<String> iterator = sAllEventIdList.iterator();
                while (iterator.hasNext()) {
                    String tmpEventId = iterator.next();
                    if (!mAllEventIdList.contains(tmpEventId)) {
                        iterator.remove();
                    }
                }

                Iterator<String> tmpIterator = sAllSelectMatch.iterator();
                while (tmpIterator.hasNext()) {
                    String tmpEventId = tmpIterator.next();
                    if (!mAllEventIdList.contains(tmpEventId)) {
                        tmpIterator.remove();
                    }
                }
                // If the event count differs from the original combined selection size,
                // sAllSelectMatch is rebuilt as every current event not in sAllEventIdList.
                // Example: 10 events against 3 plus 4 selected ids gives 10 != 7, so
                // sAllSelectMatch becomes the 7 ids outside the 3.
                if (mAllEventIdList.size() != tmpSelectNum) {
                    Iterator iteratorD = mAllEventIdList.iterator();
                    while (iteratorD.hasNext()) {
                        String tmpEventId = (String) iteratorD.next();
                        if (sAllEventIdList.contains(tmpEventId)) {
                            iteratorD.remove();
                        }
                    }
                    sAllSelectMatch.clear();
                    sAllSelectMatch.addAll(mAllEventIdList);
                }
                // selectMatchNum is taken from sAllEventIdList after pruning.
                selectMatchNum = sAllEventIdList.size();
            }

            // The callback runs inside the pool task; with a null listener the lists are still
            // modified but nothing is reported.
            if (callBackListener != null)
                callBackListener.succeedCallBack(new SelectMatchCategoryGroup.SelectMatchResult(categoryDataList, sAllEventIdList, sAllSelectMatch, selectMatchNum, mNum));
        });

    }

    /**
     * Returns the key of the first range in insertion order that contains position, with both ends
     * inclusive, or defaultKey when none does or keyIndex is empty. A header shared as one range's
     * end belongs to the earlier section: with the ranges above, position 3 returns the often key.
     */
    public String finKeyByPosition(int position, String defaultKey) {
        String key = defaultKey;
        if (CommonUtils.MapNotNull(keyIndex)) {
            for (Map.Entry<String, List<Integer>> itemEntry : keyIndex.entrySet()) {
                if (itemEntry != null) {
                    List<Integer> indexList = itemEntry.getValue();
                    if (indexList != null) {
                        Integer start = indexList.get(0);
                        Integer end = indexList.get(1);
                        if (position >= start && position <= end) {
                            key = itemEntry.getKey();
                            break;
                        }
                    }
                }
            }
        }
        return key;
    }

    /**
     * Returns the keys in insertion order for an index bar: often, hot, then each distinct
     * char_sort once.
     */
    public List<String> getIndexBarNames() {
        List<String> result = new ArrayList<>();
        if (CommonUtils.MapNotNull(keyIndex)) {
            for (Map.Entry<String, List<Integer>> itemEntry : keyIndex.entrySet()) {
                if (itemEntry != null) {
                    result.add(itemEntry.getKey());
                }
            }
        }
        return result;
    }
}
