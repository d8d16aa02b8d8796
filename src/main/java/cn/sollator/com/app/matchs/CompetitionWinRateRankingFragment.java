package cn.sollator.com.app.matchs;

import cn.sollator.com.app.AppService;

/**
 * Standings of a basketball event: rank, team, won, lost, win rate.
 */
public class CompetitionWinRateRankingFragment extends CompetitionRankingFragment {

    @Override
    protected String getUrl() {
        return AppService.URL_RANKING;
    }

    @Override
    protected String[] getTitles() {
        return new String[]{"排名", "球队", "胜", "负", "胜率"};
    }

    @Override
    protected String[] getKeys() {
        return new String[]{"rank", "team_name", "win", "lose", "win_rate"};
    }
}
