/*
 * Shows a head-to-head comparison of one home player and one away player for a single lineup
 * position of an e-sports match, loaded from the player endpoint of AppService. afterViews reads
 * the match, sport, position index and layout style from the arguments. getData then sends
 * sport_id, match_id, position and a range filter, parses the reply into data and hands it to
 * setData. setData normalises both teams, rebuilds the portrait strips and selects player 0 of
 * each side. setCurrentPlayerView then fills the name, record and hero views, and
 * setSelectedPlayerProgress fills the six comparison bars. The switch icons cycle the selected
 * player of each side, and the range picker re-requests with a new currentIndex, rolling it back
 * if the request fails.
 */
package cn.sollator.com.app.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.bean.ESportsFormationPlayerData;
import cn.sollator.com.kit.bean.ESportsPlayerProgressData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.PickStringListUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.ESportsPlayerDataProgressView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ESportsFormationListFragment extends PageBaseFragment {
    @BindView(R.id.refreshLayout)
    MySmartRefreshLayout refreshLayout;
    @BindView(R.id.loading)
    LoadingLayout loadingLayout;

    /**
     * Three most-used hero slots per side, where "a" is the home side and "b" the away side;
     * setCurrentPlayerView fills them in 3, 2, 1 order from the selected player's common_hero
     * list.
     */
    @BindView(R.id.used_a3_IM)
    ImageView used_a3_IM;
    @BindView(R.id.used_a3_TV)
    TextView used_a3_TV;
    @BindView(R.id.used_a2_IM)
    ImageView used_a2_IM;
    @BindView(R.id.used_a2_TV)
    TextView used_a2_TV;
    @BindView(R.id.used_a1_IM)
    ImageView used_a1_IM;
    @BindView(R.id.used_a1_TV)
    TextView used_a1_TV;

    @BindView(R.id.used_b3_IM)
    ImageView used_b3_IM;
    @BindView(R.id.used_b3_TV)
    TextView used_b3_TV;
    @BindView(R.id.used_b2_IM)
    ImageView used_b2_IM;
    @BindView(R.id.used_b2_TV)
    TextView used_b2_TV;
    @BindView(R.id.used_b1_IM)
    ImageView used_b1_IM;
    @BindView(R.id.used_b1_TV)
    TextView used_b1_TV;


    @BindView(R.id.team1_IM)
    ImageView team1_IM;
    @BindView(R.id.teamName1_TV)
    TextView teamName1_TV;
    @BindView(R.id.team2_IM)
    ImageView team2_IM;
    @BindView(R.id.teamName2_TV)
    TextView teamName2_TV;

    @BindView(R.id.dataType_TV)
    TextView dataType_TV;


    DecimalFormat df = NumberUtils.getDecimalFormat(NumberUtils.DF_2);

    private String sportId,matchId;
    /**
     * Used as an index into ESportsFormationFragment.positionList to pick the position value sent
     * with each request, so it must stay within that array's bounds.
     */
    private int index = 0;//列表中的位置
    /**
     * Taken from the "type" argument; only the value 1 makes bottom_View visible.
     */
    int style = 0;

    /**
     * Both are reassigned together every time setCurrentPlayerView shows a player, and they are
     * the pair fed to the comparison bars.
     */
    ESportsFormationPlayerData.PlayerData selectedHomePlayer;
    ESportsFormationPlayerData.PlayerData selectedAwayPlayer;

    /**
     * A new picker is built on each filter tap and closed in filter1Clicked, so filter1Clicked
     * relies on filter_SL having run first.
     */
    PickStringListUtil pickMonthUtil;

    @Override
    public int getViewId() {
        return R.layout.fragment_esports_formation_list;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        Bundle arguments = getArguments();
        // Without arguments the ids stay null and no listeners are attached, so getData never
        // sends a request.
        if (arguments == null) {
            return;
        }
        df.setRoundingMode(RoundingMode.HALF_UP);
        index = arguments.getInt("index");
        matchId = arguments.getString("match_id");
        sportId = arguments.getString("sport_id");
        style = arguments.getInt("type");
        // For example, type 1 shows the bottom view and type 0 or a missing key hides it, because
        // getInt returns 0 for an absent key.
        if (style == 1){
            bottom_View.setVisibility(View.VISIBLE);
        }else{
            bottom_View.setVisibility(View.GONE);
        }

        if (refreshLayout != null) {
            refreshLayout.setDataContent(false);
        }
        // Retry and pull-to-refresh both call getData with isRefresh true and no callback, so
        // failures go through the error-or-toast branch rather than the dialog path.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                getData(true, null);
            }
        });
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            getData(true, null);
        });
        // Only a full refresh is offered; loadDone turns load-more off again after every response.
        refreshLayout.setEnableLoadMore(false);
        try {
            loadingLayout.setAllBackground(R.color.white);
        } catch (Exception e) {
            LogUtils.e("ESportsFormationListFragment", "e " + e.toString());
        }

    }

    @Override
    protected void loadData() {
        // The first load (data still null) counts as a refresh and shows the loading view; later
        // loads keep the current content on screen while the request runs.
        getData(data == null, null);
    }

    ESportsFormationPlayerData data;

    public void getData(boolean isRefresh, SucceedCallBackListener callBackListener) {
        // The full-screen loading view appears only when the refresh layout is not already
        // animating, so a pull-to-refresh keeps its own indicator; finishRefresh clears any
        // half-started refresh state.
        if (isRefresh && refreshLayout.getState() != RefreshState.Refreshing
                && refreshLayout.getState() != RefreshState.Loading) {
            loadingLayout.showLoading();
            refreshLayout.finishRefresh();
        }
        // With an empty sport or match id no request is sent, and neither setData nor loadDone
        // runs.
        if (!TextUtils.isEmpty(sportId) && !TextUtils.isEmpty(matchId)) {
            Map<String, String> params = new HashMap<>();
            params.put("sport_id", sportId);
            params.put("match_id", matchId);
            params.put("position", ESportsFormationFragment.positionList[index]);
            // Filter index 0 is sent as "-1" and any other index as its own number; for example,
            // currentIndex 2 sends type "2".
            params.put("type", currentIndex==0?"-1":""+currentIndex);
            AppService.Instance().commonGetRequest(AppService.URL_ESPORTS_PLAYER, params, new AppService.CommonCallback() {
                @Override
                public void onUiSuccess(Object data) {
                    // The explicit outer reference is needed because the callback parameter is
                    // also named data and shadows the field.
                    ESportsFormationListFragment.this.data = (ESportsFormationPlayerData) HandlerJsonUtils
                            .handlerJson(data.toString(), ESportsFormationPlayerData.class);
                    // The callback path belongs to a filter change: the progress dialog from
                    // filter1Clicked is closed and the caller is told the request succeeded, which
                    // keeps the new currentIndex.
                    if (callBackListener != null) {
                        closeDialog();
                        callBackListener.succeedCallBack(true);
                    }
                    setData();
                    loadDone(isRefresh);
                }

                @Override
                public void onUiFailure(int errorCode, String errorMsg) {
                    // On a filter request the dialog is closed and the caller is told to restore
                    // the previous filter; loadDone is not called on this path.
                    if (callBackListener != null) {
                        closeDialog();
                        toast(errorMsg);
                        callBackListener.succeedCallBack(false);
                    } else {
                        // When nothing has been loaded yet the error view with its retry listener
                        // replaces the content; otherwise the old data stays on screen and only a
                        // toast is shown.
                        if (data == null) {
                            loadingLayout.showError();
                        } else {
                            toast(errorMsg);
                        }
                        loadDone(isRefresh);
                    }
                }
            });
        }
    }

    private void loadDone(boolean isRefresh) {
        if (refreshLayout != null) {
            openRefresh(refreshLayout, loadingLayout);
            refreshLayout.setEnableLoadMore(false);
            // Refresh responses end the refresh animation and clear any no-more-data flag, and
            // filter responses (isRefresh false) end a load-more instead.
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
            refreshLayout.setEnableLoadMore(false);
        }
    }

    public void setData() {
        // Responses can arrive after the fragment has left its activity; touching views or
        // getString then would fail, so the method returns early.
        if (!isAdded() || isDetached()) {
            return;
        }
        // Content is shown when at least one side has players; an empty side is then filled with a
        // placeholder so both sides always have an index 0.
        boolean isNotNull = (data != null && data.home != null
                && CommonUtils.ListNotNull(data.home.players)) ||
                (data != null && data.away != null && CommonUtils.ListNotNull(data.away.players));
        refreshLayout.setDataContent(isNotNull);
        if (isNotNull) {
            loadingLayout.showContent();
            if (data.home == null) {
                // TeamPlayerData is an inner class, so it is created through the data instance.
                data.home = data.new TeamPlayerData();
            }
            if (data.away == null) {
                data.away = data.new TeamPlayerData();
            }
            ESportsFormationPlayerData.TeamPlayerData homeTeam = data.home;
            ESportsFormationPlayerData.TeamPlayerData awayTeam = data.away;
            GlideUtil.loadImage(homeTeam.logo, team1_IM,R.drawable.team_portrait);
            teamName1_TV.setText(TextUtils.isEmpty(homeTeam.name_zh) ? "" : homeTeam.name_zh);
            GlideUtil.loadImage(awayTeam.logo, team2_IM,R.drawable.team_portrait);
            teamName2_TV.setText(TextUtils.isEmpty(awayTeam.name_zh) ? "" : awayTeam.name_zh);

            if (homeTeam.players == null){
                homeTeam.players = new ArrayList<>();
            }
            // An empty list gets one placeholder with haveData false, which makes the win and lose
            // views show "-" instead of numbers. Real players are all flagged haveData true.
            if (homeTeam.players.size()==0){
                ESportsFormationPlayerData.PlayerData user = new ESportsFormationPlayerData.PlayerData();
                user.haveData = false;
                homeTeam.players.add(user);
            }else{
                for (ESportsFormationPlayerData.PlayerData user:homeTeam.players){
                    user.haveData = true;
                }
            }

            if (awayTeam.players == null){
                awayTeam.players = new ArrayList<>();
            }
            if (awayTeam.players.size()==0){
                ESportsFormationPlayerData.PlayerData user = new ESportsFormationPlayerData.PlayerData();
                user.haveData = false;
                awayTeam.players.add(user);
            }else{
                for (ESportsFormationPlayerData.PlayerData user:awayTeam.players){
                    user.haveData = true;
                }
            }

            // Portrait strips are rebuilt only when a player count differs from the strip's child
            // count. A side with a single player or placeholder gets no portraits, so its count of
            // 1 never matches 0 and both strips are rebuilt on every setData.
            if (homeTeam.players.size()!=playerPortrait1_LL.getChildCount()||awayTeam.players.size()!=playerPortrait2_LL.getChildCount()){
                playerPortrait1_LL.removeAllViews();
                playerPortrait2_LL.removeAllViews();
                // Each 15dp portrait after the first gets a -3dp left margin so the circles
                // overlap; later children draw over earlier ones.
                if (homeTeam.players.size()>1){
                    for (int i=0;i<homeTeam.players.size();i++) {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setBackgroundResource(R.drawable.shape_corner99_grey4);
                        GlideUtil.loadCircleImage(homeTeam.players.get(i).logo, imageView, R.drawable.default_player_header_2);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(15),UIUtils.dip2px(15));
                        if (playerPortrait1_LL.getChildCount() == 0){
                            layoutParams.leftMargin = UIUtils.dip2px(0);
                        }else{
                            layoutParams.leftMargin = UIUtils.dip2px(-3);
                        }
                        imageView.setLayoutParams(layoutParams);
                        playerPortrait1_LL.addView(imageView);
                    }
                }

                if (awayTeam.players.size()>1){
                    // The away strip is built in reverse so it mirrors the home strip.
                    // translationZ of i gives the first added view (the last player) the highest
                    // z, so on this side each portrait covers its right neighbour.
                    for (int i=awayTeam.players.size()-1;i>=0;i--) {
                        ImageView imageView = new ImageView(getContext());
                        imageView.setBackgroundResource(R.drawable.shape_corner99_grey4);
                        GlideUtil.loadCircleImage(awayTeam.players.get(i).logo, imageView, R.drawable.default_player_header_2);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtils.dip2px(15),UIUtils.dip2px(15));
                        if (playerPortrait2_LL.getChildCount() == 0){
                            layoutParams.leftMargin = UIUtils.dip2px(0);
                        }else{
                            layoutParams.leftMargin = UIUtils.dip2px(-3);
                        }
                        imageView.setLayoutParams(layoutParams);
                        imageView.setTranslationZ(i);
                        playerPortrait2_LL.addView(imageView);
                    }
                }
            }

            //默认第一位
            playerIndex[1] = 0;
            // playerIndex[1] is reset first because the home call already reads the away index to
            // pick selectedAwayPlayer. An index left over from a larger earlier list could be out
            // of range, while 0 always exists thanks to the placeholders.
            setCurrentPlayerView(0,0);
            setCurrentPlayerView(1,0);



            // The switch icon appears only when a side has two or more entries; a side holding
            // just a real player or the placeholder has nothing to cycle through.
            if (data!=null&&data.home!=null&&CommonUtils.ListNotNull(data.home.players)){
                if (data.home.players.size()>1){
                    switchPlayer1_IM.setVisibility(View.VISIBLE);
                }else{
                    switchPlayer1_IM.setVisibility(View.GONE);
                }
            }else{
                switchPlayer1_IM.setVisibility(View.GONE);
            }

            if (data!=null&&data.away!=null&&CommonUtils.ListNotNull(data.away.players)){
                if (data.away.players.size()>1){
                    switchPlayer2_IM.setVisibility(View.VISIBLE);
                }else{
                    switchPlayer2_IM.setVisibility(View.GONE);
                }
            }else{
                switchPlayer2_IM.setVisibility(View.GONE);
            }

            // Shows the label of the active range filter; currentIndex must stay within itemList.
            String type = itemList.get(currentIndex);
            dataType_TV.setText(type);

        } else {
            // Reached when neither side has any players, including a failed JSON parse that leaves
            // data null.
            loadingLayout.setEmptyText(getString(R.string.no_content));
            loadingLayout.showEmpty();
        }
    }

    /**
     * The selected position in each team's player list, with 0 for home and 1 for away; the switch
     * handlers wrap it back to 0 past the end.
     */
    int[] playerIndex = new int[]{0, 0};
    @BindView(R.id.playerName1_TV)
    TextView playerName1_TV;
    @BindView(R.id.playerName2_TV)
    TextView playerName2_TV;

    @BindView(R.id.playerPortrait1_IM)
    ImageView playerPortrait1_IM;

    @BindView(R.id.playerPortrait2_IM)
    ImageView playerPortrait2_IM;

    @BindView(R.id.playerPortrait1_LL)
    LinearLayout playerPortrait1_LL;
    @BindView(R.id.playerPortrait2_LL)
    LinearLayout playerPortrait2_LL;

    @BindView(R.id.win1_TV)
    TextView win1_TV;
    @BindView(R.id.lose1_TV)
    TextView lose1_TV;
    @BindView(R.id.win2_TV)
    TextView win2_TV;
    @BindView(R.id.lose2_TV)
    TextView lose2_TV;

    /**
     * The index parameter shadows the position field. An index outside the chosen list matches no
     * loop pass, so no views change and the selected players are not updated.
     */
    void setCurrentPlayerView(int team, int index) {
        playerIndex[team] = index;
        List<ESportsFormationPlayerData.PlayerData> players;
        LinearLayout playerPortrait_LL;
        if (team == 0) {
            players = data.home.players;
            playerPortrait_LL = playerPortrait1_LL;
        } else {
            players = data.away.players;
            playerPortrait_LL = playerPortrait2_LL;
        }
        if (players.size() > 0) {
            for (int i = 0; i < players.size(); i++) {
                ESportsFormationPlayerData.PlayerData player = players.get(i);
                if (i == playerIndex[team]) {
                    if (team == 0) {
                        playerName1_TV.setText(TextUtils.isEmpty(player.name_zh) ? "-" : player.name_zh);
                        GlideUtil.loadCircleImage(player.logo, playerPortrait1_IM, R.drawable.default_player_header_2);

                        // For example, a real player with win 7 and lose 3 shows "7" and "3", and
                        // a placeholder shows "-" for both.
                        win1_TV.setText(player.haveData?player.win+"":"-");
                        lose1_TV.setText(player.haveData?player.lose+"":"-");

                        // Hero slot views are listed as 3, 2, 1, so common_hero entry 0 fills the
                        // a3 views. Slots without an entry get an empty logo (the placeholder
                        // drawable) and "-".
                        ImageView[] commonHeros = new ImageView[]{used_a3_IM,used_a2_IM,used_a1_IM};
                        TextView[] commonHerosResult = new TextView[]{used_a3_TV,used_a2_TV,used_a1_TV};
                        for (int hi = 0;hi<commonHeros.length;hi++) {
                            String logo = "";
                            String result = "-";
                            if (CommonUtils.ListNotNull(player.common_hero) && hi < player.common_hero.size()) {
                                ESportsFormationPlayerData.CommonHero commonHero = player.common_hero.get(hi);
                                logo = commonHero.logo;
                                // For example, a hero with win 4 and lose 2 shows "4/2".
                                result = commonHero.win + "/" + commonHero.lose;
                            }
                            GlideUtil.loadCircleImage(logo, commonHeros[hi], R.drawable.esport_hero_portrait_2);
                            commonHerosResult[hi].setText(result);
                        }

                    } else if(team == 1){
                        playerName2_TV.setText(TextUtils.isEmpty(player.name_zh) ? "-" : player.name_zh);
                        GlideUtil.loadCircleImage(player.logo, playerPortrait2_IM, R.drawable.default_player_header_2);

                        win2_TV.setText(player.haveData?player.win+"":"-");
                        lose2_TV.setText(player.haveData?player.lose+"":"-");

                        ImageView[] commonHeros = new ImageView[]{used_b3_IM,used_b2_IM,used_b1_IM};
                        TextView[] commonHerosResult = new TextView[]{used_b3_TV,used_b2_TV,used_b1_TV};
                        for (int hi = 0;hi<commonHeros.length;hi++) {
                            String logo = "";
                            String result = "-";
                            if (CommonUtils.ListNotNull(player.common_hero) && hi < player.common_hero.size()) {
                                ESportsFormationPlayerData.CommonHero commonHero = player.common_hero.get(hi);
                                logo = commonHero.logo;
                                result = commonHero.win + "/" + commonHero.lose;
                            }
                            GlideUtil.loadCircleImage(logo, commonHeros[hi], R.drawable.esport_hero_portrait_2);
                            commonHerosResult[hi].setText(result);
                        }

                    }
                    // Both selections are re-read from playerIndex, so switching one side keeps
                    // the other side's current player in the comparison.
                    selectedHomePlayer = data.home.players.get(playerIndex[0]);
                    selectedAwayPlayer = data.away.players.get(playerIndex[1]);
                    setSelectedPlayerProgress(selectedHomePlayer,selectedAwayPlayer);
                }
            }
        }

    }

    @BindView(R.id.progress1_V)
    ESportsPlayerDataProgressView progress1_V;
    @BindView(R.id.progress2_V)
    ESportsPlayerDataProgressView progress2_V;
    @BindView(R.id.progress3_V)
    ESportsPlayerDataProgressView progress3_V;
    @BindView(R.id.progress4_V)
    ESportsPlayerDataProgressView progress4_V;
    @BindView(R.id.progress5_V)
    ESportsPlayerDataProgressView progress5_V;
    @BindView(R.id.progress6_V)
    ESportsPlayerDataProgressView progress6_V;
    @BindView(R.id.bottom_View)
    View bottom_View;

    /**
     * Both arguments must be non-null; setCurrentPlayerView supplies entries from the lists, where
     * placeholders carry default numbers.
     */
    void setSelectedPlayerProgress(ESportsFormationPlayerData.PlayerData homePlayer,ESportsFormationPlayerData.PlayerData awayPlayer){

        DecimalFormat dfLeft0 = NumberUtils.getDecimalFormat(NumberUtils.DF_1);
        dfLeft0.setRoundingMode(RoundingMode.HALF_UP);

        // Win rate as a percentage is win*100 / (win+lose), cut down to 5 decimals, then rounded
        // half-up by the DF_1 format and parsed back to a float. For example, win 2 and lose 1
        // gives 200/3 = 66.66666 before formatting.
        BigDecimal homeWinBigD = new BigDecimal(homePlayer.win*100+"");
        // A player with no games has a total of 0, which is replaced by 1 so the division cannot
        // throw; such a player gets 0 rather than an error.
        int homeWinTotal = (homePlayer.win+homePlayer.lose)==0?1:(homePlayer.win+homePlayer.lose);
        BigDecimal homeLoseBigD = new BigDecimal(homeWinTotal);
        float homeWinLoseRatio = Float.valueOf(dfLeft0.format(
                homeWinBigD.divide(homeLoseBigD, 5,
                        BigDecimal.ROUND_DOWN)));

        BigDecimal awayWinBigD = new BigDecimal(awayPlayer.win*100+"");
        int awayWinTotal = (awayPlayer.win+awayPlayer.lose)==0?1:(awayPlayer.win+awayPlayer.lose);
        BigDecimal awayLoseBigD = new BigDecimal(awayWinTotal);
        float awayWinLoseRatio = Float.valueOf(dfLeft0.format(
                awayWinBigD.divide(awayLoseBigD, 5,
                        BigDecimal.ROUND_DOWN)));

        progress1_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.win_rate),homeWinLoseRatio,awayWinLoseRatio),0);


        // KDA is (kill+assist) / die, with die 0 treated as 1. For example, kill 5, assist 7 and
        // die 0 gives 12; with die 4 it gives 3.
        BigDecimal homeKdaBigD = new BigDecimal((homePlayer.kill+homePlayer.assist)+"");
        double homeDie = homePlayer.die==0?1:homePlayer.die;
        BigDecimal homeDieBigd = new BigDecimal(homeDie);
        float homeKda = Float.valueOf(dfLeft0.format(homeKdaBigD.divide(homeDieBigd,5,BigDecimal.ROUND_DOWN)));

        BigDecimal awayKdaBigD = new BigDecimal((awayPlayer.kill+awayPlayer.assist)+"");
        double awayDie = awayPlayer.die==0?1:awayPlayer.die;
        BigDecimal awayDieBigd = new BigDecimal(awayDie);
        float awayKda = Float.valueOf(dfLeft0.format(awayKdaBigD.divide(awayDieBigd,5,BigDecimal.ROUND_DOWN)));

        // The KDA bar also shows the raw kill/die/assist triple, for example "5/0/7".
        String homeTV = homePlayer.kill+"/"+homePlayer.die+"/"+homePlayer.assist;
        String awayTV = awayPlayer.kill+"/"+awayPlayer.die+"/"+awayPlayer.assist;
        progress2_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.kda),homeKda,awayKda,homeTV,awayTV),1);

        // The last four bars pass the player values through unchanged, and each bar gets its own
        // index from 0 to 5 as the final setData argument.
        progress3_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.participation_rate),homePlayer.fight_rate,awayPlayer.fight_rate),2);
        progress4_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.minute_average_knife),homePlayer.soldiers,awayPlayer.soldiers),3);
        progress5_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.minute_average_damage),homePlayer.attack,awayPlayer.attack),4);
        progress6_V.setData(new ESportsPlayerProgressData(UIUtils.getString(R.string.minute_average_economic),homePlayer.money,awayPlayer.money),5);
    }

    @BindView(R.id.switchPlayer1_IM)
    ImageView switchPlayer1_IM;
    @BindView(R.id.switchPlayer2_IM)
    ImageView switchPlayer2_IM;

    @OnClick(R.id.switchPlayer1_IM)
    void switchPlayer1_IM() {
        if (data!=null&&data.home!=null&&CommonUtils.ListNotNull(data.home.players)){
            // Advances to the next home player and wraps to 0; for example, with 3 players,
            // position 2 moves to 3, which is not below 3, so it goes back to 0.
            int position = playerIndex[0] + 1;
            setCurrentPlayerView(0,position < data.home.players.size() ? position : 0);
        }
    }
    @OnClick(R.id.switchPlayer2_IM)
    void switchPlayer2_IM() {
        if (data!=null&&data.away!=null&&CommonUtils.ListNotNull(data.away.players)){
            // Same wrap-around as the home side, applied to the away list and playerIndex[1].
            int position = playerIndex[1] + 1;
            setCurrentPlayerView(1,position < data.away.players.size() ? position : 0);
        }
    }


    /**
     * Range filter labels; each list index is sent as the request type, with index 0 mapped to
     * "-1" in getData. The labels are distinct, which the failure rollback in filter_SL relies on.
     */
    ArrayList<String> itemList = new ArrayList<String>() {{
        add("全部");
        add("近10场");
        add("近20场");
        add("近30场");
        add("近40场");
        add("近50场");
    }};
    int currentIndex = 0;

    //弹出更多选项
    @OnClick(R.id.filter_SL)
    void filter_SL() {
        pickMonthUtil = new PickStringListUtil((RRActivity) getActivity());
        pickMonthUtil.setData(itemList, null, null);
        // The picker opens on the current filter; the other two wheel positions are passed as 0.
        pickMonthUtil.showPickTime(new
                int[]{currentIndex, 0, 0}, (position, left, right) -> {
            // The old label is captured before currentIndex changes, because getData reads
            // currentIndex when it builds the request.
            String selector = itemList.get(currentIndex);
            currentIndex = position;
            filter1Clicked(new SucceedCallBackListener() {
                @Override
                public void succeedCallBack(@Nullable Object object) {
                    // On failure the label is looked up again to restore the previous filter
                    // index, so the range label and the next request match the data still on
                    // screen.
                    if ((boolean) object == false) {
                        currentIndex = itemList.indexOf(selector);
                    }
                }
            });
        });
    }

    /**
     * Sends the request with isRefresh false: the modal dialog replaces the full-screen loading
     * view, and the callback in getData closes it.
     */
    void filter1Clicked(SucceedCallBackListener callBackListener) {
        pickMonthUtil.close();
        showDialog();
        getData(false, callBackListener);
    }

    /**
     * Ids change only when both are non-empty; this does not start a request, so new ids take
     * effect on the next getData call.
     */
    public void setMatchId(String sportId, String matchId){
        if (!TextUtils.isEmpty(sportId) && !TextUtils.isEmpty(matchId)){
            this.sportId=sportId;
            this.matchId=matchId;
        }
    }

}
