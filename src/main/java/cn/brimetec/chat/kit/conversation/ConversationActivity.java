/*
 * Resolves which conversation to show, hosts a ConversationFragment for it and, in single chats,
 * adds a peer profile on top. afterViews builds the conversation from the parcelable extra or from
 * route params and installs the fragment synchronously. Then, for a single chat whose target is
 * not admin, it starts loadPeer. The profile it stores in userViewInfo is shared state read by the
 * live room button, the follow button, the info page and getUserViewInfo; these stay inactive
 * until it arrives. Later follow changes arrive through EventBus events and through the tv_concern
 * click.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.bean.UserViewInfo;
import cn.sollator.com.kit.events.FollowStatusEvent;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.widgets.ConcernTextView;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.UserInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * The chat screen of one conversation (extra "conversation", or route params type 0 single / 1
 * group, target and line). In a single chat with a user the peer's profile is fetched first: it
 * decides whether messages may go out (MessageViewModel), names the peer to the IM client, shows the
 * follow button and, while the peer is live, the way to the live room. The "more" button opens the conversation's info.
 */
public class ConversationActivity extends WfcBaseActivity {
    private static final String EXTRA_CONVERSATION = "conversation";
    private static final String EXTRA_FOCUSED_MESSAGE = "initialFocusedMessageId";
    /** A single chat with this target is the service account: no profile, always allowed. */
    private static final String ADMIN = "admin";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tv_back;
    @BindView(R.id.num_TV)
    TextView num_TV;
    @BindView(R.id.tv_function)
    TextView tvFunction;
    @BindView(R.id.titleEndView)
    View titleEndView;
    @BindView(R.id.tv_concern)
    ConcernTextView tv_concern;
    @BindView(R.id.liveRoom_LL)
    LinearLayout liveRoom_LL;

    private Conversation conversation;
    private ConversationFragment conversationFragment;
    private UserViewInfo userViewInfo;
    private int newStranger;

    public static Intent buildIntent(Context context, Conversation conversation) {
        return buildIntent(context, conversation, -1);
    }

    /** Opens the conversation at the message focusedMessageId (-1: at the newest). */
    public static Intent buildIntent(Context context, Conversation conversation, long focusedMessageId) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(EXTRA_CONVERSATION, conversation);
        intent.putExtra(EXTRA_FOCUSED_MESSAGE, focusedMessageId);
        return intent;
    }

    public static Intent buildConversationIntent(Context context, Conversation.ConversationType type, String target, int line) {
        return buildIntent(context, new Conversation(type, target, line));
    }

    /** From a search result: the conversation opened at the message found. */
    public static Intent buildConversationIntentAnother(Context context, Conversation conversation, long messageId) {
        return buildIntent(context, conversation, messageId);
    }

    @Override
    public int getViewId() {
        return R.layout.conversation_activity;
    }

    @Override
    public void afterViews() {
        // Resize lets the input panel push the message list up instead of covering it, and the
        // keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        conversation = getIntent().getParcelableExtra(EXTRA_CONVERSATION);
        if (conversation == null && !TextUtils.isEmpty(getStringParam("target"))) {
            conversation = new Conversation(getIntParam("type", 0) == 1 ? Conversation.ConversationType.Group
                    : Conversation.ConversationType.Single, getStringParam("target"), getIntParam("line", 0));
        }
        // Neither source named a conversation, so there is nothing to show.
        if (conversation == null) {
            finish();
            return;
        }
        // news_status is 0 when absent. It is handed to MessageViewModel together with the peer
        // profile and is exposed by getNewStranger.
        newStranger = getIntent().getIntExtra("news_status", 0);
        String title = getIntent().getStringExtra("conversationTitle");
        setConversationTitle(title, "");
        tvFunction.setOnClickListener(v -> showConversationInfo());
        // Until the profile loads, userViewInfo is null and the tap is ignored.
        liveRoom_LL.setOnClickListener(v -> {
            if (userViewInfo != null) {
                gotoLiveRoom(userViewInfo.getChatroom_id());
            }
        });
        conversationFragment = ConversationFragment.newInstance(conversation, getIntent().getLongExtra(EXTRA_FOCUSED_MESSAGE, -1));
        // commitNow attaches the fragment synchronously, before loadPeer starts.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, conversationFragment).commitNow();
        // Group chats have no single peer, and the admin target has no profile to fetch.
        if (conversation.type == Conversation.ConversationType.Single && !ADMIN.equals(conversation.target)) {
            loadPeer();
        }
    }

    /** The peer's profile (as a home page of data_type 2). */
    private void loadPeer() {
        Map<String, String> params = new HashMap<>();
        params.put("im_uid", conversation.target);
        params.put("data_type", "2");
        AppService.Instance().commonGetRequest(AppService.URL_getUserHomepage, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                UserViewInfo info = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), UserViewInfo.class);
                // A missing or unparsable body, or an activity that is finishing, drops the result
                // and leaves the page as it was.
                if (info == null || isFinishing()) {
                    return;
                }
                userViewInfo = info;
                // Scoped to this activity, so anything that asks the activity's provider for
                // MessageViewModel sees this profile and newStranger.
                new ViewModelProvider(ConversationActivity.this).get(MessageViewModel.class).setUserViewInfo(info, newStranger);
                // The input panel or its extension may not exist yet; when both do, the extension
                // gets the same profile directly.
                if (conversationFragment.inputPanel != null && conversationFragment.inputPanel.getExtension() != null) {
                    conversationFragment.inputPanel.getExtension().userViewInfo = info;
                }
                // The IM client learns the peer's name and portrait (as its server would tell it), so
                // the title and the conversation list show them.
                UserInfo peer = ChatManagerHolder.getChatManager().getUserInfo(conversation.target, false);
                peer.displayName = info.getUser_nickname();
                peer.portrait = info.getPortrait();
                ChatManagerHolder.getChatManager().putUserInfo(peer);
                // Runs after putUserInfo so the title reads the new name.
                conversationFragment.setTitle();
                showFollow(info.getFollow_status());
                // The live room entry shows only when there is a room id, the open flag is set and
                // the status is 2; for example, a room id with status 1 hides it.
                liveRoom_LL.setVisibility(!TextUtils.isEmpty(info.getChatroom_id()) && info.isOpen() && info.getStatus() == 2
                        ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On failure userViewInfo stays null, so the follow button, the live entry and the
                // info page get no profile.
                toast(msg);
            }
        });
    }

    /** The follow button shows while the user does not follow the peer (0 or 2). */
    private void showFollow(int followStatus) {
        // Callers reach this only once userViewInfo is set, because the room id and open flag are
        // read from it.
        if (followStatus == 0 || followStatus == 2) {
            tv_concern.setRoomId(userViewInfo.getChatroom_id(), userViewInfo.isOpen());
            tv_concern.setLookStatus(followStatus);
        } else {
            tv_concern.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowStatus(FollowStatusEvent event) {
        // Only events about the current peer count; before the profile loads, every event is
        // ignored.
        if (event != null && userViewInfo != null && TextUtils.equals(event.user_id, userViewInfo.getUser_id())) {
            // The stored status is updated as well, so the next tap sends the new status.
            userViewInfo.setFollow_status(event.follow_status);
            showFollow(event.follow_status);
        }
    }

    public void setConversationTitle(String title, String num) {
        tvTitle.setText(title == null ? "" : title);
        num_TV.setText(num == null ? "" : num);
    }

    /** Shows the conversation's info page over the messages (back returns to them). */
    public void showConversationInfo() {
        // Allows one info page at a time: a back stack entry means an info page is already on top.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 || conversationFragment == null) {
            return;
        }
        // In a single chat, userViewInfo is still null if the profile has not loaded or the
        // request failed.
        Fragment info = conversation.type == Conversation.ConversationType.Group
                ? GroupConversationInfoFragment.newInstance(conversation, conversationFragment.getNotice())
                : SingleConversationInfoFragment.newInstance(conversation, userViewInfo);
        conversationFragment.inputPanel.collapse();
        // hide plus add keeps the conversation fragment alive under the info page, and
        // addToBackStack lets back pop the info page and show the messages again.
        getSupportFragmentManager().beginTransaction()
                .hide(conversationFragment)
                .add(R.id.containerFrameLayout, info)
                .addToBackStack(null)
                .commit();
    }

    public ConversationFragment getConversationFragment() {
        return conversationFragment;
    }

    public UserViewInfo getUserViewInfo() {
        return userViewInfo;
    }

    public int getNewStranger() {
        return newStranger;
    }

    @OnClick(R.id.tv_back)
    void tv_back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-select in the messages, but only when no info page is on top.
        if (conversationFragment != null && getSupportFragmentManager().getBackStackEntryCount() == 0 && conversationFragment.isCheckMode()) {
            conversationFragment.exitCheckMode();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.tv_concern)
    void tv_concern() {
        // Does nothing before the profile loads, or when startLookStatus returns false.
        if (userViewInfo == null || !tv_concern.startLookStatus()) {
            return;
        }
        // The status from before the tap is kept so a failure can restore it on the button.
        int followStatus = userViewInfo.getFollow_status();
        AppService.concern(userViewInfo.getUser_id(), followStatus, success -> {
            // A null result is treated as a failure.
            if (success == null || !success) {
                tv_concern.setLookStatus(followStatus);
            }
        });
    }
}
