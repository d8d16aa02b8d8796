/*
 * Renders one team's side of an esports match. It shows a header with the team logo, the name with
 * a win or lose suffix, the economy and the kill/death/assist totals, followed by one expandable
 * row per player added to a LinearLayout. setData is the only entry point: it picks the blue or
 * red team and its players from the match data by the type argument and tints icons and text to
 * match. Each call clears the player list and rebuilds it, so it can be called again with fresh
 * data.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.ESportsMatchInfoData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.ArithUtils;
import cn.sollator.com.kit.utils.MSUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class EsportsTeamPlayDataView extends ViewBase {
    /**
     * Side selector kept by setData: 0 shows the blue team and its players, any other value shows
     * the red ones.
     */
    int type = 0;
    @BindView(R.id.colorIcon_IM)
    ImageView colorIcon_IM;
    @BindView(R.id.team_IM)
    ImageView team_IM;
    @BindView(R.id.teamName_TV)
    TextView teamName_TV;
    @BindView(R.id.goldNum_TV)
    TextView goldNum_TV;
    @BindView(R.id.battleData_TV)
    TextView battleData_TV;
    @BindView(R.id.win_IM)
    ImageView win_IM;
    @BindView(R.id.playDataList_LL)
    LinearLayout playDataList_LL;

    public EsportsTeamPlayDataView(Context context) {
        this(context, null);
    }

    public EsportsTeamPlayDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EsportsTeamPlayDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getViewId() {
        return R.layout.view_esports_team_data_view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void afterViews(View view) {
    }

    /**
     * The chosen team object and its player list are dereferenced without null checks, so both
     * must be present in matchInfoData; listener may be null.
     */
    public void setData(ESportsMatchInfoData matchInfoData, int type, SucceedCallBackListener listener) {
        this.type = type;
        ESportsMatchInfoData.ESportsTeamData esportsTeamData;

        List<ESportsMatchInfoData.ESportsPlayerData> esportsPlayerDataList;
        if (type == 0) {
            colorIcon_IM.setImageResource(R.drawable.color_icon_s_1);
            goldNum_TV.setTextColor(UIUtils.getColor(R.color.blue15));
            battleData_TV.setTextColor(UIUtils.getColor(R.color.blue15));
            esportsTeamData = matchInfoData.blue;
            esportsPlayerDataList = matchInfoData.blue_player;
        } else {
            colorIcon_IM.setImageResource(R.drawable.color_icon_s_2);
            goldNum_TV.setTextColor(UIUtils.getColor(R.color.orange5));
            battleData_TV.setTextColor(UIUtils.getColor(R.color.orange5));
            esportsTeamData = matchInfoData.red;
            esportsPlayerDataList = matchInfoData.red_player;
        }
        // team_portrait is the placeholder passed to GlideUtil for the team logo.
        GlideUtil.loadImage(esportsTeamData.logo, team_IM, R.drawable.team_portrait);
        String win_Str = "";
        // The win or lose suffix is added only once the match status counts as ended; a win value
        // other than 1 or 0 leaves the name without a suffix.
        if (MSUtils.isEnd(matchInfoData.match_status)) {
            if (esportsTeamData.win == 1) {
                win_Str = " " + UIUtils.getString(R.string.win_2);
            } else if (esportsTeamData.win == 0) {
                win_Str = " " + UIUtils.getString(R.string.lose_2);
            }
        }
        teamName_TV.setText(esportsTeamData.name_zh + win_Str);

        goldNum_TV.setText(esportsTeamData.economy + "");
        battleData_TV.setText(esportsTeamData.kill + "/" + esportsTeamData.die + "/" + esportsTeamData.assists);
        // The win icon depends only on win == 1, not on whether the match has ended.
        win_IM.setVisibility(esportsTeamData.win == 1 ? View.VISIBLE : View.GONE);

        // Clearing first keeps repeated setData calls from stacking duplicate rows.
        playDataList_LL.removeAllViews();

        if (esportsPlayerDataList.size() <= 0) {
            return;
        }

        for (int i = 0; i < esportsPlayerDataList.size(); i++) {
            ESportsMatchInfoData.ESportsPlayerData playerData = esportsPlayerDataList.get(i);
            // Inflated without a parent; the row is attached by addView at the end of this loop
            // iteration.
            View item_view = getActivity().getLayoutInflater().inflate(R.layout.view_esports_team_item, null);
            ImageView portrait_IM = item_view.findViewById(R.id.portrait_IM);
            GlideUtil.loadImage(playerData.hero, portrait_IM, R.drawable.esport_hero_portrait);
            ImageView heroLevel_IM = item_view.findViewById(R.id.heroLevel_IM);
            TextView heroLevel_TV = item_view.findViewById(R.id.heroLevel_TV);
            heroLevel_TV.setText(playerData.level + "");
            TextView playerName_TV = item_view.findViewById(R.id.playerName_TV);
            playerName_TV.setText(TextUtils.isEmpty(playerData.name_zh) ? "" : playerData.name_zh);
            ImageView playerGold_IM = item_view.findViewById(R.id.playerGold_IM);
            ImageView playerData_IM = item_view.findViewById(R.id.playerData_IM);
            TextView playerGold_TV = item_view.findViewById(R.id.playerGold_TV);
            TextView playerData_TV = item_view.findViewById(R.id.playerData_TV);
            if (type == 0) {
                playerGold_IM.setImageResource(R.drawable.esport_player_gold_1);
                playerData_IM.setImageResource(R.drawable.esport_player_data_1);
                playerGold_TV.setTextColor(UIUtils.getColor(R.color.blue15));
                playerData_TV.setTextColor(UIUtils.getColor(R.color.blue15));
                heroLevel_IM.setImageResource(R.drawable.shape_esport_hero_level_bg_1);
            } else {
                playerGold_IM.setImageResource(R.drawable.esport_player_gold_2);
                playerData_IM.setImageResource(R.drawable.esport_player_data_2);
                playerGold_TV.setTextColor(UIUtils.getColor(R.color.orange5));
                playerData_TV.setTextColor(UIUtils.getColor(R.color.orange5));
                heroLevel_IM.setImageResource(R.drawable.shape_esport_hero_level_bg_2);
            }
            playerGold_TV.setText(playerData.money + "");
            playerData_TV.setText(playerData.kill + "/" + playerData.die + "/" + playerData.assists);

            // Seven equipment slots in layout order; slot k shows the player's k-th equipment
            // image.
            List<ImageView> equipIM = new ArrayList<>();
            equipIM.add(item_view.findViewById(R.id.equip_1_IM));
            equipIM.add(item_view.findViewById(R.id.equip_2_IM));
            equipIM.add(item_view.findViewById(R.id.equip_3_IM));
            equipIM.add(item_view.findViewById(R.id.equip_4_IM));
            equipIM.add(item_view.findViewById(R.id.equip_5_IM));
            equipIM.add(item_view.findViewById(R.id.equip_6_IM));
            equipIM.add(item_view.findViewById(R.id.equip_7_IM));

            ImageView skill_1_IM = item_view.findViewById(R.id.skill_1_IM);
            ImageView skill_2_IM = item_view.findViewById(R.id.skill_2_IM);
            // The first spell fills the first skill icon; with no spells that icon is left as the
            // layout sets it.
            if (playerData.spells.size() > 0) {
                GlideUtil.loadImage(playerData.spells.get(0), skill_1_IM, R.drawable.esport_play_skill);
            }

            // Sport id "101" shows the seventh equipment slot and the second skill icon. "104"
            // hides both but keeps their space (INVISIBLE). Any other id leaves their visibility
            // unchanged.
            if ("101".equals(matchInfoData.sport_id)) {
                equipIM.get(equipIM.size() - 1).setVisibility(View.VISIBLE);
                skill_2_IM.setVisibility(View.VISIBLE);
                if (playerData.spells.size() > 1) {
                    GlideUtil.loadImage(playerData.spells.get(1), skill_2_IM, R.drawable.esport_play_skill);
                }
            } else if ("104".equals(matchInfoData.sport_id)) {
                equipIM.get(equipIM.size() - 1).setVisibility(View.INVISIBLE);
                skill_2_IM.setVisibility(View.INVISIBLE);
            }

            // Slots past the end of the equipment list are still passed to GlideUtil, with an
            // empty string and the equipment placeholder.
            for (int k = 0; k < equipIM.size(); k++) {
                String equipPortrait_Str = "";
                if (k < playerData.equipments.size()) {
                    equipPortrait_Str = playerData.equipments.get(k);
                }
                GlideUtil.loadImage(equipPortrait_Str, equipIM.get(k), R.drawable.esport_play_equip);
            }

            TextView kda_TV = item_view.findViewById(R.id.kda_TV);
            TextView knife_TV = item_view.findViewById(R.id.knife_TV);
            TextView rate_TV = item_view.findViewById(R.id.rate_TV);
            TextView damage_TV = item_view.findViewById(R.id.damage_TV);
            TextView sustained_damage_TV = item_view.findViewById(R.id.sustained_damage_TV);

            kda_TV.setText(playerData.kda + "");
            knife_TV.setText(playerData.soldiers + "");
            // Kill participation is (player kills + assists) * 100 / team kills, with team kills
            // of 0 treated as 1. For example, 3 kills and 5 assists on a team with 20 kills gives
            // 40.0, shown as "40%"; the same player with team kills of 0 gives 800.
            float rate = (playerData.kill + playerData.assists) * 100f / (esportsTeamData.kill == 0 ? 1 : esportsTeamData.kill);
            // The value is rounded to zero decimals by ArithUtils, then cast to int before the
            // percent sign is added.
            rate_TV.setText((int) ArithUtils.round(rate, 0) + "%");
            damage_TV.setText(playerData.attack + "");
            sustained_damage_TV.setText(playerData.bear + "");

            ImageView arrow_IM = item_view.findViewById(R.id.arrow_IM);
            LinearLayout detail_LL = item_view.findViewById(R.id.detail_LL);
            // Every row starts collapsed with the down arrow, whatever state an earlier call left.
            detail_LL.setVisibility(View.GONE);
            arrow_IM.setImageResource(R.drawable.arrow_down_grey_esport);
            // Tapping a row toggles only that row's detail panel and swaps its arrow between down
            // and up.
            item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (detail_LL.getVisibility() == View.VISIBLE) {
                        detail_LL.setVisibility(View.GONE);
                        arrow_IM.setImageResource(R.drawable.arrow_down_grey_esport);
                    } else {
                        detail_LL.setVisibility(View.VISIBLE);
                        arrow_IM.setImageResource(R.drawable.arrow_up_grey_esport);
                    }
                }
            });
            // Every touch event on a row calls the listener with null. Returning false leaves the
            // event unconsumed, so the click toggle above still fires.
            item_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (listener != null) listener.succeedCallBack(null);
                    return false;
                }
            });
            playDataList_LL.addView(item_view);
        }
    }
}
