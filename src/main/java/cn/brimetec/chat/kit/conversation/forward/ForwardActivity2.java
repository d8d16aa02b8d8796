/*
 * Lets the user pick one or more chats and sends the messages passed in the intent to them, plus
 * an optional text typed into a confirmation dialog. Targets come from the public forward
 * overloads, from the conversation search and from users checked in the multi-select panel held by
 * PickUserViewModel. Each path builds parallel lists of names, portraits and conversations and
 * passes them to the private forward, which queues a ForwardDialog. On confirm, several targets or
 * messages go through forwardMulti on a pool thread with a progress dialog. A single message to a
 * single target goes through startForward, sometimes after the server grade check in
 * checkGroupLevel.
 */
package cn.brimetec.chat.kit.conversation.forward;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnTextChanged;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.bean.ForwardMultiEvent;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.pick.PickUserViewModel;
import cn.brimetec.chat.kit.conversation.forward.viewholder.ConversationViewHolder;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.search.OnResultItemClickListener;
import cn.brimetec.chat.kit.search.SearchFragment;
import cn.brimetec.chat.kit.search.SearchableModule;
import cn.brimetec.chat.kit.search.module.ConversationListSearchModule;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.wildfirechat.UIUtils;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.SendMessageCallback;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.Config;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.ForwardDialogData;
import cn.sollator.com.kit.bean.HighAccountData;
import cn.sollator.com.kit.bean.ImConfigData;
import cn.sollator.com.kit.bean.LoadingDialogData;
import cn.sollator.com.kit.bean.UserViewInfo;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.mydialogkit.ForwardDialog;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.KeyBoardUtils;
import cn.sollator.com.kit.utils.NetWorkUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.ThreadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts three fragments: ForwardFragment2 and SearchFragment share containerFrameLayout, and
 * ForwardMultiFragment sits in container_multi, hidden until multi mode is switched on.
 */
public class ForwardActivity2 extends RRActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    @BindView(R.id.searchEditText)
    EditText searchEditText;

    private TextView tvFunction;
    private TextView tvTitle;
    /**
     * 0 means single-chat mode and 1 means multi mode; switchChoose flips it only when no user is
     * checked.
     */
    private int chooseMode = 0;

    private List<String> checkedMemberIds;
    //不可选中的成员，
    private List<String> unCheckableMemberIds;

    private GroupViewModel groupViewModel;
    protected PickUserViewModel pickUserViewModel;

    private SearchFragment searchFragment;
    private ForwardMultiFragment forwardMultiFragment;
    /**
     * Read from the intent extra "messages"; the send paths read its size and first element.
     * forwardMulti may append the dialog's extra text to it, so the list can grow by one during a
     * send.
     */
    private ArrayList<Message> messages;
    private List<SearchableModule> searchableModules;

    /**
     * Set by forward(GroupInfo) and read in the confirm callback, where mute equal to 1 skips the
     * grade check.
     */
    private GroupInfo targetGroup;

    /**
     * Captured once in afterViews; the title button is shown only while both this and the current
     * SPUtil.isHighAccount() are true.
     */
    private boolean needMulti;

    /**
     * Refreshes the title button label each time a user's check state changes. It is registered
     * with observeForever, so it is not tied to the lifecycle and must be removed in onDestroy.
     */
    private Observer<UIUserInfo> contactCheckStatusUpdateLiveDataObserver = new Observer<UIUserInfo>() {
        @Override
        public void onChanged(@Nullable UIUserInfo uiUserInfo) {
            selectNum(pickUserViewModel.getCheckedUsersSize());
        }
    };

    UserViewModel userViewModel;
    /**
     * Filled by getUserInfo from the homepage response and handed to MessageViewModel in
     * forwardMessage; it stays null until a getUserInfo call parses successfully.
     */
    UserViewInfo userViewInfo;
    private ForwardViewModel forwardViewModel;

    /**
     * Pauses in milliseconds in forwardMulti: msgSleepTime after each message and
     * conversationSleepTime before each target. For 3 targets and 2 messages that is 3×100 + 6×50
     * = 600 ms of sleeping.
     */
    private long msgSleepTime = 50;
    private long conversationSleepTime = 100;

    @Override
    public int getViewId() {
        return R.layout.forward_activity2;
    }

    @Override
    public void afterViews() {

        commTitle.init(UIUtils.getString(R.string.choose_a_chat),"",
                UIUtils.getString(R.string.multiple),0,this);
        tvTitle = commTitle.getTvTitle();
        tvFunction = commTitle.getTvFunction();

        // Must run before the direct onEventMainThread call below, which reads needMulti.
        needMulti = SPUtil.isHighAccount();

        // Called directly so the button visibility is applied now, since tvFunction was assigned
        // just above.
        onEventMainThread(new HighAccountData());

        searchEditText.setOnEditorActionListener(this);

        checkedMemberIds = getIntent().getStringArrayListExtra("checkedMemberIds");
        unCheckableMemberIds = getIntent().getStringArrayListExtra("unCheckableMemberIds");
        messages = getIntent().getParcelableArrayListExtra("messages");

        userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        pickUserViewModel = new ViewModelProvider(this).get(PickUserViewModel.class);
        // Any change to a user's check state now reaches selectNum through the observer.
        pickUserViewModel.userCheckStatusUpdateLiveData().observeForever(contactCheckStatusUpdateLiveDataObserver);
        pickUserViewModel.setUncheckableIds(unCheckableMemberIds);
        pickUserViewModel.setNeedSetShowCategory(false);

        getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, new ForwardFragment2()).commit();

        searchFragment = new SearchFragment();
        searchFragment.setForward(true);
        // Added after ForwardFragment2 into the same container, so the search results are laid
        // over the conversation list.
        getSupportFragmentManager().beginTransaction().add(R.id.containerFrameLayout, searchFragment).show(searchFragment).commit();

        forwardMultiFragment = new ForwardMultiFragment();
        forwardMultiFragment.setUserViewModel(userViewModel);
        // Starts hidden; switchChoose shows it when multi mode is entered.
        getSupportFragmentManager().beginTransaction().add(R.id.container_multi, forwardMultiFragment).hide(forwardMultiFragment).commit();
        initSearch();
    }

    /**
     * Registers one module that searches recent conversations; tapping a result forwards to that
     * conversation through forward(Conversation).
     */
    private void initSearch() {
        searchableModules = new ArrayList<>();
        SearchableModule<ConversationInfo, ConversationViewHolder> conversationSearchModule = new ConversationListSearchModule(this); //搜索最近会话
        conversationSearchModule.setOnResultItemListener(new OnResultItemClickListener<ConversationInfo>() {
            @Override
            public void onResultItemClick(Fragment fragment, View containerView, View titleView, ConversationInfo itemData) {
                forward(itemData.conversation);
            }
        });
        searchableModules.add(conversationSearchModule);
    }

    /**
     * Shows the count of checked users on the title button. For example, 3 gives
     * forward_send_msg_size formatted with 3 in the primary color, while 0 restores the single
     * label in the default title color.
     */
    public void selectNum(int checkSize) {
        if (checkSize > 0) {
            tvFunction.setText(String.format(UIUtils.getString(R.string.forward_send_msg_size), checkSize));
            tvFunction.setTextColor(UIUtils.getColor(R.color.colorPrimary));
        } else {
            tvFunction.setText(UIUtils.getString(R.string.single));
            tvFunction.setTextColor(UIUtils.getColor(R.color.view_title_function));
        }
    }

    /**
     * Runs after each edit; the key is trimmed, so an empty or whitespace-only query resets the
     * search fragment instead of searching.
     */
    @OnTextChanged(value = R.id.searchEditText, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void search(Editable editable) {
        String key = editable.toString().trim();
        if (CommonUtils.StringNotNull(key)) {
            searchFragment.search(key, searchableModules);
        } else {
            searchFragment.reset();
        }
    }

    public void forward(UserInfo userInfo) {
        if (checkNetWork()) return;
        Conversation targetConv = new Conversation(Conversation.ConversationType.Single, userInfo.uid);
        targetConv.line = 0;
        getUserInfo(userInfo.uid, new SucceedCallBackListener() {
            @Override
            public void succeedCallBack(Object data) {
                // Double-brace initialisation: each anonymous ArrayList holds one element, so the
                // three lists stay the same length and aligned by index.
                forward(new ArrayList<String>() {{
                            add(userViewModel.getUserDisplayName(userInfo));
                        }}, new ArrayList<String>() {{
                            add(userInfo.portrait);
                        }},
                        new ArrayList<Conversation>() {{
                            add(targetConv);
                        }});
            }
        });
    }

    public void forward(GroupInfo groupInfo) {
        if (groupInfo == null) {
            toast(UIUtils.getString(R.string.create_group_fail));
            return;
        }
        if (checkNetWork()) return;
        targetGroup = groupInfo;
        Conversation targetConv = new Conversation(Conversation.ConversationType.Group, groupInfo.target);
        targetConv.line = 0;
        forward(new ArrayList<String>() {{
                    add(groupInfo.name);
                }}, new ArrayList<String>() {{
                    add(groupInfo.portrait);
                }},
                new ArrayList<Conversation>() {{
                    add(targetConv);
                }});
    }

    /**
     * Resolves the conversation's user or group from the view models and reuses the matching
     * overload; types other than Single and Group are ignored.
     */
    public void forward(Conversation conversation) {
        if (conversation == null) return;
        switch (conversation.type) {
            case Single:
                UserInfo userInfo = userViewModel.getUserInfo(conversation.target, false);
                forward(userInfo);
                break;
            case Group:
                GroupInfo groupInfo = groupViewModel.getGroupInfo(conversation.target, false);
                forward(groupInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when offline, so callers use it as an early-return guard.
     */
    private boolean checkNetWork() {
        boolean netWorkConnected = NetWorkUtils.isNetworkConnected();
        if (!netWorkConnected) {
            MyApp.toast("");
        }
        return !netWorkConnected;
    }

    /**
     * Requests the user homepage with im_uid and data_type "2" and stores the parsed result in
     * userViewInfo. The listener receives true only when parsing gives a non-null object; on
     * failure the listener is not called.
     */
    private void getUserInfo(String id, SucceedCallBackListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("im_uid", id);
        map.put("data_type", "2");
        AppService.Instance().commonGetRequest(AppService.URL_getUserHomepage, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                userViewInfo = HandlerJsonUtils.handlerJson(o.toString(), UserViewInfo.class);
                if (userViewInfo != null) {
                    listener.succeedCallBack(true);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {

            }
        });
    }

    //检查群聊权限
    private void checkGroupLevel(ArrayList<Conversation> targetConversation) {
        // A fast repeat click returns before the loading dialog is shown, so no request is made.
        if (CommonUtils.isFastClick()) {
            return;
        }
        showDialog();
        AppService.Instance().commonGetRequest(AppService.URL_GROUP_GRADE, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                closeDialog();
                if (o == null) {
                    return;
                }
                ImConfigData configData = HandlerJsonUtils.handlerJson(o.toString(), ImConfigData.class);
                // Caches the fetched config globally in Config.imConfigData before comparing
                // grades.
                Config.imConfigData = configData;
                int grade = configData.getGrade();
                // Example: with a grade of 3, user level 2 shows the toast formatted with 3, while
                // level 3 or more sends.
                if (SPUtil.getUserLevel() >= grade) {
                    startForward(targetConversation);
                } else {
                    toast(String.format(cn.sollator.com.kit.third.utils.UIUtils.getString(R.string.group_check_grade_toast),
                            grade));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    /**
     * Acts only while the ForwardDialog is still registered. The extra text is read before the
     * dialog is dismissed. Only the first message goes to the first target, since this path is
     * reached with one of each.
     */
    private void startForward(ArrayList<Conversation> targetConversation) {
        ForwardDialog forwardDialog = MyDialogManager.getManager().getForwardDialog();
        if (forwardDialog != null) {
            String extraMsg = forwardDialog.getEditText();
            forwardDialog.dismiss();
            forwardMessage(targetConversation.get(0), messages.get(0), true);
            if (!TextUtils.isEmpty(extraMsg)) {
                final TextMessageContent textMessageContent = new TextMessageContent(extraMsg);
                final Message finalExtraMsg = new Message();
                finalExtraMsg.content = textMessageContent;
                // The extra text is sent 1000 ms later on the main handler so it follows the
                // forwarded message. Its finish=false skips the toast and event, but both
                // callbacks still call finish().
                MyApp.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        forwardMessage(targetConversation.get(0), finalExtraMsg, false);
                    }
                }, 1000);
            }
        }
    }

    /**
     * Queues the confirmation dialog at level THREE; the lambda runs when the user confirms.
     * Order: offline stops; more than one target or message goes to forwardMulti; a high account
     * sends directly. Otherwise the user's own membership in the target decides whether the grade
     * check applies.
     */
    private void forward(ArrayList<String> targetNames, ArrayList<String> targetPortraits, ArrayList<Conversation> targetConversations) {
        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.ForwardDialog,
                new ForwardDialogData(targetNames, targetPortraits, targetConversations, messages, null, (v) -> {
                    if (checkNetWork()) return;
                    if (targetConversations.size() > 1) {
                        forwardMulti(targetConversations);
                    } else {
                        if (messages.size() > 1) {
                            forwardMulti(targetConversations);
                        } else {
                            if (SPUtil.isHighAccount()) {
                                startForward(targetConversations);
                            } else {
                                // If no member record is found, or the user is Owner or Manager,
                                // grade1 ends false and the message is sent directly below.
                                GroupMember myGroupMember = groupViewModel.getGroupMember(targetConversations.get(0).target, userViewModel.getUserId());
                                boolean grade1 = false;
                                // only ordinary group members are subject to the grade check
                                if (myGroupMember != null && myGroupMember.type != GroupMember.GroupMemberType.Owner && myGroupMember.type != GroupMember.GroupMemberType.Manager) {
                                    grade1 = true;
                                } else {
                                    grade1 = false;
                                }
                                // For an ordinary member, a Single target or a targetGroup with
                                // mute equal to 1 sends directly; any other group goes through
                                // checkGroupLevel.
                                if (grade1) {
                                    if (Conversation.ConversationType.Single == targetConversations.get(0).type) {
                                        grade1 = true;
                                    } else if (targetGroup != null && targetGroup.mute == 1) {
                                        grade1 = true;
                                    } else {
                                        grade1 = false;
                                    }
                                    if (grade1) {
                                        startForward(targetConversations);
                                    } else {
                                        checkGroupLevel(targetConversations);
                                    }
                                } else {
                                    startForward(targetConversations);
                                }
                            }
                        }
                    }
                }));
    }

    /**
     * Sends every message to every target from a pool thread. The dialog's extra text is appended
     * to messages first, so each target receives it after the forwarded messages.
     */
    void forwardMulti(final ArrayList<Conversation> targetConversations) {
        ForwardDialog forwardDialog = MyDialogManager.getManager().getForwardDialog();
        if (forwardDialog != null) {
            String extraMsg = forwardDialog.getEditText();
            if (CommonUtils.StringNotNull(extraMsg)) {
                TextMessageContent textMessageContent = new TextMessageContent(extraMsg);
                Message message = new Message();
                message.content = textMessageContent;
                messages.add(message);
            }
            forwardDialog.dismiss();
        }
        showProgress();
        // The loop sleeps between sends, so it runs off the UI thread; UI updates are posted back
        // with runOnUiThread.
        ThreadManager.getThreadPool().execute(() -> {
            int totalSize = targetConversations.size();
            MyRunnable r = new MyRunnable();
            for (int i = 0; i < totalSize; i++) {
                // Percentage of targets reached, set before that target is sent. With 4 targets it
                // reports 25, 50, 75 and 100.
                int process = (int) ((i + 1) * 1f / (totalSize * 1f) * 100);
                r.setProgress(process);
                // The same MyRunnable instance is posted each time; it reads its progress field
                // when it runs on the UI thread.
                runOnUiThread(r);
                Conversation c = targetConversations.get(i);
                try {
                    Thread.sleep(conversationSleepTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Null entries send nothing but still count towards the progress percentage.
                if (c != null) {
                    for (int j = 0; j < messages.size(); j++) {
                        // Each target gets a fresh Message, and the extra text is worked out for
                        // that target's conversation.
                        Message msg = getNewMessage(messages.get(j), c);
                        setTextMsgIdentity(msg);
                        Log.e("sendMessage", "messageJson  msgJson = " + JSONUtils.toJson(msg));
                        // sendMessage gets no callback, so per-message results are not waited on
                        // before the completion step below.
                        ChatManagerHolder.getChatManager().sendMessage(msg, null);
                        try {
                            Thread.sleep(msgSleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }


            }
            // After the loop, closes the progress dialog, shows the relay_success toast, posts
            // ForwardMultiEvent and closes the screen.
            runOnUiThread(() -> {
                closeProgressDialog();
                toast(UIUtils.getString(R.string.relay_success));
                EventBusUtil.post(new ForwardMultiEvent());

                finish();
            });
        });
    }

    /**
     * Builds an outgoing copy addressed to c: the content is the same object as the source's,
     * marked as forwarded, in Sending status, from the current user. The conversation is set here
     * because setTextMsgIdentity reads it.
     */
    private Message getNewMessage(Message message, Conversation c) {
        Message newMessage = new Message();
        newMessage.content = message.content;
        newMessage.conversation = c;
        newMessage.isForward = true;
        newMessage.status = MessageStatus.Sending;
        String userId = ChatManagerHolder.getChatManager().getUserId();
        newMessage.sender = userId;
        return newMessage;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            KeyBoardUtils.hideInput(ForwardActivity2.this, searchEditText);
        }
        return true;
    }

    /**
     * Handed over by the loading dialog through the callback in showProgress. While it is null,
     * MyRunnable drops progress updates.
     */
    SucceedCallBackListener<Integer> progressListener;

    /**
     * Queues a non-cancelable loading dialog at level THREE. Its callback gives back the listener
     * that receives progress percentages.
     */
    private void showProgress() {

        MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.LoadingDialogBG,
                new LoadingDialogData(UIUtils.getString(R.string.forward_sending), false, false,
                        this,
                        listener -> {
                            if (listener != null) {
                                progressListener = listener;
                            }
                        }));

    }

    /**
     * Dismisses the manager's background loading dialog and clears its reference, so a later
     * showProgress starts from none.
     */
    public void closeProgressDialog() {
        if (MyDialogManager.getManager().loadingDialogBg != null) {
            MyDialogManager.getManager().loadingDialogBg.dismiss();
            MyDialogManager.getManager().loadingDialogBg = null;
        }
    }

    /**
     * Pushes the latest percentage into progressListener on the UI thread.
     */
    private class MyRunnable implements Runnable {
        int progress;

        public void setProgress(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            if (progressListener != null) {
                progressListener.succeedCallBack(progress);
            }

        }
    }

    /**
     * Sends one message through the activity-scoped MessageViewModel, so repeated calls reuse one
     * instance, and passes it the current userViewInfo. The finish flag only controls the success
     * toast and ForwardMultiEvent; both callbacks call finish().
     */
    void forwardMessage(Conversation conversation, Message message, boolean finish) {
        MessageViewModel messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        messageViewModel.setUserViewInfo(userViewInfo, 0);
        Message msg = getNewMessage(message, conversation);
        setTextMsgIdentity(msg);
        messageViewModel.sendMessage(msg, new SendMessageCallback() {
            @Override
            public void onSuccess(long l, long timestamp) {
                if (finish) {
                    toast(UIUtils.getString(R.string.relay_success));
                    EventBusUtil.post(new ForwardMultiEvent());
                }

                finish();
            }

            @Override
            public void onFail(int errorCode) {
                if (finish) toast(UIUtils.getString(R.string.relay_success));
                finish();
            }

            @Override
            public void onPrepare(long messageId, long timestamp) {
            }
        });
    }

    /**
     * Only text content gets its extra, built from the message's conversation and the group view
     * model. This needs the conversation set first, as getNewMessage does.
     */
    private void setTextMsgIdentity(Message msg) {
        if (msg.content instanceof TextMessageContent) {
            msg.content.extra = CommonUtils.getTextMessageExtra(msg.conversation, (TextMessageContent) msg.content,
                    groupViewModel);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title function button is handled.
        switch (v.getId()) {
            case R.id.tv_function:
                switchChoose();
                break;
        }
    }

    /**
     * When any user is checked, the button sends to them. Otherwise it toggles modes. Leaving
     * multi mode clears and unfocuses the search box and hides the multi fragment; entering it
     * shows the fragment with its search contacts visible.
     */
    private void switchChoose() {
        if (pickUserViewModel != null && CommonUtils.ListNotNull(pickUserViewModel.getCheckedPortrait())) {
            sendMulti();
        } else {
            chooseMode = chooseMode == 0 ? 1 : 0;
            tvFunction.setTextColor(UIUtils.getColor(R.color.view_title_function));
            if (chooseMode == 0) {
                tvTitle.setText(UIUtils.getString(R.string.choose_a_chat));
                tvFunction.setText(UIUtils.getString(R.string.multiple));
                searchEditText.setText("");
                searchEditText.clearFocus();
                getSupportFragmentManager().beginTransaction().hide(forwardMultiFragment).commit();

            } else {
                tvTitle.setText(UIUtils.getString(R.string.choose_multi_chat));
                tvFunction.setText(UIUtils.getString(R.string.single));
                forwardMultiFragment.hideSearchContactFragment(false);
                getSupportFragmentManager().beginTransaction().show(forwardMultiFragment).commit();
            }
        }

    }

    private void sendMulti() {
        if (checkNetWork()) return;
        List<UIUserInfo> list = pickUserViewModel.getCheckedPortrait();
        if (!CommonUtils.ListNotNull(list)) return;
        final ArrayList<String> targetNames = new ArrayList<>();
        final ArrayList<String> portraits = new ArrayList<>();
        final ArrayList<Conversation> targetConversations = new ArrayList<>();
        for (UIUserInfo userInfo : list) {
            if (userInfo != null && userInfo.getUserInfo() != null) {
                targetNames.add(userInfo.getUserInfo().displayName);
                portraits.add(userInfo.getUserInfo().portrait);
                Conversation targetConv = new Conversation(Conversation.ConversationType.Single, userInfo.getUserInfo().uid);
                targetConv.line = 0;
                targetConversations.add(targetConv);
            }
        }
        // With one checked user, the homepage is fetched first so userViewInfo is filled before
        // the dialog. With several, the dialog is queued at once.
        if (list.size() == 1) {
            getUserInfo(list.get(0).getUserInfo().uid, new SucceedCallBackListener() {
                @Override
                public void succeedCallBack(Object data) {
                    forward(targetNames, portraits, targetConversations);
                }
            });
        } else {
            forward(targetNames, portraits, targetConversations);
        }
    }

    /**
     * EventBus subscriber that is also called directly from afterViews; it does nothing before
     * tvFunction is assigned.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HighAccountData data) {
        if (data != null && tvFunction != null) {
            tvFunction.setVisibility(SPUtil.isHighAccount() && needMulti ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the forever observer registered in afterViews so the view model's LiveData does
        // not keep calling into a destroyed activity.
        pickUserViewModel.userCheckStatusUpdateLiveData().removeObserver(contactCheckStatusUpdateLiveDataObserver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to ForwardMultiFragment explicitly.
        if (forwardMultiFragment != null) {
            forwardMultiFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
