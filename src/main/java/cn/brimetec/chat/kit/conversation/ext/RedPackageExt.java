/*
 * Adds an entry titled by the red_packet_u string, with priority 99 and a filter that returns true
 * for every conversation. Choosing it starts the screen named by the SendRedPackActivity string
 * resource through RRActivity.startClass. The Bundle holds the conversation and, when the host is
 * a ConversationActivity, its user view info and stranger status as well.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ConversationActivity;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.wildfirechat.model.Conversation;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.third.utils.UIUtils;

public class RedPackageExt extends ConversationExt {
    @Override
    public int priority() {
        return 99;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_red_pack;
    }

    @Override
    public boolean filter(Conversation conversation) {
        return true;
    }

    @Override
    public String title(Context context) {
        return UIUtils.getString(R.string.red_packet_u);
    }


    @ExtContextMenuItem(title = "红包")
    public void pickRedPackage(View containerView, Conversation conversation) {

        // instanceof is false for a null context, so only a real RRActivity gets through;
        // containerView itself must be non-null.
        if(conversation != null && containerView.getContext() instanceof RRActivity){
            RRActivity rrActivity = ((RRActivity)containerView.getContext());
            if(rrActivity != null){
                Bundle bundle = new Bundle();
                // The receiving screen reads these Bundle keys, "data", "user_info" and
                // "news_status", so the keys must stay matched on both sides.
                bundle.putParcelable("data",conversation);
                // Outside a ConversationActivity, only the conversation is passed.
                if (rrActivity instanceof ConversationActivity){
                    bundle.putParcelable("user_info",((ConversationActivity)rrActivity).getUserViewInfo());
                    bundle.putInt("news_status",((ConversationActivity)rrActivity).getNewStranger());
                }
                rrActivity.startClass(rrActivity.getResources().getString(R.string.SendRedPackActivity),null,false,bundle);
            }
        }
    }
}
