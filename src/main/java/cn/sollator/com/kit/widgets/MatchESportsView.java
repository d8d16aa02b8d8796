/*
 * Fills the e-sports row of a match from its gaming data, given either as EventMatchData or
 * MatchData; both setters go through show. For each event, mark loads one icon (the LOL set or the
 * other, chosen by sport id) into the home and away views and shows it only on the side that holds
 * it. The economy text goes to both sides, but only the leading side's container is visible. The
 * centre text is the score of the game whose box number matches the current one. Without gaming
 * data the whole view is hidden.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.EventMatchData;
import cn.sollator.com.kit.bean.MatchData;
import cn.sollator.com.kit.bean.MatchGameData;
import cn.sollator.com.kit.utils.NumberUtils;

import java.util.List;

/**
 * The e-sports line of a match row: which side took the first tower, first blood, penta kill,
 * ten kills, first small and first big dragon (each mark on the side that took it: 1 home,
 * 2 away), the current game's score between them and the economy lead on the leading side.
 */
public class MatchESportsView extends ViewBase {

    /** "101" is LOL; the other e-sports use the KOG icons. */
    private static final String LOL = "101";

    /**
     * None of these views is assigned in this file; show reads every one of them.
     */
    TextView tvEcoHome;
    LinearLayout llEcoContentHome;
    ImageView ivBigDragonHome;
    ImageView ivSmallDragonHome;
    ImageView ivTenKillsHome;
    ImageView ivPentaKillHome;
    ImageView ivFirstBloodHome;
    ImageView ivOneTowerHome;
    TextView tvHeadCount;
    ImageView ivOneTowerAway;
    ImageView ivFirstBloodAway;
    ImageView ivPentaKillAway;
    ImageView ivTenKillsAway;
    ImageView ivSmallDragonAway;
    ImageView ivBigDragonAway;
    TextView tvEcoAway;
    LinearLayout llEcoContentAway;

    public MatchESportsView(Context context) {
        super(context);
    }

    public MatchESportsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchESportsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getViewId() {
        return R.layout.view_match_esports;
    }

    @Override
    public void afterViews(View view) {
    }

    public void setData(EventMatchData data) {
        show(data.getGaming(), data.getSport_id());
    }

    public void setData2(MatchData data) {
        show(data.getGaming(), data.getSport_id());
    }

    private void show(MatchGameData gaming, String sportId) {
        if (gaming == null) {
            setVisibility(GONE);
            return;
        }
        boolean lol = LOL.equals(sportId);
        mark(gaming.getFirst_tower(), lol ? R.drawable.selector_esports_one_tower_lol : R.drawable.selector_esports_one_tower_kog, ivOneTowerHome, ivOneTowerAway);
        mark(gaming.getFirst_blood(), R.drawable.selector_esports_first_blood, ivFirstBloodHome, ivFirstBloodAway);
        mark(gaming.getFive_kill(), lol ? R.drawable.selector_esports_penta_kill_lol : R.drawable.selector_esports_penta_kill_kog, ivPentaKillHome, ivPentaKillAway);
        mark(gaming.getTen_kill(), lol ? R.drawable.selector_esports_ten_kills_lol : R.drawable.selector_esports_ten_kills_kog, ivTenKillsHome, ivTenKillsAway);
        mark(gaming.getFirst_small_dragon(), lol ? R.drawable.selector_esports_small_dragon_lol : R.drawable.selector_esports_small_dragon_kog, ivSmallDragonHome, ivSmallDragonAway);
        mark(gaming.getFirst_big_dragon(), lol ? R.drawable.selector_esports_big_dragon_lol : R.drawable.selector_esports_big_dragon_kog, ivBigDragonHome, ivBigDragonAway);

        String economy = gaming.getMyDiffEconomy();
        int lead = gaming.getEconomy_status();
        tvEcoHome.setText(economy);
        tvEcoAway.setText(economy);
        // E.g. status 1 with non-empty text shows only the home container; status 0 or empty text
        // shows neither. INVISIBLE rather than GONE keeps each container's space in the layout.
        llEcoContentHome.setVisibility(lead == 1 && !economy.isEmpty() ? VISIBLE : INVISIBLE);
        llEcoContentAway.setVisibility(lead == 2 && !economy.isEmpty() ? VISIBLE : INVISIBLE);

        tvHeadCount.setText(currentGameScore(gaming));
    }

    private static void mark(int side, int icon, ImageView home, ImageView away) {
        // Both sides get the same icon and the selected state, so the selector draws its selected
        // look; only visibility tells the sides apart.
        home.setImageResource(icon);
        away.setImageResource(icon);
        home.setSelected(true);
        away.setSelected(true);
        // Side 1 shows home, 2 shows away, and any other value, such as 0, shows neither.
        home.setVisibility(side == 1 ? VISIBLE : GONE);
        away.setVisibility(side == 2 ? VISIBLE : GONE);
    }

    /** "home : away" of the game being played (box_num), or "" when it is not listed. */
    private static String currentGameScore(MatchGameData gaming) {
        List<MatchGameData.GameScoreBean> scores = gaming.getGame_score();
        if (scores == null) {
            return "";
        }
        // Box numbers arrive as strings and are compared after stringToInt.
        int box = NumberUtils.stringToInt(gaming.getBox_num());
        // The first entry with the current box number wins; e.g. box "2" with entries for games 1
        // and 2 gives the second entry's scores, such as "5 : 3".
        for (MatchGameData.GameScoreBean score : scores) {
            if (NumberUtils.stringToInt(score.getBox_num()) == box) {
                return score.getHome_score() + " : " + score.getAway_score();
            }
        }
        // Also empty when the list is empty.
        return "";
    }
}
