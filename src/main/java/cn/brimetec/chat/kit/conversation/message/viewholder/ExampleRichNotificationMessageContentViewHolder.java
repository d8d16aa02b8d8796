/*
 * Shows a sticker message in a notification-style row. onBind caps width and height at 150 dp
 * each, converts them to pixels, and loads the image with Glide from the local path when there is
 * one, or else from the remote URL with a spinning placeholder. path remembers the last local file
 * loaded, so binding the same file again skips the reload. The context menu's forward entry opens
 * ForwardActivity2 with just this message.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.MessageContextMenuItem;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.forward.ForwardActivity2;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.StickerMessageContent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.glide.GlideApp;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;

@LayoutRes(resId = R.layout.conversation_item_sticker_send)
@EnableContextMenu
@MessageContentType(StickerMessageContent.class)
public class ExampleRichNotificationMessageContentViewHolder extends NotificationMessageContentViewHolder {
    @BindView(R.id.stickerImageView)
    ImageView imageView;

    /**
     * Local path last loaded into imageView; null after a remote load.
     */
    private String path;

    public ExampleRichNotificationMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View view) {
        super(fragment, adapter, view);
    }

    @Override
    public void onBind(UiMessage message, int position) {
        StickerMessageContent transferMessageContent = (StickerMessageContent) message.message.content;
        // Example: a width of 200 becomes 150 and a width of 90 stays 90; the same rule applies to
        // height before dip2px converts to pixels.
        int inDipWidth = transferMessageContent.width <= 150 ? transferMessageContent.width : 150;
        int inDipHeight = transferMessageContent.height <= 150 ? transferMessageContent.height : 150;
        imageView.getLayoutParams().width = UIUtils.dip2px(inDipWidth);
        imageView.getLayoutParams().height = UIUtils.dip2px(inDipHeight);
        if (!TextUtils.isEmpty(transferMessageContent.localPath)) {
            // The early return comes after the layout params are set, so the size is still applied
            // when the load is skipped.
            if (transferMessageContent.localPath.equals(path)) {
                return;
            }
            GlideApp.with(fragment)
                    .load(transferMessageContent.localPath)
                    .into(imageView);
            this.path = transferMessageContent.localPath;
        } else {
            // The spinner shows until the remote image arrives.
            CircularProgressDrawable drawable = new CircularProgressDrawable(fragment.getContext());
            drawable.setStyle(CircularProgressDrawable.DEFAULT);
            drawable.start();
            GlideApp.with(fragment)
                    .load(transferMessageContent.remoteUrl)
                    .placeholder(drawable)
                    .into(imageView);
            // Cleared so that a later bind with a local path always loads it rather than matching
            // a stale value.
            this.path = null;
        }
    }

    @OnClick(R.id.stickerImageView)
    public void onClick(View view) {
    }

    @MessageContextMenuItem(tag = "forward", title = "转发", titleResId = 2131822074, priority = 11)
    public void forwardMessage(View itemView, UiMessage message) {
        Intent intent = new Intent(fragment.getContext(), ForwardActivity2.class);
        // An ArrayList subclass with an instance initializer holding this one message, sent under
        // the "messages" key.
        intent.putParcelableArrayListExtra("messages", new ArrayList<Message>() {{
            add(message.message);
        }});
        intent.putExtra("type", true);
        StartActivityUtils.startActivity(fragment, intent);
    }

    @Override
    public boolean contextMenuItemFilter(UiMessage message, String tag) {
        // Returns false for every tag.
        return false;
    }
}
