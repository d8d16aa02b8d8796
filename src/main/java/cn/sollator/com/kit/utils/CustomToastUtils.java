/*
 * Queues text toasts and shows them one at a time with XToast over the current activity, using the
 * app's main handler for timing. All state is static and shared by every caller: viewList holds
 * the waiting toasts with the one on screen at its head, and xToast is the toast currently shown.
 * After each show, hideRunnable cancels the toast and drops the head once its duration has passed,
 * and startQueueRunnable shows the next entry one second after that.
 */
package cn.sollator.com.kit.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.kit.bean.ToastData;

import com.hjq.xtoast.XToast;

import java.util.ArrayList;

public class CustomToastUtils {
    private static ArrayList<ToastData> viewList = new ArrayList<>();
    private static boolean isQueueStart = false;
    public static boolean isQueueEnable = true;
    private static CustomToastUtils instance;
    private static XToast xToast;
    private static Runnable hideRunnable = () -> {
        if(xToast != null && xToast.isShow()) {
            xToast.cancel();
        }
        if(viewList != null && viewList.size() > 0) {
            viewList.remove(0);
        }
    };
    
    /**
     * When isQueueEnable is false, queued entries wait until show or showQueue is called.
     */
    private static Runnable startQueueRunnable = () -> {
        if(isQueueEnable) showQueue(); // 不需要队列自动播放，给false，调用show方法直接播放
    };

    public static void showText(Context context, String showString, int duration) {
        if (TextUtils.isEmpty(showString)) {
            return;
        }
        // Text equal to the last queued entry is skipped, so repeated identical messages collapse
        // into one.
        if (viewList != null && viewList.size() > 0 && showString.equals(viewList.get(viewList.size() - 1).getContentText())) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_text_toast, new FrameLayout(context));
        TextView textView = view.findViewById(R.id.toast_TV);
        textView.setText(showString);
        ToastData toastData = new ToastData(view);
        toastData.setContentText(showString);
        toastData.setDuration(duration);
        show(toastData);
    }

    public static void show(ToastData toastData) {
        // While a toast is visible or entries are waiting, the new entry is only appended and
        // waits for startQueueRunnable.
        if((xToast != null && xToast.isShow()) || viewList.size() > 0) { // 动画没播完
            viewList.add(toastData);
        } else {
            viewList.add(toastData);
            // Removes a pending queue start so that it cannot show the head a second time.
            MyApp.getMainHandler().removeCallbacks(startQueueRunnable);
            if(!isQueueStart) showQueue();
        }
    }

    public static void showQueue() {
        // An empty queue resets the started flag and releases the toast; otherwise the head is
        // shown but stays in the list until it is hidden.
        if(viewList.size() == 0) {
            isQueueStart = false;
            if (xToast != null) {
                xToast.cancel();
                xToast = null;
            }
        }
        if (viewList.size() > 0) {
            ToastData toastData = viewList.get(0);
            newXToast(toastData);
        }
    }

    private static void newXToast(ToastData toastData) {
        ActivityBase activityBase = MyActivityManager.getActivityManager().getCurrentActivity();
        if(activityBase == null) { // 当前activity为空，再次尝试此方法
            // Retries every 200 ms until an activity is current.
            MyApp.getMainHandler().postDelayed(() -> newXToast(toastData), 200);
            return;
        }
        xToast = new XToast<>(activityBase).setView(toastData.getContentView()).setGravity(Gravity.CENTER).setAnimStyle(
                toastData.getAnimStyle()).setDuration(toastData.getDuration());
        if (toastData.getContentView().findViewById(R.id.ll_content) != null) {
            // Tapping the content view hides the toast early and drops the head; the pending
            // startQueueRunnable still shows the next entry at its original time.
            xToast.setOnClickListener(R.id.ll_content, (xToast1, view) -> {
                if (hideRunnable != null) {
                    MyApp.getMainHandler().removeCallbacks(hideRunnable);
                }
                if (xToast1 != null) {
                    xToast1.cancel();
                }
                if (viewList.size() > 0) {
                    viewList.remove(0);
                }
            });
        }
        xToast.show();
        MyApp.getMainHandler().postDelayed(hideRunnable, toastData.getDuration());
        // With a 2000 ms duration the toast hides at 2000 ms and the next entry starts at 3000 ms.
        MyApp.getMainHandler().postDelayed(startQueueRunnable, toastData.getDuration() + 1000);
    }

}
