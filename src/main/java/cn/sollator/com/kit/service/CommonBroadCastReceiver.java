/*
 * Handles broadcasts with one fixed action. When the integer extra "code" is 0 or absent, it
 * brings the app to the front and opens any non-empty "url" through PushMessageUtils; every
 * matching broadcast then collapses the notification bar.
 */
package cn.sollator.com.kit.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.PushMessageUtils;

/**
 * 通用广播、用来控制系统栏等
 */
public class CommonBroadCastReceiver extends BroadcastReceiver {

    String TAG = "CommonBroadCastReceiver";

    public static String ACTION_INTENT = "com.common.broadcast.action";


    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.e(TAG,"action = "+action);
        if (ACTION_INTENT.equals(action)){
            // A missing "code" extra reads as 0, so it also takes this branch.
            if (intent.getIntExtra("code",0)==0){
                String url = intent.getStringExtra("url");
                Log.e(TAG,"URL = "+url);
                PushMessageUtils.setTopApp(context);
                if (!TextUtils.isEmpty(url)) PushMessageUtils.handlerIntent(context,url);
            }
            // This runs whatever the code value is, so a nonzero code only collapses the bar.
            CommonUtils.collapseNotificationBar(context);
        }
    }
}
