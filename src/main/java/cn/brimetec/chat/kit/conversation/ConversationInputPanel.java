/*
 * Holds the input bar's state and routes its input to the conversation. The constructor inflates
 * and binds the views, and setupConversation must run before the rest, because nearly everything
 * uses its fragment, root layout, conversation and view model. Every change to text, audio mode or
 * the "new" mark goes through updateSendButton, which chooses between the send button, the "more"
 * button and the "new" mark. Voice recording follows the touch sequence: a press starts it, moving
 * sets the cancel flag, and release finishes it through stopRecord. onActivityResult splits
 * results between the extensions and the mention picker.
 */
package cn.brimetec.chat.kit.conversation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExtension;
import cn.brimetec.chat.kit.conversation.mention.MentionGroupMemberActivity;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.brimetec.chat.kit.widget.InputAwareLayout;
import cn.brimetec.chat.kit.widget.KeyboardHeightFrameLayout;
import cn.sollator.com.app.Config;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.widgets.CommIndicator;
import cn.sollator.com.kit.widgets.ImageButtonIndicator;
import cn.sollator.com.kit.widgets.SecurityEditText;
import cn.sollator.com.kit.widgets.ViewPagerFixed;
import cn.sollator.com.kit.utils.MyDataManager;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The input bar of a conversation: text (with emoji), voice ("hold to talk"), the emoji and
 * expression panel and the "more" panel of the conversation extensions. At most one of keyboard and
 * panels is open. A send button takes the place of the "more" button while there is text; typing
 * "@" in a group picks a member to mention.
 */
public class ConversationInputPanel extends FrameLayout {
    private static final String TAG = "ConversationInputPanel";
    /**
     * onActivityResult checks ConversationExtension.REQUEST_CODE_MIN first, so this code must stay
     * below that minimum or its result reaches the extension instead.
     */
    public static final int REQUEST_MENTION = 100;
    /**
     * A recording shorter than this is deleted and a toast is shown.
     */
    private static final int MIN_RECORD_MS = 1000;

    @BindView(R.id.inputContainerLinearLayout)
    LinearLayout inputContainerLinearLayout;
    @BindView(R.id.disableInputTipTextView_content)
    View disableInputTipTextViewContent;
    @BindView(R.id.disableInputTipTextView)
    TextView disableInputTipTextView;
    @BindView(R.id.audioImageView)
    ImageView audioImageView;
    @BindView(R.id.audioButton)
    Button audioButton;
    @BindView(R.id.editText)
    SecurityEditText editText;
    @BindView(R.id.emotionImageView)
    ImageView emotionImageView;
    @BindView(R.id.extImageView)
    ImageView extImageView;
    @BindView(R.id.newFunction_IM)
    ImageView newFunction_IM;
    @BindView(R.id.sendButton)
    RelativeLayout sendButton;
    @BindView(R.id.emotionContainerFrameLayout)
    KeyboardHeightFrameLayout emotionContainerFrameLayout;
    @BindView(R.id.extContainerContainerLayout)
    KeyboardHeightFrameLayout extContainerFrameLayout;
    @BindView(R.id.conversationExtViewPager)
    ViewPagerFixed extViewPager;
    @BindView(R.id.select_item_tag)
    CommIndicator selectItemTag;
    @BindView(R.id.viewPager)
    ViewPagerFixed viewPager;
    @BindView(R.id.emoji_indicator)
    ImageButtonIndicator emojiIndicator;
    @BindView(R.id.faceDelete_IB)
    ImageButton faceDelete_IB;

    private ConversationFragment fragment;
    private InputAwareLayout rootLinearLayout;
    private Conversation conversation;
    private MessageViewModel messageViewModel;
    private ConversationExtension extension;
    /**
     * True while the hold-to-talk button replaces the edit text; in this mode the send button is
     * hidden even if there is text.
     */
    private boolean audioMode;
    /**
     * Kept here so updateSendButton can restore the mark when the text is cleared.
     */
    private boolean newFunction;

    /**
     * Non-null exactly while recording: startRecord sets it and stopRecord clears it.
     */
    private MediaRecorder recorder;
    private File recordFile;
    private long recordStart;
    /**
     * Set by finger movement during a recording and read on release.
     */
    private boolean recordCancel;

    public ConversationInputPanel(@NonNull Context context) {
        this(context, null);
    }

    public ConversationInputPanel(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.conversation_input_panel, this, true);
        ButterKnife.bind(this);
        // The touch handler uses fragment, which is only set in setupConversation.
        audioButton.setOnTouchListener(this::onAudioTouch);
    }

    /** Binds the panel to the conversation shown by fragment. */
    public void setupConversation(ConversationFragment fragment, InputAwareLayout rootLinearLayout,
                                  Conversation conversation, MessageViewModel messageViewModel) {
        this.fragment = fragment;
        this.rootLinearLayout = rootLinearLayout;
        this.conversation = conversation;
        this.messageViewModel = messageViewModel;
        extension = new ConversationExtension(fragment, this, extViewPager);
        extension.bind(messageViewModel, conversation);
        setupEmotionPager();
        // A config value of 1 shows the voice button, chosen separately for groups and single
        // chats; any other value hides it.
        int voice = conversation.type == Conversation.ConversationType.Group
                ? Config.imConfigData.getGroup_voice() : Config.imConfigData.getSingle_voice();
        audioImageView.setVisibility(voice == 1 ? VISIBLE : GONE);
        String draft = loadDraft();
        if (!TextUtils.isEmpty(draft)) {
            editText.setText(draft);
            // The cursor is placed at the end of the restored draft.
            editText.setSelection(draft.length());
        }
        // Sets the buttons to match the restored draft: any text shows the send button.
        updateSendButton();
    }

    public ConversationExtension getExtension() {
        return extension;
    }

    private String loadDraft() {
        // Only conversations of the same type and line are scanned; the first equal entry supplies
        // the draft, and null is returned if there is none.
        List<ConversationInfo> infos = ChatManagerHolder.getChatManager().getConversationList(
                Collections.singletonList(conversation.type), Collections.singletonList(conversation.line));
        for (ConversationInfo info : infos) {
            if (conversation.equals(info.conversation)) {
                return info.draft;
            }
        }
        return null;
    }

    /** The text typed and not sent, kept as the conversation's draft. */
    public String getDraft() {
        // Never returns null: an absent text gives an empty string.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    private void setupEmotionPager() {
        FragmentManager manager = fragment.getChildFragmentManager();
        // Non-recursive, so only direct children are seen. Every InputPanelEmoji2Fragment view,
        // including a recreated one, gets the edit text.
        manager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, android.os.Bundle savedInstanceState) {
                if (f instanceof InputPanelEmoji2Fragment) {
                    ((InputPanelEmoji2Fragment) f).setEditText(editText);
                }
            }
        }, false);
        // With 5 pages, a limit of 4 keeps every page alive once created.
        viewPager.setOffscreenPageLimit(4);
        // Page 0 is the first emoji set, page 1 the second, page 2 custom expressions of type 0,
        // and pages 3 and 4 built-in expression sets 0 and 1 (position − 3).
        viewPager.setAdapter(new FragmentPagerAdapter(manager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 5;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                PageBaseFragment page;
                switch (position) {
                    case 0:
                        InputPanelEmoji1Fragment emoji = new InputPanelEmoji1Fragment();
                        emoji.setInputPanel(ConversationInputPanel.this);
                        page = emoji;
                        break;
                    case 1:
                        page = new InputPanelEmoji2Fragment();
                        break;
                    case 2:
                        DiyExpressionFragment diy = new DiyExpressionFragment();
                        diy.setType(0);
                        diy.setConversation(conversation);
                        diy.setMessageViewModel(messageViewModel);
                        diy.setViewPager(viewPager);
                        page = diy;
                        break;
                    default:
                        InsideExpressionFragment inside = InsideExpressionFragment.newInstance(position - 3);
                        inside.setConversation(conversation);
                        inside.setMessageViewModel(messageViewModel);
                        inside.setViewPager(viewPager);
                        page = inside;
                        break;
                }
                // Loads once its view exists.
                page.setInitData();
                return page;
            }
        });
        // The indicator follows and drives the same pager.
        emojiIndicator.initData(ImageButtonIndicator.ImageButtonIndicatorData.getImEmotionList(), viewPager);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes at or above the extension minimum go to the extension; otherwise only an OK
        // mention result with data is handled.
        if (requestCode >= ConversationExtension.REQUEST_CODE_MIN) {
            extension.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_MENTION && resultCode == android.app.Activity.RESULT_OK && data != null) {
            String userId = data.getStringExtra("userId");
            if (!TextUtils.isEmpty(userId)) {
                String name = ChatManagerHolder.getChatManager().getGroupMemberDisplayName(conversation.target, userId);
                // A selection start of -1 (no cursor) becomes 0. The name goes in with a trailing
                // space, for example "Name ".
                int at = Math.max(0, editText.getSelectionStart());
                editText.getText().insert(at, name + " ");
            }
            // The keyboard reopens only in this branch, after an accepted mention.
            rootLinearLayout.showSoftkey(editText);
        }
    }

    public void onDestroy() {
        // Any recording in progress is stopped and its file deleted.
        stopRecord(true);
        if (extension != null) {
            extension.onDestroy();
        }
    }

    /** A conversation the user may not write to shows tip in place of the input. */
    public void disableInput(String tip) {
        // The keyboard and panels close first, so none stays open under the tip.
        collapse();
        inputContainerLinearLayout.setVisibility(GONE);
        disableInputTipTextViewContent.setVisibility(VISIBLE);
        disableInputTipTextView.setText(tip);
    }

    public void enableInput() {
        // Enabling only restores the views; it does not open the keyboard.
        inputContainerLinearLayout.setVisibility(VISIBLE);
        disableInputTipTextViewContent.setVisibility(GONE);
    }

    /** Closes the keyboard and the panels. */
    public void collapse() {
        if (rootLinearLayout != null) {
            rootLinearLayout.hideCurrentInput(editText);
        }
    }

    /** The "new" mark on the "more" button (a new extension the user has not opened). */
    public void initNewFunctionIcon(boolean show) {
        newFunction = show;
        updateSendButton();
    }

    public void onSelectedEmoji(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The key's text is inserted at the cursor, or at 0 when there is no cursor.
        int start = Math.max(0, editText.getSelectionStart());
        editText.getText().insert(start, key);
    }

    public void faceDelete_IB() {
        // A down event followed by an up event acts as one backspace press, so the edit text's own
        // key handling decides what is removed.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    public void onEditTextViewClick() {
        if (rootLinearLayout == null) {
            return;
        }
        rootLinearLayout.showSoftkey(editText);
    }

    public void onEmotionImageViewClick() {
        togglePanel(emotionContainerFrameLayout);
    }

    public void onExtImageViewClick() {
        togglePanel(extContainerFrameLayout);
    }

    private void togglePanel(KeyboardHeightFrameLayout panel) {
        if (rootLinearLayout == null) {
            return;
        }
        // Tapping the button of the panel that is already open switches to the keyboard.
        if (rootLinearLayout.getCurrentPanel() == panel) {
            rootLinearLayout.showSoftkey(editText);
            return;
        }
        // Leaving audio mode brings the edit text back, so the panel has a text target.
        if (audioMode) {
            setAudioMode(false);
        }
        rootLinearLayout.show(editText, panel);
        // The list scrolls to the newest message once the panel has taken its space.
        fragment.scrollToBottom();
    }

    public void showRecordPanel() {
        if (rootLinearLayout == null) {
            return;
        }
        // Entering audio mode closes the keyboard and panels; leaving it opens the keyboard.
        setAudioMode(!audioMode);
        if (audioMode) {
            rootLinearLayout.hideCurrentInput(editText);
        } else {
            rootLinearLayout.showSoftkey(editText);
        }
    }

    private void setAudioMode(boolean audio) {
        audioMode = audio;
        audioButton.setVisibility(audio ? VISIBLE : GONE);
        editText.setVisibility(audio ? GONE : VISIBLE);
        // The icon shows which mode is active.
        audioImageView.setImageResource(audio ? R.drawable.ph_icon_dark : R.drawable.ph_icon_gray);
        // In audio mode hasText is false, so the "more" button returns.
        updateSendButton();
    }

    public void onInputTextChanged(CharSequence s, int start, int before, int count) {
        // A single "@" typed in a group asks for the member to mention.
        if (conversation != null && conversation.type == Conversation.ConversationType.Group && count == 1
                && start < s.length() && s.charAt(start) == '@') {
            // Only a single typed "@" counts: in a group, "hi " plus "@" gives start 3, count 1
            // and s.charAt(3) '@'. A pasted "@x" has count 2 and does not count. The picker's
            // result returns with REQUEST_MENTION.
            Intent intent = new Intent(fragment.getContext(), MentionGroupMemberActivity.class);
            intent.putExtra("groupId", conversation.target);
            fragment.startActivityForResult(intent, REQUEST_MENTION);
        }
    }

    public void afterInputTextChanged(Editable editable) {
        updateSendButton();
    }

    private void updateSendButton() {
        // Whitespace-only text counts as empty, so "  " still shows the "more" button.
        boolean hasText = !audioMode && editText.getText() != null && editText.getText().toString().trim().length() > 0;
        sendButton.setVisibility(hasText ? VISIBLE : GONE);
        extImageView.setVisibility(hasText ? GONE : VISIBLE);
        // The "new" mark shows only while the "more" button it sits on is visible.
        newFunction_IM.setVisibility(!hasText && newFunction ? VISIBLE : GONE);
    }

    /** Sends the text typed; the binding calls it for every touch of the send button, so an empty box does nothing. */
    public void sendMessage() {
        if (messageViewModel == null || editText.getText() == null) {
            return;
        }
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // The box is cleared before the trimmed text is sent.
        editText.setText("");
        // The GroupViewModel is scoped to the fragment and passed along with the send.
        GroupViewModel groupViewModel = new ViewModelProvider(fragment).get(GroupViewModel.class);
        messageViewModel.sendTextMsg(conversation, new TextMessageContent(text), groupViewModel);
        fragment.scrollToBottom();
    }

    // ---- voice

    private boolean onAudioTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Without the microphone permission, the press asks for it and returns; recorder
                // stays null, so the following move and release do nothing.
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // Once granted, the next press records.
                    MyDataManager.getMicrophonePermission(fragment.getActivity(), null);
                    return true;
                }
                startRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    // A finger dragged above the button by more than the button's own height
                    // cancels. For example, with a height of 120, y = -130 cancels and y = -80
                    // does not.
                    recordCancel = event.getY() < -audioButton.getHeight();
                    audioButton.setText(recordCancel ? R.string.chat_release_to_cancel : R.string.chat_release_to_send);
                }
                return true;
            case MotionEvent.ACTION_UP:
                finishRecord();
                return true;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(true);
                return true;
            default:
                return true;
        }
    }

    private void startRecord() {
        // The directory is created on first use.
        File dir = new File(Config.AUDIO_SAVE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name comes from the current time in milliseconds, so each recording gets a new
        // name.
        recordFile = new File(dir, "voice_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordFile.getPath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "can not record", e);
            stopRecord(true);
            return;
        }
        // Timing starts only after start has succeeded.
        recordStart = SystemClock.elapsedRealtime();
        recordCancel = false;
        audioButton.setText(R.string.chat_release_to_send);
    }

    private void finishRecord() {
        if (recorder == null) {
            return;
        }
        // The length is taken before stopping.
        long length = SystemClock.elapsedRealtime() - recordStart;
        boolean cancel = recordCancel;
        File file = recordFile;
        // A cancelled or too-short recording is discarded; for example, 600 ms deletes the file
        // and then shows the toast.
        stopRecord(cancel || length < MIN_RECORD_MS);
        if (cancel) {
            return;
        }
        if (length < MIN_RECORD_MS) {
            fragment.toast(getContext().getString(R.string.chat_record_too_short));
            return;
        }
        if (file == null || !file.exists()) {
            return;
        }
        // Seconds are truncated, so 2999 ms is sent as 2; Math.max keeps the value at least 1.
        messageViewModel.sendAudioFile(conversation, Uri.fromFile(file), (int) Math.max(1, length / 1000));
        fragment.scrollToBottom();
    }

    private void stopRecord(boolean discard) {
        // The label is reset even when nothing was recording.
        audioButton.setText(R.string.chat_hold_to_talk);
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was taken: there is no file to keep.
            discard = true;
        }
        // release frees the recorder; setting it to null marks that no recording is in progress.
        recorder.release();
        recorder = null;
        if (discard && recordFile != null) {
            recordFile.delete();
        }
    }
}
