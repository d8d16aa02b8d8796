/*
 * Chat-row delegate for rows whose type key equals MESSAGE_WELCOME's key. isForViewType picks
 * them, getItemViewLayoutId names items_chat_msg_me, and convert copies the item's message
 * unchanged into tv_message. The held activity is not read.
 */
package cn.sollator.com.app.adapter;

import cn.sollator.com.R;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class ChatMsgMeAdapter implements ItemViewDelegate<ChatRoomData> {
    ActivityBase activity;

    public ChatMsgMeAdapter(ActivityBase activity) {
        this.activity = activity;
    }


    @Override
    public boolean isForViewType(ChatRoomData item, int position) {
        return item.getItemTypes() == ChatRoomData.Type.MESSAGE_WELCOME.getKey();
    }

    @Override
    public void convert(ViewHolder holder, ChatRoomData bean, int position) {

        holder.setText(R.id.tv_message, bean.getMessage());

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.items_chat_msg_me;
    }
}
