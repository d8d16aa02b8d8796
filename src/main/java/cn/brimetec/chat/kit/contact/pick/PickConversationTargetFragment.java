/*
 * Picks conversation targets from the user's contacts and, through a group header row, from their
 * groups. Contacts are fetched on a background pool and then handed to the shared pick view model
 * and the adapter on the UI thread. Tapping the header opens the group list screen, and any groups
 * returned are passed to the registered OnGroupPickListener. Each change in checked users is
 * followed by a selected-count notification. A follow-status event retries loading when the list
 * is still empty.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.brimetec.chat.kit.contact.ContactViewModel;
import cn.brimetec.chat.kit.contact.model.ContactCountFooterValue;
import cn.brimetec.chat.kit.contact.model.GroupValue;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.pick.viewholder.PickGroupViewHolder;
import cn.brimetec.chat.kit.contact.viewholder.footer.ContactCountViewHolder;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.chat.MyGroupListActivity;
import cn.sollator.com.kit.events.FollowStatusEvent;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.ThreadManager;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickConversationTargetFragment extends PickUserFragment {
    private OnGroupPickListener groupPickListener;

    /**
     * These defaults stay in effect when the fragment has no arguments, because onCreate only
     * overwrites them when a bundle is present.
     */
    private boolean pickGroupForResult = false;
    private boolean multiGroupMode = false;
    private boolean isForward = false;

    /**
     * The bundle keys written here must match the keys read in onCreate, or the flags silently
     * fall back to false.
     */
    public static PickConversationTargetFragment newInstance(boolean isForward,boolean pickGroupForResult, boolean multiGroupMode) {
        PickConversationTargetFragment fragment = new PickConversationTargetFragment();
        Bundle args = new Bundle();
        args.putBoolean("pickGroupForResult", pickGroupForResult);
        args.putBoolean("multiGroupMode", multiGroupMode);
        args.putBoolean("is_forward", isForward);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnGroupPickListener {
        void onGroupPicked(List<GroupInfo> groupInfos);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            pickGroupForResult = args.getBoolean("pickGroupForResult", false);
            multiGroupMode = args.getBoolean("multiGroupMode", false);
            isForward = args.getBoolean("is_forward", false);
        }
        // The index bar is shown before loading starts, and setupPickFromUsers later hides it if
        // no contacts come back.
        showQuickIndexBar(true);
    }

    @Override
    protected void setupPickFromUsers() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        ContactViewModel contactViewModel = new ViewModelProvider(activity).get(ContactViewModel.class);
        // getContacts runs off the UI thread, and the view model and adapter are touched only
        // inside runOnUiThread.
        ThreadManager.getThreadPool().execute(() -> {
            List<UserInfo> userInfos = contactViewModel.getContacts(true);
            // If the fragment had no activity when setup started, setup stops before any
            // contacts are fetched.
            if (activity != null) {
                activity.runOnUiThread(() -> {
                    List<UIUserInfo> userInfoList = UIUserInfo.fromUserInfos(userInfos, true);
                    pickUserViewModel.setUsers(userInfoList);
                    // A null or empty list hides the index bar. For example, an account with zero
                    // contacts shows no index bar.
                    if (userInfoList == null || userInfoList.size() == 0) {
                        showQuickIndexBar(false);
                    } else {
                        showQuickIndexBar(true);
                    }
                    userListAdapter.setUsers(userInfoList);
                });
            }
        });
    }

    public void setOnGroupPickListener(OnGroupPickListener groupPickListener) {
        this.groupPickListener = groupPickListener;
    }

    @Override
    public void initHeaderViewHolders() {
        // The group header is left out only when forwarding in multi-group mode. Forwarding in
        // single mode, or not forwarding at all, still adds it.
        if (isForward) {
            if (multiGroupMode) return;
        }
        addHeaderViewHolder(PickGroupViewHolder.class, new GroupValue());
    }

    @Override
    public void initFooterViewHolders() {
        addFooterViewHolder(ContactCountViewHolder.class, new ContactCountFooterValue());
    }

    @Override
    public void onHeaderClick(int position) {
        // Rapid repeat taps are dropped so the group list screen is not started twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(getActivity(), MyGroupListActivity.class);
        // The group list screen receives the mode value 2 and the forwarding flag through these
        // extras.
        intent.putExtra("type", 2);
        intent.putExtra("is_forward", isForward);
        StartActivityUtils.startActivityForResult(this, intent, REQUEST_CODE_PICK_GROUP);
    }

    /**
     * Only results carrying this code are handled as group picks, and every other code goes to the
     * superclass.
     */
    private final static int REQUEST_CODE_PICK_GROUP = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_GROUP && resultCode == Activity.RESULT_OK) {
            // If no listener has been set, the picked groups are read and then discarded.
            ArrayList<GroupInfo> infos = data.getParcelableArrayListExtra("groupInfos");
            if (groupPickListener != null) {
                groupPickListener.onGroupPicked(infos);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void handlerList(ArrayList<UIUserInfo> list) {
        super.handlerList(list);
    }

    @Override
    public void handlerList(UIUserInfo list) {
        super.handlerList(list);
        // After the superclass updates the selection, the checked users are gathered again so the
        // displayed count stays current.
        selectNum(getCheckedPortrait());
    }

    void selectNum(ArrayList<UIUserInfo> list) {

        notifySelectNum(list);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, which makes reading the adapter here
     * safe to do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reserveFollowStatus(FollowStatusEvent event) {
        if (event == null) return;
        if (userListAdapter == null) return;
        //联系人为空时延迟重新加载
        if (userListAdapter.getContactCount() == 0) {
            // Each event that arrives while the list is empty schedules its own reload 2000 ms
            // later.
            MyApp.postDelayed(this::setupPickFromUsers, 2000L);
        }
    }

}
