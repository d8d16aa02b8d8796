/*
 * Draws each team's starting formation into two containers, placing at most five player views per
 * side at percentage positions. afterViews reads the fragment arguments, and setData fills in the
 * team and coach names. setData also cuts each lineup to five entries and calls setPlayerItem once
 * per side. The layout work is queued through MyApp.post and reads the shared lineups, lineups_2
 * and margin tables. The home side is measured from the top of coordinate_1_RL, and the away side
 * from the bottom of coordinate_2_RL using the same tables. Views must already be bound before
 * setData is called.
 */
package cn.sollator.com.app.live;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.bean.FormationData;
import cn.sollator.com.kit.bean.FormationLineup;
import cn.sollator.com.kit.bean.LiveRoomDetailData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.PlayerItemView;

import java.util.List;

/**
 * 阵容
 */
public class FormationDataFragment extends PageBaseFragment {
    /**
     * Home side container. setPlayerItem reuses its children only when there are exactly five.
     */
    @BindView(R.id.coordinate_1_RL)
    RelativeLayout coordinate_1_RL; //阵容
    @BindView(R.id.coordinate_2_RL)
    RelativeLayout coordinate_2_RL; //阵容
    @BindView(R.id.teamName1_TV)
    TextView teamName1_TV;
    @BindView(R.id.teamName2_TV)
    TextView teamName2_TV;
    @BindView(R.id.teamCoach_tv)
    TextView teamCoach_tv;
    @BindView(R.id.teamCoach2_tv)
    TextView teamCoach2_tv;

    /**
     * Set from the "index" argument. setPlayerItem's parameter of the same name shadows this
     * field, so side selection there never reads it.
     */
    private int index;
    private int style;
    /**
     * Home lineup, cut to at most five entries in setData and read later by the posted runnable;
     * lineups_2 is the away counterpart.
     */
    List<FormationLineup> lineups;
    List<FormationLineup> lineups_2;

    /**
     * Horizontal centre of player i as a percentage of container width. For example, with a width
     * of 1000 px and w of 171 px, player 0 gets left = round(1000*0.50) - 85 = 415.
     */
    int leftMarginList[] = {50, 25, 75, 34, 66}; //比例,从前锋或者前卫开始计算
    /**
     * Vertical centre of player i as a percentage of container height, measured from the top for
     * home and from the bottom for away. For example, 800 px high and h 186 px gives
     * round(800*0.14) - 93 = 19.
     */
    int topMarginList[] = {14, 35, 35, 56, 56}; //比例,从前锋或者前卫开始计算

    private LiveRoomDetailData liveRoomDetailData;

    /**
     * Without arguments the fields keep their defaults (0 and null).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void afterViews() {
        isReload = false;
        Bundle arguments = getArguments();
        if (arguments == null) return;
        index = arguments.getInt("index");
        style = arguments.getInt("stype");
        liveRoomDetailData = arguments.getParcelable("liveData");
    }

    /**
     * data and its match info must be non-null. An empty coach name leaves that TextView's
     * previous text in place.
     */
    public void setData(FormationData data) {
        lineups = data.getHome_lineup();
        teamName1_TV.setText(data.getMatch_info().getHome_name());
        teamName2_TV.setText(data.getMatch_info().getAway_name());

        if (!TextUtils.isEmpty(data.getMatch_info().getHome_manager_name())){
            teamCoach_tv.setText(UIUtils.getString(R.string.coach) + ":" +data.getMatch_info().getHome_manager_name());
        }
        lineups_2 = data.getAway_lineup();
        if (!TextUtils.isEmpty(data.getMatch_info().getAway_manager_name())){
            teamCoach2_tv.setText(UIUtils.getString(R.string.coach) + ":" +data.getMatch_info().getAway_manager_name());
        }

        // A null or empty lineup skips placement, so views from an earlier call stay in the
        // container.
        if (lineups != null && lineups.size() > 0) {
            if (lineups.size() > 5)
                lineups = lineups.subList(0, 5);
            setPlayerItem(1);
        }

        if (lineups_2 != null && lineups_2.size() > 0) {
            if (lineups_2.size() > 5)
                lineups_2 = lineups_2.subList(0, 5);
            setPlayerItem(2);
        }
    }

    /**
     * A side of 1 uses the home container and list, and 2 uses the away ones. Any other value
     * falls back to the home defaults set on the first lines of run.
     */
    void setPlayerItem(int index) {
        MyApp.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout coordinate_RL = coordinate_1_RL;
                List<FormationLineup> mlineups = lineups;
                if (index == 1) {
                    coordinate_RL = coordinate_1_RL;
                    mlineups = lineups;
                } else if (index == 2) {
                    coordinate_RL = coordinate_2_RL;
                    mlineups = lineups_2;
                }
                // Nothing is retried here, so an unmeasured container stays empty until setData
                // runs again.
                if (coordinate_RL.getMeasuredWidth() <= 0 || coordinate_RL.getMeasuredHeight() <= 0) {
                    return; //防止陆续取数据时王视图重画时获取的宽高还为0或者上-下标越界
                }

                // With five children and five players, the existing views are updated in place
                // without new layout params. Any other count rebuilds the container from scratch.
                if (coordinate_RL.getChildCount() == 5 && mlineups.size() == 5) {
                    for (int i = 0; i < coordinate_RL.getChildCount(); i++) {
                        PlayerItemView item = (PlayerItemView) coordinate_RL.getChildAt(i);
                        item.setValue(mlineups.get(i), index, 2);
                    }
                } else {
                    coordinate_RL.removeAllViews();
                    int w = UIUtils.dip2px(57); //每个人点距离
                    int h = UIUtils.dip2px(62); //每个人点距离

                    int allW = coordinate_RL.getMeasuredWidth();
                    int allH = coordinate_RL.getMeasuredHeight();

                    for (int i = 0; i < mlineups.size(); i++) {
                        FormationLineup formationLineup = mlineups.get(i);
                        PlayerItemView item = new PlayerItemView(coordinate_RL.getContext());
                        item.setValue(formationLineup, index, 2);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
                        // Subtracting half the item width centres the item on its percentage
                        // point.
                        int left = Math.round(allW * (leftMarginList[i] / 100f)) - (w / 2);
                        if (index == 1) {
                            int top = Math.round(allH * (topMarginList[i] / 100f)) - (h / 2);
                            params.setMargins(left, top, 0, 0);
                        } else if (index == 2) {
                            // For the away side, a bottom margin plus ALIGN_PARENT_BOTTOM mirrors
                            // the home formation from the opposite edge.
                            int bottom = Math.round(allH * (topMarginList[i] / 100f)) - (h / 2);
                            params.setMargins(left, 0, 0, bottom);
                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        }
                        coordinate_RL.addView(item, params);
                    }
                }
            }
        });
    }

    /**
     * No fetching happens here; content arrives only through setData.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public int getViewId() {
        return R.layout.formation_data_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
