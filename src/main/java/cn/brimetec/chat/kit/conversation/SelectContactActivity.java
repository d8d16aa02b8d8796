/*
 * A contact picker built on the conversation-target picker, run in forward mode with several
 * groups allowed. afterViews seeds the picker with users passed under "checked_user" and sets up
 * the title bar's confirm button. selectCheckUser keeps the button's count in step with the
 * selection. Confirming returns the fragment's checked users to the caller as the result, while
 * picking a group opens that group's conversation instead.
 */
package cn.brimetec.chat.kit.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.pick.PickConversationTargetActivity;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人
 */
public class SelectContactActivity extends PickConversationTargetActivity implements View.OnClickListener {

    private TextView tvFunction;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void afterViews() {
        // These flags are set before super.afterViews() runs, so they are already in place during
        // the parent's setup.
        isForward = true;
        multiGroupMode = true;

        super.afterViews();

        pickUserViewModel.setMaxPickCount(200);

        Bundle bundle = getBundleParams();
        if (bundle != null) {
            // The caller's preselected users. Entries without UserInfo are left out of the initial
            // uid list, but the whole list still goes to handlerList.
            ArrayList<UIUserInfo> list = bundle.getParcelableArrayList("checked_user");
            if (list != null) {
                ArrayList<String> uidList = new ArrayList<>();
                for (UIUserInfo uiUserInfo : list) {
                    if (uiUserInfo != null && uiUserInfo.getUserInfo() != null) {
                        uidList.add(uiUserInfo.getUserInfo().uid);
                    }
                }
                pickUserViewModel.setInitialCheckedIds(uidList);
                pickUserViewModel.setUncheckableIds(null);
                handlerList(list);
            }
        }

        if (fragment != null) {
            fragment.setSearchContentBG(R.drawable.shape_comm_card_all);
        }

        commTitle.init(UIUtils.getString(R.string.select_contact), "", UIUtils.getString(R.string.confirm_1), 0, this);
        tvFunction = commTitle.getTvFunction();
        // The confirm button starts disabled and reads "complete" until selectCheckUser reports a
        // selection.
        setTvFunctionEn();
    }

    private void setTvFunctionEn() {
        if (tvFunction != null) {
            tvFunction.setEnabled(false);
            tvFunction.setTextColor(UIUtils.getColor(R.color.orange11));
            tvFunction.setText(UIUtils.getString(R.string.complete));
        }
    }

    protected void handlerList(ArrayList<UIUserInfo> list) {
        if (fragment != null) {
            fragment.handlerList(list);
        }
    }

    @Override
    protected void onContactPicked(List<UIUserInfo> contacts) {
        Intent intent = new Intent();
        // The result carries the fragment's checked users, not the contacts argument. The extra is
        // null when there is no fragment.
        intent.putParcelableArrayListExtra("checked_user", getCheckedPortrait());
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void onGroupPicked(List<GroupInfo> groupInfos) {
        // Only the first group is used, so groupInfos must hold at least one entry.
        Conversation conversation = new Conversation(Conversation.ConversationType.Group, groupInfos.get(0).target);
        StartActivityUtils.startActivity(this, ConversationActivity.buildIntent(this.getActivity(), conversation));
        finish();
    }

    /**
     * The count shown is the larger of the given list and the fragment's checked list. Example:
     * given 3 and fragment has 5, the count is 5 and the fragment's list is used. Given 3 and
     * fragment has 2, the count is 3 and the given list is kept. If the fragment has none, the
     * count stays at the given size but no initial ids are pushed.
     */
    public void selectCheckUser(List<UIUserInfo> list) {
        int size = 0;
        if (list != null) {
            size = list.size();
        }

        List<UIUserInfo> checkedUser = getCheckedPortrait();
        if (CommonUtils.ListNotNull(checkedUser)) {
            int temSize = checkedUser.size();
            if (temSize >= size) {
                size = temSize;
                list = checkedUser;
            }
        } else {
            list = null;
        }

        notifyInitCheckedIds(list);

        if (size > 0) {
            tvFunction.setEnabled(true);
            tvFunction.setTextColor(UIUtils.getColor(R.color.colorPrimary));

            tvFunction.setText(UIUtils.getString(R.string.complete)
                    + UIUtils.getSpace()
                    + "(" + size + ")");
        } else {
            setTvFunctionEn();
        }
    }

    private void notifyInitCheckedIds(List<UIUserInfo> list) {
        // A null or empty list leaves the view model's initial ids untouched. Otherwise only users
        // flagged as checked are passed on.
        if (!CommonUtils.ListNotNull(list)) return;

        List<String> listNew = new ArrayList<>();
        for (UIUserInfo uiUserInfo : list) {
            if (uiUserInfo != null && uiUserInfo.isChecked() && uiUserInfo.getUserInfo() != null) {
                listNew.add(uiUserInfo.getUserInfo().uid);
            }
        }
        pickUserViewModel.setInitialCheckedIds(listNew);
    }

    public ArrayList<UIUserInfo> getCheckedPortrait() {
        if (fragment != null) {
            return fragment.getCheckedPortrait();
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        // Clicks from the title bar, which registered this activity as its listener, go to
        // onConfirmClick.
        onConfirmClick();
    }
}
