package cn.brimetec.chat.kit.contact.pick;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.sollator.com.app.base.RRActivity;

import java.util.List;

/**
 * A screen that picks users from the contacts, or a group through the group header, with a
 * PickConversationTargetFragment. Subclasses set isForward / multiGroupMode before afterViews, show
 * the pick count in updatePickStatus and act on the confirm (onConfirmClick) and on a picked group.
 */
public abstract class PickConversationTargetActivity extends RRActivity implements PickConversationTargetFragment.OnGroupPickListener {
    protected PickUserViewModel pickUserViewModel;
    protected PickConversationTargetFragment fragment;
    /** The picks are forward targets. */
    protected boolean isForward;
    /** Several groups may be picked, so the single-group header is left out when forwarding. */
    protected boolean multiGroupMode;

    private final Observer<UIUserInfo> checkObserver = userInfo -> updatePickStatus(pickUserViewModel.getCheckedPortrait());

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {
        pickUserViewModel = new ViewModelProvider(this).get(PickUserViewModel.class);
        pickUserViewModel.userCheckStatusUpdateLiveData().observeForever(checkObserver);
        fragment = PickConversationTargetFragment.newInstance(isForward, true, multiGroupMode);
        fragment.setOnGroupPickListener(this);
        // Committed at once, so the fragment and its view model are there for the subclass's afterViews.
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, fragment).commitNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pickUserViewModel != null) {
            pickUserViewModel.userCheckStatusUpdateLiveData().removeObserver(checkObserver);
        }
    }

    /** The confirm of the screen: the picked users go to onContactPicked (nothing happens with none). */
    protected void onConfirmClick() {
        List<UIUserInfo> picked = pickUserViewModel.getCheckedPortrait();
        if (!picked.isEmpty()) {
            onContactPicked(picked);
        }
    }

    protected abstract void onContactPicked(List<UIUserInfo> uiUserInfos);

    /** The picked users changed; the screen may show their count. */
    protected void updatePickStatus(List<UIUserInfo> checkedUsers) {
    }
}
