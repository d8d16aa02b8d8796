/*
 * Shows a countdown in hour, minute and second text views, plus an optional day view, ticking once
 * per second through MyApp.postDelayed with this view as the Runnable. start(long) records the
 * total and a monotonic start time, splits the milliseconds into fields with formatTime and ticks
 * at once. Each run() step subtracts one second and redraws. It also compares real elapsed time
 * with the time already counted, so it can skip missed seconds and shorten the next delay. pause
 * and calTimeDiffAndStart resume from the remaining time minus the wall-clock pause, and reaching
 * zero fires OnTimeEndListener and stops ticking.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.NumberUtils;

/**
 * 倒计时
 */
public class LiveFunGameTimeDownView extends RelativeLayout implements Runnable {
    /**
     * initView never looks this up, so it is null unless a subclass assigns it; while it is null,
     * days are folded into hours and no day text is drawn.
     */
    protected TextView timedown_day;
    protected TextView timedown_hour;
    protected TextView timedown_min;
    protected TextView timedown_second;
    private long mday, mhour, mmin, msecond;// 天，小时，分钟，秒
    /**
     * True while ticks are wanted; setting it false through setRun cancels the pending tick.
     */
    private boolean run = false; // 是否启动了
    private int[] times;
    /**
     * Remaining time in ms; it decides the end in ComputeTime and feeds the drift correction in
     * run.
     */
    private long mCurrentMS = 0L;//当前的毫秒数
    /**
     * Wall-clock stamps from System.currentTimeMillis, used only by pause and calTimeDiffAndStart.
     */
    private long mPauseStartTime = 0L;
    private long mPauseEndTime = 0L;

    OnTimeEndListener onTimeEndListener;
    SucceedCallBackListener<Long> currentListener;

    /**
     * elapsedRealtime taken at start(long) and moved back on the first tick; together with
     * allTimes it measures drift.
     */
    private long startTime;
    private long allTimes;
    /**
     * Set by start(long) so that the first-tick adjustment in run happens only once per start.
     */
    private boolean startInit;

    public LiveFunGameTimeDownView(Context context) {
        super(context);
        initView(context);
    }

    public LiveFunGameTimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveFunGameTimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    protected void initView(Context context) {
        // getView supplies the layout, so a subclass can override it with another layout that
        // holds the same ids.
        View.inflate(context, getView(), this);
        timedown_hour = findViewById(R.id.timedown_hour);
        timedown_min = findViewById(R.id.timedown_min);
        timedown_second = findViewById(R.id.timedown_second);
    }

    public int[] getTimes() {
        return times;
    }

    /**
     * Needs at least four entries, in day, hour, minute, second order; mCurrentMS is not changed,
     * so the end check still follows the earlier remaining time.
     */
    public void setTimes(int[] times) {
        this.times = times;
        mday = times[0];
        mhour = times[1];
        mmin = times[2];
        msecond = times[3];
    }

    public void setDay(int day) {
        mday = day;
    }

    public void setHour(int hour) {
        mhour = hour;
    }

    public void setMin(int min) {
        mmin = min;
    }

    public void setSec(int sec) {
        msecond = sec;
    }

    private void ComputeTime() {
        // The millisecond count is decremented first and decides the end; the field borrow below
        // only keeps the display in step, for example 1 h 0 m 0 s becomes 0 h 59 m 59 s.
        mCurrentMS -= 1000;
        if (mCurrentMS <= 0) {
            //需要设置为时间到了 但此时不为0
            mday = 0;
            mhour = 0;
            mmin = 0;
            msecond = 0;
            return;
        } else {
            msecond--;
            if (msecond < 0) {
                mmin--;
                msecond = 59;
                if (mmin < 0) {
                    mmin = 59;
                    mhour--;
                    if (mhour < 0) {
                        mhour = 23;
                        mday--;
                    }
                }
            }
        }

    }

    public long getCurrentMs() {
        return mCurrentMS;
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
        if (!run) {
            MyApp.removeCallbacks(this);
        }
    }

    /**
     * 每秒递减一次，并按实际经过的时间校正剩余毫秒数和下次执行的延迟
     */
    @Override
    public void run() {
        ComputeTime();
        if (showTextSet()) {
            return;
        }
        // Drift is the real time since startTime minus the time already counted down (allTimes -
        // mCurrentMS).
        long current = SystemClock.elapsedRealtime();
        long elapsed = current - startTime;
        long remain = allTimes - mCurrentMS;
        elapsed = elapsed - remain;

        // Late ticks skip whole seconds: with elapsed at 2500 ms, 2000 ms come off mCurrentMS, the
        // fields are derived again, and the next delay is 500 ms.
        if (elapsed > 1000) {
            //记录下来过了几秒计算出来的多少秒
            long s = elapsed / 1000;
            long msS = s * 1000;
            mCurrentMS -= msS;
            elapsed -= msS;
            converTimeToDate(mCurrentMS);
        }

        // The first tick runs at once after start, so it counts a second that has not passed;
        // moving startTime back by the shortfall lines up later ticks, for example by 997 ms when
        // 3 ms had passed.
        if (elapsed < 0 && startInit) {
            startInit = false;
            startTime -= (1000 - Math.abs(current - startTime));
            elapsed = 0;
        }


        // A tick 40 ms late posts the next one after 960 ms; a negative drift that remains makes
        // the delay longer than one second.
        MyApp.postDelayed(this, 1000 - elapsed);
        LogUtils.d("计时跳秒处理 处理完相差 " + elapsed);
    }


    /**
     * Zero-pads each field to two digits and draws it, and reports mCurrentMS to currentListener
     * on every tick, the last one included. Returns true when ticking must end.
     */
    private boolean showTextSet() {
        String mdays = "" + mday;
        String mhours = "" + mhour;
        String mmins = "" + mmin;
        String seconds = "" + msecond;

        if (mday < 10) {
            mdays = "0" + mday;
        }
        if (mhour < 10) {
            mhours = "0" + mhour;
        }
        if (mmin < 10) {
            mmins = "0" + mmin;
        }
        if (msecond < 10) {
            seconds = "0" + msecond;
        }
        if (timedown_day != null) {
            timedown_day.setText("" + mdays);
        }
        timedown_hour.setText("" + mhours);
        timedown_min.setText("" + mmins);
        timedown_second.setText("" + seconds);
        if (currentListener != null) {
            currentListener.succeedCallBack(getCurrentMs());
        }
        // 当倒计时等于0时,调用接口停止定时
        if (mday <= 0 && mhour <= 0 && mmin <= 0 && msecond <= 0) {
            // onEnd runs before stop, so the listener still sees isRun() as true.
            if (onTimeEndListener != null) {
                onTimeEndListener.onEnd();
            }
            stop();
            return true;
        } else if (!isRun()) {
            // 未运行时显示为0
            setStopTimeZero();
            // Reached when run() executes while run is false; the display is forced to zeros and
            // no further tick is posted.
            return true;
        }
        return false;
    }

    /**
     * Cancels any pending tick, then splits ms into fields. Example: 90061000 becomes 1 d 1 h 1 m
     * 1 s, or 25 h 1 m 1 s without a day view. A nonpositive input zeroes the fields and
     * mCurrentMS.
     */
    public void formatTime(long current) {
        // Cancelling first leaves the immediate run() in start(long) as the only tick in flight.
        MyApp.removeCallbacks(this);
        if (current <= 0) {
            mCurrentMS = 0;
            mday = 0;
            mhour = 0;
            mmin = 0;
            msecond = 0;
            return;
        } else {
            mCurrentMS = current;
        }
        long dayS = 24L * 60 * 60 * 1000;
        long mday = current / dayS;
        current = current - mday * dayS;

        long hourS = 60 * 60 * 1000;
        long mhour = current / hourS;
        current = current - mhour * hourS;

        long minS = 60 * 1000;
        long mmin = current / minS;
        current = current - mmin * minS;

        // Leftover ms under one second are dropped, so 1500 shows as 1 s.
        long sec = current / 1000;
        if (timedown_day == null) {
            //没有天数控件时把天数折算进小时
            mhour = mhour + mday * 24;
            mday = 0;
        }

        this.mday = mday;
        this.mhour = mhour;
        this.mmin = mmin;
        this.msecond = sec;
        System.out.println("devuser formatTime mhour = " + mhour + " mmin = " + mmin + " msecond = " + msecond);

    }

    public void release() {
        // Stops ticking and drops the day, hour and minute views; setStopTimeZero and
        // setStopTimeInit then skip their three-field update.
        setRun(false);
        timedown_hour = null;
        timedown_day = null;
        timedown_min = null;
    }

    public void stop() {
        // Clears the remaining ms and the pause stamps but leaves the fields as drawn.
        setRun(false);
        mCurrentMS = 0;
        mPauseStartTime = 0;
        mPauseEndTime = 0;
    }

    /**
     * @Title: setStopTimeZero
     * @Describe:设置结束时间显示为0
     */
    public void setStopTimeZero() {
        if (timedown_day != null) {
            timedown_day.setText("0");
        }
        if (timedown_hour != null && timedown_min != null && timedown_second != null) {
            timedown_hour.setText("00");
            timedown_min.setText("00");
            timedown_second.setText("00");
        }
    }

    /**
     * @Title: setStopTimeInit
     * @Describe:设置默认为"--"
     */
    public void setStopTimeInit() {
        if (timedown_day != null) {
            timedown_day.setText("--");
        }
        if (timedown_hour != null && timedown_min != null && timedown_second != null) {
            timedown_hour.setText("--");
            timedown_min.setText("--");
            timedown_second.setText("--");
        }
    }

    public void pause() {
        // Only the wall-clock start of the pause is kept; mCurrentMS still holds the time left.
        mPauseStartTime = System.currentTimeMillis();
        setRun(false);
    }

    public void start() {
        // Resumes without resetting startTime or allTimes, and ticks once at once.
        setRun(true);
        run();
    }

    public void calTimeDiffAndStart() {
        // For example, 60000 ms left and a 15000 ms pause restart at 45000. A pause longer than
        // the time left gives a nonpositive value, which zeros the fields, so the first tick ends
        // the countdown.
        mPauseEndTime = System.currentTimeMillis();
        start(mCurrentMS - (mPauseEndTime - mPauseStartTime));
        mPauseStartTime = 0;
        mPauseEndTime = 0;
    }

    public void start(long time) {
        // Ignored while running; otherwise the first tick happens at once, so start(10000) shows
        // 00:00:09 straight away.
        if (!isRun()) {
            startInit = true;
            allTimes = time;
            startTime = SystemClock.elapsedRealtime();
            setRun(true);
            formatTime(time);
            run();
        }
    }


    public void setOnTimeEndListener(OnTimeEndListener onTimeEndListener) {
        this.onTimeEndListener = onTimeEndListener;
    }

    public void setCurrentListener(SucceedCallBackListener<Long> currentListener) {
        this.currentListener = currentListener;
    }

    /**
     * @Title: showNext
     * @Describe:本地模拟下一秒
     */
    public void showNext() {
        // Rebuilds a count of seconds from the shown hour, minute and second text, ignoring any
        // day view, then draws one second less; for example, 01:00:05 gives 3605 s and shows
        // 01:00:04.
        long times = 0;
        if (timedown_hour != null) {
            times = times + NumberUtils.stringToLong(timedown_hour.getText().toString()) * 60 * 60;
        }
        if (timedown_min != null) {
            times = times + NumberUtils.stringToLong(timedown_min.getText().toString()) * 60;
        }
        if (timedown_second != null) {
            times = times + (NumberUtils.stringToLong(timedown_second.getText().toString()));
        }


        showTime(times * 1000 - 1000);
    }

    public void showTime(long current) {
        // Draws only: no listener call, no end check and no tick is posted.
        converTimeToDate(current);

        String mdays = "" + mday;
        String mhours = "" + mhour;
        String mmins = "" + mmin;
        String seconds = "" + msecond;

        if (mday < 10) {
            mdays = "0" + mday;
        }
        if (mhour < 10) {
            mhours = "0" + mhour;
        }
        if (mmin < 10) {
            mmins = "0" + mmin;
        }
        if (msecond < 10) {
            seconds = "0" + msecond;
        }
        if (timedown_day != null) {
            timedown_day.setText("" + mdays);
        }
        timedown_hour.setText("" + mhours);
        timedown_min.setText("" + mmins);
        timedown_second.setText("" + seconds);
    }

    public void converTimeToDate(long current) {
        // Unlike formatTime, pending ticks are kept and a nonpositive input leaves mCurrentMS
        // unchanged.
        if (current <= 0) {
            mday = 0;
            mhour = 0;
            mmin = 0;
            msecond = 0;
            return;
        } else {
            mCurrentMS = current;
        }
        long dayS = 24L * 60 * 60 * 1000;
        long mday = current / dayS;
        current = current - mday * dayS;

        long hourS = 60 * 60 * 1000;
        long mhour = current / hourS;
        current = current - mhour * hourS;

        long minS = 60 * 1000;
        long mmin = current / minS;
        current = current - mmin * minS;

        long sec = current / 1000;
        if (timedown_day == null) {
            //没有天数控件时把天数折算进小时
            mhour = mhour + mday * 24;
            mday = 0;
        }

        {
            this.mday = mday;
            this.mhour = mhour;
            this.mmin = mmin;
            this.msecond = sec;
        }
    }

    public int getView() {
        return R.layout.timedown_layout;
    }

    /**
     * onEnd is called from showTextSet once all fields reach zero, just before stop.
     */
    public interface OnTimeEndListener {
        void onEnd();
    }
}
