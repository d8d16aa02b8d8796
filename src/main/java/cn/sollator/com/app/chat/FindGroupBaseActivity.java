package cn.sollator.com.app.chat;

import android.content.Intent;

import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.events.joinGroupEvent;
import cn.wildfirechat.model.Conversation;

import com.yalantis.ucrop.util.StartActivityUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the screens that offer groups to join: opens a group's conversation and passes on the
 * result of joining a group (joinGroupEvent) to setJoinStatus, so the screen can show it as joined.
 */
public abstract class FindGroupBaseActivity extends RRActivity {

    @Override
    public void afterViews() {
    }

    /**
     * Opens the conversation of group groupId; with finish this screen closes behind it.
     */
    public void gotoConversation(String groupId, boolean finish) {
        Conversation conversation = new Conversation(Conversation.ConversationType.Group, groupId, 0);
        Intent intent = ConversationActivity.buildIntent(this, conversation);
        StartActivityUtils.startActivity(this, intent);
        if (finish) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinGroup(joinGroupEvent event) {
        if (event != null && event.status == 1) {
            setJoinStatus(event.groupId, event.status);
        }
    }

    /** The user joined group gid (status 1). */
    protected void setJoinStatus(String gid, int status) {
    }
}
