/*
 * Connects one chat screen to the chat SDK: SDK callbacks for received, recalled, updated, sent,
 * failed and cleared messages become LiveData posts, and outgoing messages pass through several
 * gates before the SDK sends them. sendMessage rewrites the message extra JSON and then picks a
 * route. Text from ordinary accounts to non-friends in single chats goes into a queue, which
 * sendRunnable drains one message at a time; each message first gets a server check result, added
 * to messageCheckData. onSendSuccess and onSendFail take results off that list and post
 * sendRunnable again. Every other message passes checkSendMessageLimit and checkTextMessage first.
 * Media without a remote URL is uploaded from onSendPrepare and sent again once it has a URL.
 * Failure tips are stored per message in DbDaoSendFail.
 */
package cn.brimetec.chat.kit.viewmodel;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.audio.AudioPlayManager;
import cn.brimetec.chat.kit.audio.IAudioPlayListener;
import cn.brimetec.chat.kit.bean.SendMessageFailData;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.conversation.message.viewholder.AudioMessageContentViewHolder;
import cn.brimetec.chat.kit.greendao.DbDaoSendFail;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.utils.DownloadManager;
import cn.wildfirechat.message.DiyExpressionContent;
import cn.wildfirechat.message.FileMessageContent;
import cn.wildfirechat.message.GetRedPackNotificationContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.InsideExpressionContent;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.SendRedPackMessageContent;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.StickerMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.message.TypingMessageContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.notification.KickoffGroupMemberNotificationContent;
import cn.wildfirechat.message.notification.NotificationMessageContent;
import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.GeneralCallback;
import cn.wildfirechat.remote.OnClearMessageListener;
import cn.wildfirechat.remote.OnMessageUpdateListener;
import cn.wildfirechat.remote.OnRecallMessageListener;
import cn.wildfirechat.remote.OnReceiveMessageListener;
import cn.wildfirechat.remote.OnSendMessageListener;
import cn.wildfirechat.remote.SendMessageCallback;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.BaseApp;
import cn.sollator.com.app.Config;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.app.main.MainActivity;
import cn.sollator.com.app.present.socket.SocketPresent;
import cn.sollator.com.kit.bean.CheckTextResponse;
import cn.sollator.com.kit.bean.ImConfigData;
import cn.sollator.com.kit.bean.MessageCheckData;
import cn.sollator.com.kit.bean.TextMessageExtraData;
import cn.sollator.com.kit.bean.UserViewInfo;
import cn.sollator.com.kit.constants.NumberConstants;
import cn.sollator.com.kit.events.FollowStatusEvent;
import cn.sollator.com.kit.events.LoadingEvent;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.third.utils.VideoUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.DateUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.MyActivityManager;
import cn.sollator.com.kit.utils.SPUtil;

import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nis.basesdk.HttpUtil;
import com.qiniu.android.storage.UpProgressHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with the SDK for five listener interfaces in the constructor and removes them
 * in onCleared, so the SDK callbacks below reach this instance only while it is alive.
 */
public class MessageViewModel extends ViewModel implements OnClearMessageListener, OnMessageUpdateListener,
        OnRecallMessageListener, OnReceiveMessageListener, OnSendMessageListener {
    String TAG = MessageViewModel.class.getSimpleName();
    /**
     * 最新消息数据
     */
    private MutableLiveData<UiMessage> messageLiveData;
    /**
     * 更新消息数据
     */
    private MutableLiveData<UiMessage> messageUpdateLiveData;
    /**
     * 删除消息数据
     */
    private MutableLiveData<UiMessage> messageRemovedLiveData;
    /**
     * 文件类消息上传成功数据
     */
    private MutableLiveData<Map<String, String>> mediaUploadedLiveData;
    /**
     * 清空消息数据
     */
    private MutableLiveData<Object> clearMessageLiveData;

    /**
     * Message whose playback was last started; tapping the same message again stops it, and onStop
     * or onComplete reset it to null.
     */
    private Message toPlayAudioMessage;
    /**
     * FIFO of server check results, one added per queued stranger message in sendRunnable; the
     * head is removed by the send callback in sendMessage, by onSendFail, or by
     * sendMessageFailTips for code 248.
     */
    public ArrayList<MessageCheckData> messageCheckData = new ArrayList<>();
    /**
     * Overwritten on every checkSendMessageLimit call that reaches the group-role lookup.
     */
    private GroupMember groupMember;
    /**
     * Marker written into the extra JSON when a check result's send status is not 1; sendMessage
     * clears it again before a resend.
     */
    String SEND_FAILURE = "Send_Failure";
    /**
     * Sent as news_status by endConversationMessage and reset to 0 once that request reports true.
     */
    int isNewStranger;
    /**
     * Profile of the chat partner; single chats other than with "admin" send nothing until it is
     * set, and isFriend and both server check calls read it.
     */
    UserViewInfo userViewInfo;
    /**
     * Used by messageFliter to refresh the conversation fragment and by onSendPrepare to start
     * uploads only for a ConversationActivity.
     */
    private Activity activity;
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    /**
     * Static, so it is shared by every instance; keyed by local messageId, filled in
     * uploadMediaMessage and emptied after a successful upload.
     */
    public static Map<Long, Message> upLoadingMessages = new HashMap<>();
    public MessageViewModel() {
        // Each listener added here must be removed in onCleared, otherwise the SDK keeps calling a
        // ViewModel that is gone.
        super();
        // IM接口监听
        ChatManagerHolder.getChatManager().addOnReceiveMessageListener(this);
        ChatManagerHolder.getChatManager().addRecallMessageListener(this);
        ChatManagerHolder.getChatManager().addSendMessageListener(this);
        ChatManagerHolder.getChatManager().addOnMessageUpdateListener(this);
        ChatManagerHolder.getChatManager().addClearMessageListener(this);
    }

    @Override
    protected void onCleared() {
        ChatManagerHolder.getChatManager().removeOnReceiveMessageListener(this);
        ChatManagerHolder.getChatManager().removeRecallMessageListener(this);
        ChatManagerHolder.getChatManager().removeSendMessageListener(this);
        ChatManagerHolder.getChatManager().removeOnMessageUpdateListener(this);
        ChatManagerHolder.getChatManager().removeClearMessageListener(this);
    }

    @Override
    public void onReceiveMessage(List<Message> messages, boolean hasMore) {
        // 收到新消息
        if (messageLiveData != null && messages != null) {
            for (Message message : messages) {
                postNewMessage(new UiMessage(message));
            }
        }
    }

    public MutableLiveData<UiMessage> messageLiveData() {
        // Each LiveData is created on first request and reused afterwards; the listener methods
        // check these fields for null, so events that arrive earlier are lost.
        if (messageLiveData == null) {
            messageLiveData = new MutableLiveData<>();
        }
        return messageLiveData;
    }

    public MutableLiveData<UiMessage> messageUpdateLiveData() {
        if (messageUpdateLiveData == null) {
            messageUpdateLiveData = new MutableLiveData<>();
        }
        return messageUpdateLiveData;
    }

    public MutableLiveData<UiMessage> messageRemovedLiveData() {
        if (messageRemovedLiveData == null) {
            messageRemovedLiveData = new MutableLiveData<>();
        }
        return messageRemovedLiveData;
    }

    public MutableLiveData<Map<String, String>> mediaUpdateLiveData() {
        if (mediaUploadedLiveData == null) {
            mediaUploadedLiveData = new MutableLiveData<>();
        }
        return mediaUploadedLiveData;
    }

    public MutableLiveData<Object> clearMessageLiveData() {
        if (clearMessageLiveData == null) {
            clearMessageLiveData = new MutableLiveData<>();
        }
        return clearMessageLiveData;
    }

    @Override
    public void onRecallMessage(Message message) {
        if (message != null) {
            postMessageUpdate(new UiMessage(message));
        }
    }

    public void resendMessage(Message message) {
        // Removes the failed copy and its stored failure tip, then sends the same content as a new
        // Message, which gets a new id and passes through every gate again.
        deleteMessage(message);
        sendMessage(message.conversation, message.content);
    }

    public void recallMessage(Message message) {
        // On success the message is read again by id because the SDK has replaced its content with
        // the recall; LoadingEvent(0) is posted on success and on failure alike.
        ChatManagerHolder.getChatManager().recallMessage(message, new GeneralCallback() {
            @Override
            public void onSuccess() {
                Message recalledMessage = ChatManagerHolder.getChatManager().getMessage(message.messageId);
                postMessageUpdate(new UiMessage(recalledMessage));
                EventBusUtil.post(new LoadingEvent(0));
            }

            @Override
            public void onFail(int errorCode) {
                BaseApp.toast(UIUtils.getString(R.string.recall_fail));
                EventBusUtil.post(new LoadingEvent(0));
                Log.e(MessageViewModel.class.getSimpleName(), "撤回失败: " + errorCode);
            }
        });
    }

    public void deleteMessage(Message message) {
        deleteMessage(message, true);
    }

    public void deleteMessage(Message message, boolean notify) {
        // setValue must run on the main thread; notify=false lets callers delete silently, as
        // onSendSuccess does for replaced media messages.
        if (notify && messageRemovedLiveData != null) {
            messageRemovedLiveData.setValue(new UiMessage(message));
        }
        // The failure tip is keyed by messageId, so it has to be removed while the id is still
        // known.
        moveMessageFailTips(message);
        ChatManagerHolder.getChatManager().deleteMessage(message);
    }

    public void playAudioMessage(UiMessage message) {
        // Only sound messages are handled; a second tap on the playing message stops it instead of
        // restarting.
        if (message == null || !(message.message.content instanceof SoundMessageContent)) {
            return;
        }
        if (toPlayAudioMessage != null && toPlayAudioMessage.equals(message.message)) {
            AudioPlayManager.getInstance().stopPlay();
            toPlayAudioMessage = null;
            return;
        }
        toPlayAudioMessage = message.message;
        // A received, unplayed clip is marked Played in memory and in the SDK before the file is
        // checked, so it is marked even when the file is missing.
        if (message.message.direction == MessageDirection.Receive && message.message.status != MessageStatus.Played) {
            message.message.status = MessageStatus.Played;
            ChatManagerHolder.getChatManager().setMediaMessagePlayed(message.message.messageId);
        }

        // The path comes from mediaMessageContentFile; a missing file is only logged and no
        // download is started here.
        File file = mediaMessageContentFile(message);
        if (file == null) {
            return;
        }
        if (file.exists()) {
            playAudio(message, file);
        } else {
            Log.e("ConversationViewHolder", "audio not exist");
        }
    }

    public void stopPlayAudio() {
        AudioPlayManager.getInstance().stopPlay();
    }

    public void sendGetRedPack(Conversation conversation, String[] toUsers, GetRedPackNotificationContent content) {
        // Goes straight to the SDK to the given users, with no queue, limit or moderation check
        // and no callback.
        ChatManagerHolder.getChatManager().sendMessage(conversation, content, toUsers, 0, null);
    }

    public void sendMessage(Conversation conversation, MessageContent content) {
        // Wraps bare content in a Message; sender and extra are filled in by sendMessage(Message,
        // callback).
        Message message = new Message();
        message.conversation = conversation;
        message.content = content;
        sendMessage(message);
    }
    private void startConversationMessage(SucceedCallBackListener listener) {
        // Returns without calling the listener when userViewInfo is null.
        if (userViewInfo == null) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("anchor_id", userViewInfo.getUser_id());
        AppService.Instance().commonPostRequest(AppService.URL_PRIVATE_MESSAGE, paramsMap, new AppService.CommonCallback() {
            // The result is parsed into MessageCheckData; on failure the listener gets null, which
            // sendRunnable treats as a failed send.
            public void onUiSuccess(Object result) {
                MessageCheckData data = HandlerJsonUtils.handlerJson(result.toString(), MessageCheckData.class);
                if(listener != null) listener.succeedCallBack(data);
            }

            public void onUiFailure(int code, String msg) {
                BaseApp.toast(msg);
                if(listener != null) listener.succeedCallBack(null);
            }
        });
    }

    private void endConversationMessage(SucceedCallBackListener listener) {
        // Sends a PATCH with the partner id and isNewStranger; the listener gets the raw server
        // result on success and false on failure.
        if (userViewInfo == null) {
            return;
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("anchor_id", userViewInfo.getUser_id());
        paramsMap.put("news_status", isNewStranger);
        AppService.Instance().commonPatchRequest(AppService.URL_SUCCESS_MESSAGE, paramsMap, new AppService.CommonCallback() {
            public void onUiSuccess(Object result) {
                if(listener != null) listener.succeedCallBack(result);
            }

            public void onUiFailure(int code, String msg) {
                if(listener != null) listener.succeedCallBack(false);
            }
        });
    }

    private boolean isSingle(Conversation conversation) {
        return conversation.type == cn.wildfirechat.model.Conversation.ConversationType.Single;
    }

    private boolean isFriend(Conversation conversation) {
        // Only single chats can count as friends: the target "admin" always does, and otherwise
        // the partner's follow_status must be 3, so group chats always return false.
        if (isSingle(conversation)) {
            if (conversation.target.equals("admin") ||
                    (userViewInfo != null && userViewInfo.getFollow_status() == 3)) {
                return true;
            }
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent followStatusEvent) {
        if (followStatusEvent == null || userViewInfo == null) return;
        if (!CommonUtils.StringNotNull(followStatusEvent.user_id)) return;
        if (followStatusEvent.user_id.equals(userViewInfo.getUser_id())) {
            userViewInfo.setFollow_status(followStatusEvent.follow_status);
            userViewInfo.setFans_num(followStatusEvent.follow_num);
        }
    }

    public void sendMessage(Message message, SendMessageCallback callback) {
        // 正在输入不发送
        if (message.content instanceof TypingMessageContent && ((TypingMessageContent) message.content).getTypingType() != 0) {
            return;
        }
        message.sender = ChatManagerHolder.getChatManager().getUserId();
        Conversation conversation = message.conversation;
        MessageContent content = message.content;
        // The return here also leaves the callback uncalled, so the caller gets no result.
        if (isSingle(message.conversation) && !conversation.target.equals("admin") && userViewInfo == null)
            return;//单聊还是得防止未获取到
        // The extra JSON is parsed, adjusted and written back, so whatever the caller put in extra
        // is replaced by its TextMessageExtraData form.
        TextMessageExtraData data = HandlerJsonUtils.handlerJson(message.content.extra, TextMessageExtraData.class);
        if (data == null) {
            data = new TextMessageExtraData();
        }
        if (SEND_FAILURE.equals(data.extra)) {
            data.extra = "";
        }
        if (message.content instanceof MediaMessageContent && TextUtils.isEmpty(((MediaMessageContent) message.content).remoteUrl)) {//文件类消息增加是否正在处理的标记，用以区分消息转发时是否转发的内容，而非仅是消息对象
            data.extra = ChatManager.SEND_LOADING;
        }
        message.content.extra = HandlerJsonUtils.toJsonString(data);
        // Route for strangers: a single chat, not a friend, an account that is neither high nor
        // operate, and content that is neither a notification nor type 91. For example, an
        // ordinary user's type 1 text to a partner who is not followed is queued, while an image
        // to the same partner only shows the text-only toast.
        if (isSingle(conversation) && !isFriend(conversation) && !SPUtil.isHighAccount() && !SPUtil.isOperateAccount() && !(content instanceof NotificationMessageContent) && content.getMessageContentType()!= 91) {
            if (content.getMessageContentType() == 1 || content.getMessageContentType() == 9) {
                // messages and callbacks are parallel lists, so an entry at one index always
                // belongs with the entry at the same index in the other; the callback may be null.
                messages.add(message);
                callbacks.add(callback);
                // isSending keeps to a single drain chain; later entries are picked up when
                // onSendSuccess or onSendFail posts sendRunnable again.
                if (!isSending) {
                    isSending = true;
                    MyApp.getMainHandler().post(sendRunnable);
                }
            } else {
                BaseApp.toast(UIUtils.getString(R.string.send_msg_text_only));
            }
        } else {
            // Any other message needs the send limit check and then moderation; the SDK only sends
            // if both report true, and a rejection never calls the callback.
            checkSendMessageLimit(conversation, callback, message, (successData) ->{
                checkTextMessage(message,new SucceedCallBackListener() {
                    @Override
                    public void succeedCallBack(@androidx.annotation.Nullable Object success) {
                        if ((Boolean) success) {
                            // Drops the oldest check result, so results left by queued sends do
                            // not stay at the head.
                            if (messageCheckData != null && messageCheckData.size() > 0) {
                                messageCheckData.remove(0);
                            }
                            message.status = MessageStatus.Sending;
                            ChatManagerHolder.getChatManager().sendMessage(message, callback);
                        }
                    }
                });});
        }
    }

    private void checkSendMessageLimit(Conversation conversation, SendMessageCallback callback, Message message, SucceedCallBackListener<Boolean> listener) {
        // Outcomes: typing always passes; friends, high accounts and media that is already
        // uploaded and not forwarded pass. The rest need an owner or manager role, or else a true
        // server answer; any other answer never calls the listener.
        if (listener == null) return;
        if (message.content instanceof TypingMessageContent) {
            listener.succeedCallBack(true);
        } else {
            if(  isFriend(conversation)||  SPUtil.isHighAccount()||(message.content instanceof MediaMessageContent && CommonUtils.StringNotNull(((MediaMessageContent)message.content).remoteUrl)&& !message.isForward)  ){
                listener.succeedCallBack(true);
            }else {
                // Needs MainActivity to be alive and an RRActivity, because GroupViewModel is
                // taken from that activity's scope and the dialog is shown on it.
                RRActivity context = (RRActivity) MyActivityManager.getActivityManager().getActivityByName(MainActivity.class.getSimpleName());
                // groupMember is looked up again for every check, so the role always matches the
                // current conversation.
                groupMember = new ViewModelProvider(context).get(GroupViewModel.class).getGroupMember(conversation.target, ChatManagerHolder.getChatManager().getUserId());
                if( groupMember != null && (groupMember.type == GroupMember.GroupMemberType.Owner || groupMember.type == GroupMember.GroupMemberType.Manager)){
                    listener.succeedCallBack(true);
                }else {
                    // The dialog is closed in both server callbacks.
                    context.showDialog();
                    AppService.Instance().commonGetRequest(AppService.URL_IM_GROUP_SEND_LIMIT, null, new AppService.CommonCallback() {
                        @Override
                        public void onUiSuccess(Object result) {
                            // Content type 1100 is answered through the caller's callback as soon
                            // as the server replies, whether or not the limit allows it.
                            if(message.content.getMessageContentType()==1100 && callback != null){
                                callback.onSuccess(0,0);
                            }
                            context.closeDialog();
                            // Only a Boolean true lets the send go on; any other result ends it
                            // silently.
                            if(result instanceof  Boolean && (Boolean)result ){
                                listener.succeedCallBack(true);
                            }
                        }
                        @Override
                        public void onUiFailure(int code, String msg) {
                            if(message.content.getMessageContentType()==1100 && callback != null){
                                callback.onFail(0);
                            }
                            context.closeDialog();
                            BaseApp.toast( msg);
                        }
                    });
                }
            }
        }
    }

    public void checkTextMessage(Message message, SucceedCallBackListener callBackListener) {
        // Moderation runs only when every condition holds; otherwise the listener is called with
        // true right away, on the same call.
        ImConfigData imConfigData = Config.imConfigData;
        //仅群聊文本消息且非特殊账号时开启机器审核
        if (!SPUtil.isHighAccount() && !SPUtil.isOperateAccount() && !SPUtil.isAnchor() &&
                message.conversation.type == Conversation.ConversationType.Group && message.content instanceof TextMessageContent
                && (imConfigData != null && imConfigData.wangyi_barrage_status != 0) ) {
            String messageContent = ((TextMessageContent) message.content).getContent();
            Map<String, String> params = new HashMap<>();
            params.put("secretId", imConfigData.wangyi_barrage_secret_id);
            params.put("businessId", imConfigData.wangyi_barrage_business_id);
            params.put("version", "v5.2");
            // Timestamp is in seconds and the nonce is a new random int for each request.
            params.put("timestamp", String.valueOf(System.currentTimeMillis()/1000));
            params.put("nonce", String.valueOf(new Random().nextInt()));
            params.put("signatureMethod", "MD5");
            params.put("dataId", "163");
            params.put("content", messageContent);
            // The signature covers the pretreated map before "signature" is added, so it does not
            // sign itself.
            Map<String, String> signedParams = CommonUtils.pretreatmentParams(params);
            String secretKey = imConfigData.wangyi_barrage_secret_key;
            String signature = CommonUtils.genSignature_md5(secretKey, signedParams);
            signedParams.put("signature", signature);
            LogUtils.e("commonPostRequest checktext url = " + imConfigData.wangyi_barrage_url + " ---- " + signedParams.toString());
            Map<String, String> header = new HashMap<>();
            header.put("Content-Type", "application/x-www-form-urlencoded");
            // Form-encoded POST to the endpoint from the config; the callbacks below only call the
            // listener with true, so a rejected or failed check just shows a toast.
            HttpUtil.doPostRequestByForm(imConfigData.wangyi_barrage_url, signedParams, header, new HttpUtil.ResponseCallBack() {
                @Override
                public void onSuccess(String data) {
                    LogUtils.e("commonPostRequest_Success__url = " + imConfigData.wangyi_barrage_url + " ---- " + data);
                    CheckTextResponse result = HandlerJsonUtils.handlerJson(data.toString(), CheckTextResponse.class);
                    if(result.code == 200) {
                        CheckTextResponse.CheckTextAntispam antispam = result.result.antispam;
                        LogUtils.e("commonPostRequest_Success__文本机器检测结果labels = " + antispam.labels.toString()); //result, labels, suggestion
                        // Suggestion 2 always blocks. Suggestion 1 blocks only if some label is in
                        // sensitiveTypeList: for example, labels [200] block and labels [100]
                        // pass.
                        boolean can = antispam.suggestion != 2;
                        if(antispam.suggestion == 1) { //0通过，1嫌疑，2不通过
                            for (CheckTextResponse.CheckTextLabel label : antispam.labels) {
                                if(sensitiveTypeList.contains(label.label)) {
                                    can = false;
                                    break;
                                }
                            }
                        }
                        if(can){
                            callBackListener.succeedCallBack(true);
                        }else {
                            BaseApp.toast(UIUtils.getString(R.string.message_contains_sensitive_content));
                        }
                    } else {
                        BaseApp.toast(null);
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.e("commonPostRequest_Failure__url = " + "___code = " + code + "__msg = " + msg);
                    BaseApp.toast(msg);
                }
            });
        } else {
            callBackListener.succeedCallBack(true);
        }
    }

    public void sendMessage(Message message) {
        // Same as the two-argument form with no callback.
        sendMessage(message, null);
    }

    public void sendTextMsg(Conversation conversation, TextMessageContent textMessageContent,GroupViewModel groupViewModel) {
        // The mention extra is computed first, and the draft is cleared right after handing off,
        // even if a later gate holds the message back.
        String extra = CommonUtils.getTextMessageExtra(conversation, textMessageContent, groupViewModel);
        textMessageContent.extra = extra;
        sendMessage(conversation, textMessageContent);
        ChatManagerHolder.getChatManager().setConversationDraft(conversation, null);
    }

    public void sendRedPack(Conversation conversation, SendRedPackMessageContent messageContent, SendMessageCallback callback) {
        // Red packets and both expression kinds share this shape; sender is set here and again in
        // sendMessage.
        Message message = new Message();
        message.conversation = conversation;
        message.content = messageContent;
        message.sender = ChatManagerHolder.getChatManager().getUserId();
        sendMessage(message,callback);
    }

    public void sendDiyExpression(Conversation conversation, DiyExpressionContent messageContent, SendMessageCallback callback) {
        Message message = new Message();
        message.conversation = conversation;
        message.content = messageContent;
        message.sender = ChatManagerHolder.getChatManager().getUserId();
        sendMessage(message,callback);
    }

    public void sendInsideExpression(Conversation conversation, InsideExpressionContent messageContent, SendMessageCallback callback) {
        Message message = new Message();
        message.conversation = conversation;
        message.content = messageContent;
        message.sender = ChatManagerHolder.getChatManager().getUserId();
        sendMessage(message,callback);
    }

    public void saveDraft(Conversation conversation, String draft) {
        ChatManagerHolder.getChatManager().setConversationDraft(conversation, draft);
    }

    public void setConversationSilent(Conversation conversation, boolean silent) {
        ChatManagerHolder.getChatManager().setConversationSilent(conversation, silent);
    }

    public void sendImgMsg(Conversation conversation, Uri imgUri, Uri thumbnail) {
        // The content is built from the thumbnail's encoded path; the thumbnail parameter is
        // applied only when the SDK returns a non-empty one.
        ImageMessageContent imgContent = new ImageMessageContent(thumbnail.getEncodedPath());
        if (!TextUtils.isEmpty(ChatManagerHolder.getChatManager().getImageThumbPara())) {
            imgContent.setThumbPara(ChatManagerHolder.getChatManager().getImageThumbPara());
        }
        sendMessage(conversation, imgContent);
    }

    public void sendImgMsg(Conversation conversation, File imgFile, File thumbFile) {
        // Both paths are decoded, parsed to Uris and passed to the Uri overload.
        sendImgMsg(conversation, Uri.parse(Uri.decode(imgFile.getAbsolutePath())), Uri.parse(Uri.decode(thumbFile.getAbsolutePath())));
    }

    public void sendVideoMsg(Conversation conversation, File videoFile) {
        // Only the local path is set, so sendMessage marks the message SEND_LOADING and
        // onSendPrepare uploads it.
        VideoMessageContent videoMessageContent = new VideoMessageContent(videoFile.getPath());
        sendMessage(conversation, videoMessageContent);
    }

    public void sendStickerMsg(Conversation conversation, String mediaUrl, String sticker) {
        StickerMessageContent stickerMessageContent = new StickerMessageContent(mediaUrl);
        // A sticker already has remoteUrl set, so it is not marked SEND_LOADING and is never
        // uploaded.
        stickerMessageContent.remoteUrl = sticker;
        sendMessage(conversation, stickerMessageContent);
    }

    public void sendFileMsg(Conversation conversation, File file) {
        sendMessage(conversation, new FileMessageContent(file.getPath()));
    }

    public void sendAudioFile(Conversation conversation, Uri audioFileUri, int duration) {
        // A null or empty path, a missing file and a zero-length file all return without sending.
        if (audioFileUri == null || TextUtils.isEmpty(audioFileUri.getPath())) {
            return;
        }
        File audioFile = new File(audioFileUri.getPath());
        if (audioFile == null || !audioFile.exists() || audioFile.length() == 0) {
            Log.e("ConversationViewModel", "send audio file fail");
            return;
        }
        SoundMessageContent soundMessageContent = new SoundMessageContent(audioFile.getAbsolutePath());
        soundMessageContent.setDuration(duration);
        sendMessage(conversation, soundMessageContent);
    }

    private void playAudio(UiMessage message, File file) {
        // A message already playing is stopped instead of restarted.
        if (message.isPlaying) {
            AudioPlayManager.getInstance().stopPlay();
            return;
        }
        Uri uri = Uri.fromFile(file);
        AudioPlayManager.getInstance().startPlay(MyApp.getContext(), uri, new IAudioPlayListener() {
            @Override
            public void onStart(Uri playingUri) {
                // Each callback compares the Uri, so events for another clip never change this
                // message.
                if (uri.equals(playingUri)) {
                    message.isPlaying = true;
                    postMessageUpdate(message);
                }
            }

            @Override
            public void onStop(Uri playingUri) {
                // Clearing toPlayAudioMessage here lets the next tap start playback again.
                if (uri.equals(playingUri)) {
                    message.isPlaying = false;
                    toPlayAudioMessage = null;
                    postMessageUpdate(message);
                }

            }

            @Override
            public void onComplete(Uri playingUri) {
                if (uri.equals(playingUri)) {
                    message.isPlaying = false;
                    toPlayAudioMessage = null;
                    postMessageUpdate(message);
                }
            }
        });
    }

    public File mediaMessageContentFile(UiMessage message) {
        // Returns null for content that is not media.
        MessageContent messageContent = message.message.content;
        if (!(messageContent instanceof MediaMessageContent)) {
            return null;
        }
        MediaMessageContent mediaMessageContent = (MediaMessageContent) messageContent;

        String fileName = null;
        String dir = null;

        // A local path always wins; otherwise the name is built from messageUid and the type's
        // save folder.
        if (!TextUtils.isEmpty(mediaMessageContent.localPath)) {
            return new File(mediaMessageContent.localPath);
        }

        switch (mediaMessageContent.mediaType) {

            // For example, messageUid 123 gives 123.mp3 for voice, 123-report.pdf for a file named
            // /a/b/report.pdf, and 123.mp4 for video.
            case VOICE:
                fileName = message.message.messageUid + ".mp3";
                dir = Config.AUDIO_SAVE_DIR;
                break;
            case FILE:
                String name = ((FileMessageContent) message.message.content).getName();
                if (name != null) {
                    name = new File(name).getName();
                }
                fileName = message.message.messageUid + "-" + name;
                dir = Config.FILE_SAVE_DIR;
                break;
            case VIDEO:
                fileName = message.message.messageUid + ".mp4";
                dir = Config.VIDEO_SAVE_DIR;
                break;
        }
        // Any other media type leaves dir null, so null is returned.
        if (!TextUtils.isEmpty(dir) && !TextUtils.isEmpty(fileName)) {
            return new File(dir, fileName);
        } else {
            return null;
        }
    }

    public void downloadMedia(UiMessage message, File file, SucceedCallBackListener<Boolean> callBackListener) {
        // A download that is already running is not started twice.
        if (!(message.message.content instanceof MediaMessageContent)) {
            return;
        }
        if (message.isDownloading) {
            return;
        }

        message.isDownloading = true;
        postMessageUpdate(message);
        // The file is written as name.tmp in the target folder and renamed only on success, so a
        // partial download never sits at the final path.
        DownloadManager.download(((MediaMessageContent) message.message.content).remoteUrl, file.getParent(), file.getName() + ".tmp", new DownloadManager.OnDownloadListener() {
            @Override
            public void onSuccess(File tmpFile) {
                tmpFile.renameTo(file);
                message.isDownloading = false;
                message.progress = 100;
                postMessageUpdate(message);
                if (callBackListener != null) {
                    callBackListener.succeedCallBack(true);
                }
            }

            @Override
            public void onProgress(int progress) {
                message.progress = progress;
                postMessageUpdate(message);
            }

            @Override
            public void onFail() {
                message.isDownloading = false;
                message.progress = 0;
                postMessageUpdate(message);
                if (callBackListener != null) {
                    callBackListener.succeedCallBack(false);
                }
                Log.e(AudioMessageContentViewHolder.class.getSimpleName(), "download failed: " + message.message.messageId);
            }
        });
    }

    private void postMessageUpdate(UiMessage message) {
        // Every update also goes through messageFliter with isbool true, which may delete the
        // message it just posted.
        if (message == null || message.message == null) {
            return;
        }
        if (messageUpdateLiveData != null) {
            // setValue runs through UIUtils.postTaskSafely, so SDK callbacks from any thread can
            // post.
            UIUtils.postTaskSafely(() -> { messageUpdateLiveData.setValue(message); });
        }
        messageFliter(message,true);
    }

    private void postNewMessage(UiMessage message) {
        // New messages are posted without passing through messageFliter.
        if (message == null || message.message == null) {
            return;
        }
        if (messageLiveData != null){
            UIUtils.postTaskSafely(() -> { messageLiveData.setValue(message); });
        }
    }

    /**
     * Returns whether a kick or recall notice should be hidden; in groups it also deletes the
     * notice for the viewer.
     */
    public boolean messageFliter(UiMessage uiMessage,boolean isbool) {
        boolean isRemove = false;
        Message message = uiMessage.message;
        //踢人通知与撤回通知：群内普通成员删除不显示，单聊中"admin"撤回的消息不需要显示
        boolean content_admin = message.content instanceof KickoffGroupMemberNotificationContent;
        boolean content_cancel_admin = message.content instanceof RecallMessageContent;
        content_admin=content_admin||content_cancel_admin;
        boolean kickedSelf=false;
        if( message.content instanceof KickoffGroupMemberNotificationContent){
            // If the current user is among the kicked members, the open conversation fragment is
            // refreshed and retitled.
            kickedSelf = ((KickoffGroupMemberNotificationContent)message.content).kickedMembers.contains(ChatManagerHolder.getChatManager().getUserId());
            if(kickedSelf) {
                // 被移除群聊
                if( activity instanceof  ConversationActivity ){
                    ConversationFragment conversationFragment = ((ConversationActivity)activity).getConversationFragment();
                    if(conversationFragment!=null) {
                        conversationFragment.handlerMe(false);
                        conversationFragment.setTitle();
                    }
                }
            }
        }
        // Example: a normal member gets a kick notice about someone else and the notice is
        // deleted; an owner or manager keeps it. Not being a member counts like being a normal
        // member.
        if (content_admin) {
            if (message.conversation.type == Conversation.ConversationType.Group) {
                cn.wildfirechat.model.GroupMember groupMember = ChatManagerHolder.getChatManager().getGroupMember(message.conversation.target, SPUtil.getImId());
                if (groupMember==null||((groupMember.type == cn.wildfirechat.model.GroupMember.GroupMemberType.Normal)&&!kickedSelf)) {
                    isRemove=true;
                    deleteMessage(message);
                }
            } else if(message.content instanceof RecallMessageContent) {
                RecallMessageContent content=(RecallMessageContent)message.content;
                // In single chats a recall by "admin" only reports true; nothing is deleted.
                if("admin".equals(content.getOperatorId())&&isbool){
                    isRemove=true;
                }
            }
        }
        return isRemove;
    }

    @Override
    public void onSendSuccess(Message message) {
        Log.e("sendMessage","messageJson  msgJson success = " + JSONUtils.toJson(message));
        // Queued stranger sends have a check result pending. A 248 tip takes the head result's
        // message as its text, then endConversationMessage runs, and sendRunnable is posted again
        // to send the next queued message.
        postMessageUpdate(new UiMessage(message));
        /**
         * 符合两个条件就说明消息未展示 且涉及跟主播的第一条消息发送成功， 其他的不算
        */
        if(messageCheckData != null && messageCheckData.size() > 0){
            sendMessageFailTips(message, 248);
            endConversationMessage(new SucceedCallBackListener() {
                @Override
                public void succeedCallBack(@androidx.annotation.Nullable Object success) {
                    if ((Boolean)success) isNewStranger = 0;
                    MyApp.getMainHandler().post(sendRunnable);
                }
            });
        } else {
            // A normal success removes any stale failure tip for this message.
            moveMessageFailTips(message);
        }
        HashMap<Long, Long> mediaMsgIdMap = ChatManagerHolder.getChatManager().mediaMsgIdMap;
        Log.e(TAG, "sendSuccess  ChatManagerHolder.getChatManager().mediaMsgIdMap " + mediaMsgIdMap);
        // The SDK map goes from an old local id to the id of its resent copy. For example, with
        // {10→15}, success for message 15 silently deletes message 10 and removes key 10.
        if (mediaMsgIdMap!=null&&mediaMsgIdMap.size()>0 && message!=null&&message.messageId>0 && mediaMsgIdMap.containsValue(message.messageId)) {
            Long oldId = (Long) CommonUtils.getKeyByLoop(mediaMsgIdMap,  message.messageId);
            Message oldMessage = new Message();
            oldMessage.messageId = oldId;
            Log.e(TAG, "deleteOldMessage " + oldMessage.messageId);
            deleteMessage(oldMessage, false);
            ChatManagerHolder.getChatManager().mediaMsgIdMap.remove(oldId);
        }
    }

    /**
     * Queue of stranger messages waiting for a server check; only sendMessage adds to it and
     * sendRunnable takes from it.
     */
    ArrayList<cn.wildfirechat.message.Message> messages = new ArrayList<>();
    ArrayList<SendMessageCallback> callbacks = new ArrayList<>();
    boolean isSending = false;
    /**
     * Each run takes one message off the queue and asks the server about it. The chain continues
     * only when onSendSuccess or onSendFail posts this runnable again; with an empty queue,
     * isSending is reset.
     */
    Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            if(messages.size() > 0 && callbacks.size() > 0){
                isSending = true;
                Message message = messages.remove(0);
                SendMessageCallback callback = callbacks.remove(0);
                startConversationMessage(new SucceedCallBackListener() {
                    @Override
                    public void succeedCallBack(@androidx.annotation.Nullable Object object) {
                        if(object != null){
                            MessageCheckData data = (MessageCheckData) object;
                            // 每条排队消息都记录一份校验结果，发送结果回调时按顺序取用
                            messageCheckData.add(data);
                            // With send status 1 the message goes out unchanged; otherwise it is
                            // still sent, but with the SEND_FAILURE marker in extra.
                            if (data.getSend_status() == 1) {
                                ChatManagerHolder.getChatManager().sendMessage(message, callback);
                            } else {
                                TextMessageExtraData messageExtra = null;
                                if (!TextUtils.isEmpty(message.content.extra)) {
                                    messageExtra = HandlerJsonUtils.handlerJson(message.content.extra, TextMessageExtraData.class);
                                } else {
                                    messageExtra = new TextMessageExtraData();
                                }
                                messageExtra.extra = SEND_FAILURE;
                                message.content.extra = HandlerJsonUtils.toJsonString(messageExtra);
                                ChatManagerHolder.getChatManager().sendMessage(message, callback);
                            }
                        }else{
                            // A null check result ends the chain and reports the send as failed.
                            // The next sendMessage call starts it again.
                            isSending = false;
                            // The failed message is marked Send_Failure here and the callback gets
                            // onFail(0).
                            message.status = MessageStatus.Send_Failure;
                            if (callback != null) {
                                callback.onFail(0);
                            }
                        }
                    }
                });
            }else{
                isSending = false;
            }
        }
    };

    @Override
    public void onSendFail(Message message, int errorCode) {
        // Posts the failed state, then decides which code the tip uses.
        Log.e(TAG, "onSendFail   activity = " + activity + "    " + (activity instanceof MainActivity));
        Log.e(TAG, "onSendFail   extra = " + message.content.extra + " ,  id = " + message.messageId);
        postMessageUpdate(new UiMessage(message));
        if(messageCheckData != null && messageCheckData.size() > 0){
            // With a pending check result: status 1 means the failure came from the SDK, so the
            // result is dropped; otherwise the code becomes 248 and the server's message is used
            // as the tip.
            if(errorCode != 248){
                if(messageCheckData.get(0).getSend_status() == 1){
                    messageCheckData.remove(0);
                } else {
                    errorCode = 248;
                }
            }
        }

        sendMessageFailTips(message, errorCode);
        // Posting keeps the stranger queue moving; with an empty queue the runnable only resets
        // isSending.
        MyApp.getMainHandler().post(sendRunnable);
    }

    /**
     * 上传文件类消息的本地文件，成功后重新发送消息
     */
    private void getCosConfig(final String localPath, UiMessage uiMessage) {
        final Message message = uiMessage.message;
        // The upload folder prefix comes from the content class; other media types leave it empty.
        String im_type = "";
        String uploadFileDirPre = "";
        if (message.content instanceof ImageMessageContent) {
            im_type = "im_img";
        } else if (message.content instanceof SoundMessageContent) {
            im_type = "im_voice";
        } else if (message.content instanceof  VideoMessageContent) {
            im_type = "im_video";
        }
        File file = new File(localPath);
        String suffix = CommonUtils.getUploadFileName(file);
        // The server path is type/platform/date/userId/fileName, with the date taken from
        // SocketPresent.now seconds converted to milliseconds.
        uploadFileDirPre = im_type + File.separator + UIUtils.getString(R.string.app_platform) + File.separator + DateUtils.covertDateToString(SocketPresent.now * 1000L, DateUtils.DATE_NO_SEPARATOR) + File.separator + SPUtil.getUserId() + File.separator + suffix;
        Log.e("uploadPic", "serverPath  1 =" + uploadFileDirPre);
        final String serverPath = uploadFileDirPre;
        Log.e(TAG, "serverPath =  " + serverPath);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "1");
        AppService.Instance().getUploadToken(localPath, serverPath, paramsMap, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // The SDK message gets the remote URL and an empty extra, so the resend is not
                // marked SEND_LOADING and passes the limit check as media that is already
                // uploaded.
                String remoteUrl = (String) result;
                ((MediaMessageContent) message.content).remoteUrl = remoteUrl;
                ((MediaMessageContent) message.content).extra = "";
                onMediaUpload(message, remoteUrl);
                // The resend runs on the SDK main handler after the entry is removed from
                // upLoadingMessages.
                ChatManagerHolder.getChatManager().getMainHandler().post(()->{
                    upLoadingMessages.remove(message.messageId);
                    Log.e(TAG, "Uploadsuccess   resend  message" );
                    sendMessage(message);
                });
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Failure is saved to the SDK and reported through onSendFail with code 249, which
                // writes the tip and keeps the stranger queue moving.
                message.status = MessageStatus.Send_Failure;
                message.content.extra = "";
                ChatManagerHolder.getChatManager().updateMessage(message.messageId, message);
                onSendFail( message, 249);
            }
        }, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                Log.e(TAG, key + "    " + percent);
                Log.e(TAG, "percent   " + percent);
                // percent runs from 0 to 1, so 0.42 shows as 42.
                uiMessage.progress = (int)(percent * 100);
                postMessageUpdate(uiMessage);
            }
        });
    }


    /**
     * Label values that block a text whose moderation suggestion is 1.
     */
    ArrayList<Integer> sensitiveTypeList = new ArrayList<Integer>() {{
        add(200);
        add(260);
        add(300);
        add(500);
    }};

    @Override
    public void onSendPrepare(Message message, long savedTime) {
        Log.e(TAG, "onSendPrepare   activity = " + activity + "    " + (activity instanceof MainActivity));
        Log.e(TAG, "onSendPrepare   extra = " + message.content.extra + " ,  id = " + message.messageId);
        UiMessage uiMessage = new UiMessage(message);
        postNewMessage(uiMessage);
        final TextMessageExtraData entity = JSONUtils.fromJson(message.content.extra, TextMessageExtraData.class);
        if (activity instanceof ConversationActivity && message.content instanceof MediaMessageContent && entity!=null && ChatManager.SEND_LOADING.equals(entity.extra)) {
            if(message.content instanceof VideoMessageContent) {
                VideoMessageContent videoMessageContent = (VideoMessageContent) message.content;
                long len = new File(videoMessageContent.localPath).length();
                // Videos over 5 × 1024 × 1024 = 5,242,880 bytes are compressed and the new path is
                // uploaded; an 8 MB clip is compressed first, a 3 MB clip is uploaded as it is.
                if (len > 5 * 1024 * 1024) {
                    VideoUtils.compressVideoFile(videoMessageContent.localPath, new SucceedCallBackListener<LocalMedia>() {
                        public void succeedCallBack (@androidx.annotation.Nullable LocalMedia media) {
                            videoMessageContent.localPath = media.getPath();
                            uiMessage.message.content = videoMessageContent;
                            uploadMediaMessage(uiMessage);
                        }
                    });

                } else {
                    uploadMediaMessage(uiMessage);
                }
            } else {
                uploadMediaMessage(uiMessage);
            }
        }
    }

    void uploadMediaMessage( UiMessage uiMessage) {
        // Registered by local id before the upload; an empty localPath starts no upload.
        upLoadingMessages.put(uiMessage.message.messageId, uiMessage.message);
        MediaMessageContent content=(MediaMessageContent)uiMessage.message.content;
        if (!TextUtils.isEmpty(content.localPath)) {
            getCosConfig( content.localPath, uiMessage);
        }
    }

    @Override
    public void onProgress(Message message, long uploaded, long total) {
        UiMessage uiMessage = new UiMessage(message);
        // Integer percent: 512 of 2048 bytes gives 25.
        uiMessage.progress = (int) (uploaded * 100 / total);
        postMessageUpdate(uiMessage);
    }

    @Override
    public void onMediaUpload(Message message, String remoteUrl) {
        // Posts localPath→remoteUrl so the screen can match the row; getCosConfig calls this after
        // its own upload too.
        if (mediaUploadedLiveData != null) {
            Map<String, String> map = new HashMap<>();
            map.put(((MediaMessageContent) message.content).localPath, remoteUrl);
            UIUtils.postTaskSafely(()->{mediaUploadedLiveData.setValue(map);});
        }
    }

    @Override
    public void onMessageUpdate(Message message) {
        // SDK updates are posted as new messages, not through messageUpdateLiveData.
        postNewMessage(new UiMessage(message));
    }

    @Override
    public void onClearMessage(Conversation conversation) {
        if (clearMessageLiveData != null) {
            // postValue works from any thread, and a fresh Object makes every clear a distinct
            // value; the conversation is not checked.
            clearMessageLiveData.postValue(new Object()); //防止崩溃
        }
    }


    private void sendMessageFailTips(Message message, int errorCode){

        // Messages without a positive local id are never stored.
        if(message.messageId <= 0) return;
        // The key is target_messageId, for example "u42_17", the same format moveMessageFailTips
        // uses.
        String messageId = message.conversation.target + "_" + message.messageId;
        String error_msg = "";
        UiMessage uiMessage = new UiMessage(message);
        /**
         * 如果数据库已经有数据存在消息失败提示 则直接刷新下提示，未保存则保存后刷新提示
         */
        if(DbDaoSendFail.getInstance().searchByWhere(messageId) != null){
            postMessageUpdate(uiMessage);
        } else {
            switch (errorCode) {
                case NumberConstants.SEND_MESSAGE_FAIL_SENSITIVE_WORD:
                    error_msg = BaseApp.getMyString(R.string.message_send_fail_sensitive);
                    break;
                case NumberConstants.SEND_MESSAGE_FAIL_BLACK:
                    error_msg = BaseApp.getMyString(R.string.message_sent_but_reject);
                    break;
                case 248:
                    if (messageCheckData != null && messageCheckData.size() > 0) {
                        MessageCheckData checkData = messageCheckData.remove(0);
                        error_msg = checkData.getMsg();
                    }
                    break;
                default:
                    error_msg = BaseApp.getMyString(R.string.sendFail_plase_resend);
                    break;
            }

            // An empty text, for example code 248 with no pending check result, stores nothing and
            // posts nothing.
            if (!TextUtils.isEmpty(error_msg)) {
                SendMessageFailData data = new SendMessageFailData();
                data.setErrorCode(errorCode);
                data.setMessageId(messageId);
                data.setTarget(message.conversation.target);
                data.setErrorText(error_msg);
                DbDaoSendFail.getInstance().insertOrReplace(data);
                uiMessage.needScroll = true;//有提示需要滚动至底部
                postMessageUpdate(uiMessage);
            }
        }
    }

    private void moveMessageFailTips(Message message){
        // Messages without a positive id or without a conversation have no tip to remove.
        if(message.messageId > 0 && message.conversation != null){
            String messageId = message.conversation.target + "_" + message.messageId;
            if(DbDaoSendFail.getInstance().searchByWhere(messageId) != null){
                DbDaoSendFail.getInstance().delete(messageId);
            }
        }
    }

    public void setUserViewInfo(UserViewInfo userViewInfo, int isNewStranger) {
        // Must be called before sending in a single chat with anyone but "admin", since
        // sendMessage returns early while userViewInfo is null.
        this.userViewInfo = userViewInfo;
        this.isNewStranger = isNewStranger;
    }

}
