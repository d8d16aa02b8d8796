/*
 * Adds a panel entry with the ic_gallery icon and priority 99. Its only action is a toast showing
 * the in_research_and_development string resource. filter returns true for targets containing
 * "xiaomishu" and otherwise defers to ConversationExt.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.content.Context;
import android.view.View;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.wildfirechat.UIUtils;
import cn.wildfirechat.model.Conversation;
import cn.sollator.com.app.MyApp;

public class GalleryExt extends ConversationExt {
    @Override
    public int priority() {
        return 99;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_gallery;
    }
    @Override
    public boolean filter(Conversation conversation) {
        if(conversation != null && conversation.target.contains("xiaomishu")){
            return true;
        }
        return super.filter(conversation);
    }

    @Override
    public String title(Context context) {
        return "六合图库";
    }


    @ExtContextMenuItem(title = "六合图库")
    public void pickRedPackage(View containerView, Conversation conversation) {
        MyApp.toast(UIUtils.getString(R.string.in_research_and_development));
    }
}
