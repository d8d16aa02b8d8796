/*
 * Shows a countdown on a button. start disables the button, and each tick shows the remaining
 * seconds. On finish the button is enabled again, its default text comes back, and the optional
 * listener is called. isStart tracks whether a countdown started by start is still running.
 */
package cn.sollator.com.kit.utils;

import android.os.CountDownTimer;
import android.widget.Button;

import cn.sollator.com.R;
import cn.sollator.com.kit.third.utils.UIUtils;

public class CountDownButtonHelper {
    private Button button;
    boolean isStart = false;
    private CountDownTimer countDownTimer;
    private OnFinishListener listener;

    public CountDownButtonHelper(Button button, String defaultString, String prefixString, String postfixString) {
        // With no duration given, the countdown runs for 120 seconds.
        setCountDownTimer(button, defaultString, prefixString, postfixString, 120);
    }

    public CountDownButtonHelper(Button button,String defaultString, String prefixString, String postfixString,int seconds) {

        setCountDownTimer(button, defaultString, prefixString, postfixString, seconds);
    }

    public CountDownButtonHelper(Button button, String defaultString, int seconds, int countDownInterval) {
        this.button = button;
        // The tick interval is countDownInterval seconds minus 10 ms, so 1 gives 990 ms.
        countDownTimer = new CountDownTimer(seconds * 1000, countDownInterval * 1000-10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before the integer division rounds up a value read slightly early.
                // For example, 59990 ms gives (59990 + 15) / 1000 = 60.
                button.setText((millisUntilFinished +15)/ 1000 + UIUtils.getString(R.string.second));
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
                if (listener != null) {
                    listener.finish();
                }
                isStart = false;
            }
        };
    }
    private void setCountDownTimer(Button button,String defaultString, String prefixString, String postfixString,int seconds) {
        this.button = button;
        // The first tick arrives at about 120000 ms for the default, which shows (120000 + 15) /
        // 1000 = 120 between the prefix and postfix.
        countDownTimer = new CountDownTimer(seconds * 1000, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText(prefixString + (millisUntilFinished +15)/ 1000 + postfixString);
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
                if (listener != null) {
                    listener.finish();
                }
                isStart = false;
            }
        };
    }

    public void start() {
        // The button stays disabled until onFinish. stopCountDownTimer neither re-enables it nor
        // restores its text.
        button.setEnabled(false);
        countDownTimer.start();
        isStart = true;
    }

    //倒计时结束监听
    public interface OnFinishListener {
        void finish();
    }


    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void stopCountDownTimer(){
        if(countDownTimer!=null){
                countDownTimer.cancel();
                isStart = false;
        }
    }

    /**
     * This method acts on the button passed in, which need not be the one the timer updates.
     */
    public void changeButtonState(Button button , boolean isClick , int buttonColor){
        button.setEnabled(isClick);
        button.setBackgroundColor(buttonColor);
    }
    public boolean isStart(){
        return isStart;
    }

}
