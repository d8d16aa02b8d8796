/*
 * Renders one team's recent-match summary card: the team header, a coloured text line of counts
 * and rates, and a win/draw/loss progress bar. onBind reads the data's selector array, where
 * entries 0 and 1 set the two check boxes and entry 2 picks full time (1) or half time (2). It
 * then picks the home or away team by team type and walks the match list, passing each score pair
 * through getMatchWinResult and counting odd and even goal totals and handicap and over results.
 * The filter tap handlers only restyle the two tabs and leave the selector and the counts
 * unchanged.
 */
package cn.sollator.com.app.live.ViewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.commonData.CommData;
import cn.sollator.com.kit.bean.AnalyseHistory2Data;
import cn.sollator.com.kit.bean.AnalyseHistory2ItemData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.ThreeProgressView;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class AnalyseHistory2ViewHolder extends CommLiveMatchDataViewHolder {
    @BindView(R.id.checkBox1)
    CheckBox checkBox1;
    @BindView(R.id.checkBox2)
    CheckBox checkBox2;
    @BindView(R.id.fliter2_TV)
    TextView fliter2_TV;
    @BindView(R.id.fliter1_TV)
    TextView fliter1_TV;
    @BindView(R.id.threeProgressView)
    ThreeProgressView threeProgressView;
    @BindView(R.id.totalRecord_TV)
    TextView totalRecord_TV;
    @BindView(R.id.trend_TV)
    TextView trend_TV;
    @BindView(R.id.goal_TV)
    TextView goal_TV;
    @BindView(R.id.teamLogo_IM)
    ImageView teamLogo_IM;
    @BindView(R.id.teamName_TV)
    TextView teamName_TV;
    @BindView(R.id.team_View)
    LinearLayout team_View;
    @BindView(R.id.title_LL)
    LinearLayout title_LL;
    @BindView(R.id.checkBox1_LL)
    LinearLayout checkBox1_LL;
    @BindView(R.id.checkBox2_LL)
    LinearLayout checkBox2_LL;
    /**
     * Rounding is set to HALF_UP in the constructor, so every percentage below goes through the
     * same rounding rule.
     */
    DecimalFormat df = NumberUtils.getDecimalFormat(NumberUtils.DF_4);
    Context context;
    public View itemView;
    protected RecyclerView.Adapter adapter;

    public AnalyseHistory2ViewHolder(@NonNull Context context, RecyclerView.Adapter adapter, View itemView, int viewType) {
        super(context,adapter,itemView, viewType);
        this.context = context;
        this.itemView = itemView;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
        // DecimalFormat rounds HALF_EVEN by default, so without this line a value exactly halfway
        // could round down.
        df.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void onBind(CommData data, int position) {
        super.onBind(data, position);

        // Later steps read colours and drawables through context, so binding stops when it is
        // absent.
        if (getContext() == null) {
            return;
        }

        fliter1_TV.setText(UIUtils.getString(R.string.full_field));
        fliter2_TV.setText(UIUtils.getString(R.string.half_field));

        // The cast requires the adapter to pass an AnalyseHistory2Data here, and its selector
        // array must hold at least three entries.
        AnalyseHistory2Data analyseBaseStatusData = (AnalyseHistory2Data) data;
        checkBox1.setChecked(analyseBaseStatusData.getSelector()[0] == 1);
        checkBox2.setChecked(analyseBaseStatusData.getSelector()[1] == 1);

        // For a selector value other than 1 or 2 neither tab is highlighted, and the trend and
        // goal columns keep the visibility from the row's previous bind.
        if (analyseBaseStatusData.getSelector()[2] == 1) {
            setSelect(fliter1_TV, true);
            setSelect(fliter2_TV, false);

            trend_TV.setVisibility(View.VISIBLE);
            goal_TV.setVisibility(View.VISIBLE);
        } else if (analyseBaseStatusData.getSelector()[2] == 2) {
            setSelect(fliter1_TV, false);
            setSelect(fliter2_TV, true);

            trend_TV.setVisibility(View.GONE);
            goal_TV.setVisibility(View.GONE);
        } else {
            setSelect(fliter1_TV, false);
            setSelect(fliter2_TV, false);
        }

        // Type 0 hides the second check box row, and any other type shows it.
        if (analyseBaseStatusData.getType() == 0) {
            checkBox2_LL.setVisibility(View.GONE);
        } else {
            checkBox2_LL.setVisibility(View.VISIBLE);
        }

        // The id stays null when team type is neither 1 nor 2, which sends the check below down
        // the hiding branch.
        String targetTeamId = null;

        if (analyseBaseStatusData.getTeamType() == 1) {
            GlideUtil.loadImage(analyseBaseStatusData.getMatch_info().getHome_logo(), teamLogo_IM, R.drawable.team_portrait);
            teamName_TV.setText(analyseBaseStatusData.getMatch_info().getHome_name());
            targetTeamId = analyseBaseStatusData.getMatch_info().getHome_id();
        } else if (analyseBaseStatusData.getTeamType() == 2) {
            GlideUtil.loadImage(analyseBaseStatusData.getMatch_info().getAway_logo(), teamLogo_IM, R.drawable.team_portrait);
            teamName_TV.setText(analyseBaseStatusData.getMatch_info().getAway_name());
            targetTeamId = analyseBaseStatusData.getMatch_info().getAway_id();
        }

        // Returning here when the list is empty means the rates below never divide by a totalCount
        // of zero.
        if (!TextUtils.isEmpty(targetTeamId) && analyseBaseStatusData.getList().size() > 0) {
            team_View.setVisibility(View.VISIBLE);
            title_LL.setBackgroundColor(context.getResources().getColor(R.color.gray44));
        } else {
            team_View.setVisibility(View.GONE);
            title_LL.setBackground(context.getDrawable(R.drawable.shape_bottomcorner5_grey2));
            return;
        }

        int oddRecord = 0, evenRecord = 0;//单双场记录
        int winCount = 0, drawCount = 0, loseCount = 0;
        int gradeWinCount = 0;
        int gradeGoalCount = 0;

        int totalCount = analyseBaseStatusData.getList().size();

        // If the target id matches neither side, or the mode is neither 1 nor 2, status stays all
        // false and the match adds to no result count.
        for (AnalyseHistory2ItemData item : analyseBaseStatusData.getList()) {
            boolean[] status = {false, false, false};
            int[] selector = analyseBaseStatusData.getSelector();
            if (selector[2] == 1) {//全场

                // targetTeamId is non-null here because the earlier check returns on an empty id.
                if (targetTeamId.equals(item.getHome_id())) {//作主
                    // Full-time goals include the over_score fields: home 2 plus 1 against away 2
                    // plus 0 compares 3 with 2, a win when the target is home.
                    status = getMatchWinResult(item.getHome_score() + item.getHome_over_score(), item.getAway_score() + item.getAway_over_score());
                } else if (targetTeamId.equals(item.getAway_id())) {
                    status = getMatchWinResult(item.getAway_score() + item.getAway_over_score(), item.getHome_score() + item.getHome_over_score());
                }

                // The parity uses both teams' goals: 2+1+2+0 = 5 counts as odd.
                if ((item.getHome_score() + item.getHome_over_score() + item.getAway_score() + item.getAway_over_score()) % 2 != 0) {
                    oddRecord = oddRecord + 1;
                } else {
                    evenRecord = evenRecord + 1;
                }
            } else if (analyseBaseStatusData.getSelector()[2] == 2) {//半场
                if (targetTeamId.equals(item.getHome_id())) {//作主
                    status = getMatchWinResult(item.getHome_half_score(), item.getAway_half_score());
                } else if (targetTeamId.equals(item.getAway_id())) {
                    status = getMatchWinResult(item.getAway_half_score(), item.getHome_half_score());
                }

                // In half-time mode only the half scores decide parity, so 1-0 at the half is odd.
                if ((item.getHome_half_score() + item.getAway_half_score()) % 2 != 0) {
                    oddRecord = oddRecord + 1;
                } else {
                    evenRecord = evenRecord + 1;
                }
            }

            if (status[0])
                winCount++;
            if (status[1])
                drawCount++;
            if (status[2])
                loseCount++;
            // Handicap and over counts are taken in both modes but only shown in full-time mode.
            if (item.getAsian_status() == 2)
                gradeWinCount++;
            if (item.getSize_status() == 2)
                gradeGoalCount++;
        }


        SpannableStringUtils utils = new SpannableStringUtils();

        utils.addText(12, UIUtils.getColor(R.color.gray22), String.format(UIUtils.getString(R.string.nearly_matches), totalCount + "") + UIUtils.getSeparator(":") + " " + UIUtils.getSpace());//其中
        utils.addText(12, UIUtils.getColor(R.color.orange5), oddRecord + "" + UIUtils.getSpace());//单场数
        utils.addText(12, UIUtils.getColor(R.color.gray22), UIUtils.getString(R.string.single_num) + UIUtils.getSpace() + "/" + UIUtils.getSpace());//单/双
        utils.addText(12, UIUtils.getColor(R.color.orange5), evenRecord + "" + UIUtils.getSpace());//双场数
        utils.addText(12, UIUtils.getColor(R.color.gray22), UIUtils.getString(R.string.double_num) + UIUtils.getSeparator(" /") + " " + UIUtils.getString(R.string.win_rate) + UIUtils.getSpace());//双场/胜率
        // The win rate is wins over all listed matches, draws and unmatched rows included: 7 wins
        // in 10 gives 70.0 before formatting.
        utils.addText(12, UIUtils.getColor(R.color.orange5), df.format(winCount * 100.0f / totalCount) + "%");//胜比例

        // The handicap and over rates share the same denominator as the win rate: 3 handicap wins
        // in 10 gives 30.0.
        if (analyseBaseStatusData.getSelector()[2] == 1) {//全场
            utils.addText(12, UIUtils.getColor(R.color.gray22), UIUtils.getSpace() + "/" + UIUtils.getSpace() + UIUtils.getString(R.string.win_rate_1));//让
            utils.addText(12, UIUtils.getColor(R.color.orange5), UIUtils.getSpace() + df.format(gradeWinCount * 100.0f / totalCount) + "%");
            utils.addText(12, UIUtils.getColor(R.color.gray22), UIUtils.getSpace() + "/" + UIUtils.getSpace() + UIUtils.getString(R.string.big_rate));//大
            utils.addText(12, UIUtils.getColor(R.color.orange5), UIUtils.getSpace() + df.format(gradeGoalCount * 100.0f / totalCount) + "%");
        }

        totalRecord_TV.setText(utils.toSpannableString());

        // The progress bar gets raw counts, not percentages.
        threeProgressView.setValue(winCount, drawCount, loseCount);
    }

    /**
     * 0胜1平2负
     */
    boolean[] getMatchWinResult(int score1, int score2) {
        // Exactly one flag comes back true, because the three comparisons cover every pair of
        // ints; score1 is taken from the target team's side.
        boolean[] status = {false, false, false};

        if (score1 > score2) {//赢
            status[0] = true;
        } else if (score1 == score2) {//平
            status[1] = true;
        } else if (score1 < score2) {//输
            status[2] = true;
        }

        return status;
    }

    /**
     * Taps only change tab styling, and the next onBind restores the tabs from the selector.
     */
    @OnClick({R.id.fliter1_TV})
    void fliter1Clicked() {
        setSelect(fliter1_TV, true);
        setSelect(fliter2_TV, false);
    }
    @OnClick({R.id.fliter2_TV})
    void fliter2Clicked() {
        setSelect(fliter2_TV, true);
        setSelect(fliter1_TV, false);
    }

    /**
     * Selected tabs get white text on the orange shape, and unselected tabs get dark text on the
     * grey shape.
     */
    void setSelect(TextView view, boolean isSelect) {
        if (isSelect) {
            view.setTextColor(UIUtils.getColor(R.color.white));
            view.setBackground(UIUtils.getDrawable(R.drawable.shape_corner5_orange));
        } else {
            view.setTextColor(UIUtils.getColor(R.color.black_333));
            view.setBackground(UIUtils.getDrawable(R.drawable.shape_corner5_grey5));
        }
    }
}
