/*
 * Fills a channel conversation's info page from the arguments packed by newInstance: the
 * Conversation, the channel's name and portrait, and a separate description. afterViews reads the
 * conversation back and wires the silent switch, then calls loadData to paint the page. The
 * switch's starting state comes from the conversation info that SingleConversationInfoFragment
 * looks up, and clearing messages reuses that fragment's confirm step.
 */
package cn.brimetec.chat.kit.conversation;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.brimetec.chat.kit.widget.OptionItemView;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.wildfirechat.model.ChannelInfo;
import cn.wildfirechat.model.Conversation;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Info page of a channel's conversation: its portrait, name and description, muting it and
 * clearing its messages.
 */
public class ChannelConversationInfoFragment extends PageBaseFragment {
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.stickTopSwitchButton)
    SwitchButton stickTopSwitchButton;
    @BindView(R.id.silentSwitchButton)
    SwitchButton silentSwitchButton;
    @BindView(R.id.channelNameOptionItemView)
    OptionItemView channelNameOptionItemView;
    @BindView(R.id.channelDescOptionItemView)
    OptionItemView channelDescOptionItemView;

    private Conversation conversation;

    /**
     * Only the name and portrait are copied out of channelInfo, so the page shows them as they
     * were at creation. channelInfo must not be null.
     */
    public static ChannelConversationInfoFragment newInstance(Conversation conversation, ChannelInfo channelInfo, String desc) {
        ChannelConversationInfoFragment fragment = new ChannelConversationInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("conversation", conversation);
        args.putString("name", channelInfo.name);
        args.putString("portrait", channelInfo.portrait);
        args.putString("desc", desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.conversation_info_channel;
    }

    @Override
    protected void afterViews() {
        // Must run before loadData, which reads conversation to get the silent state.
        conversation = getArguments().getParcelable("conversation");
        // The view model is looked up from the activity on each toggle, and every change goes
        // straight to setConversationSilent.
        silentSwitchButton.setOnCheckedChangeListener((button, checked) ->
                new ViewModelProvider(requireActivity()).get(MessageViewModel.class).setConversationSilent(conversation, checked));
        loadData();
    }

    @Override
    protected void loadData() {
        Bundle args = getArguments();
        GlideUtil.loadImHeadImage(args.getString("portrait"), portraitImageView);
        channelNameOptionItemView.setDesc(args.getString("name"));
        channelDescOptionItemView.setDesc(args.getString("desc"));
        // The NoEvent setter paints the stored state without firing the listener above, so opening
        // the page does not write the silent flag back.
        silentSwitchButton.setCheckedImmediatelyNoEvent(SingleConversationInfoFragment.conversationInfo(conversation).isSilent);
    }

    @OnClick(R.id.clearMessagesOptionItemView)
    void clearMessage() {
        // The confirmation and the clearing are left to the shared helper.
        SingleConversationInfoFragment.confirmClearMessages(this, conversation);
    }

    /** The IM client makes no channel codes (ScanQRUtils reads users and groups only). */
    @OnClick(R.id.channelQRCodeOptionItemView)
    void showChannelQRCode() {
        toast(getString(R.string.in_research_and_development));
    }
}
