/*
 * Lets the user pick an album image through the ImagePicker library, with the camera shown and
 * GIFs hidden, once storage permission is granted, and sends it as an image message with a
 * thumbnail. pickImage can take the activity from the container view, starts the picker with
 * request code 100 and sends TypingMessageContent(2). onActivityResult moves compression and
 * thumbnail work onto the chat manager's work handler, and from there messages go out through the
 * inherited messageViewModel and conversation.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.wildfirechat.message.TypingMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.sollator.com.kit.third.utils.ImageUtils;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.MyDataManager;

import com.lqr.imagepicker.ImagePicker;
import com.lqr.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;

public class ImageExt extends ConversationExt {

    @Override
    public String title(Context context) {
        return UIUtils.getString(R.string.photo_album);
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_pic;
    }

    @Override
    public int priority() {
        return 100;
    }

    @ExtContextMenuItem(title = "照片")
    public void pickImage(View containerView, Conversation conversation) {
        // The view's context is used only when no activity is set yet and that context is a
        // FragmentActivity. If activity is still null after this, the method does nothing.
        if (activity == null && containerView != null && containerView.getContext() != null && containerView.getContext() instanceof FragmentActivity) {
            activity = (FragmentActivity) containerView.getContext();
        }
        if (activity != null){
            MyDataManager.getStoragePermission(activity, granted -> {
                // The callback gets a nullable Boolean, so it is null-checked before unboxing. A
                // null or false result skips the picker and the typing notice.
                if(granted != null && granted){
                    Intent intent = ImagePicker.picker().showCamera(true).showGif(false).enableMultiMode(1).buildPickIntent(activity);
                    startActivityForResult(intent,100);
                    TypingMessageContent content = new TypingMessageContent(2);
                    messageViewModel.sendMessage(conversation, content);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The work is posted to the work handler so that compressImage and genThumbImgFile do
            // not run on the calling thread. The lambda reads the conversation and
            // messageViewModel fields when it runs, not when it is posted.
            ChatManagerHolder.getChatManager().getWorkHandler().post(() -> {
                // A missing extra_compress counts as true, so images are compressed unless the
                // picker says otherwise.
                boolean compress = data.getBooleanExtra("extra_compress", true);
                ArrayList<ImageItem> imageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (ImageItem imageItem : imageItems) {
                    File imgFile = null;
                    if(compress){
                        imgFile = ImageUtils.compressImage(imageItem.path);
                    }else{
                        imgFile = new File(imageItem.path);
                        // Uncompressed picks are still compressed above 1024 * 1024 = 1,048,576
                        // bytes. A 2,000,000-byte file is compressed; a 900,000-byte file is sent
                        // as is.
                        if(imgFile.length() > 1024 * 1024){
                            imgFile = ImageUtils.compressImage(imageItem.path);
                        }
                    }
                    // This return leaves the whole posted lambda, so a null file here or a null
                    // thumbnail below also stops all remaining items in imageItems.
                    if (imgFile == null) {
                        return;
                    }
                    File thumbImgFile = ImageUtils.genThumbImgFile(imageItem.path);
                    if (thumbImgFile == null) {
                        return;
                    }
                    // With no view model, the image is skipped without notice, but the loop goes
                    // on.
                    if (messageViewModel != null) {
                        messageViewModel.sendImgMsg(conversation,thumbImgFile,imgFile);
                    }
                }
            });
        }
    }


}
