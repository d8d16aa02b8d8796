/*
 * Seeds the pick view model with the group's current members before the picker fragment is added,
 * and keeps the confirm button in step with the number picked. On confirm it asks GroupViewModel
 * to add the picked users. Both view models are scoped to this activity, and the check observer is
 * registered forever, so onDestroy removes it.
 */
package cn.brimetec.chat.kit.group;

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
import java.util.Collections;
import java.util.List;

/**
 * Adds contacts to a group. Extras: "groupInfo", "checkedMemberIds" (shown checked) and
 * "unCheckableMemberIds" (cannot be changed), both the group's current members.
 */
public class AddGroupMemberActivity extends RRActivity implements View.OnClickListener {
    private GroupInfo groupInfo;
    private PickUserViewModel pickUserViewModel;
    private GroupViewModel groupViewModel;
    private TextView tvFunction;
    /**
     * Held in a field so onDestroy can remove this exact instance.
     */
    private final Observer<UIUserInfo> checkObserver = userInfo -> updateConfirm();

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {
        // May be null when the extra is missing; onClick then does nothing.
        groupInfo = getIntent().getParcelableExtra("groupInfo");
        commTitle.init(UIUtils.getString(R.string.add_group_member), "", UIUtils.getString(R.string.confirm_1), 0, this);
        tvFunction = commTitle.getTvFunction();

        groupViewModel = new ViewModelProvider(this).get(GroupViewModel.class);
        pickUserViewModel = new ViewModelProvider(this).get(PickUserViewModel.class);
        // Set before the fragment is added at the end of this method.
        pickUserViewModel.setInitialCheckedIds(getIntent().getStringArrayListExtra("checkedMemberIds"));
        pickUserViewModel.setUncheckableIds(getIntent().getStringArrayListExtra("unCheckableMemberIds"));
        pickUserViewModel.userCheckStatusUpdateLiveData().observeForever(checkObserver);
        // Sets the button once for the starting picks, since no check event has fired yet.
        updateConfirm();

        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, new AddGroupMemberFragment()).commit();
    }

    /** The confirm shows the number of contacts picked and is off with none. */
    private void updateConfirm() {
        // With 3 picked the button is on, orange5, and reads the complete string,
        // UIUtils.getSpace() and "(3)"; with 0 it is off, orange11 and bare.
        int count = pickUserViewModel.getCheckedUsersSize();
        tvFunction.setEnabled(count > 0);
        tvFunction.setTextColor(UIUtils.getColor(count > 0 ? R.color.orange5 : R.color.orange11));
        tvFunction.setText(count > 0 ? UIUtils.getString(R.string.complete) + UIUtils.getSpace() + "(" + count + ")"
            : UIUtils.getString(R.string.complete));
    }

    @Override
    public void onClick(View v) {
        List<String> memberIds = new ArrayList<>();
        for (UIUserInfo userInfo : pickUserViewModel.getCheckedPortrait()) {
            memberIds.add(userInfo.getUserInfo().uid);
        }
        // No group or no picks: no dialog and no request.
        if (groupInfo == null || memberIds.isEmpty()) {
            return;
        }
        showDialog();
        // notifyContent is null, so no notice message is sent and the line list goes unused.
        groupViewModel.addGroupMember(groupInfo, memberIds, null, Collections.singletonList(0)).observe(this, added -> {
            closeDialog();
            if (added) {
                finish();
            } else {
                // On failure the screen stays open with the picks kept, so the user can retry.
                toast(UIUtils.getString(R.string.set_fail_please_try_again));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // pickUserViewModel is set only in afterViews; the guard covers a destroy before that.
        if (pickUserViewModel != null) {
            pickUserViewModel.userCheckStatusUpdateLiveData().removeObserver(checkObserver);
        }
    }
}
