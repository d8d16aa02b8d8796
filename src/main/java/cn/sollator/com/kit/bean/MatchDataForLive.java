/*
 * Keeps one match's values (sport, teams, scores, stream addresses, overtime, penalty and set
 * figures, athletes) in mutable fields and moves them between Android components through a Parcel.
 * writeToParcel writes every field in one fixed sequence, and the Parcel constructor reads them
 * back in that same sequence, so the two lists form one wire format that must change together.
 * CREATOR is the hook the platform calls to rebuild an instance, and it simply delegates to that
 * constructor. The getters and setters do no checking or conversion, so any value, null included,
 * is stored as given.
 */
package cn.sollator.com.kit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Most fields have package access, so classes in this bean package can read and write them without
 * the accessors; only the two kick-score fields are private.
 */
public class MatchDataForLive implements Parcelable {
    String sport_id;
    String sport_name;
    String match_id;
    int match_status;
    /**
     * Held and parceled as a 64-bit long with writeLong and readLong, unlike the int fields around
     * it; reading it back with readInt would shift every later field.
     */
    long match_time;
    String alias_name;
    int home_id;
    String home_name;
    String home_logo;
    int home_score;
    int away_id;
    String away_name;
    String away_logo;
    int away_score;
    String push_url;
    String push_url_zh;
    String push_url_en;
    String pull_url;
    String pull_url_zh;
    String pull_url_en;
    String screenshot_url;
    String stages_name;
    /**
     * Private, unlike the neighbouring fields, so outside this class they are reached only through
     * their getters and setters; both are parceled right after stages_name.
     */
    private int home_kick_score;
    private int away_kick_score;
    //排球 电竞 网球
    int home_over_score;
    int away_over_score;
    int over_status;//加时赛状态
    int kick_status;//点球状态

    /**
     * Nested Parcelable that may be null, in which case writeParcelable records a null marker and
     * readParcelable returns null on the other side.
     */
    MatchAthletes athletes;

    //排球 电竞
    int set_num;
    int home_set_score;
    int away_set_score;

    /**
     * Parceled last, after the set scores, so the reader must take them as the final two ints.
     */
    int team_type;
    int bestof;

    /**
     * Leaves every String and the athletes object null and every number 0 until setters fill them.
     */
    public MatchDataForLive() {
    }

    /**
     * Rebuilds an instance by reading each field in exactly the order writeToParcel wrote it;
     * Parcel values carry no names, so inserting, removing or reordering a read without the same
     * change in writeToParcel makes every later field pick up the wrong bytes.
     */
    protected MatchDataForLive(Parcel in) {
        sport_id = in.readString();
        sport_name = in.readString();
        match_id = in.readString();
        match_status = in.readInt();
        match_time = in.readLong();
        alias_name = in.readString();
        home_id = in.readInt();
        home_name = in.readString();
        home_logo = in.readString();
        home_score = in.readInt();
        away_id = in.readInt();
        away_name = in.readString();
        away_logo = in.readString();
        away_score = in.readInt();
        push_url = in.readString();
        push_url_zh = in.readString();
        push_url_en = in.readString();
        pull_url = in.readString();
        pull_url_zh = in.readString();
        pull_url_en = in.readString();
        screenshot_url = in.readString();
        stages_name = in.readString();
        home_kick_score = in.readInt();
        away_kick_score = in.readInt();
        home_over_score = in.readInt();
        away_over_score = in.readInt();
        over_status = in.readInt();
        kick_status = in.readInt();
        // Passes MatchAthletes' class loader so the nested object can be recreated even when the
        // parcel is read in another process, where the default loader may not find app classes.
        athletes =  in.readParcelable(MatchAthletes.class.getClassLoader());
        set_num = in.readInt();
        home_set_score = in.readInt();
        away_set_score = in.readInt();

        team_type = in.readInt();
        bestof = in.readInt();
    }


    /**
     * The platform looks this static field up by name when unparceling; createFromParcel delegates
     * to the Parcel constructor and newArray returns an array of nulls for the caller to fill.
     */
    public static final Creator<MatchDataForLive> CREATOR = new Creator<MatchDataForLive>() {
        @Override
        public MatchDataForLive createFromParcel(Parcel in) {
            return new MatchDataForLive(in);
        }

        @Override
        public MatchDataForLive[] newArray(int size) {
            return new MatchDataForLive[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors; none of the fields is one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sport_id);
        dest.writeString(sport_name);
        dest.writeString(match_id);
        dest.writeInt(match_status);
        dest.writeLong(match_time);
        dest.writeString(alias_name);
        dest.writeInt(home_id);
        dest.writeString(home_name);
        dest.writeString(home_logo);
        dest.writeInt(home_score);
        dest.writeInt(away_id);
        dest.writeString(away_name);
        dest.writeString(away_logo);
        dest.writeInt(away_score);
        dest.writeString(push_url);
        dest.writeString(push_url_zh);
        dest.writeString(push_url_en);
        dest.writeString(pull_url);
        dest.writeString(pull_url_zh);
        dest.writeString(pull_url_en);
        dest.writeString(screenshot_url);
        dest.writeString(stages_name);
        dest.writeInt(home_kick_score);
        dest.writeInt(away_kick_score);
        dest.writeInt(home_over_score);
        dest.writeInt(away_over_score);
        dest.writeInt(over_status);
        dest.writeInt(kick_status);
        // flags is passed on so the nested object sees the same write context, such as a return
        // value, as this one.
        dest.writeParcelable(athletes, flags);
        dest.writeInt(set_num);
        dest.writeInt(home_set_score);
        dest.writeInt(away_set_score);
        dest.writeInt(team_type);
        dest.writeInt(bestof);
    }

    /**
     * Plain accessors follow; they store and return the field as is, with no check, and
     * setAthletes keeps the reference it is given.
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

    public String getStages_name() {
        return stages_name;
    }

    public void setStages_name(String stages_name) {
        this.stages_name = stages_name;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getSport_name() {
        return sport_name;
    }

    public void setSport_name(String sport_name) {
        this.sport_name = sport_name;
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

    public String getAlias_name() {
        return alias_name;
    }

    public void setAlias_name(String alias_name) {
        this.alias_name = alias_name;
    }

    public int getHome_id() {
        return home_id;
    }

    public void setHome_id(int home_id) {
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

    public int getAway_id() {
        return away_id;
    }

    public void setAway_id(int away_id) {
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

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getPush_url_zh() {
        return push_url_zh;
    }

    public void setPush_url_zh(String push_url_zh) {
        this.push_url_zh = push_url_zh;
    }

    public String getPush_url_en() {
        return push_url_en;
    }

    public void setPush_url_en(String push_url_en) {
        this.push_url_en = push_url_en;
    }

    public String getPull_url() {
        return pull_url;
    }

    public void setPull_url(String pull_url) {
        this.pull_url = pull_url;
    }

    public String getPull_url_zh() {
        return pull_url_zh;
    }

    public void setPull_url_zh(String pull_url_zh) {
        this.pull_url_zh = pull_url_zh;
    }

    public String getPull_url_en() {
        return pull_url_en;
    }

    public void setPull_url_en(String pull_url_en) {
        this.pull_url_en = pull_url_en;
    }

    public String getScreenshot_url() {
        return screenshot_url;
    }

    public void setScreenshot_url(String screenshot_url) {
        this.screenshot_url = screenshot_url;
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

    public void setSet_num(int set_num) {
        this.set_num = set_num;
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
}
