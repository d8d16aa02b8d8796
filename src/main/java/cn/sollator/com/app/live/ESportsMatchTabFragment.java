/*
 * Shows the detail of one game of an esports match. It requests that game's data by sport id,
 * match id and game number, then fills the team header, objective icons, ban and pick portraits,
 * four comparison bars, an economy curve and one player table per side. afterViews reads the
 * "index" argument and prepares the loading layout. loadData calls refreshData, which sends a
 * request only after setMatchId has stored both ids. A successful response is parsed into the
 * shared data field and passed to setViewData. Whether data is set also decides how a later
 * failure is reported, and setMatchId clears it when the ids change.
 */
package cn.sollator.com.app.live;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.ESportsMatchInfoData;
import cn.sollator.com.kit.bean.LoginSuccessEvent;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.MoneyUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.CurveLineView;
import cn.sollator.com.kit.widgets.EsportsTeamPlayDataView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.SimpleRoundProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ESportsMatchTabFragment extends PageBaseFragment {

    @BindView(R.id.loading)
    LoadingLayout loadingLayout;
    @BindView(R.id.team1_IM)
    ImageView team1_IM;
    @BindView(R.id.teamName1_TV)
    TextView teamName1_TV;
    @BindView(R.id.headCount1_TV)
    TextView headCount1_TV;
    @BindView(R.id.matchDuration_TV)
    TextView matchDuration_TV;
    @BindView(R.id.win1_IM)
    ImageView win1_IM;
    @BindView(R.id.win2_IM)
    ImageView win2_IM;
    @BindView(R.id.team2_IM)
    ImageView team2_IM;
    @BindView(R.id.teamName2_TV)
    TextView teamName2_TV;
    @BindView(R.id.headCount2_TV)
    TextView headCount2_TV;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.target_1_1_IM)
    ImageView target_1_1_IM;
    @BindView(R.id.target_1_2_IM)
    ImageView target_1_2_IM;
    @BindView(R.id.target_1_3_IM)
    ImageView target_1_3_IM;
    @BindView(R.id.target_1_4_IM)
    ImageView target_1_4_IM;
    @BindView(R.id.target_1_5_IM)
    ImageView target_1_5_IM;
    @BindView(R.id.target_1_6_IM)
    ImageView target_1_6_IM;

    @BindView(R.id.target_2_1_IM)
    ImageView target_2_1_IM;
    @BindView(R.id.target_2_2_IM)
    ImageView target_2_2_IM;
    @BindView(R.id.target_2_3_IM)
    ImageView target_2_3_IM;
    @BindView(R.id.target_2_4_IM)
    ImageView target_2_4_IM;
    @BindView(R.id.target_2_5_IM)
    ImageView target_2_5_IM;
    @BindView(R.id.target_2_6_IM)
    ImageView target_2_6_IM;

    /**
     * Zero-based position read from the "index" argument; refreshData sends it plus one as "box",
     * so index 0 requests box 1.
     */
    int index                   = 0;
    /**
     * Starts as an empty string rather than null because setMatchId compares it with equals;
     * refreshData does nothing while this or matchId is empty.
     */
    String sportId 				= "";
    String matchId 				= "";
    /**
     * Last parsed response, or null before the first success and after setMatchId changes the ids;
     * onUiFailure uses it to choose between the error page and a toast.
     */
    ESportsMatchInfoData data;

    //LOL的6个目标图标
    private int[] resLOL = {
            R.drawable.selector_esports_one_tower_lol,
            R.drawable.selector_esports_first_blood,
            R.drawable.selector_esports_penta_kill_lol,
            R.drawable.selector_esports_ten_kills_lol,
            R.drawable.selector_esports_small_dragon_lol,
            R.drawable.selector_esports_big_dragon_lol
    };
    //KOG的6个目标图标
    private int[] resKOG = {
            R.drawable.selector_esports_one_tower_kog,
            R.drawable.selector_esports_first_blood,
            R.drawable.selector_esports_penta_kill_kog,
            R.drawable.selector_esports_ten_kills_kog,
            R.drawable.selector_esports_small_dragon_kog,
            R.drawable.selector_esports_big_dragon_kog };
    /**
     * A value of 1 gives the loading layout (and, in afterViews, the scroll view) a white
     * background; it is set by the one-argument constructor or by setStyle.
     */
    int style                   = 0;
    //ban pick
    @BindView(R.id.banPick_Layout)  View banPick_Layout;
    /**
     * The ban and pick views are gathered into ordered lists in setViewData, so slot i shows the
     * team's i-th ban or pick and falls back to the i-th numbered placeholder.
     */
    @BindView(R.id.ban_1_1_IM)      ImageView ban_1_1_IM;
    @BindView(R.id.ban_1_2_IM)      ImageView ban_1_2_IM;
    @BindView(R.id.ban_1_3_IM)      ImageView ban_1_3_IM;
    @BindView(R.id.ban_1_4_IM)      ImageView ban_1_4_IM;
    @BindView(R.id.ban_1_5_IM)      ImageView ban_1_5_IM;
    @BindView(R.id.ban_2_1_IM)      ImageView ban_2_1_IM;
    @BindView(R.id.ban_2_2_IM)      ImageView ban_2_2_IM;
    @BindView(R.id.ban_2_3_IM)      ImageView ban_2_3_IM;
    @BindView(R.id.ban_2_4_IM)      ImageView ban_2_4_IM;
    @BindView(R.id.ban_2_5_IM)      ImageView ban_2_5_IM;
    @BindView(R.id.pick_1_1_IM)      ImageView pick_1_1_IM;
    @BindView(R.id.pick_1_2_IM)      ImageView pick_1_2_IM;
    @BindView(R.id.pick_1_3_IM)      ImageView pick_1_3_IM;
    @BindView(R.id.pick_1_4_IM)      ImageView pick_1_4_IM;
    @BindView(R.id.pick_1_5_IM)      ImageView pick_1_5_IM;
    @BindView(R.id.pick_2_1_IM)      ImageView pick_2_1_IM;
    @BindView(R.id.pick_2_2_IM)      ImageView pick_2_2_IM;
    @BindView(R.id.pick_2_3_IM)      ImageView pick_2_3_IM;
    @BindView(R.id.pick_2_4_IM)      ImageView pick_2_4_IM;
    @BindView(R.id.pick_2_5_IM)      ImageView pick_2_5_IM;

    @BindView(R.id.teamName_a1_TV)      TextView teamName_a1_TV;
    @BindView(R.id.teamName_a2_TV)      TextView teamName_a2_TV;
    @BindView(R.id.programmeName1_TV)   TextView programmeName1_TV;
    @BindView(R.id.programmeName2_TV)   TextView programmeName2_TV;
    @BindView(R.id.programmeName3_TV)   TextView programmeName3_TV;
    @BindView(R.id.programmeName4_TV)   TextView programmeName4_TV;
    /**
     * Each bar gets max = sum of both teams' counts and progress = the second team's count, so the
     * filled part is the second team's share.
     */
    @BindView(R.id.progressView1)       SimpleRoundProgress progressView1;
    @BindView(R.id.progressView2)       SimpleRoundProgress progressView2;
    @BindView(R.id.progressView3)       SimpleRoundProgress progressView3;
    @BindView(R.id.progressView4)       SimpleRoundProgress progressView4;
    @BindView(R.id.progress1_a_TV)       TextView progress1_a_TV;
    @BindView(R.id.progress2_a_TV)       TextView progress2_a_TV;
    @BindView(R.id.progress3_a_TV)       TextView progress3_a_TV;
    @BindView(R.id.progress4_a_TV)       TextView progress4_a_TV;
    @BindView(R.id.progress1_b_TV)       TextView progress1_b_TV;
    @BindView(R.id.progress2_b_TV)       TextView progress2_b_TV;
    @BindView(R.id.progress3_b_TV)       TextView progress3_b_TV;
    @BindView(R.id.progress4_b_TV)       TextView progress4_b_TV;
    @BindView(R.id.chart_teamName1_TV)      TextView chart_teamName1_TV;
    @BindView(R.id.chart_teamName2_TV)      TextView chart_teamName2_TV;
    @BindView(R.id.chart_team1_IM)      ImageView chart_team1_IM;
    @BindView(R.id.chart_team2_IM)      ImageView chart_team2_IM;
    /**
     * Its indicator is hidden whenever the scroll view is touched or a player table reports back
     * through the shared callback.
     */
    @BindView(R.id.curveLineView)       CurveLineView curveLineView;
    @BindView(R.id.lineChart_LL)        LinearLayout lineChart_LL;
    @BindView(R.id.teamPlayDataView_1)  EsportsTeamPlayDataView teamPlayDataView_1;
    @BindView(R.id.teamPlayDataView_2)  EsportsTeamPlayDataView teamPlayDataView_2;


    /**
     * Leaves style at 0, so the default backgrounds stay in place.
     */
    public ESportsMatchTabFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the style before the views exist; afterViews applies it once they are bound.
     */
    public ESportsMatchTabFragment(int style) {
        this.style = style;
    }

    @Override
    protected void afterViews() {
        isReload = true;
        loadingLayout.setAllBackground(R.color.white);
        // Without arguments the fragment shows the empty state and returns early, so neither the
        // retry listener nor the touch listener is installed.
        Bundle args = getArguments();
        if (args==null) {
            loadingLayout.showEmpty();
            return;
        }
        // getInt returns 0 when the key is missing, which maps to box 1.
        index       = args.getInt("index");
        loadingLayout.showContent();
        // Retry passes true so the loading indicator replaces the error page while the request
        // runs.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData(true);
            }
        });
        if (style == 1) {
            loadingLayout.setAllBackground(R.color.white);
            nestedScrollView.setBackgroundResource(R.color.white);
        }

        // Any touch on the scroll view hides the chart indicator; returning false leaves the event
        // unconsumed, so scrolling still works.
        nestedScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (curveLineView!=null) {
                    curveLineView.hideIndicator();
                }
                return false;
            }
        });
        // Stays in the loading state until refreshData's callback shows content, empty or error.
        loadingLayout.showLoading();
    }

    @Override
    protected void loadData() {
        refreshData(false);
    }

    /**
     * Builds the query from sportId, matchId and index, then hands the result to setViewData;
     * isShowLoading is true only for the retry path.
     */
    private void refreshData(boolean isShowLoading) {
        // Without both ids there is nothing to ask for, so the call is silently dropped and the
        // current screen state is kept.
        if (TextUtils.isEmpty(sportId)||TextUtils.isEmpty(matchId)) {
            return;
        }
        if (isShowLoading) {
            loadingLayout.showLoading();
        }
        Map<String, String> params = new HashMap();
        params.put("sport_id", sportId);
        params.put("match_id", matchId);
        params.put("box", (index+1)+"");

        AppService.Instance().commonGetRequest(AppService.URL_ESPORTS_MATCHS_OUTS, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object object) {
                loadingLayout.showContent();
                // Every literal "{}" substring in the response text is replaced with
                // HandlerJsonUtils.nullString before parsing, and the result is stored in the
                // shared field.
                data = HandlerJsonUtils.handlerJson(object.toString().replace("{}", HandlerJsonUtils.nullString), ESportsMatchInfoData.class);
                // A response that fails to parse into the bean leaves the empty state showing
                // instead of content.
                if (data != null) {
                    setViewData(data);
                } else {
                    loadingLayout.showEmpty();
                }
            }

            @Override
            public void onUiFailure(int errorCode, final String msg) {
                // With no earlier data the error page is shown, and it offers retry; once data
                // exists, the old content stays and only the message is toasted.
                if (data == null) {
                    loadingLayout.showError();
                } else {
                    toast(msg);
                }
            }
        });
    }

    /**
     * Fills every section from one response: the blue side is always team 1 (left) and the red
     * side team 2 (right). Game-specific parts branch on sport_id "101" or "104".
     */
    void setViewData(ESportsMatchInfoData data) {
        if (data == null)
            return;
        this.data = data;
        ESportsMatchInfoData.ESportsTeamData team1Data = data.blue;
        ESportsMatchInfoData.ESportsTeamData team2Data = data.red;
        banPick_Layout.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(team1Data.logo, team1_IM, R.drawable.team_portrait);
        teamName1_TV.setText(team1Data.name_zh);
        headCount1_TV.setText(team1Data.kill+"");

        GlideUtil.loadImage(team2Data.logo, team2_IM, R.drawable.team_portrait);
        teamName2_TV.setText(team2Data.name_zh);
        headCount2_TV.setText(team2Data.kill+"");

        matchDuration_TV.setText(data.length_time_str);
        // INVISIBLE rather than GONE keeps the layout space of the badge for the team that has not
        // won (win other than 1).
        win1_IM.setVisibility(team1Data.win==1?View.VISIBLE:View.INVISIBLE);
        win2_IM.setVisibility(team2Data.win==1?View.VISIBLE:View.INVISIBLE);


/********************************************target banPick image*******************************************************************/
        int[] res = resLOL;
        // Sport id "101" selects the first icon set; every other id, including unknown ones, falls
        // back to the second set.
        if ("101".equals(data.sport_id)) {
            res = resLOL;
        } else {
            res = resKOG;
        }
        //target
        target_1_1_IM.setImageResource(res[0]);
        target_1_2_IM.setImageResource(res[1]);
        target_1_3_IM.setImageResource(res[2]);
        target_1_4_IM.setImageResource(res[3]);
        target_1_5_IM.setImageResource(res[4]);
        target_1_6_IM.setImageResource(res[5]);
        // Each objective icon is drawn selected only when the team's flag equals 1; any other
        // value shows the unselected state of the selector drawable.
        target_1_1_IM.setSelected(team1Data.first_tower == 1);
        target_1_2_IM.setSelected(team1Data.first_blood == 1);
        target_1_3_IM.setSelected(team1Data.five_kill == 1);
        target_1_4_IM.setSelected(team1Data.ten_kill == 1);
        target_1_5_IM.setSelected(team1Data.first_small_dragon == 1);
        target_1_6_IM.setSelected(team1Data.first_big_dragon == 1);

        target_2_1_IM.setImageResource(res[0]);
        target_2_2_IM.setImageResource(res[1]);
        target_2_3_IM.setImageResource(res[2]);
        target_2_4_IM.setImageResource(res[3]);
        target_2_5_IM.setImageResource(res[4]);
        target_2_6_IM.setImageResource(res[5]);
        target_2_1_IM.setSelected(team2Data.first_tower == 1);
        target_2_2_IM.setSelected(team2Data.first_blood == 1);
        target_2_3_IM.setSelected(team2Data.five_kill == 1);
        target_2_4_IM.setSelected(team2Data.ten_kill == 1);
        target_2_5_IM.setSelected(team2Data.first_small_dragon == 1);
        target_2_6_IM.setSelected(team2Data.first_big_dragon == 1);
        //ban pick
        if ("101".equals(data.sport_id)) {
            // The fifth ban slot is shown for "101" and hidden for "104"; for any other id its
            // visibility is left as it was.
            ban_1_5_IM.setVisibility(View.VISIBLE);
            ban_2_5_IM.setVisibility(View.VISIBLE);
        } else if ("104".equals(data.sport_id)) {
            ban_1_5_IM.setVisibility(View.GONE);
            ban_2_5_IM.setVisibility(View.GONE);
        }
        // Placeholder drawables indexed by slot, so slot 0 falls back to ban_1, slot 4 to ban_5.
        List<Integer> ban_ims = new ArrayList<Integer>(){
            {
                add(R.drawable.ban_1); add(R.drawable.ban_2); add(R.drawable.ban_3); add(R.drawable.ban_4); add(R.drawable.ban_5);
            }
        };
        List<Integer> pick_ims = new ArrayList<Integer>(){
            {
                add(R.drawable.pick_1); add(R.drawable.pick_2); add(R.drawable.pick_3); add(R.drawable.pick_4); add(R.drawable.pick_5);
            }
        };
        // Saturation 0 removes all colour, so ban portraits appear in grey; one filter instance is
        // shared by all ten ban views.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0.0f);//设置成黑白
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(matrix);
        List<ImageView> listBan1 = new ArrayList<ImageView>(){
            {
                add(ban_1_1_IM); add(ban_1_2_IM); add(ban_1_3_IM); add(ban_1_4_IM); add(ban_1_5_IM);
            }
        };
        for (int i = 0; i< listBan1.size(); i++) {
            // When a team has fewer bans than slots, the remaining slots get an empty string
            // together with their numbered placeholder; with 3 bans, slots 4 and 5 receive "" with
            // ban_4 and ban_5.
            String urlStr = i<team1Data.ban.size() ? team1Data.ban.get(i) : "";
            ImageView iImageView = listBan1.get(i);
            iImageView.setColorFilter(colorMatrixColorFilter);//黑白
            GlideUtil.loadImage(urlStr, iImageView, ban_ims.get(i));
        }
        List<ImageView> listBan2 = new ArrayList<ImageView>(){
            {
                add(ban_2_1_IM); add(ban_2_2_IM); add(ban_2_3_IM); add(ban_2_4_IM); add(ban_2_5_IM);
            }
        };
        for (int i = 0; i< listBan2.size(); i++) {
            String urlStr = i<team2Data.ban.size() ? team2Data.ban.get(i) : "";
            ImageView iImageView = listBan2.get(i);
            iImageView.setColorFilter(colorMatrixColorFilter);//黑白
            GlideUtil.loadImage(urlStr, iImageView, ban_ims.get(i));
        }
        List<ImageView> listPick1 = new ArrayList<ImageView>(){
            {
                add(pick_1_1_IM); add(pick_1_2_IM); add(pick_1_3_IM); add(pick_1_4_IM); add(pick_1_5_IM);
            }
        };
        // Picks use the same slot-by-index filling as bans but get no colour filter, so they stay
        // in full colour.
        for (int i = 0; i< listPick1.size(); i++) {
            String urlStr = i<team1Data.pick.size() ? team1Data.pick.get(i) : "";
            ImageView iImageView = listPick1.get(i);
            GlideUtil.loadImage(urlStr, iImageView, pick_ims.get(i));
        }
        List<ImageView> listPick2 = new ArrayList<ImageView>(){
            {
                add(pick_2_1_IM); add(pick_2_2_IM); add(pick_2_3_IM); add(pick_2_4_IM); add(pick_2_5_IM);
            }
        };
        for (int i = 0; i< listPick2.size(); i++) {
            String urlStr = i<team2Data.pick.size() ? team2Data.pick.get(i) : "";
            ImageView iImageView = listPick2.get(i);
            GlideUtil.loadImage(urlStr, iImageView, pick_ims.get(i));
        }

/********************************************progressBar Data*******************************************************************/
        teamName_a1_TV.setText(TextUtils.isEmpty(team1Data.name_zh)?"":team1Data.name_zh);
        teamName_a2_TV.setText(TextUtils.isEmpty(team2Data.name_zh)?"":team2Data.name_zh);
        // The four labels depend on the game, and each label's row is filled from the matching
        // field in the block below. For "104", the third row uses small_dragon and the fourth
        // big_dragons.
        if ("101".equals(data.sport_id)) {
            programmeName1_TV.setText(UIUtils.getString(R.string.big_dragon));
            programmeName2_TV.setText(UIUtils.getString(R.string.small_dragon));
            programmeName3_TV.setText(UIUtils.getString(R.string.pull_tower));
            programmeName4_TV.setText(UIUtils.getString(R.string.crystal));
        } else if ("104".equals(data.sport_id)) {
            programmeName1_TV.setText(UIUtils.getString(R.string.economics));
            programmeName2_TV.setText(UIUtils.getString(R.string.pull_tower));
            programmeName3_TV.setText(UIUtils.getString(R.string.tyrant));
            programmeName4_TV.setText(UIUtils.getString(R.string.dominate));
        }
        // Default of max 2 and progress 1 draws an even split. It is kept when both counts are
        // zero, and every bar keeps it for a sport id other than "101" or "104", whose value texts
        // are also left unchanged.
        progressView1.setMax(2);
        progressView1.setProgress(1);
        progressView2.setMax(2);
        progressView2.setProgress(1);
        progressView3.setMax(2);
        progressView3.setProgress(1);
        progressView4.setMax(2);
        progressView4.setProgress(1);

        if ("101".equals(data.sport_id)) {
            // The guard keeps max from becoming 0. Example: team 1 with 3 and team 2 with 1 gives
            // max 4 and progress 1, so team 2 fills a quarter of the bar.
            if (team1Data.big_dragons>0||team2Data.big_dragons>0) {
                progressView1.setMax(team1Data.big_dragons+team2Data.big_dragons);
                progressView1.setProgress(team2Data.big_dragons);
            }
            progress1_a_TV.setText(team1Data.big_dragons+"");
            progress1_b_TV.setText(team2Data.big_dragons+"");

            if (team1Data.small_dragon>0||team2Data.small_dragon>0) {
                progressView2.setMax(team1Data.small_dragon+team2Data.small_dragon);
                progressView2.setProgress(team2Data.small_dragon);
            }
            progress2_a_TV.setText(team1Data.small_dragon+"");
            progress2_b_TV.setText(team2Data.small_dragon+"");

            if (team1Data.tower>0||team2Data.tower>0) {
                progressView3.setMax(team1Data.tower+team2Data.tower);
                progressView3.setProgress(team2Data.tower);
            }
            progress3_a_TV.setText(team1Data.tower+"");
            progress3_b_TV.setText(team2Data.tower+"");

            if (team1Data.crystal>0||team2Data.crystal>0) {
                progressView4.setMax(team1Data.crystal+team2Data.crystal);
                progressView4.setProgress(team2Data.crystal);
            }
            progress4_a_TV.setText(team1Data.crystal+"");
            progress4_b_TV.setText(team2Data.crystal+"");

        } else if ("104".equals(data.sport_id)) {
            if (team1Data.economy>0||team2Data.economy>0) {
                progressView1.setMax(team1Data.economy+team2Data.economy);
                progressView1.setProgress(team2Data.economy);
            }
            // Economy is shown in thousands with the pattern "0.0": 12300 becomes 12.3, while the
            // bar itself uses the raw totals.
            progress1_a_TV.setText(MoneyUtils.mDecimalFormat(team1Data.economy/1000f, "0.0") + "");
            progress1_b_TV.setText(MoneyUtils.mDecimalFormat(team2Data.economy/1000f, "0.0")  + "");

            if (team1Data.tower>0||team2Data.tower>0) {
                progressView2.setMax(team1Data.tower+team2Data.tower);
                progressView2.setProgress(team2Data.tower);
            }
            progress2_a_TV.setText(team1Data.tower+"");
            progress2_b_TV.setText(team2Data.tower+"");

            if (team1Data.small_dragon>0||team2Data.small_dragon>0) {
                progressView3.setMax(team1Data.small_dragon+team2Data.small_dragon);
                progressView3.setProgress(team2Data.small_dragon);
            }
            progress3_a_TV.setText(team1Data.small_dragon+"");
            progress3_b_TV.setText(team2Data.small_dragon+"");

            if (team1Data.big_dragons>0||team2Data.big_dragons>0) {
                progressView4.setMax(team1Data.big_dragons+team2Data.big_dragons);
                progressView4.setProgress(team2Data.big_dragons);
            }
            progress4_a_TV.setText(team1Data.big_dragons+"");
            progress4_b_TV.setText(team2Data.big_dragons+"");
        }

/********************************************curveLineView*******************************************************************/
        GlideUtil.loadImage(team1Data.logo, chart_team1_IM, R.drawable.team_portrait);
        GlideUtil.loadImage(team2Data.logo, chart_team2_IM, R.drawable.team_portrait);
        chart_teamName1_TV.setText(team1Data.name_zh);
        chart_teamName2_TV.setText(team2Data.name_zh);
        List<String> xList = new ArrayList<>();
        List<String> yList = new ArrayList<>();
        // Each eco_list entry is split on ':' into an x label and a y value, e.g. "05:1200" gives
        // "05" and "1200". Any entry that does not split into exactly two parts, such as "1:2:3"
        // or "5:" (trailing empties are dropped), clears both lists, so the chart is hidden.
        if (CommonUtils.ListNotNull(data.eco_list)) {
            lineChart_LL.setVisibility(View.VISIBLE);
            for (String s: data.eco_list) {
                String[] ss = s.split(":");
                if (ss.length != 2) {
                    xList.clear();
                    yList.clear();
                    break;
                }
                xList.add(ss[0]);
                yList.add(ss[1]);
            }
            if (CommonUtils.ListNotNull(xList) && CommonUtils.ListNotNull(yList)) {
                // init runs only when both lists have entries; otherwise the chart container is
                // hidden.
                curveLineView.init(xList, yList);
            } else {
                lineChart_LL.setVisibility(View.GONE);
            }
        } else {
            lineChart_LL.setVisibility(View.GONE);
        }

        // Shared by both player tables so that any callback they fire hides the chart indicator.
        SucceedCallBackListener succeedCallBackLister = new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(@Nullable Object object) {
                if (curveLineView!=null) {
                    curveLineView.hideIndicator();
                }
            }
        };
/********************************************teamPlayDataView*******************************************************************/
        if (CommonUtils.ListNotNull(data.blue_player)) {
            teamPlayDataView_1.setVisibility(View.VISIBLE);
            teamPlayDataView_1.setData(data, 0, succeedCallBackLister);
        } else {
            teamPlayDataView_1.setVisibility(View.GONE);
        }
        if (CommonUtils.ListNotNull(data.red_player)) {
            teamPlayDataView_2.setVisibility(View.VISIBLE);
            teamPlayDataView_2.setData(data, 1, succeedCallBackLister);
        } else {
            teamPlayDataView_2.setVisibility(View.GONE);
        }
    }


    /**
     * Only stores the ids and does not fetch; the next loadData or retry uses them. Empty ids are
     * ignored. When either id differs, data is cleared, so a later failure shows the error page
     * instead of a toast over stale content. Passing the same ids keeps data.
     */
    public void setMatchId(String sportId, String matchId) {
        if (TextUtils.isEmpty(sportId)||TextUtils.isEmpty(matchId)) {
            return;
        }
        if (!this.sportId.equals(sportId)||!this.matchId.equals(matchId)) {
            this.sportId = sportId;
            this.matchId = matchId;
            if (data!=null) {
                data = null;
            }
        }
    }

    /**
     * Touches loadingLayout directly, so it needs the views already bound; unlike afterViews, it
     * does not change the scroll view's background.
     */
    public void setStyle(int style) {
        this.style = style;
        if (style == 1) {
            loadingLayout.setAllBackground(R.color.white);
        }
    }


    /**
     * Layout inflated for this fragment; it must contain every id bound above.
     */
    @Override
    public int getViewId() {
        return R.layout.live_esports_match_info_layout;
    }

    /**
     * Login events are received here but have no effect on this page.
     */
    @Override
    public void loginSuccessEvent(LoginSuccessEvent loginSuccessEvent) {

    }
}
