package cn.sollator.com.kit.bean;

import cn.sollator.com.app.commonData.CommData;

import java.util.List;

/**
 * Live detail for the red and blue sides. ban and pick hold ids as strings, for example
 * ["69","34"], not names.
 */
public class ESportsMatchInfoData extends CommData{

    /**
     * code : 200
     * message : success
     * id : 36
     * sport_id : 8
     * match_id : 732163
     * match_status : 1
     * eco_list :
     * length_time_str : 12'
     * length_time : 12
     * box_num : 2
     * red :
     * {"score":1,
     * "short_name_zh":"红队",
     * "name_zh":"战队",
     * "logo":"eSports_logo/qcq/KZ.png",
     * "ban":["69","34","30","4"],
     * "first_blood":0,"first_small_dragon":0,
     * "first_big_dragon":0,"first_tower":2,
     * "crystal":0,"kill":8,"die":4,"assists":8,
     * "pick":["84","37","53","13","29"],
     * "small_dragon":1,"big_dragons":0,"tower":4,
     * "five_kill":0,"ten_kill":0,"win":1}
     * blue :
     * {
     * "score":1,
     * "short_name_zh":"蓝队",
     * "name_zh":"战队简写",
     * "logo":"eSports_logo/qcq/KZ.png",
     * "ban":["69","34","30","4"],
     * "first_blood":1,
     * "first_small_dragon":1,
     * "first_big_dragon":0,
     * "first_tower":0,
     * "crystal":0,
     * "kill":4,
     * "die":8,
     * "assists":4,
     * "pick":["84","37","53","13","29"],
     * "small_dragon":3,
     * "big_dragons":0,
     * "tower":0,
     * "five_kill":0,
     * "ten_kill":0,
     * "win":0
     * }
     * red_player : [
     * {
     * "position":1,
     * "name_zh":"选手名字",
     * "hero":"69",
     * "level":0,
     * "money":1000,
     * "kill":0,
     * "die":0,
     * "assists":0,
     * "attack":0,
     * "bear":0,
     * "soldiers":3,
     * "kda":0,
     * "spells":["70","72"],
     * "equipments":["12","15"]
     * }]
     * blue_player : [
     * {"position":1,
     * "name_zh":"选手名字",
     * "hero":"69",
     * "level":0,
     * "money":1000,
     * "kill":0,
     * "die":0,
     * "assists":0,
     * "attack":0,
     * "bear":0,
     * "soldiers":3,
     * "kda":0,
     * "spells":["70","72"],
     * "equipments":["12","15"]
     * }]
     */
    public int id;
    /**
     * sport_id and match_id are strings although the sample shows numbers.
     */
    public String sport_id;
    public String match_id;
    public int match_status;
    /**
     * eco_list can be empty in the sample, or null when the key is absent.
     */
    public List<String> eco_list;
    /**
     * Preformatted for display, for example "12'" when length_time is 12.
     */
    public String length_time_str;
    public int length_time;
    public int box_num;
    public ESportsTeamData red;
    public ESportsTeamData blue;
    public List<ESportsPlayerData> red_player;
    public List<ESportsPlayerData> blue_player;

    public class ESportsTeamData {
        public int score;
        public String short_name_zh;
        public String name_zh;
        public String logo;
        public List<String> ban;
        public int first_blood;
        public int first_small_dragon;
        public int first_big_dragon;
        public int first_tower;
        public int crystal;
        public int kill;
        public int die;
        public int assists;
        public List<String> pick;
        public int small_dragon;
        public int big_dragons;
        public int tower;
        public int five_kill;
        public int ten_kill;
        public int win;
        /**
         * economy and id are not in the sample. When the server omits them they stay 0.
         */
        public int economy;
        public int id;
    }


    public class ESportsPlayerData {
        public int position;
        public String name_zh;
        public String hero;
        public int level;
        public int money;
        public int kill;
        public int die;
        public int assists;
        public int attack;
        public int bear;
        public int soldiers;
        /**
         * kda is the only float stat in the player row.
         */
        public float kda;
        /**
         * spells and equipments are id strings such as "70" and "12".
         */
        public List<String> spells;
        public List<String> equipments;
    }
}
