/*
 * Base holder for media messages that shows a progress bar while media downloads or is still being
 * sent, and opens a gallery preview of the conversation's media. onBind parses the message's extra
 * JSON to tell a send marked as loading apart from other sends. previewMM walks the adapter's
 * whole message list in order and builds one MediaEntry per media message. It remembers the index
 * of this holder's message and starts MMPreviewActivity at that index.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.ConversationMessageAdapter;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.mm.MMPreviewActivity;
import cn.brimetec.chat.kit.mm.MediaEntry;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.remote.ChatManager;
import cn.sollator.com.kit.bean.TextMessageExtraData;
import cn.sollator.com.kit.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

public class MediaMessageContentViewHolder extends NormalMessageContentViewHolder {

    public MediaMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        // extra may fail to parse; a null result leaves only the downloading flag able to show the
        // bar.
        TextMessageExtraData textMessageExtraData = JSONUtils.fromJson(message.message.content.extra, TextMessageExtraData.class);
        // A message in Sending status without the ChatManager.SEND_LOADING marker hides the bar.
        if (message.isDownloading || (message.message.status == MessageStatus.Sending && textMessageExtraData != null && ChatManager.SEND_LOADING.equals(textMessageExtraData.extra))) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    protected void previewMM() {
        List<UiMessage> uiMessages = ((ConversationMessageAdapter) adapter).getMessages();
        List<MediaEntry> mediaEntries = new ArrayList<>();
        // Index into mediaEntries, not into the adapter list; it stays 0 when the current message
        // is not found, so the preview opens at the first item.
        int position = 0;
        // Counts media entries only. For example, messages [text, image, text, video] with the
        // video current give two entries and position 1.
        int mmIndex = 0;
        for (int i = 0; i < uiMessages.size(); i++) {
            UiMessage uiMessage = uiMessages.get(i);
            // 1205: image, 1206: video, 1208: media previewed with a default thumbnail
            if (uiMessage.message.content.getMessageContentType() == 1205
                    || uiMessage.message.content.getMessageContentType() == 1208
                    || uiMessage.message.content.getMessageContentType() == 1206) {
                MediaEntry mediaEntry = new MediaEntry();
                if (uiMessage.message.content.getMessageContentType() == 1205 || uiMessage.message.content.getMessageContentType() == 1208) {
                    if (uiMessage.message.content.getMessageContentType() == 1205) {
                        // MediaEntry type codes used here are 0 for 1205, 2 for 1208 and 1 for
                        // 1206.
                        mediaEntry.setType(0);
                        mediaEntry.setThumbnail(((ImageMessageContent) uiMessage.message.content).getThumbnail());
                    } else {
                        mediaEntry.setType(2);
                        // The default thumbnail is decoded again for each such message.
                        Bitmap bitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.im_msg_preview_default);
                        mediaEntry.setThumbnail(bitmap);
                    }
                } else {
                    mediaEntry.setType(1);
                    mediaEntry.setThumbnail(((VideoMessageContent) uiMessage.message.content).getThumbnail());
                }
                // All three content types are cast to MediaMessageContent for the remote URL and
                // the local path.
                mediaEntry.setMediaUrl(((MediaMessageContent) uiMessage.message.content).remoteUrl);
                mediaEntry.setMediaLocalPath(((MediaMessageContent) uiMessage.message.content).localPath);
                mediaEntries.add(mediaEntry);
                if (message.message.messageId == uiMessage.message.messageId) {
                    position = mmIndex;
                }
                mmIndex++;
            }
        }

        // With no media messages in the list, no preview opens.
        if (mediaEntries.isEmpty()) {
            return;
        }
        MMPreviewActivity.startActivity(fragment.getActivity(), mediaEntries, position, 1, false);
    }
}
