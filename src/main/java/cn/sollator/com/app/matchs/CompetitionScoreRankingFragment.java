package cn.sollator.com.app.matchs;

import cn.sollator.com.app.AppService;

/**
 * Standings of a football event: rank, team, played, won, drawn, lost, points.
 */
public class CompetitionScoreRankingFragment extends CompetitionRankingFragment {

    @Override
    protected String getUrl() {
        return AppService.URL_RANKING;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"排名", "球队", "场次", "胜", "平", "负", "积分"};
    }

    @Override
    protected String[] getKeys() {
        return new String[]{"rank", "team_name", "total", "win", "draw", "lose", "points"};
    }
}
