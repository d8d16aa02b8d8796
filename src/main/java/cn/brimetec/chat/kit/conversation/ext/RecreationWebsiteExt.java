/*
 * Adds a panel entry whose label comes from a RecreationWebsiteConfig passed in through setData.
 * Choosing it queues a dialog carrying that config in MyDialogManager at level THREE and collapses
 * the conversation input panel. filter returns true for every conversation.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ConversationInputPanel;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.wildfirechat.model.Conversation;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.RecreationWebsiteConfig;

public class RecreationWebsiteExt extends ConversationExt {
    @Override
    public int priority() {
        return 98;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_recreation_website;
    }

    @Override
    public boolean filter(Conversation conversation) {
        return true;
    }

    @Override
    public String title(Context context) {
        // With no config or an empty agent name the title is "". Names longer than five chars are
        // split onto two lines after the fifth, so "ABCDEFGH" becomes "ABCDE\nFGH". Lengths are
        // counted in UTF-16 units.
        String name = "";
        if(data != null && !TextUtils.isEmpty(data.getAgent_name())){
            name = data.getAgent_name();
            if(name.length() > 5){
                name = name.substring(0,5) + "\n" + name.substring(5,name.length());
            }
        }
        return name;
    }

    /**
     * Stays null until setData is called; while null, the title is empty and a tap does nothing.
     */
    RecreationWebsiteConfig data;
    public void setData(RecreationWebsiteConfig data) {
        this.data = data;
    }

    @ExtContextMenuItem(title = "娱乐网址")
    public void pickRecreationWebsite(View containerView, Conversation conversation) {

        // containerView must be non-null, and the dialog is queued only when its context is an
        // RRActivity.
        if(conversation != null && containerView.getContext() instanceof RRActivity){
            if(data != null){
                MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value,MyDialogManager.recreationWebsiteDialog,data);
                if(extension != null && extension.containerLayout != null){
                    // The cast assumes the extension's containerLayout is a
                    // ConversationInputPanel; otherwise it throws ClassCastException.
                    ConversationInputPanel inputPanel = (ConversationInputPanel) extension.containerLayout;
                    inputPanel.collapse();
                }
            }
        }
    }
}
