/*
 * Sets up the send form from the launch extras and loads the red-packet limits. The send button
 * then runs a chain of callbacks: checkInput, then the pay-password status request, then the
 * password dialog, whose token starts sendRedPack. Each network step shows the progress dialog and
 * closes it in both callbacks, and each failure shows the server message as a toast. The activity
 * finishes only when it has no conversation, or after a send whose reply carries a red_id, so a
 * failed or empty reply leaves the form open for another try. config stays null until the limits
 * arrive, and until then only the basic input check applies.
 */
package cn.sollator.com.app.redpack;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import cn.brimetec.chat.kit.viewmodel.MessageViewModel;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.PayPasswordDialogData;
import cn.sollator.com.kit.bean.PayPasswordStatusData;
import cn.sollator.com.kit.bean.SendRedPackConfig;
import cn.sollator.com.kit.bean.SimpleDialogData;
import cn.sollator.com.kit.bean.UserViewInfo;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.NumberUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.wildfirechat.message.SendRedPackMessageContent;
import cn.wildfirechat.model.Conversation;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends a red packet of gold into a chat: the conversation comes as the extra "data" (with
 * "user_info" and "news_status" from a single chat). The limits come from the server's red-packet
 * config; the pay password gives a pay token, the server takes the gold, and the packet is sent
 * into the chat as a SendRedPackMessageContent naming its red_id.
 */
public class SendRedPackActivity extends RRActivity {
    private EditText coin_ET;
    private EditText num_ET;
    private EditText remark_ET;
    private TextView tips_TV;

    /** The server's answer to a send: the packet's id and the gold left. */
    static class SendResult {
        /**
         * An empty or missing red_id makes the reply count as not sent: no message goes to the
         * chat and the form stays open.
         */
        String red_id;
        int coin_num;
    }

    private Conversation conversation;
    /**
     * Null until getConfig succeeds; until then checkInput only checks that amount and count are
     * positive and that there are at least as many coins as shares.
     */
    private SendRedPackConfig config;
    private MessageViewModel messageViewModel;

    @Override
    public int getViewId() {
        return R.layout.activity_send_red_pack;
    }

    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.send_red_pack));
        coin_ET = findViewById(R.id.coin_ET);
        num_ET = findViewById(R.id.num_ET);
        remark_ET = findViewById(R.id.remark_ET);
        tips_TV = findViewById(R.id.tips_TV);
        findViewById(R.id.send_BT).setOnClickListener(v -> checkPayPassword());

        Bundle extras = getBundleParams();
        // Without a conversation there is nowhere to send the packet, so the screen closes before
        // the view model and config are set up.
        conversation = extras == null ? null : extras.getParcelable("data");
        if (conversation == null) {
            finish();
            return;
        }
        messageViewModel = new ViewModelProvider(this).get(MessageViewModel.class);
        UserViewInfo userInfo = extras.getParcelable("user_info");
        if (userInfo != null) {
            messageViewModel.setUserViewInfo(userInfo, extras.getInt("news_status"));
        }
        // A single chat's packet goes to one person.
        if (conversation.type != Conversation.ConversationType.Group) {
            // The count is set to 1 before the field is hidden, so num() still reads 1 and a
            // single chat passes the count checks.
            num_ET.setText("1");
            num_ET.setVisibility(View.GONE);
        }
        getConfig();
    }

    private void getConfig() {
        AppService.Instance().commonGetRequest(AppService.GET_SEND_RED_PACK_CONFIG, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                config = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), SendRedPackConfig.class);
                if (config != null) {
                    // The last figure is what is left for today, floored at zero: a daily limit of
                    // 1000 with 1200 already used shows 0, not -200.
                    tips_TV.setText(getString(R.string.red_pack_limit, config.getMin_coin(), config.getMax_coin(), config.getRed_num(),
                            Math.max(0, config.getToday_max_coin() - config.getUse_money())));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                toast(msg);
            }
        });
    }

    private int coins() {
        return NumberUtils.stringToInt(coin_ET.getText().toString().trim());
    }

    private int num() {
        return NumberUtils.stringToInt(num_ET.getText().toString().trim());
    }

    /** The amount and count must fit the config: each share at least one coin. */
    private boolean checkInput() {
        int coins = coins(), num = num();
        // Each share must get at least one coin, so 5 coins in 6 packets fails before the config
        // is even looked at.
        boolean ok = coins > 0 && num > 0 && coins >= num;
        if (ok && config != null) {
            // The daily room is today_max_coin - use_money, not floored here: with a limit of 1000
            // and 700 used, 300 passes and 301 fails.
            ok = coins >= config.getMin_coin() && coins <= config.getMax_coin() && num <= config.getRed_num()
                    && coins <= config.getToday_max_coin() - config.getUse_money();
        }
        if (!ok) toast(UIUtils.getString(R.string.red_pack_input_error));
        return ok;
    }

    /** With a pay password set, asks for it (PayPasswordDialog); without one, offers to set it. */
    private void checkPayPassword() {
        if (!checkInput()) return;
        showDialog();
        AppService.Instance().commonGetRequest(AppService.GET_PAY_PASSWORD_STATUS, null, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                PayPasswordStatusData status = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), PayPasswordStatusData.class);
                // An unparsable reply has already closed the progress dialog and stops here with
                // no toast.
                if (status == null) return;
                if (status.getPaypwd() == 1) {
                    // The amount is read now, shown in the dialog and passed to sendRedPack; the
                    // count is read again only when the token arrives.
                    int coins = coins();
                    PayPasswordDialogData data = new PayPasswordDialogData(0, String.valueOf(coins), status.getCoin_num(),
                            payToken -> sendRedPack(coins, num(), payToken));
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.PayPasswordDialog, data);
                } else {
                    // Without a pay password the user is offered the setting screen, opened with
                    // type "0", and nothing is sent.
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog,
                            new SimpleDialogData(UIUtils.getString(R.string.sorry_you_havent_set_pay_password), UIUtils.getString(R.string.goto_setting),
                                    view -> startClass(R.string.ChangePayPasswordActivity, IntentUtils.getHashObj("type", "0"))));
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }

    private void sendRedPack(int coins, int num, String payToken) {
        String remark = remark_ET.getText().toString().trim();
        // An empty remark falls back to the hint text, which is then both sent to the server and
        // carried in the chat message.
        if (TextUtils.isEmpty(remark)) remark = UIUtils.getString(R.string.red_pack_remark_hint);
        Map<String, Object> params = new HashMap<>();
        params.put("coin_num", coins);
        params.put("num", num);
        params.put("type", 1);
        params.put("remark", remark);
        params.put("target_id", conversation.target);
        params.put("pay_token", payToken);
        // The same token also goes in the pay-token header, next to its copy in the body.
        Map<String, String> headers = new HashMap<>();
        headers.put("pay-token", payToken);
        // The callback below needs an effectively final copy, because remark may have been
        // reassigned above.
        String finalRemark = remark;
        showDialog();
        AppService.Instance().commonPostRequest(AppService.SEND_RED_PACK, params, headers, false, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                SendResult reply = result == null ? null : HandlerJsonUtils.handlerJson(result.toString(), SendResult.class);
                if (reply == null || TextUtils.isEmpty(reply.red_id)) return;
                // The remaining balance from the server is stored locally before the chat message
                // goes out.
                SPUtil.setUserCoinNum(reply.coin_num);
                Map<String, Object> content = new HashMap<>();
                content.put("red_id", reply.red_id);
                content.put("remark", finalRemark);
                content.put("num", num);
                content.put("coin_num", coins);
                content.put("user_id", SPUtil.getUserId());
                content.put("user_nickname", SPUtil.getNickName());
                // The chat message carries the packet id, the amounts and the sender as JSON built
                // from the map above, with a null third argument; finish() follows right after the
                // call.
                messageViewModel.sendRedPack(conversation, new SendRedPackMessageContent(new JSONObject(content).toString()), null);
                finish();
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
            }
        });
    }
}
