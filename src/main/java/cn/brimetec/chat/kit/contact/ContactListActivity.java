package cn.brimetec.chat.kit.contact;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.WfcBaseActivity;
import cn.sollator.com.kit.third.utils.UIUtils;

/**
 * The contact list screen: the user's friends (ContactListFragment) under a title bar.
 */
public class ContactListActivity extends WfcBaseActivity {

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.contacts));
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, new ContactListFragment()).commit();
    }
}
