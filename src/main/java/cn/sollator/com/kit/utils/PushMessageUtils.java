/*
 * Routes a push payload or an in-app scheme path to the matching screen. handlerIntent2 parses a
 * JSON body and forwards its pushPage to handlerIntent. An empty body or path falls back to a
 * main-screen path made from the app scheme plus the MainActivity name. handlerIntent branches on
 * the host: the main screen switches tabs, the web view gets a URL intent, and anything else gets
 * a generic intent that can be swapped for the login screen. While the app is in the background,
 * each route launches a stack with StartActivity on top and MainActivity at the bottom. Otherwise
 * it brings the app's task forward and starts the target directly.
 */
package cn.sollator.com.kit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AndroidRuntimeException;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.main.StartActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.MessageBodyData;
import cn.sollator.com.kit.events.FinishLivePlayEvent;
import cn.sollator.com.kit.events.MainActivityIndexEvent;

import java.util.HashMap;
import java.util.List;

public class PushMessageUtils {

    /**
     * A null extra opens nothing. A parse failure is caught and logged, and nothing is opened.
     */
    public static void handlerIntent2(Context context, String body) {
        LogUtils.d("body__" + body);
        if (CommonUtils.StringNotNull(body)) {
            try {
                MessageBodyData bodyData = JSONUtils.fromJson(body, MessageBodyData.class);
                if (bodyData != null) {
                    MessageBodyData.ExtraBean extra = bodyData.getExtra();
                    if (extra == null)
                        return;
                    handlerIntent(context, extra.getPushPage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            handlerIntent(context, getMainIntentPath(context));
        }
    }

    private static String getMainIntentPath(Context context) {
        return context != null ? IntentUtils.getScheme(context) + context.getString(R.string.MainActivity) : "";
    }

    /**
     * getHost returns "" for a path outside the app scheme, so such paths skip the first two
     * branches and go to the generic intent branch.
     */
    public static void handlerIntent(Context context, String path) {
        LogUtils.d("path__" + path);
        if (CommonUtils.StringNotNull(path)) {
            String host = getHost(path, context);
            if (context.getString(R.string.MainActivity).equals(host)) {
                handleMainIntent(context, path);
            } else if (context.getString(R.string.WebViewActivity).equals(host)) {
                handleUrlIntent(context, path);
            } else {
                Intent intent = getActivityIntent(context, path);
                // If the target is the live-play screen and one is already in front, a
                // FinishLivePlayEvent is posted before the new one is launched.
                if (path.contains(context.getString(R.string.LivePlayActivity)) && MyActivityManager.getActivityManager().getCurrentActivity() instanceof LivePlayActivity)
                    EventBusUtil.post(new FinishLivePlayEvent());
                gotoIntent(context, intent);
            }
        } else {
            handlerIntent(context, getMainIntentPath(context));
        }

    }

    /**
     * The tab comes from "index", with negative values clamped to 0. A "tab" name found in
     * MainActivity.tabNames overrides it, so "?index=2&tab=X" with X at position 1 gives 1. "nav"
     * is clamped the same way.
     */
    private static void handleMainIntent(Context context, String path) {
        HashMap<String, String> urlParam = IntentUtils.getUrlParam(path);

        int index = 0;
        if (urlParam.containsKey("index")) {
            index = NumberUtils.stringToInt(urlParam.get("index"));
            if (index < 0)
                index = 0;
        }

        if (urlParam.containsKey("tab")) {
            String tab = urlParam.get("tab");
            int ix = MainActivity.tabNames.indexOf(tab);
            if (ix >= 0)
                index = ix;
        }

        int nav = 0;
        if (urlParam.containsKey("nav")) {
            nav = NumberUtils.stringToInt(urlParam.get("nav"));
            if (nav < 0)
                nav = 0;
        }

        // In the background, startActivities places StartActivity above a MainActivity that
        // carries index and nav. In the foreground, only index is delivered through the event, and
        // nav is not used.
        if (CommonUtils.isAppRunBackground(context)) {
            Intent lunchIntent = new Intent(context, StartActivity.class);
            lunchIntent.putExtra("is_push_message", true);
            lunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("nav", nav);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            gotoActivitys(context, new Intent[]{intent, lunchIntent});
        } else {
            gotoMainActivity(index, context);
        }
    }

    /**
     * Any flags on the web intent are replaced by NEW_TASK; a null intent opens nothing.
     */
    private static void handleUrlIntent(Context context, String path) {
        Intent intent = getWebIntent(context, path, null);
        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            gotoIntent(context, intent);
        }
    }

    public static Intent getWebIntent(Context context, String path, HashMap<String, String> params) {
        String idPath = getHost(path, context);
        String urlStr = path.substring(path.indexOf("url") + 4);
        String title = "";
        if (urlStr.contains("&title=")) {
            String[] urls = urlStr.split("&title=");
            if (urls.length > 0) {
                urlStr = urls[0];
                if (urls.length > 1)
                    title = urls[1];
            }
        }
        if (params == null)
            params = new HashMap<>();
        if (CommonUtils.StringNotNull(idPath))
            params.put("url", urlStr);
        if (CommonUtils.StringNotNull(title))
            params.put("title", title);

        String tag = CommonUtils.StringNotNull(idPath) ? idPath : path;
        return IntentUtils.getIntent(context, tag, params);
    }

    /**
     * From the background, the stack is MainActivity, then the target, then StartActivity on top;
     * a null target leaves just MainActivity and StartActivity. From the foreground, a failure to
     * raise the task is logged and the target is still started.
     */
    private static void gotoIntent(Context context, Intent targetIntent) {
        if (CommonUtils.isAppRunBackground(context)) {
            Intent lunchIntent = new Intent(context, StartActivity.class);
            lunchIntent.putExtra("is_push_message", true);
            lunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (targetIntent != null)
                gotoActivitys(context, new Intent[]{intent, targetIntent, lunchIntent});
            else
                gotoActivitys(context, new Intent[]{intent, lunchIntent});
        } else {
            try {
                setTopApp(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            gotoActivity(context, targetIntent);
        }
    }

    /**
     * Raises the task, tells MainActivity which tab to show, then closes every other tracked
     * activity.
     */
    public static void gotoMainActivity(int index, Context context) {
        try {
            setTopApp(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBusUtil.post(new MainActivityIndexEvent(index));
        MyActivityManager.getActivityManager().popAllActivityExceptOne(MainActivity.class);
    }

    /**
     * Retries for a budget of 3000 ms.
     */
    public static void setTopApp(Context context) {
        setTopApp(context, 3000);
    }

    /**
     * While the app reports as background, this moves the first task with the app's package to the
     * front and schedules itself again 500 ms later with count reduced by 500. Starting from 3000,
     * it makes at most seven attempts (3000 down to 0) and stops at -500. It also stops once the
     * app is in the foreground or the task list is empty.
     */
    public static void setTopApp(Context context, int count) {
        if (CommonUtils.isRunningBackground(context)) {
            if (count < 0)
                return;

            //获取ActivityManager
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //获得当前运行的task
            List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);

            //遍历taskList，找到自己包名对应的task，并将它切换到前台
            if (CommonUtils.ListNotNull(taskList)) {
                for (ActivityManager.RunningTaskInfo info : taskList) {
                    if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                        am.moveTaskToFront(info.id, ActivityManager.MOVE_TASK_WITH_HOME);
                        break;
                    }
                }
                MyApp.postDelayed(() -> setTopApp(context, count - 500), 500L);
            }
        }
    }

    /**
     * Any exception while building or filtering the intent yields null, which gotoIntent and
     * gotoActivity handle by logging.
     */
    private static Intent getActivityIntent(Context context, String path) {
        try {
            Intent targetIntent = IntentUtils.getIntent(context, path, null);
            if (targetIntent != null) {
                targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                targetIntent = intentFilter(targetIntent, getHost(path, context));
            }
            return targetIntent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If the target's bundle marks it as needing login and the user is not logged in, the login
     * screen replaces it. The original data URI is passed as "callback" only when host is
     * non-empty.
     */
    private static Intent intentFilter(Intent targetIntent, String host) {
        if (targetIntent != null) {
            Bundle bundle = IntentUtils.getActivityBundle(MyApp.getContext(), targetIntent);
            if (bundle != null && !SPUtil.isLogin() && bundle.getBoolean(MyApp.getMyString(R.string.loginTag))) {
                HashMap<String, String> params = new HashMap<>();
                if (CommonUtils.StringNotNull(host))
                    params.put("callback", targetIntent.getData().toString());
                targetIntent = IntentUtils.getIntent(MyApp.getContext(), MyApp.getMyString(R.string.LoginActivity), params);
            } else
                targetIntent.setData(targetIntent.getData());
        }
        return targetIntent;
    }

    /**
     * Starting an activity from a non-activity context without NEW_TASK throws
     * AndroidRuntimeException, so that case retries once with the flag added.
     */
    private static void gotoActivity(Context context, Intent targetIntent) {
        if (targetIntent != null) {
            try {
                context.startActivity(targetIntent);
            } catch (AndroidRuntimeException e) {
                e.printStackTrace();
                LogUtils.e("Runtime异常，无法跳转");
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(targetIntent);
                } catch (Exception ex) {
                    LogUtils.e("传值异常1，无法跳转");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("传值异常，无法跳转");
            }
        } else {
            LogUtils.e("传值异常，无法跳转");
        }
    }

    /**
     * The last intent in the array ends up on top, with the earlier ones beneath it in order.
     */
    private static void gotoActivitys(Context context, Intent[] targetIntent) {
        if (targetIntent != null) {
            try {
                context.startActivities(targetIntent);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("传值异常，无法跳转");
            }
        } else {
            LogUtils.e("传值异常，无法跳转");
        }
    }

    public static String getHost(String path, Context context) {
        return path.startsWith(IntentUtils.getScheme(context)) ? path.contains("?") ? path.substring(path.indexOf("://") + 3, path.indexOf("?")) : path.substring(path.indexOf("://") + 3) : "";
    }


}
