/*
 * Shows a built-in expression message as an image in the chat bubble. onBind finds the
 * expression's short file name, parsing it from the content's JSON text when the field is empty.
 * It then looks up the drawable resource and size for that name, and an unknown name falls back to
 * a defaultSize square with resource id -1. loadImage shows the loading view, hands the request to
 * GlideUtil, and in the callback either makes the picture clickable for preview or shows a
 * clickable error panel that retries. Each outcome is recorded as a status number, and a changed
 * status refreshes the check state while the adapter is in checkable mode.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.ConversationMessageAdapter;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.widget.LessenImageView;
import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.wildfirechat.message.InsideExpressionContent;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.InsideExpressionData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.InsideExpressionUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.concurrent.atomic.AtomicInteger;

@EnableContextMenu
@MessageContentType(InsideExpressionContent.class)
@ReceiveLayoutRes(resId = R.layout.conversation_item_expression_receive)
@SendLayoutRes(resId = R.layout.conversation_item_expression_send)
public class InsideExpressionContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.iv_image_picture)
    LessenImageView ivImagePicture;
    @BindView(R.id.rl_image_loading)
    View rlImageLoading;
    @BindView(R.id.sl_error_content)
    ShadowLayout slErrorContent;
    /**
     * Last outcome passed to the adapter: 0 loading or retrying, 1 shown, 2 failed; it starts at 0
     * as an int default and is compared with statusAtomic after every load.
     */
    public int status;
    /**
     * Fallback used for both width and height when no expression data matches the name, so the
     * placeholder is square.
     */
    private int defaultSize = 240;
    private AtomicInteger statusAtomic = new AtomicInteger();


    public InsideExpressionContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }


    @Override
    protected void onBind(UiMessage message) {
        InsideExpressionContent mixinContent = (InsideExpressionContent) message.message.content;
        String short_filename = mixinContent.getShort_filename();
        // The JSON is parsed only when the short name is empty, and the parsed name is written
        // back onto the content so later binds of the same message skip the parse.
        if (!CommonUtils.StringNotNull(short_filename)) {
            String content = mixinContent.getContent();
            if (CommonUtils.StringNotNull(content)) {
                InsideExpressionData insideExpressionData = JSONUtils.fromJson(content, InsideExpressionData.class);
                if (insideExpressionData != null) {
                    short_filename = insideExpressionData.getShort_filename();
                    mixinContent.setShort_filename(short_filename);
                }
            }
        }
        InsideExpressionData expressionDataByName = InsideExpressionUtils.getDataByName(short_filename);
        if (expressionDataByName != null) {
            loadImage(short_filename, expressionDataByName.getResId(), expressionDataByName.getWidth(), expressionDataByName.getHeight());
        } else {
            // An empty name and resource -1 still go through the loader, so a failed load here
            // arms the retry panel with the same -1 request.
            loadImage("", -1, defaultSize, defaultSize);
        }
    }



    //重新加载图片
    private void loadImage(final String shortFilename, int resId, int width, int height) {
        // Set before the request so the view and GlideUtil receive the same width and height.
        ivImagePicture.setInitSize(width, height);
        rlImageLoading.setVisibility(View.VISIBLE);
        slErrorContent.setVisibility(View.GONE);
        GlideUtil.loadImage(fragment.getContext(), resId, ivImagePicture, width, height,  R.drawable.toumingtu_head, success -> {
            rlImageLoading.setVisibility(View.GONE);
            ivImagePicture.setVisibility(View.VISIBLE);
            // success is a boxed Boolean, so a null result counts as a failure.
            if (success != null && success) {
                slErrorContent.setVisibility(View.GONE);
                slErrorContent.setOnClickListener(null);
                // previewExpression receives width and height but passes only the name on.
                ivImagePicture.setOnClickListener(view -> previewExpression(shortFilename, width, height));
                statusAtomic.set(1);
            } else {
                slErrorContent.setVisibility(View.VISIBLE);
                ivImagePicture.setOnClickListener(null);
                // Retry resets the status to 0, hides the picture and the error panel, shows
                // loading, then calls loadImage again with the same arguments, whose callback sets
                // the status once more.
                slErrorContent.setOnClickListener(view1 -> {
                    //显示loading，重新加载图片
                    statusAtomic.set(0);
                    ivImagePicture.setVisibility(View.GONE);
                    slErrorContent.setVisibility(View.GONE);
                    rlImageLoading.setVisibility(View.VISIBLE);
                    loadImage(shortFilename, resId, width, height);
                });
                statusAtomic.set(2);
            }
            // Only a change of outcome, such as 1 followed by 2 after a failed retry, reaches
            // notifyItemCheck, and only in MODE_CHECKABLE.
            if (status != statusAtomic.get()) {
                status = statusAtomic.get();
                if (adapter != null && ((ConversationMessageAdapter) adapter).getMode() == ConversationMessageAdapter.MODE_CHECKABLE)
                    ((ConversationMessageAdapter) adapter).notifyItemCheck(this, position);
            }
        });
    }


    /**
     * Starts the preview screen named by a string resource and passes the name under the key
     * "image_name"; when fragment is null, nothing happens.
     */
    private void previewExpression(String shortFilename, int width, int height) {
        if (fragment!=null){
            fragment.startClass(R.string.PreviewExpressionActivity, IntentUtils.getHashObj(new String[]{"image_name", shortFilename}));
        }
    }
}
