/*
 * Screen listing a group's managers: it sets the title and places a GroupManagerListFragment,
 * built from the "groupInfo" Parcelable extra, into the container layout.
 */
package cn.brimetec.chat.kit.group.manage;

import cn.babalive.com.R;
import cn.wildfirechat.UIUtils;
import cn.wildfirechat.model.GroupInfo;
import cn.sollator.com.app.base.RRActivity;

/*
 * 群管理员
 * */
public class GroupManagerListActivity extends RRActivity {

    @Override
    public int getViewId() {
        return R.layout.fragment_common;
    }

    @Override
    public void afterViews() {

        commTitle.init(UIUtils.getString(R.string.set_manager));
        // If the intent has no "groupInfo" extra, getParcelableExtra returns null and the fragment
        // is built with null.
        GroupInfo groupInfo = getIntent().getParcelableExtra("groupInfo");
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, GroupManagerListFragment.newInstance(groupInfo)).commit();
    }
}
