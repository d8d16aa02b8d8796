/*
 * Runs the launch screen, with StartPresent holding the timing, animation and navigation logic.
 * onCreate closes a duplicate launcher instance. afterViews starts the presenter and asks
 * OpenInstall for wake-up data from the launch intent, and onNewIntent repeats that request for
 * reused instances. The presenter calls back into setTimeText, setAdGuideVisible and the pager
 * accessors. Page-view analytics open in onResume and close in onPause, and the name is swapped in
 * between when the ad guide appears.
 */
package cn.sollator.com.app.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sollator.com.R;
import cn.sollator.com.app.adapter.StartPagerAdapter;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.present.StartPresent;
import cn.sollator.com.app.view.IStartLaunch;
import cn.sollator.com.kit.base.ClientInfo;
import cn.sollator.com.kit.bean.AdGuideData;
import cn.sollator.com.kit.events.TokenTimeOutEvent;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.SPUtil;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 描述: 启动页
 */
public class StartActivity extends RRActivity implements ViewPager.OnPageChangeListener, IStartLaunch {

    /**
     * Created during field initialisation, before onCreate, so it exists for every lifecycle
     * callback below.
     */
    StartPresent present = new StartPresent(this);

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_ad_content)
    RelativeLayout rlAdContent;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Name passed to both onPageStart and onPageEnd. It must stay the same between a start and its
     * end, which is why setAdGuideVisible closes the old name before renaming.
     */
    private String pageName = "启动页";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // needAutoSize and ClientInfo.init are set before super.onCreate runs, and the remaining
        // flags are set after it.
        needAutoSize = false;
        ClientInfo.init(getContext()); //初始化全局客户端信息
        super.onCreate(savedInstanceState);
        isOnKeyBack = true;
        isDecorViewBg = false;
        isStatusBar = false;
        // 非任务栈根且由桌面图标启动时，直接关闭重复的启动页
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    // finish only marks the activity for closing, so onCreate still returns
                    // normally.
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (present != null) {
            // Stops the presenter's animator once this screen is destroyed.
            present.cancelAnimator();
        }
        wakeUpAdapter = null;
    }

    @Override
    public void finish() {
        super.finish();
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void afterViews() {
        present.init(this);
        // The wake-up result arrives asynchronously in wakeUpAdapter.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
        //启动后标记清除WebView缓存
        SPUtil.setBooleanValue("webview_cache_clean",true);
        // 清除投注记录
        SPUtil.clearBetData();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("onNewIntent_StartActivity");
        // 这里获取在后台运行时，由于跳转分享页面等原因，导致activity生命周期不重新创建的拉起参数
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    /**
     * Logs the wake-up data and reads its channel and data strings into locals.
     */
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道数据
            LogUtils.d("OpenInstall","getWakeUp : wakeupData = " + appData.toString());
            String channelCode = appData.getChannel();
            String bindData = appData.getData();
        }
    };

    /**
     * The direction is stored as the text view's tag and read back by onViewClicked. For example,
     * setTimeText(0, "3") makes the skip area ignore taps, while any other direction lets a tap
     * call startMain.
     */
    @Override
    public void setTimeText(int direction, String text) {
        if (tvTime != null) {
            tvTime.setTag(direction);
            tvTime.setText(text);
        }
    }


    @Override
    public void setAdGuideVisible(int animatorDuration, LinkedHashMap<Integer, Integer> colorMap, int positions, List<AdGuideData.AdGuideDataList> guideList) {
        // Ends timing under the old name and restarts it under the ad name, so the time is split
        // between the two pages.
        pagePv(false);
        pageName = "启动广告页";
        pagePv(true);

        present.setTvLotteryIngAnimator(animatorDuration, colorMap, positions);
        // Each guide page's callback returns a string that the presenter uses to open the main
        // screen.
        StartPagerAdapter startPagerAdapter = new StartPagerAdapter(getApplicationContext(),guideList,  s -> present.startMainActivity(s));
        viewPager.setAdapter(startPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        rlAdContent.setVisibility(View.VISIBLE);
        // The ad content fades in from alpha 0 to 1 after it is made visible.
        Animation animation = present.getAnimation(0f, 1f);
        rlAdContent.startAnimation(animation);
    }

    @Override
    public void tokenTimeOut(TokenTimeOutEvent event) {
        // The presenter moves on to the main screen before the base class handles the timeout.
        present.startMain();
        super.tokenTimeOut(event);

    }

    private void pagePv(boolean open){
        // When the screen was opened from a push message, both the start and the end calls are
        // skipped, so the pairs stay balanced.
        if (present != null && present.isPushMessage()){//由推送消息打开时不统计此页面

            return;
        }
        if (open) {
            onPageStart(pageName);
        } else {
            onPageEnd(pageName);
        }
    }
    @Override
    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    @OnClick({R.id.view_click_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_click_time:
                if (tvTime != null && tvTime.getTag() != null) {
                    Integer tag = (Integer) tvTime.getTag();
                    // A tag of 0 blocks skipping. A missing tag, as before the first setTimeText,
                    // lets the click go through.
                    if (tag == 0) {
                        return;
                    }
                }
                present.startMain();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {

        super.onResume();
        // Paired with pagePv(false) in onPause, so each visible period is counted once.
        pagePv(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        pagePv(false);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        if (present != null) {
            // Only the selection event is forwarded. Scroll callbacks are ignored.
            present.onPageSelected();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public int getViewId() {
        return R.layout.activity_start;
    }
}
