/*
 * Keeps the running Application, its context, the main thread id and a main-looper Handler in
 * static fields, so any code can reach them without a Context of its own. The static helpers read
 * resources through the stored context, post or cancel Runnables on the main thread, and show
 * toasts. onCreate must run before getContext or any resource helper is used, because they read
 * mContext, which is null until then.
 */
package cn.sollator.com.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.LogUtils;

import com.hjq.toast.ToastUtils;

public class BaseApp extends Application {

    /**
     * Built in onCreate, which runs on the main thread; a Handler built without a Looper binds to
     * the constructing thread's looper, so everything posted here runs on the main thread.
     */
    private static Handler mHandler;

    private static long mMainThreadId;
    protected int NotificationNumber = 10;
    private static Context mContext;
    public static boolean isDebug;
    public static Application application;//通用应用

    private static boolean umengInit;

    @Override
    public void onCreate() {
        setUmengInit(false);
        super.onCreate();
        application=this;
        mContext = getApplicationContext();
        mMainThreadId = android.os.Process.myTid();//主线程id
        mHandler = new Handler();

    }

    public static Context getContext() {
        return mContext;
    }



    /**
     * Writes MyApp.locale into the shared Resources configuration before every lookup, so the
     * string follows the app's chosen language; later lookups through the same Resources keep that
     * locale.
     */
    public static String getMyString(int id) {
        Resources resources = mContext.getResources();
        Configuration config = resources.getConfiguration();
        config.locale = MyApp.locale;
        resources.updateConfiguration(config,null);
        return resources.getString(id);
    }

    public static int getMyColor(int id) {
        return mContext.getResources().getColor(id,null);
    }

    public static float getMyDimension(int id) {
        return mContext.getResources().getDimension(id);
    }

    public static Drawable getMyDrawable(int id) {
        return mContext.getResources().getDrawable(id,null);
    }





    public static void setContext(Context mContext) {
        BaseApp.mContext = mContext;
    }

    public static long getMainThreadId() {
        return mMainThreadId;
    }

    /**
     * Creates the handler lazily if onCreate has not set one yet.
     */
    public static Handler getMainHandler() {
        if(mHandler == null){
            mHandler = new Handler();
        }
        return mHandler;
    }

    public static boolean isUmengInit() {
        return umengInit;
    }

    /** 延时在主线程执行runnable */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        getMainHandler().postDelayed(runnable, delayMillis);
    }
    /** 在主线程执行runnable */
    public static void post(Runnable runnable) {
        getMainHandler().post(runnable);
    }
    public static void removeCallbacks(Runnable runnable){
        getMainHandler().removeCallbacks(runnable);
    }


    public static void setUmengInit(boolean umengInit) {
        BaseApp.umengInit = umengInit;
    }

    /**
     * Null or empty text, as StringNotNull judges it, is replaced by the network-failure string
     * before ToastUtils.show; the shown text is also logged with RRActivity.startLogin.
     */
    public static void toast(String s){
        if(!CommonUtils.StringNotNull(s)){
            s = BaseApp.getMyString(R.string.connect_network_fail);
        }
        ToastUtils.show(s);
        LogUtils.d("吐司___" + s + "___" + RRActivity.startLogin);
    }
}
