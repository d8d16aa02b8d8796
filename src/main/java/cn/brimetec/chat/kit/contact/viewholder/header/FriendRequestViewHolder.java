package cn.brimetec.chat.kit.contact.viewholder.header;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.UserListAdapter;
import cn.brimetec.chat.kit.contact.model.HeaderValue;

/**
 * The "new friends" header of a contact list with the count of unread friend requests. The IM
 * client receives no friend requests (nothing arrives from other users), so the count stays hidden.
 */
public class FriendRequestViewHolder extends HeaderViewHolder<HeaderValue> {
    @BindView(R.id.unreadFriendRequestCountTextView)
    TextView unreadRequestCountTextView;

    public FriendRequestViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(HeaderValue value) {
        unreadRequestCountTextView.setVisibility(View.GONE);
    }
}
