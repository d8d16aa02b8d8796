/*
 * Loads configuration in the background. startMyService queues an intent for this service, and the
 * IntentService worker thread then pings the network and initialises match scores with the
 * application context. Any exception is printed and logged rather than crashing the service.
 */
package cn.sollator.com.kit.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MatchScorePlay;
import cn.sollator.com.kit.utils.NetWorkUtils;

/**
 * 配置信息获取 Service
 */
public class ConfigInfoService extends IntentService {

    public ConfigInfoService() {
        super("ConfigInfoService");
    }


    public static void startMyService(Context context){
        Intent service = new Intent(context, ConfigInfoService.class);
        try {
            // Start failures are printed and dropped, so callers never see them. One example is
            // the platform refusing a start from the background.
            context.startService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Both steps share one try block, so if ping throws, score initialisation is skipped.
        try {
            //网络请求
            NetWorkUtils.ping();
            //比分初始化
            MatchScorePlay.init(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("config","Configuration load failure!!!");
        }
    }
}
