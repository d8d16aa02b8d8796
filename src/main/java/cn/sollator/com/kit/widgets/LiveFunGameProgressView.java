/*
 * Draws a two-sided home/away bar whose split point follows the home share of the amounts in a
 * FunGameListData.QuchaiListBean, with an image centred on the split. onMeasure records the
 * available width and height. setProgressViewData uses them to size the home bar and place the
 * middle image, then picks win or lose backgrounds from the bean's status and result. Until a
 * positive width has been measured, the call reschedules itself.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.brimetec.chat.kit.bean.FunGameListData;
import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.ArithUtils;

public class LiveFunGameProgressView extends ViewBase {

    @BindView(R.id.view_fun_game_home_pro)
    View viewFunGameHomePro;//主队的进度条
    @BindView(R.id.view_fun_game_away_pro)
    View viewFunGameAwayPro;
    @BindView(R.id.ll_pro_content)
    LinearLayout llProContent;
    @BindView(R.id.iv_middle_view)
    ImageView ivMiddleView;

    /**
     * Width of the middle image, read once in afterViews; half of it is the room kept at each end
     * of the bar.
     */
    private float middleWidth;
    private int maxWidth, maxHeight;

    public LiveFunGameProgressView(Context context) {
        super(context);
    }

    public LiveFunGameProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveFunGameProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void afterViews(View view) {
        middleWidth = MyApp.getMyDimension(R.dimen.fun_game_pro_middle_width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Raw spec sizes are stored whatever the mode; maxWidth stays 0 until the first measure
        // pass.
        maxWidth = MeasureSpec.getSize(widthMeasureSpec);//宽度
        maxHeight = MeasureSpec.getSize(heightMeasureSpec);//高度
    }

    @Override
    public int getViewId() {
        return R.layout.view_live_fun_game_progress;
    }

    /**
     * 根据数据设置进度条数据
     */
    public void setProgressViewData(FunGameListData.QuchaiListBean quchaiBean) {
        // Retries every 50 ms with the same bean, with no limit, until a measure pass has set a
        // positive width.
        if (maxWidth <= 0) {
            //延迟再测量
            MyApp.postDelayed(() -> setProgressViewData(quchaiBean), 50);
            return;
        }
        int homeCount = quchaiBean.getAmount_one();
        int awayCount = quchaiBean.getAmount_two();
        int homeP = 0;
        int totalCount = homeCount + awayCount;
        if (totalCount > 0) {
            double progress = ArithUtils.div(homeCount, totalCount);
            //控制进度条两边,最少保留一个点
            if (homeCount != 0 && progress <= 0) {
                // A nonzero home amount whose ratio comes back as 0 is raised to 0.01, so the home
                // side is not left empty.
                progress = 0.01f;
            }
            //进度条对应的长度
            homeP = (int) ArithUtils.mul(maxWidth, progress);
            //控制进度条防止左侧超出部分
            if (homeCount != 0 && progress <= 0.01) {
                // A tiny home share gets a fixed minimum width instead; for example, middleWidth
                // 20 and maxHeight 10 give homeP = 10 + 5 = 15.
                homeP = (int) (middleWidth / 2 + maxHeight / 2.0f);
            }
            //控制进度条防止右侧缺少部分
            if (awayCount != 0 && (maxWidth - homeP) < middleWidth / 2) {
                homeP = maxWidth - (int) (middleWidth / 2 + maxHeight / 2.0f);
            }
        } else {
            // With no amounts on either side the bar splits evenly, for example 150 of 300.
            homeP = (int) ArithUtils.mul(maxWidth, 0.5);
        }
        UIUtils.setViewSize(viewFunGameHomePro, homeP, -1);
        // A left margin of homeP minus half the image width centres the middle image on the split
        // point.
        UIUtils.setMargins2(ivMiddleView, (int) (homeP - middleWidth / 2), 0, 0, 0);
        //设置对应的样式
        switch (quchaiBean.getStatus()) {
            // Status 1 or 2 styles both sides as winning; otherwise a result of 0 marks home as
            // the winner, 1 marks away, and any other value keeps both sides winning.
            case 1:
            case 2:
                viewFunGameHomePro.setBackgroundResource(R.drawable.shape_fun_game_pro_home_win);
                viewFunGameAwayPro.setBackgroundResource(R.drawable.shape_fun_game_pro_away_win);
                break;
            default:
                if (quchaiBean.getQuchai_result() == 0) {
                    //主赢
                    viewFunGameHomePro.setBackgroundResource(R.drawable.shape_fun_game_pro_home_win);
                    viewFunGameAwayPro.setBackgroundResource(R.drawable.shape_fun_game_pro_away_lose);
                } else if (quchaiBean.getQuchai_result() == 1) {
                    //客赢
                    viewFunGameHomePro.setBackgroundResource(R.drawable.shape_fun_game_pro_home_lose);
                    viewFunGameAwayPro.setBackgroundResource(R.drawable.shape_fun_game_pro_away_win);
                } else {
                    viewFunGameHomePro.setBackgroundResource(R.drawable.shape_fun_game_pro_home_win);
                    viewFunGameAwayPro.setBackgroundResource(R.drawable.shape_fun_game_pro_away_win);
                }
                break;
        }
        // The container is made visible only here, so it keeps the visibility its layout gives it
        // until data has been applied once.
        llProContent.setVisibility(View.VISIBLE);
    }
}
