/*
 * Runs a repeating timer that counts an integer down to zero, or up without limit, and passes each
 * value to the registered listeners on the timer thread. Each start first calls clearTimer, so a
 * new start replaces the previous timer. The count, the running flag and the listener list are
 * shared between caller threads and the timer thread. Listener changes and clearTimer lock on the
 * helper.
 */
package cn.sollator.com.kit.utils;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class CountDownHelper {
    /**
     * Value reported on the next tick; it is public, so outside code can read or change it between
     * ticks.
     */
    public int countDown = 0;
    /**
     * Tick interval in milliseconds; it is read when scheduling, so setPeriod only affects timers
     * started afterwards.
     */
    int period = 1000;
    TimerTask timerTask;
    Timer timer;
    public ArrayList<SucceedCallBackListener> countChangeListenerList = new ArrayList<>();
    public boolean isRunning = false;
    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * 开始计时
     * @param countDown 计时基数
     */
    public void startCountDown(int countDown) {
        clearTimer();
        isRunning = true;
        this.countDown = countDown;
        // Daemon timer thread, so a pending count does not keep the JVM alive.
        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // A negative start value never ticks, and the running check makes a tick that
                // fires after clearTimer return early.
                if(CountDownHelper.this.countDown < 0 || !isRunning) return; // countDown小于0不计时
                if(countChangeListenerList != null && countChangeListenerList.size() > 0) {
                    for (SucceedCallBackListener succeedCallBackListener : snapshotListeners()) {
                        if(succeedCallBackListener != null) {
                            succeedCallBackListener.succeedCallBack(CountDownHelper.this.countDown);
                        }
                    }
                }
                // Listeners see each value before it changes: starting at 3 with a 1000 ms period
                // they get 3, 2, 1, 0 at 0, 1, 2 and 3 seconds, and the 0 tick stops the timer.
                if (CountDownHelper.this.countDown == 0) {
                    synchronized (CountDownHelper.this) {
                        // Only the task that is still current may clear, so an older task cannot
                        // cancel a timer started later.
                        if (timerTask == this) clearTimer();
                    }
                    return;
                } else {
                    CountDownHelper.this.countDown--;
                }
            }
        };
        // A zero delay makes the first tick report the start value at once.
        timer.scheduleAtFixedRate(timerTask, 0, period);
    }

    /**
     * 开始正序计时
     * @param countDown 从基数开始正序计时
     */
    public void startCountUp(int countDown) {
        clearTimer();
        isRunning = true;
        this.countDown = countDown;
        timer = new Timer(true);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(!isRunning) return;
                if(countChangeListenerList != null && countChangeListenerList.size() > 0) {
                    for (SucceedCallBackListener succeedCallBackListener : snapshotListeners()) {
                        if(succeedCallBackListener != null) {
                            succeedCallBackListener.succeedCallBack(CountDownHelper.this.countDown);
                        }
                    }
                }
                // Nothing ends the count-up except clearTimer or a new start.
                CountDownHelper.this.countDown++;
            }
        };
        timer.scheduleAtFixedRate(timerTask, 0, period);
    }

    /**
     * 移除监听
     */
    public synchronized void removeAllListener() {
        countChangeListenerList.clear();
    }

    /**
     * The copy is taken under the helper lock, so a tick can iterate while other threads add or
     * remove listeners without a ConcurrentModificationException.
     */
    private synchronized ArrayList<SucceedCallBackListener> snapshotListeners() {
        return new ArrayList<>(countChangeListenerList);
    }

    /**
     * 移除一个监听
     */
    public synchronized void removeListener(SucceedCallBackListener succeedCallBackListener) {
        countChangeListenerList.remove(succeedCallBackListener);
    }

    /**
     * 添加监听
     * @param succeedCallBackListener
     */
    public synchronized void addListener(SucceedCallBackListener<Integer> succeedCallBackListener) {
        countChangeListenerList.add(succeedCallBackListener);
    }

    /*
     * 清除计时
     *
     * */
    public synchronized void clearTimer() {
        // The flag is cleared first so a tick already in progress returns early, and purge removes
        // cancelled tasks from the timer queue.
        isRunning = false;
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }
}
