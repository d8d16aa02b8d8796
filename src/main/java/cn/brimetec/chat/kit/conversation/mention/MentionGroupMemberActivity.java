package cn.brimetec.chat.kit.conversation.mention;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.search.SearchActivity;
import cn.brimetec.chat.kit.search.SearchableModule;

import java.util.List;

/**
 * Picks the member of a group (extra "groupId") to mention: the members are searched by name, and
 * the one tapped comes back as the result "userId".
 */
public class MentionGroupMemberActivity extends SearchActivity {
    @BindView(R.id.containerFrameLayout)
    FrameLayout containerFrameLayout;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @Override
    protected void initSearchModule(List<SearchableModule> modules) {
        modules.add(new GroupMemberSearchModule(getIntent().getStringExtra("groupId")));
    }
}
