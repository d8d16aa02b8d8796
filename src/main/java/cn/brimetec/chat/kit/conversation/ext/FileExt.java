/*
 * Lets the user pick any openable file with the system content picker and sends it into the
 * conversation, choosing the message kind from the file extension. pickFile starts
 * ACTION_GET_CONTENT with request code 100 and at once sends a TypingMessageContent(4).
 * onActivityResult turns the returned Uri into a filesystem path with FileUtils.getPath, then
 * routes the file to sendVideoMsg, to sendImgMsg with a generated thumbnail, or to sendFileMsg. It
 * works through the activity, messageViewModel and conversation fields inherited from
 * ConversationExt.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.wildfirechat.message.TypingMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.third.utils.ImageUtils;
import cn.sollator.com.kit.utils.FileUtils;

import java.io.File;

public class FileExt extends ConversationExt {
    @Override
    public int priority() {
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_shot;
    }

    @Override
    public boolean filter(Conversation conversation) {
        if(conversation != null && conversation.target.contains("xiaomishu")){
            return true;
        }
        return super.filter(conversation);
    }
    @Override
    public String title(Context context) {
        return "文件";
    }

    @ExtContextMenuItem(title = "文件")
    public void pickFile(View containerView, Conversation conversation) {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(target, 100);
        // The typing notice goes out as soon as the picker starts, before any file has been chosen
        // or the pick is cancelled.
        TypingMessageContent content = new TypingMessageContent(4);
        messageViewModel.sendMessage(conversation, content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not compared, so any RESULT_OK result delivered to this extension is
        // handled as a file pick.
        if (resultCode == Activity.RESULT_OK) {
            Uri u = data.getData();
            String path = FileUtils.getPath(activity, u);
            // TextUtils.isEmpty covers both null and "", so a Uri that getPath cannot resolve ends
            // with a toast and nothing is sent.
            if (TextUtils.isEmpty(path)) {
                MyApp.toast("选择文件错误");
                return;
            }
            // The suffix runs from the last dot and includes it. For "/sdcard/a/clip.MP4" it is
            // ".MP4", which matches no lowercase case and is sent as a plain file. For
            // "/sdcard/a.b/clip" it is ".b/clip", also a plain file. A path with no dot gives "".
            int dotIndex = path.lastIndexOf(".");
            String type = dotIndex >= 0 ? path.substring(dotIndex) : "";//获取文件的后缀名
            File file = new File(path);
            // The outer switch separates media from other files. The inner switch then sends the
            // six video extensions as video, and .gif, .jpg, .jpeg and .png as images with a
            // thumbnail.
            switch (type){
                case ".mp4":
                case ".avi":
                case ".3gp":
                case ".mpg":
                case ".mpeg":
                case ".mpe":
                case ".gif":
                case ".jpg":
                case ".jpeg":
                case ".png":
                    switch (type) {
                        case ".3gp":
                        case ".mpg":
                        case ".mpeg":
                        case ".mpe":
                        case ".mp4":
                        case ".avi":
                            messageViewModel.sendVideoMsg(conversation, file);
                            break;
                        default:
                            File thumbImgFile = ImageUtils.genThumbImgFile(path);
                            messageViewModel.sendImgMsg(conversation, thumbImgFile, file);
                            break;
                    }
                    break;
                default:
                    messageViewModel.sendFileMsg(conversation, file);
                    break;
            }
        }
    }
}
