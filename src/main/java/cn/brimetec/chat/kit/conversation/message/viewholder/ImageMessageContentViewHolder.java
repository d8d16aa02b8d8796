/*
 * Draws an image message bubble. It uses the local file when that file exists on disk, and
 * otherwise the remote URL with the thumbnail shown in its place. Each load result goes into
 * status and is passed to a checkable-mode adapter only when it changes. setSendStatus sets the
 * upload overlay, the spinner and the error view from the message status and a JSON extra marker,
 * and clicks on the image open the preview.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.ConversationMessageAdapter;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.widget.BubbleImageView;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;
import cn.sollator.com.kit.bean.TextMessageExtraData;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.glide.GlideApp;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.io.File;

@EnableContextMenu
@MessageContentType(ImageMessageContent.class)
@SendLayoutRes(resId = R.layout.conversation_item_image_send)
@ReceiveLayoutRes(resId = R.layout.conversation_item_image_receive)
public class ImageMessageContentViewHolder extends MediaMessageContentViewHolder {
    @BindView(R.id.imageView)
    BubbleImageView imageView;
    @BindView(R.id.sendingProgressBar)
    ProgressBar sendingProgressBar;
    int maxWidth = 140;
    int maxHeight = 140;

    public ImageMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UiMessage message) {
        ImageMessageContent content = (ImageMessageContent) message.message.content;
        //本地地址没有，设置
        if (!TextUtils.isEmpty(content.localPath) && content.getLocalFile() == null) {
            content.setLocalFile(new File(content.localPath));
        }

        // Local branch: status becomes 1 straight away, before Glide finishes, because the file is
        // already known to exist.
        if (content.getLocalFile() != null && content.getLocalFile().exists()) {
            notifyItemCheck(1);
            GlideApp.with(fragment).
                    load(content.localPath).
                    centerCrop().
                    into(imageView);
        } else {
            // Whatever thumbnail the content holds is used as both the placeholder and the error
            // drawable.
            Bitmap thumbnail = content.getThumbnail();
            Drawable glideDefault = new BitmapDrawable(fragment.getResources(), thumbnail);
            // A non-null drawable means the download worked (status 1) and null means it failed
            // (status 2). Either way the shadow and the spinner are hidden.
            GlideUtil.loadImage(fragment.getContext(), content.remoteUrl, imageView, glideDefault, glideDefault, drawable -> {
                imageView.showShadow(false);
                sendingProgressBar.setVisibility(View.GONE);
                notifyItemCheck(drawable != null ? 1 : 2);//远程
            });
        }
    }

    /**
     * The last load result reported: 0 until the first load, then 1 or 2. It is not reset when the
     * holder is reused, so a new message with the same result sends no notification.
     */
    public int status;

    /**
     * Tells the adapter only when the value changes and only in MODE_CHECKABLE. For example, going
     * from 0 to 1 notifies, but a second call with 1 does nothing. The cast needs a
     * ConversationMessageAdapter.
     */
    private void notifyItemCheck(int status) {
        if (status != this.status) {
            this.status = status;
            if (adapter != null && ((ConversationMessageAdapter) adapter).getMode() == ConversationMessageAdapter.MODE_CHECKABLE) {
                ((ConversationMessageAdapter) adapter).notifyItemCheck(this, position);
            }
        }
    }

    @OnClick(R.id.imageView)
    void preview() {
        previewMM();
    }

    @Override
    protected void setSendStatus(Message message) {
        super.setSendStatus(message);
        if(message.content instanceof ImageMessageContent){
            if (message.direction == MessageDirection.Send) {
                MessageStatus messageState = message.status;
                TextMessageExtraData textMessageExtraData = JSONUtils.fromJson(message.content.extra, TextMessageExtraData.class);
                if (textMessageExtraData != null && ChatManager.SEND_LOADING.equals(textMessageExtraData.extra)) {
                    if (messageState == MessageStatus.Send_Failure) {
                        imageView.setProgressVisible(false);
                        imageView.showShadow(false);
                    }else{
                        // The percentage comes from the holder's bound message, not from the
                        // parameter.
                        imageView.setPercent(this.message.progress);
                        imageView.setProgressVisible(true);
                        imageView.showShadow(true);
                    }
                } else if (messageState == MessageStatus.Send_Failure) {
                    imageView.setProgressVisible(false);
                    imageView.showShadow(false);
                } else if (messageState == MessageStatus.Sent) {
                    imageView.setProgressVisible(false);
                    imageView.showShadow(false);
                }
            } else {
                imageView.setProgressVisible(false);
                imageView.showShadow(false);
            }
        }
        // Second pass, whatever the direction or content: the inherited progressBar is hidden, and
        // sendingProgressBar and errorLinearLayout follow the same marker and status rules.
        progressBar.setVisibility(View.GONE);
        MessageStatus messageState = message.status;
        TextMessageExtraData textMessageExtraData = JSONUtils.fromJson(message.content.extra, TextMessageExtraData.class);
        if (textMessageExtraData != null && ChatManager.SEND_LOADING.equals(textMessageExtraData.extra)) {
            if (messageState == MessageStatus.Send_Failure) {
                sendingProgressBar.setVisibility(View.GONE);
                errorLinearLayout.setVisibility(View.VISIBLE);
            }else{
                sendingProgressBar.setVisibility(View.VISIBLE);
                errorLinearLayout.setVisibility(View.GONE);
            }
        } else if (messageState == MessageStatus.Send_Failure) {
            sendingProgressBar.setVisibility(View.GONE);
            errorLinearLayout.setVisibility(View.VISIBLE);
        } else if (messageState == MessageStatus.Sent) {
            sendingProgressBar.setVisibility(View.GONE);
            errorLinearLayout.setVisibility(View.GONE);
        }
        super.setSendMessageFail(message);
    }
}
