/*
 * Opens TakePhotoActivity to capture a photo or video once camera, microphone and storage
 * permissions are granted in turn. The result is sent as an image message with a thumbnail, or as
 * a video message. shoot can take the activity from the container view, starts the capture with
 * request code 100 and sends TypingMessageContent(2). onActivityResult reads the "path" and
 * "take_photo" extras to choose which message to send.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.brimetec.chat.kit.mm.TakePhotoActivity;
import cn.wildfirechat.message.TypingMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.third.utils.ImageUtils;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.MyDataManager;

import java.io.File;

public class ShootExt extends ConversationExt {
    @Override
    public int priority() {
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_shot;
    }

    @Override
    public String title(Context context) {
        return UIUtils.getString(R.string.shot);
    }


    @ExtContextMenuItem(title = "拍摄")
    public void shoot(View containerView, Conversation conversation) {
        // Only an RRActivity context is adopted, and only when no activity is set yet. If activity
        // is still null, nothing happens.
        if (activity == null && containerView != null && containerView.getContext() != null && containerView.getContext() instanceof RRActivity) {
            activity = (RRActivity) containerView.getContext();
        }
        if (activity != null) {
            // The permission requests are nested, so microphone is asked only after camera is
            // granted and storage only after microphone. A null or false answer at any step ends
            // the chain quietly.
            MyDataManager.getCameraPermission(activity,granted -> {
                if (granted != null && granted){
                    MyDataManager.getMicrophonePermission(activity, granted1 -> {
                        if (granted1 != null && granted1){
                            MyDataManager.getStoragePermission(activity, granted2 -> {
                                if (granted2 != null && granted2){
                                    Intent intent = new Intent(activity, TakePhotoActivity.class);
                                    startActivityForResult(intent,100);
                                    // The typing notice goes out when the capture screen opens,
                                    // before anything has been shot.
                                    TypingMessageContent content = new TypingMessageContent(2);
                                    messageViewModel.sendMessage(conversation, content);
                                }
                            });
                        }
                    });
                }
            });

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not compared, and data is read without a null check, so a RESULT_OK reply
        // must carry an Intent.
        if (resultCode == Activity.RESULT_OK) {
            String path = data.getStringExtra("path");
            // An empty or missing path shows the photo_error toast and sends nothing.
            if (TextUtils.isEmpty(path)) {
                MyApp.toast(UIUtils.getString(R.string.photo_error));
                return;
            }
            // A missing take_photo extra counts as a photo. false sends the file with sendVideoMsg
            // and no thumbnail.
            boolean isTakePhoto = data.getBooleanExtra("take_photo", true);
            if (isTakePhoto) {
                messageViewModel.sendImgMsg(conversation,ImageUtils.genThumbImgFile(path),new File(path));
            } else {
                messageViewModel.sendVideoMsg(conversation,new File(path));
            }
        }
    }
}
