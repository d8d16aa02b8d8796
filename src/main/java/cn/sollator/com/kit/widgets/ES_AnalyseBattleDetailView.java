/*
 * Builds a two-column table of per-match esports statistics from one
 * ESportsAnalyseHistoryDetailData object. setData empties and refills both columns: titleList_LL
 * gets a team header, then one row per match with event name, date, stage icon and opponent;
 * dataList_LL gets a stat-label header, then the matching row of win, kill and first-objective
 * icons plus game length. Rows are paired by list index and share alternating backgrounds and a
 * fixed 32dp height, so the two columns line up. succeedCallBack lets another component hide the
 * whole view by passing true.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.ESportsAnalyseHistoryDetailData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

public class ES_AnalyseBattleDetailView extends ViewBase implements SucceedCallBackListener<Boolean> {

    @BindView(R.id.title_TV)
    TextView title_TV;
    @BindView(R.id.titleList_LL)
    LinearLayout titleList_LL;
    @BindView(R.id.title_LL)
    LinearLayout title_LL;
    @BindView(R.id.dataList_LL)
    LinearLayout dataList_LL;
    ESportsAnalyseHistoryDetailData data;
    int type = 0;

    public ES_AnalyseBattleDetailView(Context context) {
        this(context, null);
    }

    public ES_AnalyseBattleDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ES_AnalyseBattleDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fills the table for one data set, and type picks the header: 0 shows both team logos, 1 the
     * home logo and name, 2 and 3 the away logo and name. Type 2 hides title_LL and type 3 shows
     * it. Any other type shows the single-team header with neither logo nor name set. Expects
     * non-null data with a non-null list; an empty list leaves just the two header rows.
     */
    public void setData(ESportsAnalyseHistoryDetailData analyseHistoryDetailData, int type) {
        data = analyseHistoryDetailData;
        this.type = type;
        if (type == 0) {//vs战绩
            title_TV.setText(UIUtils.getString(R.string.history_battle_detail));
            // Type 0 uses a 120dp-wide left column and every other type 191dp; the width is
            // written into the existing LayoutParams object.
            titleList_LL.getLayoutParams().width = UIUtils.dip2px(120);
        } else {
            title_TV.setText(UIUtils.getString(R.string.recent_data_detail));
            titleList_LL.getLayoutParams().width = UIUtils.dip2px(191);
        }
        // Changing LayoutParams fields in place does not by itself re-measure the view, so a new
        // layout pass is requested here.
        titleList_LL.requestLayout();
        // Both columns are emptied first, so calling setData again replaces the rows rather than
        // appending a second copy.
        titleList_LL.removeAllViews();
        dataList_LL.removeAllViews();
        // Inflated without a parent, so any layout params on the XML root are dropped and the
        // header gets the container's defaults when added below.
        View titleItemView = getActivity().getLayoutInflater().inflate(R.layout.view_esports_analyse_battle_detail_title_item_0, null);//标题头部：队伍头像和名称
        ImageView portrait_IM = titleItemView.findViewById(R.id.portrait_IM);
        LinearLayout away_LL = titleItemView.findViewById(R.id.away_LL);
        if (type == 0) {
            GlideUtil.loadImage(analyseHistoryDetailData.home_logo, portrait_IM, R.drawable.team_portrait);//主队头像
            away_LL.setVisibility(View.VISIBLE);
            ImageView portrait2_IM = titleItemView.findViewById(R.id.portrait2_IM);//客队头像
            GlideUtil.loadImage(analyseHistoryDetailData.away_logo, portrait2_IM, R.drawable.team_portrait);
        } else {
            away_LL.setVisibility(View.GONE);
            TextView name_TV = titleItemView.findViewById(R.id.name_TV);
            if (type == 1) {
                GlideUtil.loadImage(analyseHistoryDetailData.home_logo, portrait_IM, R.drawable.team_portrait);//主队头像
                name_TV.setText(analyseHistoryDetailData.home_name_zh);//主队名称
            } else if (type == 2 || type == 3) {
                GlideUtil.loadImage(analyseHistoryDetailData.away_logo, portrait_IM, R.drawable.team_portrait);//客队头像
                name_TV.setText(analyseHistoryDetailData.away_name_zh);//客队名称
                if (type == 2) {
                    title_LL.setVisibility(View.GONE);
                } else if (type == 3) {
                    title_LL.setVisibility(View.VISIBLE);
                }
            }
        }
        titleList_LL.addView(titleItemView);//填充标题头部View
        View contentTitleItemView = getActivity().getLayoutInflater().inflate(R.layout.view_esports_analyse_battle_detail_content_item_0, null);//填充头部一龙和二龙标题
        TextView dragon1_TV = contentTitleItemView.findViewById(R.id.dragon1_TV);
        TextView dragon2_TV = contentTitleItemView.findViewById(R.id.dragon2_TV);
        // Only sportId "101" and "104" set the two objective labels; any other value, including
        // null, keeps the texts from the layout file.
        if ("101".equals(analyseHistoryDetailData.sportId)) {
            dragon1_TV.setText(UIUtils.getString(R.string.first_small_dragon));
            dragon2_TV.setText(UIUtils.getString(R.string.first_big_dragon));
        } else if ("104".equals(analyseHistoryDetailData.sportId)) {
            dragon1_TV.setText(UIUtils.getString(R.string.first_tyrant));
            dragon2_TV.setText(UIUtils.getString(R.string.first_dominate));
        }
        dataList_LL.addView(contentTitleItemView);
        // Row i is added to both columns at the same index, so a row's title half and stat half
        // must always be added together to stay aligned. Even rows are white and odd rows gray44,
        // so three matches give white, gray, white.
        for (int i = 0; i < analyseHistoryDetailData.list.size(); i++) {
            ESportsAnalyseHistoryDetailData.DetailData itemData = analyseHistoryDetailData.list.get(i);
            View titleItemView2 = getActivity().getLayoutInflater().inflate(R.layout.view_esports_analyse_battle_detail_title_item, null);
            View contentItemView = getActivity().getLayoutInflater().inflate(R.layout.view_esports_analyse_battle_detail_content_item, null);
            if (i % 2 == 0) {
                titleItemView2.setBackgroundResource(R.color.white);
                contentItemView.setBackgroundResource(R.color.white);
            } else {
                titleItemView2.setBackgroundResource(R.color.gray44);
                contentItemView.setBackgroundResource(R.color.gray44);
            }
            TextView name_TV = titleItemView2.findViewById(R.id.evetName_TV);
            TextView date_TV = titleItemView2.findViewById(R.id.date_TV);
            ImageView type_im = titleItemView2.findViewById(R.id.type_IM);
            ImageView opponent_IM = titleItemView2.findViewById(R.id.opponent_IM);
            TextView opponent_TV = titleItemView2.findViewById(R.id.opponent_TV);
            // Opponent name and logo are filled only for types 1 and 2; for types 0 and 3 those
            // views keep what the row layout defines.
            if (type == 1 || type == 2) {
                opponent_TV.setText(itemData.name_zh);//对手队名称
                GlideUtil.loadImage(itemData.logo, opponent_IM, R.drawable.team_portrait);//显示对手队标图标
            }
            name_TV.setText(itemData.tournament);//显示比赛名称
            date_TV.setText(itemData.match_time);//显示比赛日期

            // Stages 1 and 2 get their icons; any other stage hides the icon with INVISIBLE, which
            // keeps its space so the rest of the row does not shift.
            if (itemData.stage == 1) {
                type_im.setImageResource(R.drawable.es_icon_match_tyep_1);
                type_im.setVisibility(View.VISIBLE);
            } else if (itemData.stage == 2) {
                type_im.setImageResource(R.drawable.es_icon_match_tyep_2);
                type_im.setVisibility(View.VISIBLE);
            } else {
                type_im.setVisibility(View.INVISIBLE);
            }
            // An explicit 32dp height is needed because the row was inflated without a parent; the
            // content row below uses the same height so both columns stay level.
            LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(32));
            titleList_LL.addView(titleItemView2, title_params);
            ImageView winLose_IM = contentItemView.findViewById(R.id.winLose_IM);//胜负状态图标
            TextView kill_TV = contentItemView.findViewById(R.id.kill_TV);//击杀比
            TextView totalKill_TV = contentItemView.findViewById(R.id.totalKill_TV);//总人头单双数染色
            ImageView firstBlood_IM = contentItemView.findViewById(R.id.firstBlood_IM);//一血状态图标
            ImageView firstFive_IM = contentItemView.findViewById(R.id.firstFive_IM);//先五杀
            ImageView firstTen_IM = contentItemView.findViewById(R.id.firstTen_IM);//先十杀
            ImageView firstTower_IM = contentItemView.findViewById(R.id.firstTower_IM);//一防御塔
            ImageView firstSmallDragon_IM = contentItemView.findViewById(R.id.firstSmallDragon_IM);//一小龙
            ImageView firstBigDragon_IM = contentItemView.findViewById(R.id.firstBigDragon_IM);//一大龙
            TextView totalTime_TV = contentItemView.findViewById(R.id.totalTime_TV);//比赛总时长
            // Each flag counts as a win only when it equals 1; 0 or any other value shows the lose
            // icon.
            winLose_IM.setImageResource(itemData.win == 1 ? R.drawable.es_icon_win : R.drawable.es_icon_lose);//胜负状态图标赋值
            SpannableStringUtils killSpannableStringUtils = new SpannableStringUtils();
            // The side with more kills is drawn in orange5 and the other in grey_666. With 12 home
            // and 8 away, "12:" is orange and "8" is grey, while a 10–10 tie is one grey "10:10".
            if (itemData.kill_home == itemData.kill_away) {
                killSpannableStringUtils.addText(12, UIUtils.getColor(R.color.grey_666), itemData.kill_home + ":" + itemData.kill_away);
            } else if (itemData.kill_home > itemData.kill_away) {
                killSpannableStringUtils.addText(12, UIUtils.getColor(R.color.orange5), itemData.kill_home + ":");
                killSpannableStringUtils.addText(12, UIUtils.getColor(R.color.grey_666), itemData.kill_away + "");
            } else if (itemData.kill_home < itemData.kill_away) {
                killSpannableStringUtils.addText(12, UIUtils.getColor(R.color.grey_666), itemData.kill_home + ":");
                killSpannableStringUtils.addText(12, UIUtils.getColor(R.color.orange5), itemData.kill_away + "");
            }
            kill_TV.setText(killSpannableStringUtils.toSpannableString());//击杀比
            // Odd totals are blue15 and even ones grey_666, so 23 is blue and 22 is grey. A
            // negative odd total gives -1 here and is coloured as even.
            if (itemData.kill_total % 2 == 1) {//总人头单双数染色
                totalKill_TV.setTextColor(UIUtils.getColor(R.color.blue15));
            } else {
                totalKill_TV.setTextColor(UIUtils.getColor(R.color.grey_666));
            }
            totalKill_TV.setText(itemData.kill_total + "");//显示总人头
            firstBlood_IM.setImageResource(itemData.first_blood == 1 ? R.drawable.es_icon_win : R.drawable.es_icon_lose);//一血状态图标赋值
            firstFive_IM.setImageResource(itemData.five_kill == 1 ? R.drawable.es_icon_win : R.drawable.es_icon_lose);//先五杀
            firstTen_IM.setImageResource(itemData.ten_kill == 1 ? R.drawable.es_icon_win : R.drawable.es_icon_lose);//先十杀
            firstTower_IM.setImageResource(itemData.first_tower == 1 ? R.drawable.es_icon_win : R.drawable.es_icon_lose);//一防御塔
            firstSmallDragon_IM.setImageResource(itemData.first_small_dragon == 1 ? R.drawable.es_icon_win : R.drawable.es_icon_lose);//一小龙
            firstBigDragon_IM.setImageResource(itemData.first_big_dragon == 1 ? R.drawable.es_icon_win : R.drawable.es_icon_lose);//一大龙
            totalTime_TV.setText(DateUtils.converTimeToMinutes(itemData.length_time));//比赛总时长

            // Uses the same 32dp height as the title row added at this index.
            LinearLayout.LayoutParams content_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UIUtils.dip2px(32));
            dataList_LL.addView(contentItemView, content_params);//单行填充数据
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public int getViewId() {
        // The binding class looks up four ids, and this layout must contain all of them or binding
        // fails.
        return R.layout.view_esports_analyse_battle_detail;
    }

    @Override
    public void afterViews(View rootView) {

    }

    /**
     * Hides the view only for a non-null true; null or false leave visibility unchanged, and
     * nothing in this class makes the view visible again.
     */
    @Override
    public void succeedCallBack(@Nullable Boolean b) {//回调为true时隐藏View
        if (b != null && b) {
            setVisibility(View.GONE);
        }
    }
}
