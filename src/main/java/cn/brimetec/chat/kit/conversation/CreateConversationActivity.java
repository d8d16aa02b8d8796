/*
 * Lets the user pick contacts or a group to start a chat: one resulting person opens a single
 * conversation, a picked group opens that group, and several people go through a server check
 * before a group is created and opened. afterViews sets up the title button and the picker, then
 * asks checkUserInitGroup whether multi-selection is allowed, leaving single-select only on a true
 * answer. updatePickStatus keeps the confirm button's state and count in step with the selection.
 * onContactPicked merges fixed and picked users, ignores repeated confirms and drives the
 * check-then-create chain.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.pick.PickConversationTargetActivity;
import cn.brimetec.chat.kit.group.GroupViewModel;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.bean.UserInitGroupData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.SPUtil;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class CreateConversationActivity extends PickConversationTargetActivity implements View.OnClickListener {

    private GroupViewModel groupViewModel;
    private TextView tvFunction;
    /**
     * Minimum gap in milliseconds between two accepted group-creation attempts, compared against
     * lastClickTime in onContactPicked.
     */
    private int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted group-creation attempt; it starts at zero so the first attempt
     * passes.
     */
    private long lastClickTime = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void afterViews() {
        super.afterViews();
        commTitle.init(UIUtils.getString(R.string.createChat), "", UIUtils.getString(R.string.confirm_1),
                0, this);
        tvFunction = commTitle.getTvFunction();
        // The confirm button starts disabled until updatePickStatus sees a non-empty selection.
        setTvFunctionEn();

        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        // Single-select holds until checkUserInitGroup answers, which may happen later; a false or
        // null answer keeps it.
        pickUserViewModel.setSingleSelect(true);
        // Started from a single chat, the group takes its peer: checked and fixed in the list.
        if (CommonUtils.StringNotNull(getStringParam("im_uid"))) {
            List<String> peer = Collections.singletonList(getStringParam("im_uid"));
            pickUserViewModel.setInitialCheckedIds(peer);
            pickUserViewModel.setUncheckableIds(peer);
        }
        // A true answer turns on multi-select so a group can be built; the view model is checked
        // again because the answer can arrive after a network round trip.
        checkUserInitGroup(b -> {
            if (pickUserViewModel != null) {
                pickUserViewModel.setSingleSelect(b == null || !b);
            }
        });
    }

    //检查是否处于被划分IM组
    private void checkUserInitGroup(SucceedCallBackListener<Boolean> listener) {
        // High or operating accounts, or accounts with a stored room id, get true at once without
        // a request.
        if (SPUtil.isHighAccount() || SPUtil.isOperateAccount() || CommonUtils.StringNotNull(SPUtil.getUserRoomId())) {
            if (listener != null) {
                listener.succeedCallBack(true);
            }
            return;
        }
        AppService.Instance().commonGetRequest(AppService.USER_CREATE_GROUP, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object o) {
                UserInitGroupData userInitGroupData = HandlerJsonUtils.handlerJson(o.toString(), UserInitGroupData.class);
                if (listener != null) {
                    // True only when the response parses and open_user_group equals 1; a null
                    // parse counts as false.
                    listener.succeedCallBack(userInitGroupData != null && userInitGroupData.getOpen_user_group() == 1);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (listener != null) {
                    // A failed request counts as not allowed, so single-select stays on.
                    listener.succeedCallBack(false);
                }
            }
        });
    }

    private void setTvFunctionEn() {
        if (tvFunction != null) {
            tvFunction.setEnabled(false);
            tvFunction.setTextColor(UIUtils.getColor(R.color.orange11));
            tvFunction.setText(UIUtils.getString(R.string.complete));
        }
    }

    @Override
    protected void onContactPicked(List<UIUserInfo> uiUserInfos) {
        // The fixed peer set in afterViews is not in uiUserInfos, so its user info is fetched
        // separately and placed before the picked users.
        List<String> userIds = pickUserViewModel.getInitialCheckedIds();
        List<UserInfo> userInfos = null;
        if (userIds != null && !userIds.isEmpty()) {
            UserViewModel userViewModel = new ViewModelProvider(this).get(UserViewModel.class);
            userInfos = userViewModel.getUserInfos(userIds);
        }
        if (userInfos == null) {
            userInfos = new ArrayList<>();
        }
        for (UIUserInfo u : uiUserInfos) {
            userInfos.add(u.getUserInfo());
        }
        // Exactly one person in total means a single chat; a fixed peer plus one pick gives a size
        // of two and takes the group path.
        if (userInfos.size() == 1) {
            Conversation conversation = new Conversation(Conversation.ConversationType.Single, userInfos.get(0).uid);
            StartActivityUtils.startActivity(this, ConversationActivity.buildIntent(getActivity(), conversation));
            finish();
        } else {
            Calendar calendar = Calendar.getInstance();
            long time = calendar.getTimeInMillis();
            // Confirms within MIN_CLICK_DELAY_TIME of the last accepted one are dropped, so a
            // double tap does not start two creations.
            if (time - lastClickTime > MIN_CLICK_DELAY_TIME) {
                lastClickTime = time;
                showDialog();
                final StringBuilder sb = new StringBuilder();
                for (UserInfo userInfo : userInfos) {
                    sb.append(userInfo.uid).append(",");
                }
                // The current user's IM id is added if missing, and wrapping both sides in commas
                // stops a match inside a longer id. For example, users a and b give "a,b,";
                // ",a,b," lacks ",me,", so it becomes "a,b,me," and the last comma is removed to
                // give "a,b,me". The id goes only into the check's parameter, not into the list
                // given to createGroup.
                if (!("," + sb).contains("," + SPUtil.getImId() + ",")) {
                    sb.append(SPUtil.getImId() + ",");
                }
                sb.deleteCharAt(sb.lastIndexOf(","));

                //检测是否可以建群
                List<UserInfo> finalUserInfos = userInfos;
                AppService.Instance().commonGetRequest(AppService.URL_createGroupCheck, new HashMap<String, String>() {{
                    put("im_uids", sb.toString());
                }}, new AppService.CommonCallback() {
                    @Override
                    public void onUiSuccess(Object o) {
                        // The success payload is cast straight to boolean; false closes the dialog
                        // and reports failure without creating anything.
                        boolean success = (boolean) o;
                        if (success) {
                            // The dialog opened before the check stays up through creation and is
                            // closed in every outcome branch.
                            groupViewModel.createGroup(CreateConversationActivity.this, finalUserInfos).observe(CreateConversationActivity.this, result -> {
                                closeDialog();
                                if (result.isSuccess()) {
                                    toast(UIUtils.getString(R.string.create_group_success));
                                    Conversation conversation = new Conversation(Conversation.ConversationType.Group, result.getResult(), 0);
                                    Intent intent = ConversationActivity.buildIntent(getActivity(), conversation);
                                    StartActivityUtils.startActivity(CreateConversationActivity.this, intent);
                                    // After the new group's conversation is opened, the group is
                                    // marked favourite and user setting 5 is set to "1" for its
                                    // target before this screen finishes.
                                    GroupInfo groupInfo = groupViewModel.getGroupInfo(conversation.target, true);
                                    groupViewModel.setFavGroup(groupInfo.target, true);
                                    new ViewModelProvider(CreateConversationActivity.this).get(UserViewModel.class)
                                            .setUserSetting(5, groupInfo.target, "1");
                                    finish();
                                } else {
                                    toast(UIUtils.getString(R.string.create_fail));
                                }
                            });
                        } else {
                            closeDialog();
                            toast(UIUtils.getString(R.string.create_fail));
                        }
                    }

                    @Override
                    public void onUiFailure(int code, String msg) {
                        closeDialog();
                        toast(msg);
                    }
                });
            }
        }
    }

    @Override
    public void onGroupPicked(List<GroupInfo> groupInfos) {
        // Only the first picked group is opened.
        Conversation conversation = new Conversation(Conversation.ConversationType.Group, groupInfos.get(0).target);
        StartActivityUtils.startActivity(this, ConversationActivity.buildIntent(getActivity(), conversation));
        finish();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void updatePickStatus(List<UIUserInfo> checkedUsers) {
        // A non-empty selection enables the button and shows the count; three checked users, for
        // example, give the complete label, a space and "(3)". An empty selection resets the
        // button through setTvFunctionEn.
        if (CommonUtils.ListNotNull(checkedUsers)) {
            tvFunction.setEnabled(true);
            tvFunction.setTextColor(UIUtils.getColor(R.color.orange5));
            tvFunction.setText(UIUtils.getString(R.string.complete) + UIUtils.getSpace() + "(" + checkedUsers.size() + ")");
        } else {
            setTvFunctionEn();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click this listener receives, including those on the title button it was passed to
        // in commTitle.init, goes to the inherited confirm handler.
        onConfirmClick();
    }
}
