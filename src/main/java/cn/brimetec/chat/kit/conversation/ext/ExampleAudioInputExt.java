/*
 * Adds an "Example" entry to the conversation extension panel. Choosing it inflates a sample
 * layout into the given container, and pressing that layout's button calls extension.reset().
 * filter returns true for targets containing "xiaomishu" and leaves every other conversation to
 * ConversationExt.
 */
package cn.brimetec.chat.kit.conversation.ext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.ExtContextMenuItem;
import cn.brimetec.chat.kit.conversation.ext.core.ConversationExt;
import cn.wildfirechat.model.Conversation;

public class ExampleAudioInputExt extends ConversationExt {
    @Override
    public int priority() {
        return 100;
    }

    @Override
    public int iconResId() {
        return R.mipmap.ic_func_shot;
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
        return "Example";
    }


    @ExtContextMenuItem(title = "Example")
    public void image(View containerView, Conversation conversation) {
        FrameLayout frameLayout = (FrameLayout) containerView;
        // attachToRoot is false, so the next line adds the view explicitly, but frameLayout still
        // supplies the layout params used when inflating.
        View view = LayoutInflater.from(activity).inflate(R.layout.conversatioin_ext_example_layout, frameLayout, false);
        frameLayout.addView(view);
        // Hide-on-scroll is disabled for as long as the inflated layout stays in the container.
        extension.disableHideOnScroll();
        view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                extension.reset();
            }
        });
    }
}
