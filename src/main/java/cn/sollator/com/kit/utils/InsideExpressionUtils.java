/*
 * Loads two sticker groups from asset JSON files into memory and offers lookups by group and by
 * name. A static block fixes the drawable ids of each group in order. init reads each group's
 * JSON, trims its file names and attaches the drawable at the same position. It then stores the
 * entries both as a list and as a map keyed by the untrimmed short name. The list holder and the
 * map holder stay parallel, with position 0 holding group 0 and position 1 holding group 1, and
 * init must run before getList or getDataByName return anything.
 */
package cn.sollator.com.kit.utils;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.bean.InsideExpressionData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class InsideExpressionUtils {
    /**
     * One map per group, keyed by the raw short_filename in JSON order; this is what getDataByName
     * searches.
     */
    private static ArrayList<LinkedHashMap<String, InsideExpressionData>> expression = new ArrayList<>();
    /**
     * Drawable ids per group: group 0 holds 32 stickers and group 1 holds 17, and position i in a
     * group pairs with the i-th JSON entry of that group's file.
     */
    private static ArrayList<ArrayList<Integer>> EMOTIONS = new ArrayList<>();
    private static List<List<InsideExpressionData>> list = new ArrayList<>();
    static {
        EMOTIONS.add(new ArrayList<>());
        EMOTIONS.get(0).add(R.drawable.sticker_01);
        EMOTIONS.get(0).add(R.drawable.sticker_02);
        EMOTIONS.get(0).add(R.drawable.sticker_03);
        EMOTIONS.get(0).add(R.drawable.sticker_04);
        EMOTIONS.get(0).add(R.drawable.sticker_05);
        EMOTIONS.get(0).add(R.drawable.sticker_06);
        EMOTIONS.get(0).add(R.drawable.sticker_07);
        EMOTIONS.get(0).add(R.drawable.sticker_08);
        EMOTIONS.get(0).add(R.drawable.sticker_09);
        EMOTIONS.get(0).add(R.drawable.sticker_10);
        EMOTIONS.get(0).add(R.drawable.sticker_11);
        EMOTIONS.get(0).add(R.drawable.sticker_12);
        EMOTIONS.get(0).add(R.drawable.sticker_13);
        EMOTIONS.get(0).add(R.drawable.sticker_14);
        EMOTIONS.get(0).add(R.drawable.sticker_15);
        EMOTIONS.get(0).add(R.drawable.sticker_16);
        EMOTIONS.get(0).add(R.drawable.sticker_17);
        EMOTIONS.get(0).add(R.drawable.sticker_18);
        EMOTIONS.get(0).add(R.drawable.sticker_19);
        EMOTIONS.get(0).add(R.drawable.sticker_20);
        EMOTIONS.get(0).add(R.drawable.sticker_21);
        EMOTIONS.get(0).add(R.drawable.sticker_22);
        EMOTIONS.get(0).add(R.drawable.sticker_23);
        EMOTIONS.get(0).add(R.drawable.sticker_24);
        EMOTIONS.get(0).add(R.drawable.sticker_25);
        EMOTIONS.get(0).add(R.drawable.sticker_26);
        EMOTIONS.get(0).add(R.drawable.sticker_27);
        EMOTIONS.get(0).add(R.drawable.sticker_28);
        EMOTIONS.get(0).add(R.drawable.sticker_29);
        EMOTIONS.get(0).add(R.drawable.sticker_30);
        EMOTIONS.get(0).add(R.drawable.sticker_31);
        EMOTIONS.get(0).add(R.drawable.sticker_32);
        EMOTIONS.add(new ArrayList<>());
        EMOTIONS.get(1).add(R.drawable.sticker1_01);
        EMOTIONS.get(1).add(R.drawable.sticker1_02);
        EMOTIONS.get(1).add(R.drawable.sticker1_03);
        EMOTIONS.get(1).add(R.drawable.sticker1_04);
        EMOTIONS.get(1).add(R.drawable.sticker1_05);
        EMOTIONS.get(1).add(R.drawable.sticker1_06);
        EMOTIONS.get(1).add(R.drawable.sticker1_07);
        EMOTIONS.get(1).add(R.drawable.sticker1_08);
        EMOTIONS.get(1).add(R.drawable.sticker1_09);
        EMOTIONS.get(1).add(R.drawable.sticker1_10);
        EMOTIONS.get(1).add(R.drawable.sticker1_11);
        EMOTIONS.get(1).add(R.drawable.sticker1_12);
        EMOTIONS.get(1).add(R.drawable.sticker1_13);
        EMOTIONS.get(1).add(R.drawable.sticker1_14);
        EMOTIONS.get(1).add(R.drawable.sticker1_15);
        EMOTIONS.get(1).add(R.drawable.sticker1_16);
        EMOTIONS.get(1).add(R.drawable.sticker1_17);
    }

    public static void init(){
        // Both holders are emptied first, so a repeated call rebuilds the groups instead of
        // appending a second copy.
        expression.clear();
        list.clear();
        // Group 0 is loaded before group 1 because the private init inserts at its index, which
        // needs the earlier positions to be filled.
        init(0,"json/inside_expression_0.json");
        init(1,"json/inside_expression_1.json");
    }

    private static void init(int index,String json) {
        String inside_expression_json = JSONUtils.getStringByAss(json, MyApp.getContext());
        // A missing or empty asset, or one that parses to no entries, adds nothing for this group.
        if (CommonUtils.StringNotNull(inside_expression_json)) {
            List<InsideExpressionData> list1 = (List<InsideExpressionData>) HandlerJsonUtils.handlerJson(inside_expression_json, InsideExpressionData.class);
            if (CommonUtils.ListNotNull(list1)) {
                LinkedHashMap<String, InsideExpressionData> map = new LinkedHashMap<>();
                for (int i = 0; i < list1.size(); i++) {
                    InsideExpressionData insideExpressionData = list1.get(i);
                    String short_filename = insideExpressionData.getShort_filename();
                    // The first two characters of each name are dropped, so a short name "ab12" is
                    // shown as "12" while the map keeps "ab12" as its key.
                    insideExpressionData.setShort_filename_show(short_filename.substring(2));
                    String long_filename = insideExpressionData.getLong_filename();
                    insideExpressionData.setLong_filename(long_filename.substring(2));
                    // The drawable comes from position i in the group, so the JSON entry order
                    // must match the drawable order fixed in the static block.
                    insideExpressionData.setResId(getResId(index, i));
                    // A later entry with the same short name replaces the earlier one in the map,
                    // while the list keeps both.
                    map.put(short_filename, insideExpressionData);
                }
                list.add(index,list1);
                expression.add(index,map);
            }
        }
    }

    public static List<InsideExpressionData> getList(int index) {
        // The index must name a group that loaded, so 0 or 1 after a successful init.
        return list.get(index);
    }

    public static InsideExpressionData getDataByName(String name) {
        // Groups are searched in order and the first group that holds the name wins; null means no
        // group has it.
        if (CommonUtils.ListNotNull(expression)) {
            for (LinkedHashMap<String, InsideExpressionData> map : expression) {
                if (CommonUtils.MapNotNull(map) && map.containsKey(name)) {
                    return map.get(name);
                }
            }
        }
        return null;
    }

    private static int getResId(int index,int i){
        // -1 is returned for a group with no drawable list, for example an index of 2.
        if (!CommonUtils.ListNotNull(EMOTIONS) || index>=EMOTIONS.size()){
            return -1;
        }
        return EMOTIONS.get(index).get(i);
    }

}
