/*
 * Holds the names and portrait image sources for up to two home and two away competitors, and
 * carries them between Android components through a Parcel. It also fills a pair of name TextViews
 * and up to four ImageViews. getPlayType sorts the data by which names are present.
 * setMatchAthletes takes a play type from the caller and uses isGlobule to choose between
 * per-athlete display and team display, then sets text, visibility, Glide image loads and
 * background drawables. The Parcel constructor must read the eight strings in the same order that
 * writeToParcel writes them.
 */
package cn.sollator.com.kit.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.utils.glide.GlideUtil;

public class MatchAthletes implements Parcelable {
    private String home_name;
    private String home_second_name;
    private String away_name;
    private String away_second_name;
    /**
     * Each portrait string goes unchanged to GlideUtil.loadCircleImage as the image source, with
     * R.drawable.icon_team_member as the placeholder argument.
     */
    private String home_portrait;
    private String home_second_portrait;
    private String away_portrait;
    private String away_second_portrait;

    public String getHome_name() {
        return home_name;
    }

    public void setHome_name(String home_name) {
        this.home_name = home_name;
    }

    public String getHome_second_name() {
        return home_second_name;
    }

    public void setHome_second_name(String home_second_name) {
        this.home_second_name = home_second_name;
    }

    public String getAway_name() {
        return away_name;
    }

    public void setAway_name(String away_name) {
        this.away_name = away_name;
    }

    public String getAway_second_name() {
        return away_second_name;
    }

    public void setAway_second_name(String away_second_name) {
        this.away_second_name = away_second_name;
    }

    public String getHome_portrait() {
        return home_portrait;
    }

    public void setHome_portrait(String home_portrait) {
        this.home_portrait = home_portrait;
    }

    public String getHome_second_portrait() {
        return home_second_portrait;
    }

    public void setHome_second_portrait(String home_second_portrait) {
        this.home_second_portrait = home_second_portrait;
    }

    public String getAway_portrait() {
        return away_portrait;
    }

    public void setAway_portrait(String away_portrait) {
        this.away_portrait = away_portrait;
    }

    public String getAway_second_portrait() {
        return away_second_portrait;
    }

    public void setAway_second_portrait(String away_second_portrait) {
        this.away_second_portrait = away_second_portrait;
    }

    /**
     * Returns 0 because the Parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.home_name);
        dest.writeString(this.home_second_name);
        dest.writeString(this.away_name);
        dest.writeString(this.away_second_name);
        dest.writeString(this.home_portrait);
        dest.writeString(this.home_second_portrait);
        dest.writeString(this.away_portrait);
        dest.writeString(this.away_second_portrait);
    }

    /**
     * Used only by CREATOR, and reads in exactly the order that writeToParcel wrote.
     */
    protected MatchAthletes(Parcel in) {
        this.home_name = in.readString();
        this.home_second_name = in.readString();
        this.away_name = in.readString();
        this.away_second_name = in.readString();
        this.home_portrait = in.readString();
        this.home_second_portrait = in.readString();
        this.away_portrait = in.readString();
        this.away_second_portrait = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild MatchAthletes objects and arrays from
     * a Parcel, for example when one is passed in an Intent or Bundle.
     */
    public static final Parcelable.Creator<MatchAthletes> CREATOR = new Parcelable.Creator<MatchAthletes>() {
        @Override
        public MatchAthletes createFromParcel(Parcel source) {
            return new MatchAthletes(source);
        }

        @Override
        public MatchAthletes[] newArray(int size) {
            return new MatchAthletes[size];
        }
    };

    /**
     * Returns 0, 1 or 2 by checking name presence in order. It returns 0 when home_name and
     * away_name are both empty, 1 when home_name is set and home_second_name is empty, and 2 when
     * both home names are set. The final 0 covers an empty home_name with a non-empty away_name,
     * e.g. home "" and away "X". The away second name is never examined, and TextUtils.isEmpty
     * counts null as empty.
     */
    public int getPlayType() {
        if (TextUtils.isEmpty(getHome_name()) && TextUtils.isEmpty(getAway_name())) {
            //暂无
            return 0;
        }
        if (!TextUtils.isEmpty(getHome_name()) && TextUtils.isEmpty(getHome_second_name())) {
            //非球类
            return 1;
        }
        if (!TextUtils.isEmpty(getHome_name()) && !TextUtils.isEmpty(getHome_second_name())) {
            //球类
            return 2;
        }
        return 0;
    }


    /**
     * Fills two name TextViews and four portrait ImageViews for a match. When isGlobule passes,
     * names and portraits come from matchAthletes; otherwise the team name and icon arguments are
     * used. Both TextViews and both first image views are dereferenced on every path, so they must
     * be non-null. Each use of the two second image views sits behind a null check, so those two
     * views may be null.
     */
    public static void setMatchAthletes(Context context, MatchAthletes matchAthletes, int playType, String homeTeamName, String homeTeamIcon, String awayTeamName, String awayTeamIcon, TextView homeNameTextView, TextView awayNameTextView, ImageView homePortraitFirstImge, ImageView homePortraitSecondImge, ImageView awayPortraitFistImge, ImageView awayPortraitSecondImge) {
        if (isGlobule(matchAthletes, playType)) {
            String home_fist_name = matchAthletes.getHome_name();
            String home_second_name = matchAthletes.getHome_second_name();
            String away_first_name = matchAthletes.getAway_name();
            String away_second_name = matchAthletes.getAway_second_name();
            String home_first_portrait = matchAthletes.getHome_portrait();
            String home_second_portrait = matchAthletes.getHome_second_portrait();
            String away_first_portrait = matchAthletes.getAway_portrait();
            String away_second_portrait = matchAthletes.getAway_second_portrait();
            // The first portraits load before the layout is chosen, so they are requested whether
            // or not the second views exist.
            GlideUtil.loadCircleImage(context, home_first_portrait, homePortraitFirstImge, R.drawable.icon_team_member);
            GlideUtil.loadCircleImage(context, away_first_portrait, awayPortraitFistImge, R.drawable.icon_team_member);
            if (playType == 2) {
                // Each pair is shown as first/second, e.g. names "A" and "B" give "A/B". Because
                // of Java string concatenation, a null second name appears as the text "null".
                homeNameTextView.setText(home_fist_name + "/" + home_second_name);
                awayNameTextView.setText(away_first_name + "/" + away_second_name);
                // The four-portrait layout is used only when both second image views were
                // supplied; if either is null, the second portraits are never loaded.
                if (homePortraitSecondImge != null && awayPortraitSecondImge != null) {
                    homePortraitFirstImge.setVisibility(View.VISIBLE);
                    homePortraitSecondImge.setVisibility(View.VISIBLE);
                    awayPortraitFistImge.setVisibility(View.VISIBLE);
                    awayPortraitSecondImge.setVisibility(View.VISIBLE);
                    GlideUtil.loadCircleImage(context, home_second_portrait, homePortraitSecondImge, R.drawable.icon_team_member);
                    GlideUtil.loadCircleImage(context, away_second_portrait, awayPortraitSecondImge, R.drawable.icon_team_member);
                } else {
                    homePortraitFirstImge.setVisibility(View.GONE);
                    awayPortraitFistImge.setVisibility(View.GONE);
                }
            } else {
                homeNameTextView.setText(homeTeamName);
                awayNameTextView.setText(awayTeamName);
                homePortraitFirstImge.setVisibility(View.VISIBLE);
                awayPortraitFistImge.setVisibility(View.VISIBLE);
                if (homePortraitSecondImge != null && awayPortraitSecondImge != null) {
                    homePortraitSecondImge.setVisibility(View.GONE);
                    awayPortraitSecondImge.setVisibility(View.GONE);
                }
            }

            // In this branch every present portrait view gets the R.drawable.shape_corner99_grey3
            // background, whatever layout was chosen above.
            homePortraitFirstImge.setBackgroundResource(R.drawable.shape_corner99_grey3);
            awayPortraitFistImge.setBackgroundResource(R.drawable.shape_corner99_grey3);
            if (homePortraitSecondImge != null) {
                homePortraitSecondImge.setBackgroundResource(R.drawable.shape_corner99_grey3);
            }
            if (awayPortraitSecondImge != null) {
                awayPortraitSecondImge.setBackgroundResource(R.drawable.shape_corner99_grey3);
            }
        } else {
            homeNameTextView.setText(homeTeamName);
            awayNameTextView.setText(awayTeamName);
            homePortraitFirstImge.setVisibility(View.VISIBLE);
            awayPortraitFistImge.setVisibility(View.VISIBLE);
            // playType 1 gives circular loads with the icon_team_member placeholder and the same
            // grey background used for athletes. Any other value uses GlideUtil.loadImage with the
            // team_portrait placeholder and a no_color background. That includes 0, and also 2
            // when matchAthletes is null.
            if (playType == 1) {
                GlideUtil.loadCircleImage(context, homeTeamIcon, homePortraitFirstImge, R.drawable.icon_team_member);
                GlideUtil.loadCircleImage(context, awayTeamIcon, awayPortraitFistImge, R.drawable.icon_team_member);
                homePortraitFirstImge.setBackgroundResource(R.drawable.shape_corner99_grey3);
                awayPortraitFistImge.setBackgroundResource(R.drawable.shape_corner99_grey3);
            } else {
                GlideUtil.loadImage(context, homeTeamIcon, homePortraitFirstImge, R.drawable.team_portrait);
                GlideUtil.loadImage(context, awayTeamIcon, awayPortraitFistImge, R.drawable.team_portrait);
                homePortraitFirstImge.setBackgroundResource(R.color.no_color);
                awayPortraitFistImge.setBackgroundResource(R.color.no_color);
            }
            // The second portraits are hidden only when both views exist; if just one is non-null,
            // its visibility is left as it was.
            if (homePortraitSecondImge != null && awayPortraitSecondImge != null) {
                homePortraitSecondImge.setVisibility(View.GONE);
                awayPortraitSecondImge.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Forwards every argument to the full overload and passes null as the Context for each
     * GlideUtil call.
     */
    public static void setMatchAthletes(MatchAthletes matchAthletes, int playType, String homeTeamName, String homeTeamIcon, String awayTeamName, String awayTeamIcon, TextView homeNameTextView, TextView awayNameTextView, ImageView homePortraitFirstImge, ImageView homePortraitSecondImge, ImageView awayPortraitFistImge, ImageView awayPortraitSecondImge) {
        setMatchAthletes(null, matchAthletes, playType, homeTeamName, homeTeamIcon, awayTeamName, awayTeamIcon, homeNameTextView, awayNameTextView, homePortraitFirstImge, homePortraitSecondImge, awayPortraitFistImge, awayPortraitSecondImge);
    }


    /**
     * True only when matchAthletes is non-null and playType is 2. The play type is not derived
     * from the object, so a caller can pass a value that disagrees with getPlayType.
     */
    public static boolean isGlobule(MatchAthletes matchAthletes, int playType) {
        return matchAthletes != null && playType == 2;
    }
}
