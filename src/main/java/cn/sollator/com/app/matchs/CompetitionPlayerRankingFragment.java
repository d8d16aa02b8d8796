package cn.sollator.com.app.matchs;

import cn.sollator.com.app.AppService;

import java.util.Map;

/**
 * Player ranking of an event; type 1 goals, 2 assists (football), 3 points (basketball): rank,
 * player, team and the number.
 */
public class CompetitionPlayerRankingFragment extends CompetitionRankingFragment {
    private int type = 1;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getUrl() {
        return AppService.URL_PLAYER_RANKING;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("type", String.valueOf(type));
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"排名", "球员", "球队", type == 2 ? "助攻" : type == 3 ? "得分" : "进球"};
    }

    @Override
    protected String[] getKeys() {
        return new String[]{"rank", "player_name", "team_name", "num"};
    }
}
