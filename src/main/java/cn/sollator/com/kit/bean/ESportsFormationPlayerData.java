package cn.sollator.com.kit.bean;

import java.util.List;

/**
 * Lineups for both teams. players can be an empty list, as home shows in the sample. The
 * team-level common_hero in the sample has no field here, so it is ignored.
 */
public class ESportsFormationPlayerData {
    /**
     * {
     * 	"code":  200,
     * 	"msg":   "",
     * 	"away":   {
     * 		"name_zh":      "EDG",//队名
     * 		"logo":      "eSports_logo/ck/EDG.png",//队标
     * 		"players":   [
     * 			{
     * 				"name_zh":     "Meiko",//选手名称
     * 				"logo":     "eSports_logo_12082/api/gk/e570b36a495d875642411e3b99e9708c.png",//选手头像
     * 				"win":      1,//胜利
     * 				"lose":     0,//失败
     * 				"assist":   2.0,//助攻
     * 				"kill":     1.0,//击杀
     * 				"die":      1.0,//死亡
     * 				"attack":   1.2,//攻击
     * 				"money":    5150.0,//经济
     * 				"soldiers": 57.0,//补刀
     * 				"fight_rate":      33.18,//参团率
     * 				"common_hero":     [//常用英雄
     * 					{
     * 						"win":      1,
     * 						"lose":     0,
     * 						"logo":     "eSports_logo/hero/5a3ca6ae222136.73001103.png"//英雄头像
     *                    }
     *                ]
     *            }
     * 		],
     * 		"common_hero":    null
     *    },
     * 	"home":   {
     * 		"name_zh":      "SNG|FS",
     * 		"logo":      "upload/team_logo/qda/badge/1521795613.54880824.png",
     * 		"players":   [],
     * 		"common_hero":    null
     *    }
     * }*/

    public TeamPlayerData home;
    public TeamPlayerData away;

    public class TeamPlayerData{
        public String name_zh;
        public String logo;
        public List<PlayerData> players;
    }

    /**
     * Static, unlike its sibling classes, so rows can be created without an outer instance.
     * haveData is not in the sample payload and starts true on every new instance.
     */
    public static class PlayerData{
        public String name_zh;
        public String logo;
        public int win;
        public int lose;
        /**
         * The per-player stats are floats. win and lose are int counts.
         */
        public float assist;
        public float kill;
        public float die;
        public float attack;
        public float money;
        public float soldiers;
        public float fight_rate;
        public List<CommonHero> common_hero;

        public boolean haveData = true;
    }

    public class CommonHero{
        public String logo;
        public int win;
        public int lose;
    }
}
