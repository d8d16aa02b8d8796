/*
 * Keeps all the header, footer and click handling of UserListAdapter and swaps only the user-row
 * holder. The swapped holder receives the same onBind calls.
 */
package cn.brimetec.chat.kit.contact.pick;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.brimetec.chat.kit.contact.UserListAdapter;
import cn.brimetec.chat.kit.contact.pick.viewholder.CheckableUserViewHolder;
import cn.brimetec.chat.kit.contact.viewholder.UserViewHolder;

/**
 * A user list whose rows show whether each user is checked.
 */
public class CheckableUserListAdapter extends UserListAdapter {

    public CheckableUserListAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    protected UserViewHolder onCreateUserViewHolder(View itemView) {
        return new CheckableUserViewHolder(fragment, this, itemView);
    }
}
