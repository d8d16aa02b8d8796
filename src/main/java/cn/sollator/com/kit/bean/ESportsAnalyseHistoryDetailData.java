package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommData;

import java.util.List;

public class ESportsAnalyseHistoryDetailData extends CommData {
    public String home_name_zh;
    public String home_logo;
    public String away_name_zh;
    public String away_logo;
    public String sportId;

    /**
     * The three lists share one row type: overall, home team and away team.
     */
    public List<DetailData> list;//总览
    public List<DetailData> home;//主队
    public List<DetailData> away;//客队

    /**
     * Non-static inner class, so creating one directly needs an enclosing instance.
     */
    public class DetailData{
        public String match_time;//时间
        public String logo;//主队
        public String name_zh;//客队
        public String tournament;//赛事名称
        public int stage;//第几场
        public int length_time;//时长
        public int win;//胜负结果
        public int first_blood;//首杀
        public int first_tower;//推塔
        public int first_big_dragon;//首拿大龙
        public int first_small_dragon;//首拿小龙
        public int five_kill;//五杀
        public int ten_kill;//十杀
        public int kill_total;//总击杀
        public int kill_home;//主队总击杀
        public int kill_away;//客队总击杀
    }
}
