/*
 * Chat-row delegate for rows whose type key equals MESSAGE_FAIL's key. isForViewType picks such
 * rows, getItemViewLayoutId names items_chat_msg_fail as the layout, and convert copies the item's
 * message unchanged into tv_message. The stored activity is not read here.
 */
package cn.sollator.com.app.adapter;

import cn.sollator.com.R;
import cn.sollator.com.app.base.ActivityBase;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class ChatMsgFailAdapter implements ItemViewDelegate<ChatRoomData> {
    ActivityBase activity;

    public ChatMsgFailAdapter(ActivityBase activity) {
        this.activity = activity;
    }


    @Override
    public boolean isForViewType(ChatRoomData item, int position) {
        return item.getItemTypes() == ChatRoomData.Type.MESSAGE_FAIL.getKey();
    }

    @Override
    public void convert(ViewHolder holder, ChatRoomData bean, int position) {

        holder.setText(R.id.tv_message, bean.getMessage());

    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.items_chat_msg_fail;
    }
}
