/*
 * Shows the friends from the activity-scoped ContactViewModel in the base fragment's adapter, adds
 * a contact-count footer, and opens a user's page on tap.
 */
package cn.brimetec.chat.kit.contact;

import androidx.lifecycle.ViewModelProvider;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.ContactCountFooterValue;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.viewholder.footer.ContactCountViewHolder;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.utils.CommonUtils;

/**
 * The current user's friends by category, with their count (or a way to find friends) below them.
 * Tapping a friend opens the user's page.
 */
public class ContactListFragment extends BaseUserListFragment {

    @Override
    protected void afterViews() {
        // super.afterViews runs first so that userListAdapter exists before the observer below
        // writes to it.
        super.afterViews();
        // The view model is taken from the activity, so it and its loaded list outlive this
        // fragment's view.
        ContactViewModel contactViewModel = new ViewModelProvider(requireActivity()).get(ContactViewModel.class);
        contactViewModel.contactListLiveData().observe(getViewLifecycleOwner(), userInfos -> userListAdapter.setUsers(userInfos));
    }

    @Override
    public void initFooterViewHolders() {
        addFooterViewHolder(ContactCountViewHolder.class, new ContactCountFooterValue());
    }

    @Override
    public void onUserClick(UIUserInfo userInfo) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        // The page gets the tapped user's IM id under the key im_uid.
        startClass(R.string.ViewUserInfoActivity, IntentUtils.getHashObj(new String[]{"im_uid", userInfo.getUserInfo().uid}));
    }
}
