package cn.brimetec.chat.kit.group;

import cn.brimetec.chat.kit.contact.model.FooterValue;
import cn.brimetec.chat.kit.contact.pick.PickContactFragment;
import cn.brimetec.chat.kit.contact.viewholder.footer.ContactCommViewHolder;

/**
 * Picks the contacts to add to a group; the group's members are already checked and cannot be
 * changed (AddGroupMemberActivity sets that up). The footer counts the contacts.
 */
public class AddGroupMemberFragment extends PickContactFragment {

    @Override
    public void initFooterViewHolders() {
        addFooterViewHolder(ContactCommViewHolder.class, new FooterValue());
    }
}
