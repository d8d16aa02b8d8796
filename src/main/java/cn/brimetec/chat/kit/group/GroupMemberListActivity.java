/*
 * Reads a group, its conversation, add and remove permission flags and an owner id from the
 * launching intent, then shows a member-list fragment built from them inside a shared layout whose
 * title can be changed later.
 */
package cn.brimetec.chat.kit.group;

import android.widget.TextView;

import cn.babalive.com.R;
import cn.wildfirechat.UIUtils;
import cn.wildfirechat.model.ConversationInfo;
import cn.wildfirechat.model.GroupInfo;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.utils.CommonUtils;

public class GroupMemberListActivity extends RRActivity {
    private TextView tvTitle;
    private GroupInfo groupInfo;

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.group_chat_member));
        // Kept so setTitle can update the heading; it stays null until afterViews runs.
        tvTitle = commTitle.getTvTitle();
        this.groupInfo = getIntent().getParcelableExtra("groupInfo");
        ConversationInfo conversationInfo = getIntent().getParcelableExtra("conversationInfo");
        // A missing flag reads as false, so removing and adding members stay off unless the caller
        // turns them on.
        boolean enableRemoveMember = getIntent().getBooleanExtra("enableRemoveMember", false);
        boolean enableAddMember = getIntent().getBooleanExtra("enableAddMember", false);
        String ownerId = getIntent().getStringExtra("ownerId");
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrameLayout, GroupMemberListFragment.newInstance(conversationInfo,
                groupInfo, enableRemoveMember, enableAddMember, ownerId)).commit();
    }

    public void setTitle(String title) {
        // Calls before afterViews, or with a title that CommonUtils.StringNotNull rejects, leave
        // the current title unchanged.
        if (tvTitle != null && CommonUtils.StringNotNull(title))
            tvTitle.setText(title);
    }

    @Override
    public int getViewId() {
        // This layout has to contain containerFrameLayout, which the fragment transaction in
        // afterViews replaces.
        return R.layout.fragment_common;
    }
}
