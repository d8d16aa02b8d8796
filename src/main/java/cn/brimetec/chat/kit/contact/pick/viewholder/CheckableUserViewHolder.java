/*
 * Shows a contact row with a selection marker: the parent binds the common user fields, then this
 * holder shows the iv_select image and sets its selected and enabled states from the item's
 * checked and checkable flags.
 */
package cn.brimetec.chat.kit.contact.pick.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.contact.model.UIUserInfo;
import cn.brimetec.chat.kit.contact.pick.CheckableUserListAdapter;
import cn.brimetec.chat.kit.contact.viewholder.UserViewHolder;

public class CheckableUserViewHolder extends UserViewHolder {

    @BindView(R.id.iv_select)
    ImageView checkBox;

    public CheckableUserViewHolder(Fragment fragment, CheckableUserListAdapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    public void onBind(UIUserInfo userInfo, boolean showCategory, String category) {
        super.onBind(userInfo, showCategory, category);
        checkBox.setVisibility(View.VISIBLE);
        // Enabled is reset to true on every bind so a disabled state left from an earlier item
        // does not persist. Only non-checkable items end up disabled, and they still show their
        // checked value.
        checkBox.setEnabled(true);
        checkBox.setSelected(userInfo.isChecked());
        if (!userInfo.isCheckable()) {
            checkBox.setEnabled(false);
        }
    }
}
