/*
 * Lets the user pick members of a group, then either removes them through GroupViewModel or, in
 * pickManager mode, returns their ids to the caller without any request. The confirm button
 * follows the number picked through a check observer that is registered forever and removed in
 * onDestroy. No ids are pre-checked or locked here.
 */
package cn.brimetec.chat.kit.group;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.pick.PickUserViewModel;
import cn.wildfirechat.model.GroupInfo;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.third.utils.UIUtils;

import java.util.ArrayList;

/**
 * Picks members of a group ("groupInfo" extra) with a PickGroupMemberFragment and removes them. With
 * the "pickManager" extra the picked members are handed back instead (as "memberIds", RESULT_OK), to
 * be made managers.
 */
public class RemoveGroupMemberActivity extends RRActivity implements View.OnClickListener {
    private GroupInfo groupInfo;
    private boolean pickManager;
    private PickUserViewModel pickUserViewModel;
    private GroupViewModel groupViewModel;
    private TextView tvFunction;
    private final Observer<UIUserInfo> checkObserver = userInfo -> updateConfirm();

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        // An absent extra means remove mode.
        pickManager = getIntent().getBooleanExtra("pickManager", false);
        // The title tells which mode the screen is in.
        commTitle.init(UIUtils.getString(pickManager ? R.string.set_manager : R.string.remove_group_member), "",
            UIUtils.getString(R.string.confirm_1), 0, this);
        tvFunction = commTitle.getTvFunction();

        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        pickUserViewModel = new ViewModelProvider(this).get(PickUserViewModel.class);
        pickUserViewModel.userCheckStatusUpdateLiveData().observeForever(checkObserver);
        updateConfirm();

        // The picker fragment is built from the same groupInfo.
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.containerFrameLayout, PickGroupMemberFragment.newInstance(groupInfo)).commit();
    }

    /** The confirm shows the number of members picked and is off with none. */
    private void updateConfirm() {
        int count = pickUserViewModel.getCheckedUsersSize();
        tvFunction.setEnabled(count > 0);
        tvFunction.setTextColor(UIUtils.getColor(count > 0 ? R.color.orange5 : R.color.orange11));
        tvFunction.setText(count > 0 ? UIUtils.getString(R.string.complete) + UIUtils.getSpace() + "(" + count + ")"
            : UIUtils.getString(R.string.complete));
    }

    @Override
    public void onClick(View v) {
        // An ArrayList, since putStringArrayListExtra takes that type.
        ArrayList<String> memberIds = new ArrayList<>();
        for (UIUserInfo userInfo : pickUserViewModel.getCheckedPortrait()) {
            memberIds.add(userInfo.getUserInfo().uid);
        }
        // Nothing picked or no group: neither mode acts.
        if (groupInfo == null || memberIds.isEmpty()) {
            return;
        }
        // Manager mode makes no group request here; the caller receives the ids with RESULT_OK and
        // acts on them.
        if (pickManager) {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("memberIds", memberIds));
            finish();
            return;
        }
        showDialog();
        // Observed with this activity as owner, so the answer is delivered only while it is
        // started.
        groupViewModel.removeGroupMembers(groupInfo, memberIds).observe(this, removed -> {
            closeDialog();
            if (removed) {
                // Finishes only on success; a failure keeps the screen open with a toast.
                finish();
            } else {
                toast(UIUtils.getString(R.string.set_fail_please_try_again));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set only in afterViews; the guard covers a destroy before that.
        if (pickUserViewModel != null) {
            pickUserViewModel.userCheckStatusUpdateLiveData().removeObserver(checkObserver);
        }
    }
}
