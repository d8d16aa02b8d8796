/*
 * Fills a two-team esports comparison panel. `setData` loads logos, names and win/loss counts,
 * then rebuilds the row list from `AnalyseItemData` entries and shows one of two kill-analysis
 * sections depending on the mode. Each row's type decides how its values are formatted, whether an
 * exclusive marker appears, and whether the row becomes clickable with a filter suffix. The row
 * listeners are read only while `setData` builds rows, so `setOnFilterButtonClickListener` must
 * run first for the kill-total and time rows to be clickable. The view fields are assigned by the
 * companion binding class from the layout returned by `getViewId`.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.kit.bean.ESportsAnalyseHistoryData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ES_AnalyseBattleDataView extends ViewBase {
    @BindView(R.id.title_TV)
    TextView title_TV;
    @BindView(R.id.team1_IM)
    ImageView team1_IM;
    @BindView(R.id.team2_IM)
    ImageView team2_IM;

    @BindView(R.id.team1_TV)
    TextView team1_TV;
    @BindView(R.id.team2_TV)
    TextView team2_TV;
    @BindView(R.id.data_b1_TV)
    TextView data_b1_TV;
    @BindView(R.id.data_b2_TV)
    TextView data_b2_TV;


    @BindView(R.id.dataType_TV)
    TextView dataType_TV;

    @BindView(R.id.name1_TV)
    TextView name1_TV;
    @BindView(R.id.name2_TV)
    TextView name2_TV;
    @BindView(R.id.WL_1_TV)
    TextView WL_1_TV;
    @BindView(R.id.WL_2_TV)
    TextView WL_2_TV;

    @BindView(R.id.recordsList_LL)
    LinearLayout recordsList_LL;
    @BindView(R.id.filter_SL)
    ShadowLayout filter_SL;
    @BindView(R.id.killAnalyse_1_View)
    View killAnalyse_1_View;
    @BindView(R.id.data_a1_TV)
    TextView data_a1_TV;
    @BindView(R.id.data_a2_TV)
    TextView data_a2_TV;
    @BindView(R.id.progressBar_1)
    ProgressBar progressBar_1;

    @BindView(R.id.killAnalyse_2_View)
    View killAnalyse_2_View;
    @BindView(R.id.progressView1)
    SimpleRoundProgress progressView1;

    @BindView(R.id.progressView2)
    SimpleRoundProgress progressView2;

    /**
     * The first listener is attached to `filter_SL` as soon as it is set; the other two are only
     * stored, and are attached to the type 1 and type 2 rows the next time `setData` runs.
     */
    View.OnClickListener filterButtonClickListener;
    View.OnClickListener filterButtonClickListener_1;// 全场击杀总数项的点击事件
    View.OnClickListener filterButtonClickListener_2;

    /**
     * Set by `setData`; it picks the title, the filter width, which kill and time rows are built,
     * and which kill-analysis section is visible.
     */
    int type = 0; // 0 历史交手数据 ， 1 近期数据统计

    /**
     * One comparison row: a label and the two teams' values held as `Object`, so integer and float
     * statistics share one list. Row colouring only happens when `data1` is an `Integer` or a
     * `Float`.
     */
    class AnalyseItemData {
        public String name;
        public Object data1;
        public Object data2;
        int type = 0;  // 0 普通

        /**
         * Two-argument rows default to type 0, so their values are shown as percentages.
         */
        public AnalyseItemData(String name, Object data1, Object data2) {
            this.name = name;
            this.data1 = data1;
            this.data2 = data2;
            this.type = 0;
        }

        public AnalyseItemData(String name, Object data1, Object data2, int type) {
            this.name = name;
            this.data1 = data1;
            this.data2 = data2;
            this.type = type;
        }

        // type 说明
        // 0 普通类型 分析项 ，比如胜率，一血率，百分比显示
        // 1 全场击杀总数，可点击过滤，标题带过滤后缀
        // 2 全场时间，可点击过滤，标题带过滤后缀
        // 3 专享数据系列
        // 4 单局击杀
        // 5 单局时间
    }

    public ES_AnalyseBattleDataView(Context context) {
        this(context, null);
    }

    public ES_AnalyseBattleDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ES_AnalyseBattleDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * `data` must be non-null. `filterText[0]` always goes into `dataType_TV`. `filterText[1]` and
     * `filterText[2]` are read only when `type` is 0 and the matching row listener has been set,
     * so in that case the array needs at least three entries.
     */
    public void setData(ESportsAnalyseHistoryData data, int type, String[] filterText) {
        this.type = type;
        if (type == 0) {
            // 0 历史交手数据
            title_TV.setText(UIUtils.getString(R.string.history_battle_data));
            // The filter button is 44dp wide in mode 0 and 55dp otherwise; the width is changed in
            // place on the existing layout params.
            filter_SL.getLayoutParams().width = UIUtils.dip2px(44);
        } else {
            // 1 近期数据统计
            title_TV.setText(UIUtils.getString(R.string.recent_data_statistics));
            filter_SL.getLayoutParams().width = UIUtils.dip2px(55);
        }
        // Editing the layout params alone does not re-measure the view; `requestLayout` makes the
        // new width take effect.
        filter_SL.requestLayout();
        dataType_TV.setText(filterText[0]);

        ESportsAnalyseHistoryData.TeamData team_1 = data.home;
        ESportsAnalyseHistoryData.TeamData team_2 = data.away;

        // A missing team is replaced by an empty `TeamData`, so the rows below still render using
        // its default field values instead of dereferencing null.
        if (team_1 == null) {
            team_1 = new ESportsAnalyseHistoryData.TeamData();
        }

        if (team_2 == null) {
            team_2 = new ESportsAnalyseHistoryData.TeamData();
        }

        GlideUtil.loadImage(team_1.logo, team1_IM, R.drawable.team_portrait);
        GlideUtil.loadImage(team_2.logo, team2_IM, R.drawable.team_portrait);

        name1_TV.setText(!TextUtils.isEmpty(team_1.name_zh) ? team_1.name_zh : "--");
        name2_TV.setText(!TextUtils.isEmpty(team_2.name_zh) ? team_2.name_zh : "--");

        // Builds "3W-1L" from `win_num` 3 and `lose_num` 1, with the "3W-" part coloured `orange5`
        // and the "1L" part coloured `blue15`.
        SpannableStringUtils tempStr = new SpannableStringUtils();
        tempStr.addText(14, UIUtils.getColor(R.color.orange5), "" + team_1.win_num + "W-");
        tempStr.addText(14, UIUtils.getColor(R.color.blue15), "" + team_1.lose_num + "L");
        WL_1_TV.setText(tempStr.toSpannableString());

        tempStr = new SpannableStringUtils();
        tempStr.addText(14, UIUtils.getColor(R.color.orange5), "" + team_2.win_num + "W-");
        tempStr.addText(14, UIUtils.getColor(R.color.blue15), "" + team_2.lose_num + "L");
        WL_2_TV.setText(tempStr.toSpannableString());

        // Rows are rebuilt on every call; without clearing, repeated `setData` calls would stack
        // duplicate rows.
        recordsList_LL.removeAllViews();

        // 各分析项目
        List<AnalyseItemData> analyseItemDataList = new ArrayList<AnalyseItemData>();
        analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.win_rate), team_1.win, team_2.win));
        analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.red_win_rate), team_1.red_win, team_2.red_win, 3));//专列
        analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.blue_win_rate), team_1.blue_win, team_2.blue_win, 3));//专列
        analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.first_blood_rate), team_1.first_blood, team_2.first_blood));
        analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.first_tower_rate), team_1.first_tower, team_2.first_tower));

        analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.five_kill_rate), team_1.five_kill, team_2.five_kill));
        analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.ten_kill_rate), team_1.ten_kill, team_2.ten_kill));
        // For any other `sportId` both labels stay empty, but the two rows below are still added.
        String name1 = "";
        String name2 = "";
        if ("101".equals(data.sportId)) {//英雄联盟
            name1 = UIUtils.getString(R.string.first_small_dragon_rate);
            name2 = UIUtils.getString(R.string.first_big_dragon_rate);
        } else if ("104".equals(data.sportId)) {//王者荣耀
            name1 = UIUtils.getString(R.string.first_tyrant_rate);
            name2 = UIUtils.getString(R.string.first_dominate_rate);
        }
        // The `first_small_dragon` and `first_big_dragon` fields feed these rows for both sport
        // ids; only the labels differ.
        analyseItemDataList.add(new AnalyseItemData(name1, team_1.first_small_dragon, team_2.first_small_dragon));
        analyseItemDataList.add(new AnalyseItemData(name2, team_1.first_big_dragon, team_2.first_big_dragon));


        // 根据界面类型选择 不同的击杀 时间数据显示
        if (type == 0) {
            analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.all_kill_count), team_1.kill_total, team_2.kill_total, 1));
            analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.all_time_count), team_1.length_time, team_2.length_time, 2));
        } else {
            analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.first_inning_kill), team_1.box1_kill, team_2.box1_kill, 4));
            analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.first_inning_time), team_1.box1_length_time, team_2.box1_length_time, 5));
            analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.second_inning_kill), team_1.box2_kill, team_2.box2_kill, 4));
            analyseItemDataList.add(new AnalyseItemData(UIUtils.getString(R.string.second_inning_time), team_1.box2_length_time, team_2.box2_length_time, 5));
        }


        for (int i = 0; i < analyseItemDataList.size(); i++) {
            AnalyseItemData itemData = analyseItemDataList.get(i);
            // Inflated with no parent; the row's size comes from the params passed to `addView`
            // below.
            View view = getActivity().getLayoutInflater().inflate(R.layout.view_esports_analyse_battle_item, null);

            // Zebra striping by position: rows 0, 2, 4 get `gray44` and rows 1, 3, 5 get white.
            if (i % 2 == 0) {
                view.setBackgroundResource(R.color.gray44);
            } else {
                view.setBackgroundResource(R.color.white);
            }

            TextView data1_TV = view.findViewById(R.id.data1_TV);
            TextView data2_TV = view.findViewById(R.id.data2_TV);
            TextView title_TV = view.findViewById(R.id.title_TV);
            ImageView exclusive_IM = view.findViewById(R.id.exclusive_IM);
            ImageView expand_IM = view.findViewById(R.id.expand_IM);


            // 时间或者非百分比数据
            if (itemData.type == 4) {
                data1_TV.setText("" + itemData.data1);
                data2_TV.setText("" + itemData.data2);
            } else if (itemData.type == 5) {
                data1_TV.setText(DateUtils.converTimeToMinutes((Integer) itemData.data1));
                data2_TV.setText(DateUtils.converTimeToMinutes((Integer) itemData.data2));
            } else {// 百分比数据
                data1_TV.setText(itemData.data1 + "%");
                data2_TV.setText(itemData.data2 + "%");
            }

            // `result` is 1 when team 1 is higher, -1 when team 2 is higher, and 0 when equal. For
            // example, Float values 55.5 and 60.0 give -1. `data2` is cast to the same type as
            // `data1`, so both sides must share a type. Any other type keeps `result` at 0.
            int result = 0;
            if (itemData.data1 instanceof Integer) {
                result = ((Integer) itemData.data1 > (Integer) itemData.data2) ? 1 : (((Integer) itemData.data1 < (Integer) itemData.data2) ? -1 : 0);
            } else if (itemData.data1 instanceof Float) {
                result = (Float.valueOf("" + itemData.data1) > Float.valueOf("" + itemData.data2)) ? 1 : ((Float.valueOf("" + itemData.data1) < Float.valueOf("" + itemData.data2)) ? -1 : 0);
            }

            // The higher side is highlighted in `orange5` and the other in `grey_666`; ties leave
            // both grey.
            if (result > 0) {
                data1_TV.setTextColor(UIUtils.getColor(R.color.orange5));
                data2_TV.setTextColor(UIUtils.getColor(R.color.grey_666));
            } else if (result < 0) {
                data1_TV.setTextColor(UIUtils.getColor(R.color.grey_666));
                data2_TV.setTextColor(UIUtils.getColor(R.color.orange5));
            } else {
                data1_TV.setTextColor(UIUtils.getColor(R.color.grey_666));
                data2_TV.setTextColor(UIUtils.getColor(R.color.grey_666));
            }

            // Only type 3 rows, the red-side and blue-side win rates, show the exclusive marker.
            if (itemData.type == 3) {
                exclusive_IM.setVisibility(View.VISIBLE);
            } else {
                exclusive_IM.setVisibility(View.GONE);
            }

            // A row becomes clickable, with a filter suffix and an expand icon, only if its
            // listener was registered before this call. Otherwise it shows the bare label and
            // hides the icon.
            if (itemData.type == 1 && filterButtonClickListener_1 != null) {// 全场击杀
                title_TV.setText(itemData.name + filterText[1]);
                expand_IM.setVisibility(View.VISIBLE);
                view.setOnClickListener(filterButtonClickListener_1);
            } else if (itemData.type == 2 && filterButtonClickListener_2 != null) {// 全场时间
                title_TV.setText(itemData.name + filterText[2]);
                expand_IM.setVisibility(View.VISIBLE);
                view.setOnClickListener(filterButtonClickListener_2);
            } else {
                title_TV.setText(itemData.name);
                expand_IM.setVisibility(View.GONE);
            }

            // Every row is full width with a fixed height of 28dp.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(28));
            recordsList_LL.addView(view, linearParams);
        }

        // 击杀类数据 , 根据界面不同切换相应的UI
        if (type == 0) {
            killAnalyse_1_View.setVisibility(View.VISIBLE);
            killAnalyse_2_View.setVisibility(View.GONE);

            data_a1_TV.setText(data.kill_single + UIUtils.getString(R.string.percent_single));
            data_a2_TV.setText(data.kill_double + UIUtils.getString(R.string.percent_double));

            progressBar_1.setMax(data.kill_single + data.kill_double);
            progressBar_1.setProgress(data.kill_single);
        } else {
            // Other modes show a round indicator per team, each given max 100 and fed that team's
            // `kill_single` value directly. The team name labels here have no "--" fallback.
            killAnalyse_2_View.setVisibility(View.VISIBLE);
            killAnalyse_1_View.setVisibility(View.GONE);

            progressView1.setMax(100);
            progressView2.setMax(100);
            progressView1.setProgress(data.home_kill_single);
            progressView2.setProgress(data.away_kill_single);
            team1_TV.setText(team_1.name_zh);
            team2_TV.setText(team_2.name_zh);

            data_b1_TV.setText(data.home_kill_single + UIUtils.getString(R.string.percent_single));
            data_b2_TV.setText(data.away_kill_single + UIUtils.getString(R.string.percent_single));
        }
    }

    /**
     * Only `filter_SL` gets its listener immediately; the two row listeners take effect only in
     * rows built by a later `setData`.
     */
    public void setOnFilterButtonClickListener(View.OnClickListener filterButtonClickListener,
                                               View.OnClickListener filterButtonClickListener_1,
                                               View.OnClickListener filterButtonClickListener_2) {
        this.filterButtonClickListener = filterButtonClickListener;
        filter_SL.setOnClickListener(filterButtonClickListener);
        this.filterButtonClickListener_1 = filterButtonClickListener_1;
        this.filterButtonClickListener_2 = filterButtonClickListener_2;
    }

    /**
     * Empty text is ignored and the current label is kept; the row title suffixes taken from
     * `filterText` are not touched.
     */
    public void setFilterText(String text) {
        if (!CommonUtils.isEmpty(text)) {
            dataType_TV.setText(text);
        }
    }

    @Override
    public int getViewId() {
        return R.layout.view_esports_analyse_battle_data;
    }

    @Override
    public void afterViews(View parent) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
