/*
 * Draws an image message whose picture is always fetched by URL. When the content has no URL, the
 * URL is taken from the message's JSON body. While Glide loads, the bubble shows a shadow and a
 * spinner. The callback hides them and stores success or failure in status, telling a
 * checkable-mode adapter only when that value changes. setSendStatus sets the upload overlay, the
 * spinner and the error view, and clicks on the image open the preview.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import cn.wildfirechat.message.ImageMessageContent2;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;
import cn.sollator.com.kit.bean.ImageMessageData;
import cn.sollator.com.kit.bean.TextMessageExtraData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * 加载的图片都是 远程url
 */
@EnableContextMenu
@MessageContentType(ImageMessageContent2.class)
@SendLayoutRes(resId = R.layout.conversation_item_image_send)
@ReceiveLayoutRes(resId = R.layout.conversation_item_image_receive)
public class ImageMessageContentViewHolder2 extends MediaMessageContentViewHolder {
    @BindView(R.id.imageView)
    BubbleImageView imageView;
    @BindView(R.id.sendingProgressBar)
    ProgressBar sendingProgressBar;

    public ImageMessageContentViewHolder2(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // Centres the spinner in its parent. The cast needs that parent to be a RelativeLayout,
        // and sendingProgressBar must already be bound when the super constructor returns.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sendingProgressBar.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        sendingProgressBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onBind(UiMessage message) {
        ImageMessageContent2 content = (ImageMessageContent2) message.message.content;
        String url = content.getUrl();
        // Used when getUrl is null or empty: getContent is parsed as ImageMessageData, and the URL
        // found is written into both url and the inherited remoteUrl, so later binds of this
        // content skip the parsing. If parsing gives nothing, url stays null or empty and is
        // passed to Glide as it is.
        if(!CommonUtils.StringNotNull(url)){
            String msgContent = content.getContent();
            if(CommonUtils.StringNotNull(msgContent)){
                ImageMessageData imageMessageData = JSONUtils.fromJson(msgContent, ImageMessageData.class);
                if(imageMessageData != null){
                    url = imageMessageData.getUrl();
                    content.setUrl(url);
                    //父类图片信息保存
                    content.remoteUrl = url;
                }
            }
        }
        // These are set before loading starts, so every bind looks like it is loading until the
        // callback runs.
        imageView.showShadow(true);
        sendingProgressBar.setVisibility(View.VISIBLE);

        // im_msg_default is the placeholder and iv_expression_error the failure image. A null
        // drawable in the callback means the load failed.
        GlideUtil.loadImage(fragment.getContext(), url, imageView, R.drawable.im_msg_default, R.drawable.iv_expression_error, drawable -> {
            imageView.showShadow(false);
            sendingProgressBar.setVisibility(View.GONE);
            // Status is 1 for a loaded image and 2 for a failure, and the adapter hears of it only
            // on a change in MODE_CHECKABLE. For example, two successful binds in a row notify
            // once.
            int status = drawable != null ? 1 : 2;
            if (status != this.status) {
                this.status = status;
                if (adapter != null && ((ConversationMessageAdapter) adapter).getMode() == ConversationMessageAdapter.MODE_CHECKABLE) {
                    ((ConversationMessageAdapter) adapter).notifyItemCheck(this, position);
                }
            }
        });
    }

    /**
     * The last load result reported, 0 until the first callback. It is kept when the holder is
     * reused.
     */
    public int status;

    @OnClick(R.id.imageView)
    void preview() {
        previewMM();
    }

    @Override
    protected void setSendStatus(Message message) {
        super.setSendStatus(message);
        if(message.content instanceof ImageMessageContent2){
            if (message.direction == MessageDirection.Send) {
                MessageStatus messageState = message.status;
                TextMessageExtraData textMessageExtraData = JSONUtils.fromJson(message.content.extra, TextMessageExtraData.class);
                if (textMessageExtraData != null && ChatManager.SEND_LOADING.equals(textMessageExtraData.extra)) {
                    if (messageState == MessageStatus.Send_Failure) {
                        imageView.setProgressVisible(false);
                        imageView.showShadow(false);
                    }else{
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
        // Second pass for every message: hides the inherited progressBar and sets
        // sendingProgressBar and errorLinearLayout by the same marker and status rules, and then
        // the parent's failure handling runs.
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
