/*
 * Holds the detail of one match (schedule times, status codes, teams and scores, a list of room
 * entries, and the overtime, penalty and set figures) and parcels it for passing between Android
 * components. writeToParcel and the Parcel constructor share one fixed field sequence, including
 * the typed anchor list, whose elements are written and rebuilt through the nested
 * AnchorListBean's own writeToParcel and CREATOR. The outer CREATOR hands the Parcel to that
 * constructor. Setters store values unchecked, except the String overload of setSet_num, which
 * parses text and falls back to 0.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Team ids here are Strings and are parceled with writeString; the fields from home_over_score
 * onward have package access rather than private.
 */
public class MatchDetailData  implements Parcelable {

    private String match_id;
    private int match_status;
    private long match_time;
    private long open_ball_time;
    private int live_status;
    private String group_num;
    private int round_num;
    private String match_screen;
    private String stages_name;// 电竞 场次信息
    private int group_count;
    private int round_count;
    private String event_id;
    private String alias_name;
    private String pull_url;
    private String home_id;
    private String home_name;
    private String home_logo;
    private int home_score;
    private String away_id;
    private String away_name;
    private String away_logo;
    private int away_score;
    private int reserve_status;
    /**
     * May be null; writeTypedList then writes a -1 length and createTypedArrayList gives null
     * back, while an empty list comes back as an empty ArrayList.
     */
    private List<AnchorListBean> anchor_list;
    private int home_kick_score;
    private int away_kick_score;
    private String sport_id;

    //排球 网球 电竞
    int home_over_score;
    int away_over_score;
    int over_status;//加时赛状态
    int kick_status;//点球状态

    MatchAthletes athletes;

    //排球 电竞
    int set_num;
    int home_set_score;
    int away_set_score;

    int team_type;
    int bestof;

    /**
     * Leaves references, anchor_list included, null and numbers 0 until setters fill them.
     */
    public MatchDetailData() {
    }

    /**
     * Plain accessors follow; each stores or returns the field as is, with no check.
     */
    public int getHome_kick_score() {
        return home_kick_score;
    }

    public void setHome_kick_score(int home_kick_score) {
        this.home_kick_score = home_kick_score;
    }

    public int getAway_kick_score() {
        return away_kick_score;
    }

    public void setAway_kick_score(int away_kick_score) {
        this.away_kick_score = away_kick_score;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public int getMatch_status() {
        return match_status;
    }

    public void setMatch_status(int match_status) {
        this.match_status = match_status;
    }

    public long getMatch_time() {
        return match_time;
    }

    public void setMatch_time(long match_time) {
        this.match_time = match_time;
    }

    public long getOpen_ball_time() {
        return open_ball_time;
    }

    public void setOpen_ball_time(long open_ball_time) {
        this.open_ball_time = open_ball_time;
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public String getGroup_num() {
        return group_num;
    }

    public void setGroup_num(String group_num) {
        this.group_num = group_num;
    }

    public int getRound_num() {
        return round_num;
    }

    public void setRound_num(int round_num) {
        this.round_num = round_num;
    }

    public String getMatch_screen() {
        return match_screen;
    }

    public void setMatch_screen(String match_screen) {
        this.match_screen = match_screen;
    }

    public String getStages_name() {
        return stages_name;
    }

    public void setStages_name(String stages_name) {
        this.stages_name = stages_name;
    }

    /**
     * Returns the int autoboxed as Integer under an Object type, so a count of 4 comes back as
     * Integer 4 that callers must cast or unbox; the field itself is still parceled as a plain
     * int.
     */
    public Object getGroup_count() {
        return group_count;
    }

    public void setGroup_count(int group_count) {
        this.group_count = group_count;
    }

    public Object getRound_count() {
        return round_count;
    }

    public void setRound_count(int round_count) {
        this.round_count = round_count;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public String getPull_url() {
        return pull_url;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public String getHome_id() {
        return home_id;
    }

    public void setHome_id(String home_id) {
        this.home_id = home_id;
    }

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getHome_logo() {
        return home_logo;
    }

    public void setHome_logo(String home_logo) {
        this.home_logo = home_logo;
    }

    public int getHome_score() {
        return home_score;
    }

    public void setHome_score(int home_score) {
        this.home_score = home_score;
    }

    public String getAway_id() {
        return away_id;
    }

    public void setAway_id(String away_id) {
        this.away_id = away_id;
    }

    public String getAway_name() {
        return away_name;
    }

    public void setAway_name(String away_name) {
        this.away_name = away_name;
    }

    public String getAway_logo() {
        return away_logo;
    }

    public void setAway_logo(String away_logo) {
        this.away_logo = away_logo;
    }

    public int getAway_score() {
        return away_score;
    }

    public void setAway_score(int away_score) {
        this.away_score = away_score;
    }

    public int getReserve_status() {
        return reserve_status;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }

    public List<AnchorListBean> getAnchor_list() {
        return anchor_list;
    }

    public void setAnchor_list(List<AnchorListBean> anchor_list) {
        this.anchor_list = anchor_list;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public int getHome_over_score() {
        return home_over_score;
    }

    public void setHome_over_score(int home_over_score) {
        this.home_over_score = home_over_score;
    }

    public int getAway_over_score() {
        return away_over_score;
    }

    public void setAway_over_score(int away_over_score) {
        this.away_over_score = away_over_score;
    }

    public int getOver_status() {
        return over_status;
    }

    public void setOver_status(int over_status) {
        this.over_status = over_status;
    }

    public int getKick_status() {
        return kick_status;
    }

    public void setKick_status(int kick_status) {
        this.kick_status = kick_status;
    }

    public MatchAthletes getAthletes() {
        return athletes;
    }

    public void setAthletes(MatchAthletes athletes) {
        this.athletes = athletes;
    }

    public int getSet_num() {
        return set_num;
    }

    /**
     * Stores the int as given; the String overload below is the one that parses.
     */
    public void setSet_num(int set_num) {
        this.set_num = set_num;
    }

    /**
     * The box number of game sports arrives as text; text that is not a number gives 0.
     */
    public void setSet_num(String set_num) {
        // trim lets padded text such as " 3 " parse to 3; a null argument throws
        // NullPointerException at trim, which the catch also turns into 0, as it does for text
        // past int range such as "9999999999".
        try {
            this.set_num = Integer.parseInt(set_num.trim());
        } catch (Exception e) {
            this.set_num = 0;
        }
    }

    public int getHome_set_score() {
        return home_set_score;
    }

    public void setHome_set_score(int home_set_score) {
        this.home_set_score = home_set_score;
    }

    public int getAway_set_score() {
        return away_set_score;
    }

    public void setAway_set_score(int away_set_score) {
        this.away_set_score = away_set_score;
    }

    public int getTeam_type() {
        return team_type;
    }

    public void setTeam_type(int team_type) {
        this.team_type = team_type;
    }

    public int getBestof() {
        return bestof;
    }

    public void setBestof(int bestof) {
        this.bestof = bestof;
    }

    /**
     * The order here is the wire format: the Parcel constructor must read match_id first and
     * bestof last, with the anchor list in the middle after reserve_status, so any new field has
     * to be written and read at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.match_id);
        dest.writeInt(this.match_status);
        dest.writeLong(this.match_time);
        dest.writeLong(this.open_ball_time);
        dest.writeInt(this.live_status);
        dest.writeString(this.group_num);
        dest.writeInt(this.round_num);
        dest.writeString(this.match_screen);
        dest.writeString(this.stages_name);
        dest.writeInt(this.group_count);
        dest.writeInt(this.round_count);
        dest.writeString(this.event_id);
        dest.writeString(this.alias_name);
        dest.writeString(this.pull_url);
        dest.writeString(this.home_id);
        dest.writeString(this.home_name);
        dest.writeString(this.home_logo);
        dest.writeInt(this.home_score);
        dest.writeString(this.away_id);
        dest.writeString(this.away_name);
        dest.writeString(this.away_logo);
        dest.writeInt(this.away_score);
        dest.writeInt(this.reserve_status);
        // Writes the list size and then each element through AnchorListBean.writeToParcel; no
        // class names are stored, so the reader must supply AnchorListBean.CREATOR.
        dest.writeTypedList(this.anchor_list);
        dest.writeInt(this.home_kick_score);
        dest.writeInt(this.away_kick_score);
        dest.writeString(this.sport_id);

        dest.writeInt(this.home_over_score);
        dest.writeInt(this.away_over_score);
        dest.writeInt(this.over_status);
        dest.writeInt(this.kick_status);
        // A null athletes is written as a null marker and read back as null.
        dest.writeParcelable(this.athletes, flags);
        dest.writeInt(this.set_num);
        dest.writeInt(this.home_set_score);
        dest.writeInt(this.away_set_score);

        dest.writeInt(this.team_type);
        dest.writeInt(this.bestof);
    }

    /**
     * Reads the fields back in writeToParcel's order; a read of the wrong type or at the wrong
     * place shifts every later value, so for example reading open_ball_time with readInt would
     * make live_status and every field after it take the wrong bytes.
     */
    protected MatchDetailData(Parcel in) {
        this.match_id = in.readString();
        this.match_status = in.readInt();
        this.match_time = in.readLong();
        this.open_ball_time = in.readLong();
        this.live_status = in.readInt();
        this.group_num = in.readString();
        this.round_num = in.readInt();
        this.match_screen = in.readString();
        this.stages_name = in.readString();
        this.group_count = in.readInt();
        this.round_count = in.readInt();
        this.event_id = in.readString();
        this.alias_name = in.readString();
        this.pull_url = in.readString();
        this.home_id = in.readString();
        this.home_name = in.readString();
        this.home_logo = in.readString();
        this.home_score = in.readInt();
        this.away_id = in.readString();
        this.away_name = in.readString();
        this.away_logo = in.readString();
        this.away_score = in.readInt();
        this.reserve_status = in.readInt();
        // Rebuilds the list with the nested CREATOR, matching writeTypedList; it returns null when
        // a null list was written.
        this.anchor_list = in.createTypedArrayList(AnchorListBean.CREATOR);
        this.home_kick_score = in.readInt();
        this.away_kick_score = in.readInt();
        this.sport_id = in.readString();

        // From here the reads follow the trailing block of writeToParcel, starting with the
        // overtime scores right after sport_id.
        home_over_score = in.readInt();
        away_over_score = in.readInt();
        over_status = in.readInt();//加时赛状态
        kick_status = in.readInt();//点球状态

        // Uses MatchAthletes' class loader so the nested object can be found when the parcel is
        // read in another process.
        athletes = in.readParcelable(MatchAthletes.class.getClassLoader());

        //排球 电竞
        set_num = in.readInt();
        home_set_score = in.readInt();
        away_set_score = in.readInt();

        team_type = in.readInt();
        bestof = in.readInt();
    }

    /**
     * 0 means the parcel holds no file descriptors; none of the fields is one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by the platform when unparceling; it delegates to the Parcel constructor, and
     * newArray returns an array of nulls.
     */
    public static final Creator<MatchDetailData> CREATOR = new Creator<MatchDetailData>() {
        @Override
        public MatchDetailData createFromParcel(Parcel source) {
            return new MatchDetailData(source);
        }

        @Override
        public MatchDetailData[] newArray(int size) {
            return new MatchDetailData[size];
        }
    };

    /**
     * One entry of anchor_list, parceled as its own seven-field sequence, which the outer
     * writeTypedList and createTypedArrayList invoke once per element.
     */
    public static class AnchorListBean implements Parcelable {

        private String chatroom_id;
        private String room_screen;
        private String room_title;
        private int status;
        /**
         * A long written with writeLong, so counts beyond int range survive parceling.
         */
        private long heat_number;
        private String user_nickname;
        private String label_url;

        public String getLabel_url() {
            return label_url;
        }

        public void setLabel_url(String label_url) {
            this.label_url = label_url;
        }

        public String getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(String chatroom_id) {
            this.chatroom_id = chatroom_id;
        }

        public String getRoom_screen() {
            return room_screen;
        }

        public void setRoom_screen(String room_screen) {
            this.room_screen = room_screen;
        }

        public String getRoom_title() {
            return room_title;
        }

        public void setRoom_title(String room_title) {
            this.room_title = room_title;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getHeat_number() {
            return heat_number;
        }

        public void setHeat_number(long heat_number) {
            this.heat_number = heat_number;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public AnchorListBean(){

        }

        /**
         * Writes the seven fields in declaration order; the protected constructor below must read
         * them in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.chatroom_id);
            dest.writeString(this.room_screen);
            dest.writeString(this.room_title);
            dest.writeInt(this.status);
            dest.writeLong(this.heat_number);
            dest.writeString(this.user_nickname);
            dest.writeString(this.label_url);
        }

        /**
         * Mirror of writeToParcel, reached through CREATOR, including from the outer class's
         * createTypedArrayList.
         */
        protected AnchorListBean(Parcel in) {
            this.chatroom_id = in.readString();
            this.room_screen = in.readString();
            this.room_title = in.readString();
            this.status = in.readInt();
            this.heat_number = in.readLong();
            this.user_nickname = in.readString();
            this.label_url = in.readString();
        }

        /**
         * Passed explicitly by MatchDetailData's Parcel constructor, so renaming or removing it
         * breaks the outer read.
         */
        public static final Creator<AnchorListBean> CREATOR = new Creator<AnchorListBean>() {
            @Override
            public AnchorListBean createFromParcel(Parcel source) {
                return new AnchorListBean(source);
            }

            @Override
            public AnchorListBean[] newArray(int size) {
                return new AnchorListBean[size];
            }
        };
    }
}
