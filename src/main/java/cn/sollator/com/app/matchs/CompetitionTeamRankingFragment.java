package cn.sollator.com.app.matchs;

import cn.sollator.com.app.AppService;

/**
 * Team statistics of a basketball event: rank, team, points, rebounds and assists per game.
 */
public class CompetitionTeamRankingFragment extends CompetitionRankingFragment {

    @Override
    protected String getUrl() {
        return AppService.URL_TEAM_RANKING;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"排名", "球队", "得分", "篮板", "助攻"};
    }

    @Override
    protected String[] getKeys() {
        return new String[]{"rank", "team_name", "points", "rebounds", "assists"};
    }
}
