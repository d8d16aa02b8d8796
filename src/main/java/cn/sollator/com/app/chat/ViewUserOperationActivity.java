/*
 * Shows a "more operations" screen for another user: it reads that user's ids, remark and card
 * fields from the launch parameters, fetches their blacklist status from the server, and drives a
 * switch that adds or removes the blacklist entry. A loading layout covers the screen until the
 * status request answers, and its retry button repeats that request. The switch listener is
 * attached only after a successful fetch, and later programmatic switch changes use
 * setCheckedNoEvent so the listener reacts only to taps. Two rows open the remark editor, whose
 * result updates the shown remark, and forward the user as a personal card.
 */
package cn.sollator.com.app.chat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.conversation.forward.ForwardActivity2;
import cn.brimetec.chat.kit.user.UserViewModel;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.PersonalCardContent;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.base.MyDialogManager;
import cn.sollator.com.kit.bean.PersonalCardData;
import cn.sollator.com.kit.bean.SimpleDialogData;
import cn.sollator.com.kit.bean.UserOperationData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.UserShieldUtils;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.SwitchButton;

import com.yalantis.ucrop.util.StartActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Description 更多操作页
 */
public class ViewUserOperationActivity extends RRActivity {

    /**
     * Server-side user id, sent as anchor_id in both blacklist requests; an empty value closes the
     * screen.
     */
    String userId;
    /**
     * Chat id, used as the personal card uid and passed to the remark editor.
     */
    String imId;
    /**
     * Remark shown in nickName_TV; replaced by the remark editor's result so the next editor
     * launch starts from it.
     */
    String remark;
    String describe;

    @BindView(R.id.loading)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.nickName_TV)
    TextView nickName_TV;//好友昵称
    @BindView(R.id.addBlacklist_switch)
    SwitchButton addBlacklist_switch;

    @BindView(R.id.rl_share_personal_card)
    RelativeLayout rl_share_personal_card;
    @BindView(R.id.rl_addBlacklist)
    RelativeLayout rl_addBlacklist;
    private UserViewModel userViewModel;
    String TAG = "ViewUserOperationActivity";

    /**
     * Reads all launch parameters and paints the remark first, then checks the user id, so a
     * launch without an id finishes before any loading view or request starts.
     */
    @Override
    public void afterViews() {
        commTitle.init(UIUtils.getString(R.string.more_operations));
        userId = getStringParam("user_id");
        imId = getStringParam("im_uid");
        remark = getStringParam("remark");
        describe = getStringParam("describe");
        portrait = getStringParam("portrait");
        nickname = getStringParam("nickname");
        // Boolean.parseBoolean gives true only for "true" in any case, so a missing or other value
        // means a normal account.
        boolean high_account=Boolean.parseBoolean(getStringParam("high_account"));
        if (!TextUtils.isEmpty(remark)) {
            nickName_TV.setText(remark);
        } else {
            nickName_TV.setText("");
        }

        // Without a user id neither server request can be built.
        if (TextUtils.isEmpty(userId)) {
            finish();
            return;
        }

        // Hides the blacklist row up front, the same change made when an add/remove request fails
        // with code 90.
        if(high_account){
            setHighAccount();
        }


        mLoadingLayout.showLoading();
        // The error view's retry shows the spinner again and repeats the status request.
        mLoadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingLayout.showLoading();
                getBlackListInfo();
            }
        });

        getBlackListInfo();

    }

    /**
     * The null checks matter because this also runs from a network callback, when the views may
     * already be unbound.
     */
    private void setHighAccount(){
        if (rl_addBlacklist != null) {
            rl_addBlacklist.setVisibility(View.GONE);
        }
        if (rl_share_personal_card != null) {
            rl_share_personal_card.setBackgroundResource(R.drawable.selector_common_item_bottom5);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page-stat start and end are paired through the same title string.
        onPageStart(title);
    }

    @Override
    public void onPause() {
        super.onPause();
        onPageEnd(title);
    }

    @Override
    public int getViewId() {
        return R.layout.user_operation_activity;
    }

    String title = "更多操作页";

    CompoundButton.OnCheckedChangeListener blackListSwitchListener;

    /**
     * Sets the switch from the fetched status (1 means on) before attaching the listener, so this
     * first setChecked sends no request.
     */
    private void initView(UserOperationData data) {

        addBlacklist_switch.setChecked(data.getBlacklist_status() == 1);
        addBlacklist_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning on is deferred: the switch snaps back off without an event and a
                // confirmation dialog is queued; only its confirm callback sends the add request,
                // and the success path turns the switch on. Turning off sends the remove request
                // at once.
                if (b) {
                    addBlacklist_switch.setCheckedNoEvent(false);
                    MyDialogManager.getManager().putDialog(MyDialogManager.LEVEL_TYPE.THREE.value, MyDialogManager.SimpleDialog, new SimpleDialogData(
                            UIUtils.getString(R.string.in_blacklist_you_will_not_receive_his_messages), UIUtils.getString(R.string.confirm), input -> AddBlacklist(b)));
                } else {
                    AddBlacklist(b);
                }
            }
        });
    }

    /**
     * Queries the status with anchor_id = userId; success shows the content and builds the switch,
     * failure shows the error view whose retry calls this again.
     */
    private void getBlackListInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("anchor_id", userId);
        AppService.Instance().commonGetRequest(AppService.URL_getBlacklistStatus, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                if (mLoadingLayout != null) {
                    mLoadingLayout.showContent();
                }
                UserOperationData data = HandlerJsonUtils.handlerJson(response.toString(), UserOperationData.class);
                initView(data);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                mLoadingLayout.setErrorText(code, msg);
                mLoadingLayout.showError();
            }
        });
    }

    /**
     * Sends type 1 to add or 2 to remove, then sets the switch's final state from the answer
     * without firing the listener.
     */
    private void AddBlacklist(boolean type) {
        showDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("anchor_id", userId);
        map.put("type", type ? 1 : 2);//类型,1:加入,2:移除
        AppService.Instance().commonPatchRequest(AppService.URL_addBlacklist, map, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object response) {
                closeDialog();
                // A true response commits both the local shield record and the switch; false sets
                // the switch to !type. Example: removing (type false) with a false reply turns the
                // switch back on.
                if ((Boolean) response) {
                    if (type) {

                        UserShieldUtils.setShield(userId, 1);
                    } else {
                        UserShieldUtils.cancelShield(userId);
                    }
                    addBlacklist_switch.setCheckedNoEvent(type);

                } else {
                    addBlacklist_switch.setCheckedNoEvent(!type);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
                // Any failure restores the switch to !type and toasts the server message.
                addBlacklist_switch.setCheckedNoEvent(!type);
                if (code == 90) {
                    setHighAccount();
                }
            }
        });
    }

    @OnClick(R.id.remarkName_RL)
    void remarkName_RL() {
        // Opens the editor by a class name held in a string resource, with request code 100.
        startClassForResult(UIUtils.getString(R.string.RemarkSettingActivity), IntentUtils.getHashObj(new String[]{
                "user_id", userId,
                "im_uid", imId,
                "remark", remark,
                "describe", describe
        }), 100);
    }


    private String nickname;
    private String portrait;


    @OnClick(R.id.rl_share_personal_card)
    void sharePersonalCard() {
        // Builds one message from the current chat user whose content is the card (chat id,
        // nickname, portrait) as JSON, and hands it to the forward screen in the "messages" extra.
        Intent intent = new Intent(getContext(), ForwardActivity2.class);
        Message message = new Message();

        PersonalCardData personalCardData = new PersonalCardData();
        personalCardData.setUid(imId);
        personalCardData.setDisplayName(nickname);
        personalCardData.setPortrait(portrait);

        message.sender = ChatManagerHolder.getChatManager().getUserId();
        message.content = new PersonalCardContent(JSONUtils.toJson(personalCardData));
        message.remark=remark;

        ArrayList<Message> messages = new ArrayList<Message>() {{
            add(message);
        }};
        intent.putParcelableArrayListExtra("messages", messages);
        StartActivityUtils.startActivity(ViewUserOperationActivity.this, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result is handled here, whatever its request code; both fields are stored
        // so the next editor launch gets them.
        if (resultCode == RESULT_OK) {
            remark = data.getStringExtra("remark");
            describe = data.getStringExtra("describe");
            if (!TextUtils.isEmpty(remark)) {
                nickName_TV.setText(remark);
            } else {
                nickName_TV.setText("");
            }
        }
    }
}
