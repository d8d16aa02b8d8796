/*
 * Tracks a five-minute timer per chat room and reports through a callback when it runs out. start
 * marks a room as timing and posts a delayed task, and that task marks the room as expired and
 * calls back. destroy cancels the task and turns an expired room into the exited state, while
 * reSet forgets rooms. The state map, the single pending task and the stop flag are shared static
 * fields.
 */
package cn.sollator.com.kit.utils;

import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class LiveDefinitionUtils {
    private static LinkedHashMap<String,Integer> currentFull = new LinkedHashMap<>();
    private static MyRunnable myRunnable;
    /**
     * 5 × 60 × 1000 = 300000 ms, the delay before a room counts as expired.
     */
    private static final int FIVE_TIME = 5 * 60 * 1000;
    //currentFull取值：1计时中，2计时已到，0计时到后已退出
    private static boolean isStop;

    public static void start(String chatId, SucceedCallBackListener<Boolean> succeedCallBackListener){
        if (currentFull.size() > 0){
            for (Map.Entry<String, Integer> integerEntry : currentFull.entrySet()) {
                Integer integer = integerEntry.getValue();
                // Once any room has expired and been left (state 0), a later start with a listener
                // reports true at once and posts no timer.
                if (integer != null && integer == 0 && succeedCallBackListener != null){
                    succeedCallBackListener.succeedCallBack(true);
                    return;
                }
            }
        }
        isStop = false;
        currentFull.put(chatId,1);
        myRunnable = new MyRunnable(chatId,succeedCallBackListener);
        MyApp.postDelayed(myRunnable, FIVE_TIME);
    }

    public static void showDialog(){
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,MyDialogManager.LiveDefinitionDialog,new Object());
    }

    public static void destroy(String chatId){
        // Set first so that a task which still fires returns without marking the room.
        isStop = true;
        Integer integer = currentFull.get(chatId);
        if (integer != null){
            // An expired room becomes 0 so later starts skip the timer; a room still timing is
            // simply dropped.
            if (integer == 2){
                currentFull.put(chatId,0);
            }else if (integer == 1){
                currentFull.remove(chatId);
            }
        }
        if (myRunnable != null){
            MyApp.removeCallbacks(myRunnable);
            myRunnable = null;
        }
    }

    public static void reSet(String chatId){
        isStop = false;
        // A null or empty chat id clears every room.
        if (CommonUtils.StringNotNull(chatId)){
            currentFull.remove(chatId);
        }else {
            currentFull.clear();
        }
        if (myRunnable != null){
            MyApp.removeCallbacks(myRunnable);
            myRunnable = null;
        }
    }

    private static class MyRunnable implements Runnable{
        String chatRoomId;
        SucceedCallBackListener<Boolean> listener;
        public MyRunnable(String chatId,SucceedCallBackListener<Boolean> successCallBackListener){
            this.chatRoomId = chatId;
            this.listener = successCallBackListener;
        }
        @Override
        public void run() {
             if (isStop) {
                return;
            }
            currentFull.put(chatRoomId,2);
            if (listener != null){
                listener.succeedCallBack(true);
            }
        }
    }
}
