/*
 * Binds a red packet row and runs the open flow with the server. onBind parses the message's JSON
 * for the packet id and remark, then labels the row with a state read from the local DbDaoRedPack.
 * A tap calls open, which asks the server for the status. Status 0 goes to claim, which posts the
 * claim, records the packet locally, sends a notice to the sender and refreshes the row. Both
 * paths end in showDetail, which loads and shows the packet detail. All three requests build on
 * the same params map, which holds only red_id.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.bean.OpenRedPackDetail;
import cn.brimetec.chat.kit.bean.RedPackData;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.greendao.DbDaoRedPack;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.RedPackTipsData;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.wildfirechat.message.GetRedPackNotificationContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.SendRedPackMessageContent;

import java.util.HashMap;
import java.util.Map;

/**
 * A red packet: its remark and whether this device opened it (DbDaoRedPack). A tap asks its state; one that can be
 * taken is claimed, kept as opened and told to both sides (GetRedPackNotificationContent of a RedPackTipsData); one
 * already taken, run out or expired says so. Then its detail shows: the sender, the own share and who took what.
 */
@ReceiveLayoutRes(resId = R.layout.conversation_item_text_receive)
@SendLayoutRes(resId = R.layout.conversation_item_text_send)
@MessageContentType(SendRedPackMessageContent.class)
public class RedPackMessageContentViewHolder extends NormalMessageContentViewHolder {
    /**
     * Looked up directly rather than bound; its tap starts the open flow.
     */
    private final TextView contentTextView;
    /**
     * Set on every bind from the content JSON and read by open, so a tap uses the packet of the
     * currently bound message.
     */
    private String redId;

    public RedPackMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        contentTextView = itemView.findViewById(R.id.contentTextView);
        contentTextView.setOnClickListener(v -> open());
    }

    @Override
    protected void onBind(UiMessage message) {
        // Content that does not parse gives a null id and an empty remark.
        Map<?, ?> data = JSONUtils.fromJson(((SendRedPackMessageContent) message.message.content).getContent(), Map.class);
        redId = data == null ? null : String.valueOf(data.get("red_id"));
        String[] states = fragment.getResources().getStringArray(R.array.red_pack_states);
        // The state line uses index 1 of red_pack_states when this device has a record for the
        // packet, and index 0 otherwise; open indexes the same array by server status.
        contentTextView.setText("[" + fragment.getString(R.string.red_packet_u) + "] " + (data == null ? "" : data.get("remark"))
                + "\n" + states[DbDaoRedPack.getInstance().searchByWhere(redId) != null ? 1 : 0]);
    }

    private void open() {
        // Captured so that claim targets the tapped message even if the row is rebound before the
        // response arrives.
        Message item = message.message;
        Map<String, String> params = IntentUtils.getHashObj("red_id", redId);
        AppService.Instance().commonGetRequest(AppService.GET_RED_PACK_STATUS, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                int status = HandlerJsonUtils.<OpenRedPackDetail>handlerJson(result.toString(), OpenRedPackDetail.class).getStatus();
                // A packet that can still be taken is claimed, and claim shows the detail itself,
                // hence the early return.
                if (status == 0) {
                    claim(item, params);
                    return;
                }
                // A positive status toasts the matching entry of red_pack_states; for example,
                // status 2 toasts the third entry. A negative status shows the detail without a
                // toast.
                if (status > 0) fragment.toast(fragment.getResources().getStringArray(R.array.red_pack_states)[status]);
                showDetail(params);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                fragment.toast(msg);
            }
        });
    }

    private void claim(Message item, Map<String, String> params) {
        // Posted with a copy of the params map; showDetail later reuses the original.
        AppService.Instance().commonPostRequest(AppService.GET_RED_PACK_MONEY, new HashMap<>(params), new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                String id = params.get("red_id");
                // Recorded before the row is rebound below, so the state line switches to the
                // index-1 entry.
                DbDaoRedPack.getInstance().insertOrReplace(new RedPackData(id));
                String me = ChatManagerHolder.getChatManager().getUserId();
                // The notice goes to the same conversation, addressed only to the packet's sender,
                // carrying the packet id, the claimer and the sender as JSON.
                fragment.getMessageViewModel().sendGetRedPack(item.conversation, new String[]{item.sender},
                        new GetRedPackNotificationContent(JSONUtils.toJson(new RedPackTipsData(id, me, item.sender, null, null))));
                // Rebinds only if this holder still shows the same message object, since after
                // recycling it may hold another message.
                if (message != null && message.message == item) onBind(message);
                showDetail(params);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                fragment.toast(msg);
            }
        });
    }

    /** The detail in a plain dialog: the sender's packet, its remark, the own share, how much is taken, each taker's share. */
    private void showDetail(Map<String, String> params) {
        AppService.Instance().commonGetRequest(AppService.GET_RED_PACK_DETAIL, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                OpenRedPackDetail detail = HandlerJsonUtils.handlerJson(result.toString(), OpenRedPackDetail.class);
                String coin = fragment.getString(R.string.gold_coin);
                StringBuilder text = new StringBuilder(detail.getRemark());
                // The own-share line appears only when the server reports an amount above zero.
                if (detail.getMoney() > 0) text.append("\n").append(detail.getMoney()).append(coin);
                // red_pack_taken receives the taken count, total count, taken amount and total
                // amount, in that order.
                text.append("\n").append(fragment.getString(R.string.red_pack_taken, detail.getNum(), detail.getTotal_num(), detail.getHas_money(), detail.getTotal_money()));
                for (OpenRedPackDetail.ListBean taker : detail.getList()) {
                    text.append("\n").append(taker.getUser_nickname()).append(" ").append(taker.getCoin_num()).append(coin);
                }
                new AlertDialog.Builder(fragment.getContext()).setTitle(detail.getNickname() + fragment.getString(R.string.of) + fragment.getString(R.string.red_packet_u))
                        .setMessage(text).show();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                fragment.toast(msg);
            }
        });
    }
}
