/*
 * Binds a voice message row and handles taps on it. onBind writes the duration, scales the bubble
 * width from it, dims the icon while the message plays, and shows the unplayed mark when that view
 * exists. A tap hands playback to the fragment's MessageViewModel. When the file is not yet on the
 * device, the tap first asks the ViewModel to download it, and plays only if the download
 * succeeds.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;

import java.io.File;

/**
 * A voice message: its length in seconds on a bubble that grows with it; a tap plays it (fetching
 * the file first when it is not on the device) and a second tap stops it. A received message not
 * yet played carries a dot.
 */
@EnableContextMenu
@MessageContentType(SoundMessageContent.class)
@SendLayoutRes(resId = R.layout.conversation_item_audio_send)
@ReceiveLayoutRes(resId = R.layout.conversation_item_audio_receive)
public class AudioMessageContentViewHolder extends NormalMessageContentViewHolder {
    /**
     * Bubble width range in dp, used for 0 s and for 60 s or longer.
     */
    private static final int MIN_WIDTH_DP = 70;
    private static final int MAX_WIDTH_DP = 200;

    @BindView(R.id.audioImageView)
    ImageView ivAudio;
    @BindView(R.id.durationTextView)
    TextView durationTextView;
    @BindView(R.id.audioContentLayout)
    RelativeLayout contentLayout;
    /** Unplayed mark of received messages; not in every layout. */
    View playStatusIndicator;

    public AudioMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        SoundMessageContent content = (SoundMessageContent) message.message.content;
        int duration = content.getDuration();
        durationTextView.setText(duration + "''");
        // 60 s and more give the widest bubble.
        int width = MIN_WIDTH_DP + (MAX_WIDTH_DP - MIN_WIDTH_DP) * Math.min(duration, 60) / 60;
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // The layout params are changed and set again, because reused rows keep the previous
        // message's width otherwise.
        params.width = UIUtils.dip2px(width);
        contentLayout.setLayoutParams(params);
        // isPlaying is a field of the UiMessage, so the dimming follows the message when rows are
        // reused.
        ivAudio.setAlpha(message.isPlaying ? 0.4f : 1f);
        if (playStatusIndicator != null) {
            // A sent message never shows the mark, and a received one shows it until its status is
            // Played.
            boolean unplayed = message.message.direction == MessageDirection.Receive && message.message.status != MessageStatus.Played;
            playStatusIndicator.setVisibility(unplayed ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.audioContentLayout)
    public void onClick(View view) {
        // message is null before the holder is bound; while downloading, the tap is ignored so a
        // second download is not started.
        if (message == null || message.isDownloading) {
            return;
        }
        MessageViewModel viewModel = fragment.getMessageViewModel();
        // A null file means there is nowhere to play from, so the tap does nothing.
        File file = viewModel.mediaMessageContentFile(message);
        if (file == null) {
            return;
        }
        if (file.exists()) {
            viewModel.playAudioMessage(message);
        } else {
            // The message is copied to a local, so the callback plays the tapped message even if
            // the holder is rebound before the download ends.
            final UiMessage target = message;
            viewModel.downloadMedia(target, file, ok -> {
                // A null or false result skips playback without any message to the user.
                if (ok != null && ok) {
                    viewModel.playAudioMessage(target);
                }
            });
        }
    }
}
