/*
 * Shows a one-to-one conversation's settings from the Conversation and optional UserViewInfo that
 * newInstance stores as arguments. afterViews reads those arguments, sets up the member grid and
 * the silent switch, then calls loadData. loadData fills the portrait, name, follow relation,
 * member grid and silent state, taking each value from userViewInfo when present and from the IM
 * client otherwise. A successful follow request updates userViewInfo and redraws the relation. The
 * static helpers take the fragment and conversation as parameters rather than reading this
 * fragment's fields.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.search.SearchMessageActivity;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.UserViewInfo;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.ConcernTextView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UserInfo;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.Collections;
import java.util.List;

/**
 * Info page of a single chat: the peer (a tap opens the user's page) with the follow relation,
 * starting a group chat, searching and clearing the messages and muting the conversation.
 */
public class SingleConversationInfoFragment extends PageBaseFragment {
    /**
     * Five-column grid that loadData fills with the peer's cell and an add cell.
     */
    @BindView(R.id.memberRecyclerView)
    RecyclerView memberReclerView;
    @BindView(R.id.stickTopSwitchButton)
    SwitchButton stickTopSwitchButton;
    @BindView(R.id.silentSwitchButton)
    SwitchButton silentSwitchButton;
    @BindView(R.id.iv_user_photo)
    ImageView iv_user_photo;
    @BindView(R.id.tv_nike_name)
    TextView tv_nike_name;
    @BindView(R.id.relationship_TV)
    TextView relationship_TV;
    @BindView(R.id.tv_concern)
    ConcernTextView tv_concern;
    @BindView(R.id.userInfo_LL)
    LinearLayout userInfo_LL;
    @BindView(R.id.createGroupChat_RL)
    LinearLayout createGroupChat_RL;
    @BindView(R.id.loadingLayout)
    LoadingLayout loadingLayout;

    /**
     * Read from the arguments in afterViews; every handler uses its target as the peer's IM user
     * id.
     */
    private Conversation conversation;
    /**
     * May be null; loadData then falls back to the client's UserInfo, and showRelation gets 0 and
     * hides the follow button.
     */
    private UserViewInfo userViewInfo;

    /**
     * Values go into the arguments Bundle, not fields, so the fragment has them again when the
     * system re-creates it.
     */
    public static SingleConversationInfoFragment newInstance(Conversation conversation, UserViewInfo userViewInfo) {
        SingleConversationInfoFragment fragment = new SingleConversationInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable("conversation", conversation);
        args.putParcelable("userViewInfo", userViewInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getViewId() {
        return R.layout.conversation_info_single;
    }

    @Override
    protected void afterViews() {
        // Needs arguments set by newInstance; without them getArguments() returns null and this
        // line fails.
        conversation = getArguments().getParcelable("conversation");
        userViewInfo = getArguments().getParcelable("userViewInfo");
        memberReclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The ViewModel is scoped to the activity, so this is the MessageViewModel instance the
        // activity's other fragments get. The listener is set before loadData, which later sets
        // the stored state without firing it.
        silentSwitchButton.setOnCheckedChangeListener((button, checked) ->
                new ViewModelProvider(requireActivity()).get(MessageViewModel.class).setConversationSilent(conversation, checked));
        loadData();
    }

    @Override
    protected void loadData() {
        // Always fetched, because the member grid shows this UserInfo even when userViewInfo
        // supplies the portrait and name.
        UserInfo userInfo = ChatManagerHolder.getChatManager().getUserInfo(conversation.target, false);
        // The portrait is taken from userViewInfo even if its value is null; the name below
        // instead falls back when the nickname is null.
        String portrait = userViewInfo != null ? userViewInfo.getPortrait() : userInfo.portrait;
        GlideUtil.loadImHeadImageAdmin(portrait, iv_user_photo, conversation.target);
        tv_nike_name.setText(userViewInfo != null && userViewInfo.getUser_nickname() != null
                ? userViewInfo.getUser_nickname() : ChatManagerHolder.getChatManager().getUserDisplayName(userInfo));
        // A null userViewInfo gives 0, which blanks the relation text and hides the follow button.
        showRelation(userViewInfo == null ? 0 : userViewInfo.getFollow_status());
        // Looked up here so the switch below can show the stored silent flag.
        ConversationInfo info = conversationInfo(conversation);
        // The peer, then "add": a group chat with the peer and more users.
        ConversationMemberAdapter adapter = new ConversationMemberAdapter(info, true, false);
        // The peer is the grid's only member.
        adapter.setMembers(Collections.singletonList(userInfo));
        adapter.setOnMemberClickListener(new ConversationMemberAdapter.OnMemberClickListener() {
            @Override
            public void onUserMemberClick(UserInfo info) {
                // Tapping the peer's cell does the same as tapping the user row above the grid.
                userInfo_LL();
            }

            @Override
            public void onAddMemberClick() {
                // The add cell does the same as the create-group-chat row.
                createGroupChat_RL();
            }

            @Override
            public void onRemoveMemberClick() {
                // Nobody is removed from a single chat.
            }
        });
        memberReclerView.setAdapter(adapter);
        // The NoEvent call keeps the listener from afterViews from writing the stored value
        // straight back through setConversationSilent.
        silentSwitchButton.setCheckedImmediatelyNoEvent(info.isSilent);
        // The loading view is replaced by the content only after every field is filled.
        loadingLayout.showContent();
    }

    /** 3 follow each other, 1 the user follows the peer; the follow button shows otherwise. */
    private void showRelation(int followStatus) {
        // Status values other than 0, 1, 2 and 3 give blank text and a hidden follow button.
        if (followStatus == 3) {
            relationship_TV.setText(R.string.concern_each_other);
        } else if (followStatus == 1) {
            relationship_TV.setText(R.string.concerned);
        } else {
            relationship_TV.setText("");
        }
        // The button shows only for 0 or 2, and only with a userViewInfo to read the user id and
        // room from.
        if (userViewInfo != null && (followStatus == 0 || followStatus == 2)) {
            tv_concern.setRoomId(userViewInfo.getChatroom_id(), userViewInfo.isOpen());
            tv_concern.setLookStatus(followStatus);
            tv_concern.setOnClickListener(v -> {
                // When startLookStatus returns false, the tap ends here and no request is sent.
                if (!tv_concern.startLookStatus()) {
                    return;
                }
                // Sends the status the button was built with, not a re-read value.
                AppService.concern(userViewInfo.getUser_id(), followStatus, success -> {
                    // A null result counts as failure, and the button goes back to the old status.
                    if (success != null && success) {
                        // 2 becomes 3 (mutual) and 0 becomes 1. For example, status 2 and success
                        // give "concern_each_other" text on redraw.
                        userViewInfo.setFollow_status(followStatus == 2 ? 3 : 1);
                        // The new status is 1 or 3, so this redraw hides the button.
                        showRelation(userViewInfo.getFollow_status());
                    } else {
                        tv_concern.setLookStatus(followStatus);
                    }
                });
            });
        } else {
            tv_concern.setVisibility(View.GONE);
        }
    }

    /** The client's info of the conversation (silent flag); a bare one while it has no message yet. */
    static ConversationInfo conversationInfo(Conversation conversation) {
        // The list is filtered by this conversation's type and line; the loop then finds the entry
        // by equals.
        List<ConversationInfo> infos = ChatManagerHolder.getChatManager().getConversationList(
                Collections.singletonList(conversation.type), Collections.singletonList(conversation.line));
        for (ConversationInfo info : infos) {
            if (conversation.equals(info.conversation)) {
                return info;
            }
        }
        // Without a match, only the conversation is set and the other fields keep their defaults,
        // including the isSilent that the switch reads.
        ConversationInfo info = new ConversationInfo();
        info.conversation = conversation;
        return info;
    }

    /** Asks, then removes every message of the conversation. */
    static void confirmClearMessages(PageBaseFragment fragment, Conversation conversation) {
        // clearMessages runs only on the positive button; cancel or dismiss leaves the messages.
        new MaterialDialog.Builder(fragment.requireContext())
                .content(R.string.chat_clear_messages_confirm)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onPositive((dialog, which) -> ChatManagerHolder.getChatManager().clearMessages(conversation))
                .show();
    }

    static void searchMessages(PageBaseFragment fragment, Conversation conversation) {
        Intent intent = new Intent(fragment.getContext(), SearchMessageActivity.class);
        intent.putExtra("conversation", conversation);
        // True only for groups, so a single chat's search results get false.
        intent.putExtra("showName", conversation.type == Conversation.ConversationType.Group);
        StartActivityUtils.startActivity(fragment, intent);
    }

    @OnClick(R.id.userInfo_LL)
    void userInfo_LL() {
        // The user page gets the peer's IM uid under "im_uid".
        startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj("im_uid", conversation.target));
    }

    @OnClick(R.id.createGroupChat_RL)
    void createGroupChat_RL() {
        // Unlike the user row, this goes through checkLogin; it passes the same "im_uid" map.
        checkLogin(getString(R.string.CreateConversationActivity), IntentUtils.getHashObj("im_uid", conversation.target));
    }

    @OnClick(R.id.tv_clear_messages)
    void clearMessage() {
        // Delegates to the static helper so the confirm dialog is built in one place.
        confirmClearMessages(this, conversation);
    }

    @OnClick(R.id.sett_search_message)
    void searchGroupMessage() {
        // Delegates to the static helper, which for a single chat passes showName false.
        searchMessages(this, conversation);
    }
}
