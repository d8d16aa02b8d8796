/*
 * Loads the activity's contact list into the pick screen: each update from the shared
 * ContactViewModel goes to the pick view model, then to the list adapter, and finally to
 * handlerUsers.
 */
package cn.brimetec.chat.kit.contact.pick;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import cn.brimetec.chat.kit.contact.ContactViewModel;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;

import java.util.List;

public class PickContactFragment extends PickUserFragment {

    @Override
    protected void setupPickFromUsers() {
        FragmentActivity activity = getActivity();
        ContactViewModel contactViewModel = new ViewModelProvider(activity).get(ContactViewModel.class);

        contactViewModel.contactListLiveData().observe(this, userInfos -> {
            pickUserViewModel.setUsers(userInfos);
            userListAdapter.setUsers(userInfos);
            handlerUsers(userInfos);
        });
    }

    /**
     * Empty hook that runs after every contact list update, so subclasses can react to the same
     * list the adapter just received.
     */
    protected void handlerUsers(List<UIUserInfo> userInfos) {

    }
}
