/*
 * Binds a file message row: the file's name, and either its formatted size or the download
 * percentage while the download runs. A tap on the icon asks the fragment's MessageViewModel for
 * the local file and downloads it when it is missing. The file is then opened through a
 * FileProvider content URI with a view intent typed from its extension. When no app handles that
 * intent, the user gets a toast instead.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.core.content.FileProvider;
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
import cn.wildfirechat.message.FileMessageContent;

import java.io.File;

/**
 * A file message: name and size; a tap opens the file with an app that can show it, fetching it
 * first when it is not on the device (the row shows the download's progress).
 */
@EnableContextMenu
@MessageContentType(FileMessageContent.class)
@SendLayoutRes(resId = R.layout.conversation_item_file_send)
@ReceiveLayoutRes(resId = R.layout.conversation_item_file_receive)
public class FileMessageContentViewHolder extends NormalMessageContentViewHolder {
    /** The file's name (the sender's name stays in the base's field of the same name). */
    @BindView(R.id.fileNameTextView)
    TextView nameTextView;
    /**
     * Shows the size, or the progress while a download is running.
     */
    @BindView(R.id.fileSizeTextView)
    TextView sizeTextView;

    public FileMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        FileMessageContent content = (FileMessageContent) message.message.content;
        nameTextView.setText(content.getName());
        // progress is shown as a plain number, for example 40 gives "40%".
        if (message.isDownloading) {
            sizeTextView.setText(message.progress + "%");
        } else {
            // Formatter picks the unit and the locale's number format.
            sizeTextView.setText(Formatter.formatShortFileSize(fragment.getContext(), content.getSize()));
        }
    }

    /**
     * Only the icon view reacts to taps, not the whole row.
     */
    @OnClick(R.id.imageView)
    public void onClick(View view) {
        // message is null before binding; taps during a download are ignored so the file is not
        // fetched twice.
        if (message == null || message.isDownloading) {
            return;
        }
        MessageViewModel viewModel = fragment.getMessageViewModel();
        File file = viewModel.mediaMessageContentFile(message);
        // A null file means the message has no local path, so nothing opens.
        if (file == null) {
            return;
        }
        if (file.exists()) {
            openFile(file);
        } else {
            // Opens the same File object once the download reports true; null or false opens
            // nothing.
            viewModel.downloadMedia(message, file, ok -> {
                if (ok != null && ok) {
                    openFile(file);
                }
            });
        }
    }

    private void openFile(File file) {
        // The download callback can arrive after the fragment is detached; then there is no
        // context and nothing opens.
        if (fragment.getContext() == null) {
            return;
        }
        String name = file.getName();
        // Takes the text after the last dot, lowercased: "report.PDF" gives "pdf", "a.tar.gz"
        // gives "gz", and a name without a dot gives "".
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        // The authority must match a FileProvider declared for this package; getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Without this grant, the receiving app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            fragment.toast(fragment.getString(R.string.chat_no_app_open_file));
        }
    }
}
