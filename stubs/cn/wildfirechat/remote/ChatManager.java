// Stand-in for cn.wildfirechat.remote.ChatManager, the client of the wildfirechat IM SDK (customised fork, not
// served). A small working replacement: the client's store (messages, conversations, friends per user; user,
// group and member infos) lives in this process. There is no IM server: a sent message is taken by the store as the
// server would take it, and a copy goes into the store of each recipient (deliver). Users, friends, groups and
// members are what the chat kit tells it (putUserInfo, putFriend, putGroupInfo, putGroupMembers) and what its own
// requests change (groups created, members added or removed, managers, group settings); anything else reads back as
// an info holding just its id, as on a client that has not synced yet, until the app server's IM side (at the IM login
// address the app holds) names the user. The update listeners hear of every such change. As the IM server would, it
// tells the app server's IM side of the groups the app creates and the members it adds or removes.
package cn.wildfirechat.remote;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.sollator.com.app.Config;
import cn.sollator.com.kit.utils.aes.AESCipher;
import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.TypingMessageContent;
import cn.wildfirechat.message.core.MessageDirection;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.MessageStatus;
import cn.wildfirechat.message.notification.RecallMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.ConversationSearchResult;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.ModifyGroupInfoType;
import cn.wildfirechat.model.ModifyMyInfoEntry;
import cn.wildfirechat.model.ModifyMyInfoType;
import cn.wildfirechat.model.NullGroupInfo;
import cn.wildfirechat.model.UserInfo;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChatManager {
    /**
     * Marker the app keeps in MessageContent.extra (as the "extra" field of its JSON) while it uploads a media
     * file itself. Such a message is stored and stays Sending; the app sends it again with its remoteUrl.
     */
    public static final String SEND_LOADING = "send_loading";
    /** The server clock (ms), kept current by the app's socket; 0 until known. Send times are taken from it. */
    public static long serverTime;

    /** No user is connected. */
    public static final int ERROR_NOT_CONNECTED = -1;
    /** The message has no conversation or no content. */
    public static final int ERROR_INVALID_MESSAGE = -2;
    /** The message is not in the store, or was never sent. */
    public static final int ERROR_NOT_FOUND = -3;
    /** The group is muted and the sender is neither its owner nor a manager: the IM server refuses the message. */
    public static final int ERROR_GROUP_MUTED = -4;

    private static volatile ChatManager instance;

    /**
     * When a message that is already stored is sent again (the app resends a media message once it has uploaded
     * the file), it is stored under a new id: old id -> new id. The old row stays until the app deletes it.
     */
    public HashMap<Long, Long> mediaMsgIdMap = new HashMap<>();

    private final Handler mainHandler;
    private final Handler workHandler;

    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<OnRecallMessageListener> recallListeners = new CopyOnWriteArrayList<>();
    private final List<OnSendMessageListener> sendListeners = new CopyOnWriteArrayList<>();
    private final List<OnMessageUpdateListener> updateListeners = new CopyOnWriteArrayList<>();
    private final List<OnClearMessageListener> clearListeners = new CopyOnWriteArrayList<>();
    private final List<OnUserInfoUpdateListener> userInfoUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnFriendUpdateListener> friendUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnGroupInfoUpdateListener> groupInfoUpdateListeners = new CopyOnWriteArrayList<>();
    private final List<OnGroupMembersUpdateListener> groupMembersUpdateListeners = new CopyOnWriteArrayList<>();

    private String userId;
    /** One store per user that has connected. */
    private final Map<String, Store> stores = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, GroupInfo> groups = new HashMap<>();
    private final Map<String, List<GroupMember>> groupMembers = new HashMap<>();
    private long lastMessageId;
    private long lastMessageUid;
    private long lastGroupSeq;
    /** The users asked of the app server's IM side. */
    private final Set<String> askedUsers = new HashSet<>();
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** A stored message: everything but the content, and the content encoded. */
    private static class Record {
        final Message header;
        MessagePayload payload;

        Record(Message header, MessagePayload payload) {
            this.header = header;
            this.payload = payload;
        }
    }

    private static class ConversationState {
        String draft;
        long draftTime;
        boolean silent;
    }

    private static class Store {
        /** By messageId, so in the order stored. */
        final TreeMap<Long, Record> messages = new TreeMap<>();
        final Map<Conversation, ConversationState> conversations = new HashMap<>();
        /** Friend uid -> the alias the user gave (null for none). */
        final Map<String, String> friends = new LinkedHashMap<>();
        /** The groups the user saved to the group list. */
        final Set<String> favGroups = new LinkedHashSet<>();
        /** The user's settings: scope + "/" + key -> value. */
        final Map<String, String> userSettings = new HashMap<>();
    }

    private ChatManager(Looper mainLooper) {
        mainHandler = new Handler(mainLooper);
        HandlerThread workThread = new HandlerThread("wfc-work");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
    }

    /** Sets the client up; called once by the chat kit at start. Later calls do nothing. */
    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = new ChatManager(application.getMainLooper());
        }
    }

    public static boolean isNoInit() {
        return instance == null;
    }

    public static ChatManager Instance() {
        ChatManager chatManager = instance;
        if (chatManager == null) {
            throw new IllegalStateException("ChatManager.init has not been called");
        }
        return chatManager;
    }

    // ---- connection

    /** Makes userId the current user and opens that user's store. The token would be checked by the IM server. */
    public synchronized void connect(String userId, String token) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        this.userId = userId;
        if (!stores.containsKey(userId)) {
            stores.put(userId, new Store());
        }
    }

    /** No user is current afterwards; clearSession also drops that user's store. */
    public synchronized void disconnect(boolean disablePush, boolean clearSession) {
        if (userId != null && clearSession) {
            stores.remove(userId);
        }
        userId = null;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public Handler getWorkHandler() {
        return workHandler;
    }

    /** How the server should make image thumbnails; that comes from the IM server's settings, and there is none. */
    public String getImageThumbPara() {
        return null;
    }

    // ---- listeners

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.remove(listener);
    }

    public void addRecallMessageListener(OnRecallMessageListener listener) {
        recallListeners.add(listener);
    }

    public void removeRecallMessageListener(OnRecallMessageListener listener) {
        recallListeners.remove(listener);
    }

    public void addSendMessageListener(OnSendMessageListener listener) {
        sendListeners.add(listener);
    }

    public void removeSendMessageListener(OnSendMessageListener listener) {
        sendListeners.remove(listener);
    }

    public void addOnMessageUpdateListener(OnMessageUpdateListener listener) {
        updateListeners.add(listener);
    }

    public void removeOnMessageUpdateListener(OnMessageUpdateListener listener) {
        updateListeners.remove(listener);
    }

    public void addClearMessageListener(OnClearMessageListener listener) {
        clearListeners.add(listener);
    }

    public void removeClearMessageListener(OnClearMessageListener listener) {
        clearListeners.remove(listener);
    }

    public void addUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        userInfoUpdateListeners.add(listener);
    }

    public void removeUserInfoUpdateListener(OnUserInfoUpdateListener listener) {
        userInfoUpdateListeners.remove(listener);
    }

    public void addFriendUpdateListener(OnFriendUpdateListener listener) {
        friendUpdateListeners.add(listener);
    }

    public void removeFriendUpdateListener(OnFriendUpdateListener listener) {
        friendUpdateListeners.remove(listener);
    }

    public void addGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        groupInfoUpdateListeners.add(listener);
    }

    public void removeGroupInfoUpdateListener(OnGroupInfoUpdateListener listener) {
        groupInfoUpdateListeners.remove(listener);
    }

    public void addGroupMembersUpdateListener(OnGroupMembersUpdateListener listener) {
        groupMembersUpdateListeners.add(listener);
    }

    public void removeGroupMembersUpdateListener(OnGroupMembersUpdateListener listener) {
        groupMembersUpdateListeners.remove(listener);
    }

    // ---- sending

    public Message sendMessage(Conversation conversation, MessageContent content, String[] toUsers, int expireDuration,
                               SendMessageCallback callback) {
        // toUsers and expireDuration tell the IM server whom to deliver to and when to drop the message;
        // the local store keeps the message for the conversation as a whole.
        Message message = new Message();
        message.conversation = conversation;
        message.content = content;
        sendMessage(message, callback);
        return message;
    }

    /**
     * Stores the message (direction Send, sender the current user, status Sending, a new messageId) and answers
     * onPrepare; then marks it Sent with a messageUid and the send time and answers onSuccess. Listeners and the
     * callback are told on the main handler. A typing notice is not stored; a message whose extra carries
     * SEND_LOADING stays Sending; one to a muted group from an ordinary member fails (ERROR_GROUP_MUTED).
     */
    public void sendMessage(final Message message, final SendMessageCallback callback) {
        final long savedTime;
        final boolean stored;
        final boolean loading;
        final boolean muted;
        synchronized (this) {
            Store store = currentStore();
            message.direction = MessageDirection.Send;
            int error = store == null ? ERROR_NOT_CONNECTED
                : message.conversation == null || message.content == null ? ERROR_INVALID_MESSAGE : 0;
            if (error != 0) {
                message.status = MessageStatus.Send_Failure;
                postSendFail(message, callback, error);
                return;
            }
            savedTime = now();
            message.sender = userId;
            message.status = MessageStatus.Sending;
            message.messageUid = 0;
            message.serverTime = savedTime;
            stored = !(message.content instanceof TypingMessageContent);
            if (stored) {
                long oldId = message.messageId;
                message.messageId = ++lastMessageId;
                if (oldId > 0 && store.messages.containsKey(oldId)) {
                    mediaMsgIdMap.put(oldId, message.messageId);
                }
                store.messages.put(message.messageId, new Record(new Message(message), message.content.encode()));
                conversationState(store, message.conversation);
            }
            loading = isLoading(message.content);
            muted = stored && isMutedFor(message.conversation, userId);
            if (muted) {
                message.status = MessageStatus.Send_Failure;
                store.messages.get(message.messageId).header.status = message.status;
            }
        }
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onPrepare(message.messageId, savedTime);
            }
            for (OnSendMessageListener listener : sendListeners) {
                listener.onSendPrepare(message, savedTime);
            }
        });
        if (muted) {
            postSendFail(message, callback, ERROR_GROUP_MUTED);
        }
        if (loading || muted) {
            return;
        }
        mainHandler.post(() -> {
            synchronized (ChatManager.this) {
                message.status = MessageStatus.Sent;
                message.messageUid = nextMessageUid();
                message.serverTime = now();
                Record record = stored ? recordOf(message.messageId) : null;
                if (record != null) {
                    record.header.status = message.status;
                    record.header.messageUid = message.messageUid;
                    record.header.serverTime = message.serverTime;
                    deliver(record);
                }
            }
            if (callback != null) {
                callback.onSuccess(message.messageUid, message.serverTime);
            }
            for (OnSendMessageListener listener : sendListeners) {
                listener.onSendSuccess(message);
            }
            if (stored) {
                List<Message> messages = Collections.singletonList(message);
                for (OnReceiveMessageListener listener : receiveListeners) {
                    listener.onReceiveMessage(messages, false);
                }
            }
        });
    }

    private void postSendFail(final Message message, final SendMessageCallback callback, final int error) {
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onFail(error);
            }
            for (OnSendMessageListener listener : sendListeners) {
                listener.onSendFail(message, error);
            }
        });
    }

    /** Whether the app marked the content as still uploading (its extra JSON has "extra": SEND_LOADING). */
    private static boolean isLoading(MessageContent content) {
        if (!(content instanceof MediaMessageContent) || TextUtils.isEmpty(content.extra)) {
            return false;
        }
        try {
            return SEND_LOADING.equals(new JSONObject(content.extra).optString("extra"));
        } catch (JSONException e) {
            return false;
        }
    }

    // ---- the message store

    public synchronized Message getMessage(long messageId) {
        Record record = recordOf(messageId);
        return record == null ? null : toMessage(record);
    }

    /** Removes the message with this messageId (the conversation is not needed). */
    public synchronized boolean deleteMessage(Message message) {
        Store store = currentStore();
        return store != null && store.messages.remove(message.messageId) != null;
    }

    /** Replaces the stored message with this one (content, status ...) and tells the update listeners. */
    public boolean updateMessage(long messageId, Message message) {
        final Message updated;
        synchronized (this) {
            Record record = recordOf(messageId);
            if (record == null || message.content == null) {
                return false;
            }
            Message header = new Message(message);
            header.messageId = messageId;
            if (header.conversation == null) {
                header.conversation = record.header.conversation;
            }
            currentStore().messages.put(messageId, new Record(header, message.content.encode()));
            updated = getMessage(messageId);
        }
        mainHandler.post(() -> {
            for (OnMessageUpdateListener listener : updateListeners) {
                listener.onMessageUpdate(updated);
            }
        });
        return true;
    }

    /**
     * Replaces the content of a sent message with a RecallMessageContent naming the current user, then answers
     * the callback and tells the recall listeners. A message not stored or never sent (no messageUid) fails.
     */
    public void recallMessage(Message message, final GeneralCallback callback) {
        final Message recalled;
        synchronized (this) {
            Record record = recordOf(message.messageId);
            if (record == null || record.header.messageUid == 0) {
                recalled = null;
            } else {
                record.payload = new RecallMessageContent(userId, record.header.messageUid).encode();
                recalled = toMessage(record);
            }
        }
        mainHandler.post(() -> {
            if (recalled == null) {
                if (callback != null) {
                    callback.onFail(ERROR_NOT_FOUND);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess();
            }
            for (OnRecallMessageListener listener : recallListeners) {
                listener.onRecallMessage(recalled);
            }
        });
    }

    /**
     * Marks a voice/video message as played. The listeners are not told: the caller has already changed the
     * message it shows, and a repost would reset its playing state.
     */
    public synchronized void setMediaMessagePlayed(long messageId) {
        Record record = recordOf(messageId);
        if (record != null) {
            record.header.status = MessageStatus.Played;
        }
    }

    /**
     * Up to count messages of the conversation stored before the message fromIndex (a messageId;
     * 0 for the newest), oldest first.
     */
    public synchronized List<Message> getMessages(Conversation conversation, long fromIndex, int count) {
        List<Message> result = new ArrayList<>();
        Store store = currentStore();
        if (store == null || conversation == null) {
            return result;
        }
        NavigableMap<Long, Record> older = fromIndex > 0 ? store.messages.headMap(fromIndex, false) : store.messages;
        for (Record record : older.descendingMap().values()) {
            if (result.size() >= count) {
                break;
            }
            if (conversation.equals(record.header.conversation)) {
                result.add(0, toMessage(record));
            }
        }
        return result;
    }

    /** Removes every message of the conversation, then tells the clear listeners. */
    public void clearMessages(final Conversation conversation) {
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                return;
            }
            store.messages.values().removeIf(record -> conversation.equals(record.header.conversation));
        }
        mainHandler.post(() -> {
            for (OnClearMessageListener listener : clearListeners) {
                listener.onClearMessage(conversation);
            }
        });
    }

    // ---- conversations

    /** Marks the conversation's unread received messages as read. */
    public synchronized void clearUnreadStatus(Conversation conversation) {
        Store store = currentStore();
        if (store == null) {
            return;
        }
        for (Record record : store.messages.values()) {
            if (conversation.equals(record.header.conversation) && record.header.status == MessageStatus.Unread) {
                record.header.status = MessageStatus.Readed;
            }
        }
    }

    /** Sets the conversation's draft (null or "" clears it). */
    public synchronized void setConversationDraft(Conversation conversation, String draft) {
        Store store = currentStore();
        if (store != null) {
            ConversationState state = conversationState(store, conversation);
            state.draft = TextUtils.isEmpty(draft) ? null : draft;
            state.draftTime = now();
        }
    }

    public synchronized void setConversationSilent(Conversation conversation, boolean silent) {
        Store store = currentStore();
        if (store != null) {
            conversationState(store, conversation).silent = silent;
        }
    }

    /**
     * The conversations of these types and lines that have a message or a draft, newest first, each with its
     * last message, unread count, draft and silent flag.
     */
    public synchronized List<ConversationInfo> getConversationList(List<Conversation.ConversationType> types,
                                                                   List<Integer> lines) {
        List<ConversationInfo> result = new ArrayList<>();
        Store store = currentStore();
        if (store == null) {
            return result;
        }
        Map<Conversation, Record> last = new HashMap<>();
        Map<Conversation, Integer> unread = new HashMap<>();
        for (Record record : store.messages.values()) {
            Conversation conversation = record.header.conversation;
            if (!matches(conversation, types, lines)) {
                continue;
            }
            Record newest = last.get(conversation);
            if (newest == null || NEWEST_FIRST.compare(record, newest) < 0) {
                last.put(conversation, record);
            }
            if (record.header.direction == MessageDirection.Receive && record.header.status == MessageStatus.Unread) {
                Integer count = unread.get(conversation);
                unread.put(conversation, count == null ? 1 : count + 1);
            }
        }
        for (Map.Entry<Conversation, ConversationState> entry : store.conversations.entrySet()) {
            Conversation conversation = entry.getKey();
            ConversationState state = entry.getValue();
            Record newest = last.get(conversation);
            if (!matches(conversation, types, lines) || (newest == null && state.draft == null)) {
                continue;
            }
            ConversationInfo info = new ConversationInfo();
            info.conversation = conversation;
            info.lastMessage = newest == null ? null : toMessage(newest);
            info.timestamp = Math.max(newest == null ? 0 : newest.header.serverTime,
                state.draft == null ? 0 : state.draftTime);
            info.draft = state.draft;
            Integer count = unread.get(conversation);
            info.unreadCount = count == null ? 0 : count;
            info.isSilent = state.silent;
            result.add(info);
        }
        Collections.sort(result, (a, b) -> {
            int byTime = Long.compare(b.timestamp, a.timestamp);
            if (byTime != 0) {
                return byTime;
            }
            return Long.compare(b.lastMessage == null ? 0 : b.lastMessage.messageId,
                a.lastMessage == null ? 0 : a.lastMessage.messageId);
        });
        return result;
    }

    // ---- search

    /** The conversations of these types and lines with messages whose text contains keyword, newest match first. */
    public synchronized List<ConversationSearchResult> searchConversation(String keyword,
                                                                          List<Conversation.ConversationType> types,
                                                                          List<Integer> lines) {
        List<ConversationSearchResult> result = new ArrayList<>();
        Store store = currentStore();
        if (store == null || TextUtils.isEmpty(keyword)) {
            return result;
        }
        Map<Conversation, ConversationSearchResult> found = new LinkedHashMap<>();
        Map<Conversation, Record> newestMatch = new HashMap<>();
        for (Record record : store.messages.values()) {
            Conversation conversation = record.header.conversation;
            if (!matches(conversation, types, lines) || !contains(record.payload.searchableContent, keyword)) {
                continue;
            }
            ConversationSearchResult r = found.get(conversation);
            if (r == null) {
                r = new ConversationSearchResult();
                r.conversation = conversation;
                found.put(conversation, r);
            }
            r.marchedCount++;
            Record newest = newestMatch.get(conversation);
            if (newest == null || NEWEST_FIRST.compare(record, newest) < 0) {
                newestMatch.put(conversation, record);
            }
        }
        for (ConversationSearchResult r : found.values()) {
            r.marchedMessage = toMessage(newestMatch.get(r.conversation));
            result.add(r);
        }
        Collections.sort(result, (a, b) -> Long.compare(b.marchedMessage.serverTime, a.marchedMessage.serverTime));
        return result;
    }

    /** Messages of the conversation whose text contains keyword, newest first when desc, from offset on. */
    public synchronized List<Message> searchMessage(Conversation conversation, String keyword, boolean desc,
                                                    int limit, int offset) {
        List<Message> result = new ArrayList<>();
        Store store = currentStore();
        if (store == null || TextUtils.isEmpty(keyword)) {
            return result;
        }
        List<Record> matched = new ArrayList<>();
        for (Record record : store.messages.values()) {
            if (record.header.conversation.equals(conversation)
                && contains(record.payload.searchableContent, keyword)) {
                matched.add(record);
            }
        }
        Collections.sort(matched, desc ? NEWEST_FIRST : Collections.reverseOrder(NEWEST_FIRST));
        for (int i = Math.max(offset, 0); i < matched.size() && (limit <= 0 || result.size() < limit); i++) {
            result.add(toMessage(matched.get(i)));
        }
        return result;
    }

    /** The current user's friends whose id, name or alias contains keyword. */
    public synchronized List<UserInfo> searchFriends(String keyword) {
        List<UserInfo> result = new ArrayList<>();
        Store store = currentStore();
        if (store == null || TextUtils.isEmpty(keyword)) {
            return result;
        }
        for (String uid : store.friends.keySet()) {
            UserInfo info = getUserInfo(uid, false);
            if (contains(info.uid, keyword) || contains(info.displayName, keyword)
                || contains(info.friendAlias, keyword)) {
                result.add(info);
            }
        }
        return result;
    }

    // ---- users and friends

    /** A copy of what is known of the user (friendAlias filled for a friend), or an info holding only the id. */
    public synchronized UserInfo getUserInfo(String userId, boolean refresh) {
        if (userId == null) {
            return null;
        }
        UserInfo known = users.get(userId);
        UserInfo info = known == null ? new UserInfo() : new UserInfo(known);
        info.uid = userId;
        info.friendAlias = getFriendAlias(userId);
        if (known == null && !TextUtils.isEmpty(Config.IM_LOGIN_SERVER_ADDRESS) && askedUsers.add(userId)) {
            workHandler.post(() -> learnUser(userId));
        }
        return info;
    }

    /** The users, each with its name in the group (groupAlias) when groupId is given. */
    public synchronized List<UserInfo> getUserInfos(List<String> userIds, String groupId) {
        List<UserInfo> result = new ArrayList<>();
        for (String uid : userIds) {
            UserInfo info = getUserInfo(uid, false);
            if (groupId != null) {
                GroupMember member = findMember(groupId, uid);
                info.groupAlias = member == null ? null : member.alias;
            }
            result.add(info);
        }
        return result;
    }

    public synchronized String getUserDisplayName(String userId) {
        return getUserDisplayName(getUserInfo(userId, false));
    }

    /** The friend alias, else the user's name, else the id. */
    public synchronized String getUserDisplayName(UserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        String alias = TextUtils.isEmpty(userInfo.friendAlias) ? getFriendAlias(userInfo.uid) : userInfo.friendAlias;
        if (!TextUtils.isEmpty(alias)) {
            return alias;
        }
        return TextUtils.isEmpty(userInfo.displayName) ? userInfo.uid : userInfo.displayName;
    }

    /** The alias the current user gave this friend, or null. */
    public synchronized String getFriendAlias(String userId) {
        Store store = currentStore();
        return store == null ? null : store.friends.get(userId);
    }

    /** The ids of the current user's friends, in the order they became friends. */
    public synchronized List<String> getMyFriendList(boolean refresh) {
        Store store = currentStore();
        return store == null ? new ArrayList<>() : new ArrayList<>(store.friends.keySet());
    }

    /** Tells the client a user's profile (replaces what it knew); the user info listeners are told. */
    public void putUserInfo(UserInfo userInfo) {
        synchronized (this) {
            users.put(userInfo.uid, new UserInfo(userInfo));
        }
        postUserInfoUpdate(getUserInfo(userInfo.uid, false));
    }

    /** Makes the user a friend of the current user, with the alias the current user gave (may be null). */
    public void putFriend(String userId, String alias) {
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                return;
            }
            store.friends.put(userId, alias);
        }
        postFriendUpdate(userId);
    }

    public void removeFriend(String userId) {
        synchronized (this) {
            Store store = currentStore();
            if (store == null || !store.friends.containsKey(userId)) {
                return;
            }
            store.friends.remove(userId);
        }
        postFriendUpdate(userId);
    }

    /** Changes the current user's profile, then answers the callback on the main handler. */
    public void modifyMyInfo(List<ModifyMyInfoEntry> values, final GeneralCallback callback) {
        final boolean done;
        synchronized (this) {
            done = userId != null;
            if (done) {
                UserInfo me = getUserInfo(userId, false);
                me.friendAlias = null;
                for (ModifyMyInfoEntry entry : values) {
                    if (entry.type == ModifyMyInfoType.Modify_DisplayName) {
                        me.displayName = entry.value;
                    } else if (entry.type == ModifyMyInfoType.Modify_Portrait) {
                        me.portrait = entry.value;
                    }
                }
                users.put(userId, me);
            }
        }
        if (done) {
            postUserInfoUpdate(getUserInfo(getUserId(), false));
        }
        mainHandler.post(() -> {
            if (callback == null) {
                return;
            }
            if (done) {
                callback.onSuccess();
            } else {
                callback.onFail(ERROR_NOT_CONNECTED);
            }
        });
    }

    // ---- groups

    /** A copy of what is known of the group (memberCount from its known members), or a NullGroupInfo. */
    public synchronized GroupInfo getGroupInfo(String groupId, boolean refresh) {
        GroupInfo known = groups.get(groupId);
        if (known == null) {
            return new NullGroupInfo(groupId);
        }
        GroupInfo info = new GroupInfo(known);
        List<GroupMember> members = groupMembers.get(groupId);
        if (members != null) {
            info.memberCount = members.size();
        }
        return info;
    }

    /** A copy of the member, or null when the client does not know it. */
    public synchronized GroupMember getGroupMember(String groupId, String memberId) {
        GroupMember member = findMember(groupId, memberId);
        return member == null ? null : new GroupMember(member);
    }

    /** Copies of the group's known members (empty when none are known). */
    public synchronized List<GroupMember> getGroupMembers(String groupId, boolean refresh) {
        List<GroupMember> result = new ArrayList<>();
        List<GroupMember> members = groupMembers.get(groupId);
        if (members != null) {
            for (GroupMember member : members) {
                result.add(new GroupMember(member));
            }
        }
        return result;
    }

    /** The member's name in the group, else the user's display name. */
    public synchronized String getGroupMemberDisplayName(String groupId, String memberId) {
        GroupMember member = findMember(groupId, memberId);
        if (member != null && !TextUtils.isEmpty(member.alias)) {
            return member.alias;
        }
        return getUserDisplayName(memberId);
    }

    /** Tells the client a group's profile (replaces what it knew); the group info listeners are told. */
    public void putGroupInfo(GroupInfo groupInfo) {
        synchronized (this) {
            groups.put(groupInfo.target, new GroupInfo(groupInfo));
        }
        postGroupInfoUpdate(groupInfo.target);
    }

    /** Tells the client the whole member list of a group (replaces what it knew); the member listeners are told. */
    public void putGroupMembers(String groupId, List<GroupMember> members) {
        List<GroupMember> copies = new ArrayList<>();
        synchronized (this) {
            for (GroupMember member : members) {
                GroupMember copy = new GroupMember(member);
                copy.groupId = groupId;
                copies.add(copy);
            }
            groupMembers.put(groupId, copies);
        }
        postGroupMembersUpdate(groupId, copies);
    }

    /**
     * Creates a group owned by the current user (Restricted: the owner and managers manage it) with these members,
     * and answers the new group id. The IM server would assign the id; here it is made from the user id and a count.
     */
    public void createGroup(String name, String portrait, List<String> memberIds, final GeneralCallback2 callback) {
        final String groupId;
        final List<GroupMember> members = new ArrayList<>();
        synchronized (this) {
            groupId = userId == null ? null : userId + "_group_" + System.currentTimeMillis() + "_" + (++lastGroupSeq);
            if (groupId != null) {
                GroupInfo info = new GroupInfo();
                info.target = groupId;
                info.name = name;
                info.portrait = portrait;
                info.owner = userId;
                info.type = GroupInfo.GroupType.Restricted;
                groups.put(groupId, info);
                members.add(newMember(groupId, userId, GroupMember.GroupMemberType.Owner));
                for (String memberId : memberIds) {
                    if (findIn(members, memberId) == null) {
                        members.add(newMember(groupId, memberId, GroupMember.GroupMemberType.Normal));
                    }
                }
                groupMembers.put(groupId, members);
            }
        }
        if (groupId != null) {
            postGroupInfoUpdate(groupId);
            postGroupMembersUpdate(groupId, members);
            tellAppServer("create", groupId, name, members);
        }
        mainHandler.post(() -> {
            if (callback == null) {
                return;
            }
            if (groupId != null) {
                callback.onSuccess(groupId);
            } else {
                callback.onFail(ERROR_NOT_CONNECTED);
            }
        });
    }

    /** Adds the users that are not members yet as ordinary members (a group not known yet gets a member list). */
    public void addGroupMembers(String groupId, List<String> memberIds, GeneralCallback callback) {
        List<GroupMember> changed = new ArrayList<>();
        synchronized (this) {
            List<GroupMember> members = groupMembers.get(groupId);
            if (members == null) {
                members = new ArrayList<>();
                groupMembers.put(groupId, members);
            }
            for (String memberId : memberIds) {
                if (findIn(members, memberId) == null) {
                    GroupMember member = newMember(groupId, memberId, GroupMember.GroupMemberType.Normal);
                    members.add(member);
                    changed.add(new GroupMember(member));
                }
            }
        }
        tellAppServer("add", groupId, null, changed);
        answerGroupChange(groupId, changed, callback);
    }

    /** Removes these members from the group; the owner stays. */
    public void removeGroupMembers(String groupId, List<String> memberIds, GeneralCallback callback) {
        List<GroupMember> changed = new ArrayList<>();
        synchronized (this) {
            List<GroupMember> members = groupMembers.get(groupId);
            for (String memberId : memberIds) {
                GroupMember member = members == null ? null : findIn(members, memberId);
                if (member != null && member.type != GroupMember.GroupMemberType.Owner) {
                    members.remove(member);
                    changed.add(member);
                }
            }
        }
        tellAppServer("remove", groupId, null, changed);
        answerGroupChange(groupId, changed, callback);
    }

    /** Makes these members managers (isSet) or ordinary members again; the owner keeps its role. */
    public void setGroupManager(String groupId, boolean isSet, List<String> memberIds, GeneralCallback callback) {
        List<GroupMember> changed = new ArrayList<>();
        synchronized (this) {
            List<GroupMember> members = groupMembers.get(groupId);
            for (String memberId : memberIds) {
                GroupMember member = members == null ? null : findIn(members, memberId);
                if (member != null && member.type != GroupMember.GroupMemberType.Owner) {
                    member.type = isSet ? GroupMember.GroupMemberType.Manager : GroupMember.GroupMemberType.Normal;
                    changed.add(new GroupMember(member));
                }
            }
        }
        answerGroupChange(groupId, changed, callback);
    }

    /** Changes one setting of a known group to newValue (a number); the group info listeners are told. */
    public void modifyGroupInfo(String groupId, ModifyGroupInfoType type, String newValue, final GeneralCallback callback) {
        final boolean done;
        synchronized (this) {
            GroupInfo info = groups.get(groupId);
            int value;
            try {
                value = Integer.parseInt(newValue);
            } catch (NumberFormatException e) {
                info = null;
                value = 0;
            }
            done = info != null;
            if (done) {
                if (type == ModifyGroupInfoType.Modify_Group_Mute) {
                    info.mute = value;
                } else if (type == ModifyGroupInfoType.Modify_Group_PrivateChat) {
                    info.privateChat = value;
                } else {
                    info.joinType = value;
                }
            }
        }
        if (done) {
            postGroupInfoUpdate(groupId);
        }
        answer(callback, done ? 0 : ERROR_NOT_FOUND);
    }

    /** Saves the group to the current user's group list, or takes it off. */
    public void setFavGroup(String groupId, boolean fav, GeneralCallback callback) {
        final boolean done;
        synchronized (this) {
            Store store = currentStore();
            done = store != null;
            if (done) {
                if (fav) {
                    store.favGroups.add(groupId);
                } else {
                    store.favGroups.remove(groupId);
                }
            }
        }
        answer(callback, done ? 0 : ERROR_NOT_CONNECTED);
    }

    /** Whether the current user saved the group to the group list. */
    public synchronized boolean isFavGroup(String groupId) {
        Store store = currentStore();
        return store != null && store.favGroups.contains(groupId);
    }

    /** Keeps one setting of the current user (scope and key name it). */
    public void setUserSetting(int scope, String key, String value, GeneralCallback callback) {
        final boolean done;
        synchronized (this) {
            Store store = currentStore();
            done = store != null;
            if (done) {
                store.userSettings.put(scope + "/" + key, value);
            }
        }
        answer(callback, done ? 0 : ERROR_NOT_CONNECTED);
    }

    // ---- answers and update notices (on the main handler)

    private void answer(final GeneralCallback callback, final int error) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (error == 0) {
                callback.onSuccess();
            } else {
                callback.onFail(error);
            }
        });
    }

    private void answerGroupChange(String groupId, List<GroupMember> changed, GeneralCallback callback) {
        if (!changed.isEmpty()) {
            postGroupMembersUpdate(groupId, changed);
        }
        answer(callback, 0);
    }

    // ---- the app server's IM side (on the work thread)

    /** A call as the app sends its requests to the IM login address; the answer's data, or null. */
    private static JSONObject callAppServer(String path, Map<String, Object> params) {
        Request request = new Request.Builder().url(Config.IM_LOGIN_SERVER_ADDRESS + path)
            .post(new FormBody.Builder().add("data", AESCipher.getEncrypt(new JSONObject(params).toString(), false)).build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JSONObject envelope = new JSONObject(response.body().string());
            return envelope.optInt("code") == 200 ? envelope.optJSONObject("data") : null;
        } catch (IOException | JSONException | RuntimeException e) {
            return null;
        }
    }

    /** Tells the app server a group change: created (its name, the owner first) or members added or removed. */
    private void tellAppServer(String event, String groupId, String name, List<GroupMember> changed) {
        if (changed.isEmpty() || TextUtils.isEmpty(Config.IM_LOGIN_SERVER_ADDRESS)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (GroupMember member : changed) {
            ids.add(member.memberId);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("event", event);
        params.put("gid", groupId);
        params.put("name", name);
        params.put("members", TextUtils.join(",", ids));
        workHandler.post(() -> callAppServer("/im/group", params));
    }

    /** A user the client does not know, named by the app server; the user info listeners are told. */
    private void learnUser(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        JSONObject data = callAppServer("/im/user", params);
        synchronized (this) {
            if (data == null || users.containsKey(userId)) {
                return;
            }
            UserInfo info = new UserInfo();
            info.uid = userId;
            info.displayName = data.optString("displayName");
            info.portrait = data.optString("portrait");
            users.put(userId, info);
        }
        postUserInfoUpdate(getUserInfo(userId, false));
    }

    private void postUserInfoUpdate(UserInfo userInfo) {
        final List<UserInfo> infos = Collections.singletonList(userInfo);
        mainHandler.post(() -> {
            for (OnUserInfoUpdateListener listener : userInfoUpdateListeners) {
                listener.onUserInfoUpdate(infos);
            }
        });
    }

    private void postFriendUpdate(String friendId) {
        final List<String> ids = Collections.singletonList(friendId);
        mainHandler.post(() -> {
            for (OnFriendUpdateListener listener : friendUpdateListeners) {
                listener.onFriendListUpdate(ids);
            }
        });
    }

    private void postGroupInfoUpdate(String groupId) {
        final List<GroupInfo> infos = Collections.singletonList(getGroupInfo(groupId, false));
        mainHandler.post(() -> {
            for (OnGroupInfoUpdateListener listener : groupInfoUpdateListeners) {
                listener.onGroupInfoUpdate(infos);
            }
        });
    }

    private void postGroupMembersUpdate(final String groupId, List<GroupMember> members) {
        final List<GroupMember> copies = new ArrayList<>();
        for (GroupMember member : members) {
            copies.add(new GroupMember(member));
        }
        mainHandler.post(() -> {
            for (OnGroupMembersUpdateListener listener : groupMembersUpdateListeners) {
                listener.onGroupMembersUpdate(groupId, copies);
            }
        });
    }

    // ---- helpers (called with the lock held)

    private static final Comparator<Record> NEWEST_FIRST = (a, b) -> {
        int byTime = Long.compare(b.header.serverTime, a.header.serverTime);
        return byTime != 0 ? byTime : Long.compare(b.header.messageId, a.header.messageId);
    };

    private Store currentStore() {
        return userId == null ? null : stores.get(userId);
    }

    private Record recordOf(long messageId) {
        Store store = currentStore();
        return store == null ? null : store.messages.get(messageId);
    }

    private static ConversationState conversationState(Store store, Conversation conversation) {
        ConversationState state = store.conversations.get(conversation);
        if (state == null) {
            state = new ConversationState();
            store.conversations.put(conversation, state);
        }
        return state;
    }

    private static Message toMessage(Record record) {
        Message message = new Message(record.header);
        message.content = MessageContent.fromPayload(record.payload);
        return message;
    }

    /**
     * What the IM server does with a sent message: a copy goes to the store of each recipient (the peer of a single
     * chat, the group's other known members), received and unread; that user reads it on connecting.
     */
    private void deliver(Record sent) {
        Conversation to = sent.header.conversation;
        List<String> recipients = new ArrayList<>();
        if (to.type == Conversation.ConversationType.Single) {
            recipients.add(to.target);
        } else if (groupMembers.containsKey(to.target)) {
            for (GroupMember member : groupMembers.get(to.target)) {
                recipients.add(member.memberId);
            }
        }
        for (String recipient : recipients) {
            if (recipient == null || recipient.equals(sent.header.sender)) {
                continue;
            }
            if (!stores.containsKey(recipient)) {
                stores.put(recipient, new Store());
            }
            Store store = stores.get(recipient);
            Message copy = new Message(sent.header);
            copy.messageId = ++lastMessageId;
            copy.direction = MessageDirection.Receive;
            copy.status = MessageStatus.Unread;
            if (to.type == Conversation.ConversationType.Single) {
                copy.conversation = new Conversation(to.type, sent.header.sender, to.line);
            }
            store.messages.put(copy.messageId, new Record(copy, sent.payload));
            conversationState(store, copy.conversation);
        }
    }

    /** Whether a muted group's conversation refuses the member's messages (only the owner and managers may send). */
    private boolean isMutedFor(Conversation conversation, String memberId) {
        GroupInfo group = conversation.type == Conversation.ConversationType.Group ? groups.get(conversation.target) : null;
        GroupMember member = group == null || group.mute != 1 ? null : findMember(conversation.target, memberId);
        return group != null && group.mute == 1
            && (member == null || member.type != GroupMember.GroupMemberType.Owner && member.type != GroupMember.GroupMemberType.Manager);
    }

    private GroupMember findMember(String groupId, String memberId) {
        List<GroupMember> members = groupMembers.get(groupId);
        return members == null ? null : findIn(members, memberId);
    }

    private static GroupMember findIn(List<GroupMember> members, String memberId) {
        for (GroupMember member : members) {
            if (member.memberId != null && member.memberId.equals(memberId)) {
                return member;
            }
        }
        return null;
    }

    private static GroupMember newMember(String groupId, String memberId, GroupMember.GroupMemberType type) {
        GroupMember member = new GroupMember();
        member.groupId = groupId;
        member.memberId = memberId;
        member.type = type;
        return member;
    }

    private static boolean matches(Conversation conversation, List<Conversation.ConversationType> types,
                                   List<Integer> lines) {
        return (types == null || types.contains(conversation.type))
            && (lines == null || lines.contains(conversation.line));
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword.toLowerCase());
    }

    private static long now() {
        return serverTime > 0 ? serverTime : System.currentTimeMillis();
    }

    private long nextMessageUid() {
        lastMessageUid = Math.max(lastMessageUid + 1, System.currentTimeMillis());
        return lastMessageUid;
    }
}
