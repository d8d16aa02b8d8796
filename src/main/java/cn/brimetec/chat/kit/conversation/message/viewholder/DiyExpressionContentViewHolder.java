/*
 * Shows a custom expression image message in a conversation row. onBind takes the id, URL and size
 * from the message content, and when CommonUtils.StringNotNull rejects the id and URL it parses
 * the content's JSON instead, writing the parsed values back onto the content object. loadImage
 * shows a loading overlay, loads through GlideUtil, and in the callback either enables
 * tap-to-preview or shows an error panel whose tap retries the load. Each outcome is stored as a
 * number, and when it differs from the last one and the adapter is in checkable mode, the adapter
 * is told to refresh this item's check state.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.MessageContextMenuItem;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.ConversationMessageAdapter;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.widget.LessenImageView;
import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.wildfirechat.message.DiyExpressionContent;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.DiyExpressionData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.concurrent.atomic.AtomicInteger;

@MessageContentType(DiyExpressionContent.class)
@EnableContextMenu
@ReceiveLayoutRes(resId = R.layout.conversation_item_expression_receive)
@SendLayoutRes(resId = R.layout.conversation_item_expression_send)
public class DiyExpressionContentViewHolder extends NormalMessageContentViewHolder {

    @BindView(R.id.iv_image_picture)
    LessenImageView ivImagePicture;

    @BindView(R.id.rl_image_loading)
    View rlImageLoading;

    @BindView(R.id.sl_error_content)
    ShadowLayout slErrorContent;
    /**
     * Last outcome handed to the adapter; compared with statusAtomic so the adapter is notified
     * only on a change. Starts at 0.
     */
    public int status;

    /**
     * 0 while a retry is loading, 1 after a successful load, 2 after a failed one.
     */
    private AtomicInteger statusAtomic = new AtomicInteger();

    public DiyExpressionContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        DiyExpressionContent diyExpressionContent = (DiyExpressionContent) message.message.content;
        String expression_id = diyExpressionContent.getExpression_id();
        String expression_url = diyExpressionContent.getExpression_url();
        int width = diyExpressionContent.getWidth();
        int height = diyExpressionContent.getHeight();
        // Fallback path: the fields are read from the JSON text in the content.
        if (!CommonUtils.StringNotNull(expression_id, expression_url)) {
            String content = diyExpressionContent.getContent();
            DiyExpressionData diyExpressionData;
            if (CommonUtils.StringNotNull(content)) {
                diyExpressionData = JSONUtils.fromJson(content, DiyExpressionData.class);
                // If parsing yields null, the original fields are still passed to loadImage
                // unchanged.
                if (diyExpressionData != null) {
                    expression_id = diyExpressionData.getExpression_id();
                    expression_url = diyExpressionData.getExpression_url();
                    width = diyExpressionData.getWidth();
                    height = diyExpressionData.getHeight();

                    // Writing back caches the parsed values, so later binds of the same content
                    // take the direct path.
                    diyExpressionContent.setExpression_id(expression_id);
                    diyExpressionContent.setExpression_url(expression_url);
                    diyExpressionContent.setWidth(width);
                    diyExpressionContent.setHeight(height);
                }
            }
        }
        loadImage(expression_id, expression_url, width, height);

    }

    private void loadImage(final String expression_id, final String expression_url, int width, int height) {
        // The size is given to the view before loading starts.
        ivImagePicture.setInitSize(width, height);

        rlImageLoading.setVisibility(View.VISIBLE);
        slErrorContent.setVisibility(View.GONE);

        GlideUtil.loadImage(fragment.getContext(), expression_url, ivImagePicture, width, height, R.drawable.toumingtu_head, (success) -> {
            rlImageLoading.setVisibility(View.GONE);
            ivImagePicture.setVisibility(View.VISIBLE);
            // success is a Boolean; null counts as failure and takes the error branch.
            if (success != null && success) {
                slErrorContent.setVisibility(View.GONE);
                slErrorContent.setOnClickListener(null);

                ivImagePicture.setOnClickListener(v -> {
                    previewExpression(expression_id, expression_url, width, height);
                });

                statusAtomic.set(1);
            } else {
                slErrorContent.setVisibility(View.VISIBLE);
                ivImagePicture.setOnClickListener(null);
                // Retry resets the state to 0, hides the image and error panel, shows the loader
                // and calls loadImage again with the same arguments.
                slErrorContent.setOnClickListener(v -> {
                    statusAtomic.set(0);
                    ivImagePicture.setVisibility(View.GONE);
                    slErrorContent.setVisibility(View.GONE);
                    rlImageLoading.setVisibility(View.VISIBLE);
                    loadImage(expression_id, expression_url, width, height);
                });
                statusAtomic.set(2);
            }
            // Example: a failed load moves status from 0 to 2 and notifies; a retry that succeeds
            // gives 1, which differs from 2, so it notifies again. The same outcome twice in a row
            // sends nothing.
            if (status != statusAtomic.get()) {
                status = statusAtomic.get();
                if (adapter != null) {
                    // position comes from the parent holder.
                    if (((ConversationMessageAdapter) adapter).getMode() == ConversationMessageAdapter.MODE_CHECKABLE) {
                        ((ConversationMessageAdapter) adapter).notifyItemCheck(this, position);
                    }
                }
            }
        });
    }

    @MessageContextMenuItem(tag = "expression", title = "+表情", titleResId = 2131820719, priority = 12)
    public void addExpression(View itemView, UiMessage message) {
    }

    private void previewExpression(String expression_id, String url, int width, int height) {
        // Does nothing when the holder has no fragment; the id and URL go to the preview screen as
        // key-value pairs.
        if (fragment != null) {
            fragment.startClass(R.string.PreviewExpressionActivity, IntentUtils.getHashObj(new String[]{"expression_id", expression_id, "url", url}));
        }
    }
}
