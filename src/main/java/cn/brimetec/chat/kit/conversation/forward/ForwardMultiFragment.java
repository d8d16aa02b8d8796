/*
 * Shows a checkable list of recent one-to-one chat partners for forwarding, built from the
 * conversation list and from user lookups on the UserViewModel supplied by the host.
 * setupPickFromUsers gathers the rows, and setListData stores them in pickUserViewModel, marks the
 * last row and hands them to the adapter. A header row opens a separate contact picker for a
 * result; onActivityResult reads the picked users back, re-checks matching rows by uid and reports
 * the selection to the host activity. setUserViewModel must be called before setupPickFromUsers
 * runs, because that method dereferences userViewModel without a null check.
 */
package cn.brimetec.chat.kit.conversation.forward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.FooterValue;
import cn.brimetec.chat.kit.contact.model.ForwardMultiValue;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.pick.PickUserFragment;
import cn.brimetec.chat.kit.contact.viewholder.footer.ConversationFooterViewHolder;
import cn.brimetec.chat.kit.contact.viewholder.header.SelectContactViewHolder;
import cn.brimetec.chat.kit.conversation.SelectContactActivity;
import cn.brimetec.chat.kit.conversationlist.ConversationListViewModel;
import cn.brimetec.chat.kit.conversationlist.ConversationListViewModelFactory;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * [WF]
 * <p>
 * 汇集最近聊天页面
 */
public class ForwardMultiFragment extends PickUserFragment {

    /**
     * Request code for the contact picker launched from the header; onActivityResult handles only
     * results carrying this code and passes all others to the superclass.
     */
    public static int REQUEST_CODE_PICK = 1121;

    /**
     * Supplied from outside through setUserViewModel and used only to look up each single-chat
     * partner's UserInfo; it stays null until that setter runs.
     */
    private UserViewModel userViewModel;

    public void setUserViewModel(UserViewModel userViewModel) {
        this.userViewModel = userViewModel;
    }


    @Override
    public void initFooterViewHolders() {
        // One footer row of type ConversationFooterViewHolder, given an empty FooterValue.
        addFooterViewHolder(ConversationFooterViewHolder.class, new FooterValue());
    }


    @Override
    public void initHeaderViewHolders() {
        //添加header，点击后打开联系人选择页面
        addHeaderViewHolder(SelectContactViewHolder.class, new ForwardMultiValue(v -> {
            // The currently checked rows go with the request under the key checked_user, the same
            // key read back from the result intent; a null or empty selection sends an empty
            // bundle.
            ArrayList<UIUserInfo> selectList = getCheckedPortrait();
            Bundle bundle = new Bundle();
            if (CommonUtils.ListNotNull(selectList)) {
                bundle.putParcelableArrayList("checked_user", selectList);
            }
            startClassForResult(UIUtils.getString(R.string.SelectContactActivity), null, REQUEST_CODE_PICK, true, bundle);
        }));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Caps how many users can be checked at once at 200.
        pickUserViewModel.setMaxPickCount(200);
    }


    @Override
    protected void afterViews() {
        super.afterViews();
        // The list is shown under a single recent-chat heading, with no quick index bar and no
        // automatic background change.
        setNeedAutoChangeBg(false);
        showQuickIndexBar(false);
        setSearchContentBG(R.drawable.shape_comm_card_all);
        setCategoryString(MyApp.getMyString(R.string.recent_chat));
    }

    /**
     * Sets per-row display flags: every row hides its category label and only the final index is
     * marked as last. With 3 rows, indexes 0 and 1 get false and index 2 gets true. Null rows are
     * skipped, so if the final entry is null no row is marked last. Null or empty input returns
     * without changes.
     */
    public void handlerUsers(List<UIUserInfo> chatUserList) {
        if (!CommonUtils.ListNotNull(chatUserList)) {
            return;
        }
        for (int i = 0; i < chatUserList.size(); i++) {
            UIUserInfo uiUserInfo = chatUserList.get(i);
            if (uiUserInfo == null) {
                continue;
            }
            boolean isLastPosition = (chatUserList.size() - 1 == i);
            uiUserInfo.setLastPosition(isLastPosition);
            uiUserInfo.setShowCategory(false);
        }
    }

    /**
     * Keeps only single chats: group conversations returned by getConversationList are skipped in
     * the loop, as are entries with no conversation, and a partner whose UserInfo lookup returns
     * null is left out. With no conversations the empty list is still passed on, which clears the
     * displayed rows.
     */
    @Override
    protected void setupPickFromUsers() {
        //(该页面只支持给单聊发送链接)
        ConversationListViewModel conversationListViewModel = new ViewModelProvider(this, new ConversationListViewModelFactory(Collections.singletonList(Conversation.ConversationType.Single), Collections.singletonList(0))).get(ConversationListViewModel.class);
        final List<ConversationInfo> list = conversationListViewModel.getConversationList(Arrays.asList(Conversation.ConversationType.Single, Conversation.ConversationType.Group), Collections.singletonList(0));
        List<UIUserInfo> users = new ArrayList<>();
        if (CommonUtils.ListNotNull(list)) {
            List<UserInfo> userInfos = new ArrayList<>();
            for (ConversationInfo conversationInfo : list) {
                if (conversationInfo == null || conversationInfo.conversation == null || conversationInfo.conversation.type != Conversation.ConversationType.Single) {
                    continue;
                }
                UserInfo info = userViewModel.getUserInfo(conversationInfo.conversation.target, false);
                if (info != null) {
                    userInfos.add(info);
                }
            }
            users = UIUserInfo.fromUserInfos(userInfos, false);
        }
        setListData(users);
    }


    /**
     * Order matters: the view model gets the list first so check handling works on these rows,
     * then the row flags are set before the adapter renders them.
     */
    private void setListData(final List<UIUserInfo> users) {
        //设置 pickUserViewModel 里的 users 数据，以便进行 checkbox 处理
        pickUserViewModel.setUsers(users);
        handlerUsers(users);
        userListAdapter.setUsers(users);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any other request code, or a result that is not RESULT_OK, goes to the superclass.
        if (requestCode == REQUEST_CODE_PICK && resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                ArrayList<UIUserInfo> uiUserInfos = intent.getParcelableArrayListExtra("checked_user");
                List<UIUserInfo> dealUserList = pickUserViewModel.getUsers();
                // An empty pick leaves the existing check marks untouched and notifies no one.
                if (CommonUtils.ListNotNull(uiUserInfos)) {
                    handlerList(uiUserInfos);
                    //更新联系人列表
                    if (CommonUtils.ListNotNull(dealUserList)) {
                        for (UIUserInfo item : dealUserList) {
                            if (item == null || item.getUserInfo() == null) {
                                continue;
                            }
                            boolean isExist = false;
                            for (UIUserInfo pickItem : uiUserInfos) {
                                if (pickItem == null || pickItem.getUserInfo() == null) {
                                    continue;
                                }
                                // Rows are matched to picked users by uid. For example, with rows
                                // A, B, C and picks B and D, only B ends up checked; A and C are
                                // cleared. D has no row, so it is ignored here, but it still
                                // counts in the size reported to the activity.
                                if (pickItem.getUserInfo().uid.equals(item.getUserInfo().uid)) {
                                    item.setChecked(true);
                                    isExist = true;
                                }
                            }
                            if (!isExist) {
                                item.setChecked(false);
                            }
                        }
                        if (userListAdapter != null) {
                            userListAdapter.setUsers(dealUserList);
                        }
                        // The host activity is told the picked list or its size, but only when the
                        // row list is non-empty.
                        FragmentActivity activity = getActivity();
                        if (pickUserViewModel != null && activity != null) {
                            //指定数量选择弹框
                            if (activity instanceof ForwardActivity2) {
                                ((ForwardActivity2) activity).selectNum(uiUserInfos.size());
                            }
                            //转发多个页面
                            if (activity instanceof SelectContactActivity) {
                                ((SelectContactActivity) activity).selectCheckUser(uiUserInfos);
                            }
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
