package cn.sollator.com.kit.utils.tripartitehelp;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.PushMessageUtils;

/**
 * What a tap on a push notification does: the message (its JSON with the extra "pushPage" route)
 * goes to PushMessageUtils, which opens that page, or the main page when the message has none.
 */
public class UmengMessageHelp extends UmengNotificationClickHandler {

    @Override
    public void handleMessage(Context context, UMessage msg) {
        String body = msg == null || msg.getRaw() == null ? null : msg.getRaw().toString();
        LogUtils.d("UmengMessageHelp", "notification click " + body);
        PushMessageUtils.handlerIntent2(context, body);
    }
}
