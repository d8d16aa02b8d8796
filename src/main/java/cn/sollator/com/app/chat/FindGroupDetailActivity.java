/*
 * Shows one group's detail and lets the user enter its chat or join it. afterViews reads the
 * params, wires the button and retry, then calls getDetail. A parsed reply goes first to putGroup,
 * which writes the group into the IM client, and then to showDetail, which fills the views and may
 * turn member on. The button reads member on each click and either opens the conversation or runs
 * join, which calls checkGroup and then addMember. addMember posts to the same URL, syncs again,
 * and adds the user's IM id through GroupViewModel. The static loadGroup reuses the same request
 * and putGroup for other screens.
 */
package cn.sollator.com.app.chat;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.BaseApp;
import cn.sollator.com.kit.bean.GroupJoinCheckData;
import cn.sollator.com.kit.bean.GroupMemberData;
import cn.sollator.com.kit.events.joinGroupEvent;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.EventBusUtil;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.FindGroupDetailMangeView;
import cn.sollator.com.kit.widgets.FindGroupMemberView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.model.NullGroupInfo;
import cn.wildfirechat.remote.ChatManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A group seen from outside (params group_id, and type 1 when the user is already in it): its
 * name, portrait, owner and managers, the first members and the notice. A member enters the group
 * chat; anyone else may join it, after the server's join checks, and then enters the chat. The IM
 * client is told the group and, once the user is in it, its members.
 */
public class FindGroupDetailActivity extends FindGroupBaseActivity {
    private LoadingLayout loadingLayout;
    private Button join_BT;
    /**
     * Taken from the group_id param and used as the id for every request and IM call on this
     * screen.
     */
    private String groupId;
    /**
     * Shared between the click listener and showDetail: it starts from the type param and can
     * later be turned on by the server's status.
     */
    private boolean member;

    /** The group as URL_GROUP_MEMBER sends it. */
    static class GroupDetail {
        String gid;
        String name;
        String portrait;
        int member_count;
        /** 1: the user is a member. */
        int status;
        String notice;
        List<GroupMemberData> members;
    }

    @Override
    public int getViewId() {
        return R.layout.activity_find_group_detail;
    }

    @Override
    public void afterViews() {
        super.afterViews();
        commTitle.init(UIUtils.getString(R.string.group_detail));
        groupId = getStringParam("group_id");
        // Any type other than 1, including a missing param that defaults to 0, starts the screen
        // as a non-member.
        member = getIntParam("type", 0) == 1;
        loadingLayout = findViewById(R.id.loading);
        join_BT = findViewById(R.id.join_BT);
        // The lambda reads member at click time, so a later change made by showDetail takes effect
        // without setting a new listener.
        join_BT.setOnClickListener(v -> {
            if (member) {
                gotoConversation(groupId, true);
            } else {
                join();
            }
        });
        // Sets the label from the param before the detail arrives, so the button matches the
        // current member value from the start.
        showJoinButton();
        loadingLayout.setRetryListener(v -> {
            loadingLayout.showLoading();
            // Retry repeats the same request; the layout goes back to loading first.
            getDetail();
        });
        loadingLayout.showLoading();
        getDetail();
    }

    private void showJoinButton() {
        join_BT.setText(member ? R.string.enter_group_chat : R.string.join_group_1);
    }

    private void getDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupId);
        AppService.Instance().commonGetRequest(AppService.URL_GROUP_MEMBER, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // A null result, or a parse that yields null, shows the empty state rather than
                // the error state, and the IM client is left untouched.
                GroupDetail detail = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), GroupDetail.class);
                if (detail == null) {
                    loadingLayout.showEmpty();
                    return;
                }
                loadingLayout.showContent();
                // The IM client is updated before the views are filled.
                putGroup(groupId, detail);
                showDetail(detail);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // The server's code and message become the error text; the retry listener set in
                // afterViews requests again.
                loadingLayout.setErrorText(code, msg);
                loadingLayout.showError();
            }
        });
    }

    private void showDetail(GroupDetail detail) {
        GlideUtil.loadImGroupHeadImage(detail.portrait, (ImageView) findViewById(R.id.group_IV));
        ((TextView) findViewById(R.id.groupName_TV)).setText(detail.name);
        ((TextView) findViewById(R.id.memberCount_TV)).setText(getString(R.string.total_num_people, String.valueOf(Math.abs(detail.member_count))));
        ((TextView) findViewById(R.id.notice_TV)).setText(CommonUtils.StringNotNull(detail.notice)
                ? UIUtils.getString(R.string.chat_group_notice) + "：" + detail.notice : UIUtils.getString(R.string.chat_no_group_notice));
        // With a null or empty list, neither member view is given data.
        if (CommonUtils.ListNotNull(detail.members)) {
            // The manage view keeps only the owner and managers of the list it is given.
            ((FindGroupDetailMangeView) findViewById(R.id.manage_view)).setUserList(new ArrayList<>(detail.members));
            ((FindGroupMemberView) findViewById(R.id.member_view)).setUserList(groupId, detail.members);
        }
        // This can only turn member on, never off: a screen opened with type 1 stays a member
        // whatever status the server sends.
        member = member || detail.status == 1;
        showJoinButton();
    }

    /**
     * Tells the IM client the group as the server sends it (as the IM server would sync it): its
     * name and portrait, and for a member the members the client does not know yet.
     */
    static void putGroup(String groupId, GroupDetail detail) {
        ChatManager chatManager = ChatManagerHolder.getChatManager();
        GroupInfo known = chatManager.getGroupInfo(groupId, false);
        // When the client answers with a NullGroupInfo, a fresh GroupInfo is filled instead of
        // that object.
        GroupInfo info = known instanceof NullGroupInfo ? new GroupInfo() : known;
        info.target = groupId;
        info.name = detail.name;
        info.portrait = detail.portrait;
        List<GroupMember> members = chatManager.getGroupMembers(groupId, false);
        boolean changed = false;
        GroupMember.GroupMemberType[] types = GroupMember.GroupMemberType.values();
        // Members are only synced when status is 1 and the list is non-null; otherwise the loop
        // runs over an empty list and only name, portrait and target are written.
        for (GroupMemberData data : detail.status == 1 && detail.members != null ? detail.members : new ArrayList<GroupMemberData>()) {
            // The owner is the entry whose type equals Owner's ordinal; if several entries match,
            // the last one wins.
            if (data.get_type() == GroupMember.GroupMemberType.Owner.ordinal()) {
                info.owner = data.get_mid();
            }
            // Only members the client has no record of are appended; known members keep their
            // stored type.
            if (chatManager.getGroupMember(groupId, data.get_mid()) == null) {
                GroupMember member = new GroupMember();
                member.memberId = data.get_mid();
                // Clamps the server type to the enum's index range, e.g. with five constants a
                // type of 9 becomes index 4 and -1 becomes index 0.
                member.type = types[Math.max(0, Math.min(data.get_type(), types.length - 1))];
                members.add(member);
                changed = true;
            }
        }
        // The group info is written after the loop whether or not any member was added.
        chatManager.putGroupInfo(info);
        // The member list is written back only when at least one new member was appended.
        if (changed) {
            chatManager.putGroupMembers(groupId, members);
        }
    }

    /**
     * Loads the detail of a group the user is in and tells the IM client (putGroup), then runs
     * done; a failed request is toasted.
     */
    public static void loadGroup(String groupId, Runnable done) {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupId);
        AppService.Instance().commonGetRequest(AppService.URL_GROUP_MEMBER, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                GroupDetail detail = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), GroupDetail.class);
                // On a null parse, neither putGroup nor done runs and nothing is shown.
                if (detail != null) {
                    putGroup(groupId, detail);
                    done.run();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On failure, done is not run.
                BaseApp.toast(msg);
            }
        });
    }

    /** The server's join checks first; a member already enters the chat. */
    private void join() {
        // The dialog stays open from checkGroup into addMember; each branch that stops here closes
        // it, and addMember closes it on its own paths.
        showDialog();
        AppService.Instance().checkGroup(groupId, SPUtil.getImId(), new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // A null or unparseable check closes the dialog with no message.
                GroupJoinCheckData data = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), GroupJoinCheckData.class);
                if (data == null) {
                    closeDialog();
                    return;
                }
                // This pair of check values skips joining entirely.
                if (data.getGroup_status() == 1 && data.getGroup_join() == 0) {
                    closeDialog();
                    gotoConversation(groupId, true);
                } else if (AppService.Instance().checkGroupJoin(data, 1)) {
                    addMember();
                } else {
                    closeDialog();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    /** Joins on the server, then in the IM group, and opens the group chat. */
    private void addMember() {
        Map<String, Object> params = new HashMap<>();
        params.put("group_id", groupId);
        // The same URL as getDetail, but as a POST.
        AppService.Instance().commonPostRequest(AppService.URL_GROUP_MEMBER, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                // If the reply parses, the IM client is synced first; if not, joining still goes
                // ahead.
                GroupDetail detail = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), GroupDetail.class);
                if (detail != null) {
                    putGroup(groupId, detail);
                }
                GroupViewModel groupViewModel = new ViewModelProvider(FindGroupDetailActivity.this).get(GroupViewModel.class);
                // When the view model has no info, a GroupInfo holding only the target is used, so
                // addGroupMember still gets the group id.
                GroupInfo groupInfo = groupViewModel.getGroupInfo(groupId, false);
                if (groupInfo == null) {
                    groupInfo = new GroupInfo();
                    groupInfo.target = groupId;
                }
                // Only the current user's IM id is added.
                groupViewModel.addGroupMember(groupInfo, Collections.singletonList(SPUtil.getImId()), null, Collections.singletonList(0))
                        .observe(FindGroupDetailActivity.this, added -> {
                            closeDialog();
                            // The event is posted for both outcomes, with 1 when added and 0 when
                            // not, for any subscribers.
                            EventBusUtil.post(new joinGroupEvent(groupId, added ? 1 : 0));
                            if (added) {
                                // On success the group is marked as a favourite before the chat
                                // opens.
                                groupViewModel.setFavGroup(groupId, true);
                                gotoConversation(groupId, true);
                            } else {
                                toast(UIUtils.getString(R.string.join_group_fail));
                            }
                        });
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }
}
