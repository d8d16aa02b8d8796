package cn.sollator.com.kit.widgets.umengshare;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.MatchDetailData;
import cn.sollator.com.kit.bean.RoomShareData;
import cn.sollator.com.kit.bean.UMShareDialogData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.utils.CommonUtils;

/**
 * Sharing of text: the text goes to the clipboard and into a share dialog (queued in
 * MyDialogManager), whose share button hands it on to Android's share intent.
 */
public class ShareUtils {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static ShareUtils instance;

    public static ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    /** The live room's share text: title, then link. */
    public String getShareLive(RoomShareData data) {
        return data.getRoom_title() + "\n" + data.getApp_url();
    }

    /** The match's share text: the two teams, then link. */
    public String getShareMatch(MatchDetailData data, String url) {
        return data.getHome_name() + " VS " + data.getAway_name() + "\n" + url;
    }

    /** Copies text and queues dialog with it; listener gets 0 once shared, -1 if no app takes it. */
    public void doInvitationShareText(Context context, String text, ShareDialog dialog, SucceedCallBackListener<Integer> listener) {
        CommonUtils.copyText(context, text, "");
        dialog.setShareText(text, listener);
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ShareDialog, new UMShareDialogData(dialog));
    }

    public void doCustomShareText(Context context, String text, ShareDialog dialog, SucceedCallBackListener<Integer> listener) {
        doInvitationShareText(context, text, dialog, listener);
    }

    public boolean shareQQ(Context context, String text) {
        return shareText(context, text, QQ_PACKAGE);
    }

    public boolean shareWechatFriend(Context context, String text) {
        return shareText(context, text, WECHAT_PACKAGE);
    }

    /** Hands text to the app packageName (any app when it is not installed or null). */
    public boolean shareText(Context context, String text, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (packageName != null) {
            intent.setPackage(packageName);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent.setPackage(null);
            }
        }
        Intent chooser = intent.getPackage() != null ? intent : Intent.createChooser(intent, null);
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
