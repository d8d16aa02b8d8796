/*
 * Holds head-to-head history: overall kill figures, plus one TeamData for home and one for away,
 * all as public fields. It extends CommData, so it can be passed wherever a CommData is expected.
 */
package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommData;

public class ESportsAnalyseHistoryData extends CommData {

    public int kill_single;//单场杀死对手
    public int home_kill_single;//主队单场最高杀死对手
    public int away_kill_single;//客队单场最高杀死对手
    public int kill_double;//双场总杀死对手之和
    public String sportId;

    public TeamData home;
    public TeamData away;

    /**
     * Static nested class, so it can be created without an enclosing ESportsAnalyseHistoryData
     * instance. The box kill values are floats, while the other counts are ints.
     */
    public static class TeamData{
        public String logo;
        public String name_zh;
        public int win;//历史胜负
        public int win_num;
        public int lose_num;
        public int first_blood;//首杀
        public int first_tower;//推塔
        public int first_big_dragon;//首拿大龙
        public int first_small_dragon;//首拿小龙
        public float box1_kill;//第一宝箱
        public float box2_kill;//第二宝箱
        public int five_kill;//五杀
        public int ten_kill;//十杀
        public int red_win;
        public int blue_win;
        public int length_time;
        public int box1_length_time;
        public int box2_length_time;
        public int kill_total;
    }
}
