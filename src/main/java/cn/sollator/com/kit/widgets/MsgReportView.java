/*
 * A panel for reporting one chat message. It shows the sender's name in their colour and the
 * message with emoticons, a three-column grid of report reasons, a switch to also shield the
 * sender, and a submit button. afterViews builds the grid with submit disabled, and onItemClick
 * records the chosen reason and enables submit. onViewClicked posts the report through AppService
 * and hides the panel on success. hideDone resets the switch, the selection and the button for the
 * next use.
 */
package cn.sollator.com.kit.widgets;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brimetec.chat.kit.bean.MsgReportData;
import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.app.AppService;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.bean.SocketParams;
import cn.sollator.com.kit.interfaces.OnItemClickListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.UserShieldUtils;
import cn.sollator.com.kit.widgets.emotion.EmojiSpanBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgReportView extends LivePlayWindowChildParentView implements OnItemClickListener {

    @BindView(R.id.tv_message)
    TextView tvMessage;

    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;

    @BindView(R.id.shield_switch)
    SwitchButton shieldSwitch;

    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.view_msg_report_content)
    LinearLayout viewMsgReportContent;

    private MsgReportAdapter msgReportAdapter;

    private ChatRoomData data;

    /**
     * The same list instance is handed to the adapter, so selection flags set here are what the
     * grid draws.
     */
    private List<MsgReportData> list;

    //数据被选中的索引
    private int position;

    /**
     * Mirrors the shield switch through its listener and is read on submit.
     */
    private boolean isShield;

    /**
     * Text of the chosen reason, sent as commit_type. While it is empty no reason is chosen;
     * hideDone sets it back to empty.
     */
    private String selectTypeString;
    private String anchorNickName;

    public MsgReportView(Context context) {
        super(context);
    }

    public MsgReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgReportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getRootContent() {
        return viewMsgReportContent;
    }

    @Override
    public int getViewId() {
        return R.layout.view_msg_report;
    }

    @Override
    public void afterViews(View view) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list = MsgReportData.getMsgReportDataList();
        msgReportAdapter = new MsgReportAdapter(getContext(), list, this);
        recyclerView.setAdapter(msgReportAdapter);
        // The lambda parameter shadows the field, so the field is written through this.
        shieldSwitch.setOnCheckedChangeListener((buttonView, isShield) -> this.isShield = isShield);
        // Submit starts unclickable and is enabled by the first reason tapped in onItemClick.
        CommonUtils.setCommClickable(btnSubmit, false, R.color.colorPrimary, R.color.red_ffa);
    }

    /**
     * Data and nickname are stored before the activity check, so they are kept even when the text
     * is not built.
     */
    public void setData(ChatRoomData data, String anchorNickName) {
        this.data = data;
        this.anchorNickName = anchorNickName;
        if (activity == null) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String name = data.getUserName();
        if (CommonUtils.StringNotNull(name)) {
            // A full-width colon is appended and the colour span covers the name and the colon.
            name = name + "：";
            SpannableString userName = new SpannableString(name);
            userName.setSpan(new ForegroundColorSpan(data.getNameColor()), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(userName);
        }
        // The message follows the name with emoticons replaced; without a user name it stands
        // alone.
        builder.append(EmojiSpanBuilder.replaceEmoticons(activity, tvMessage, data.getMessage(), UIUtils.getColor(R.color.black_666), 12, 0.55f));
        tvMessage.setText(builder);
    }

    /**
     * Submits only when message data and the host activity are both present.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        if (data == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        // Shielding is applied locally before the request is sent, so it stays even if the report
        // fails.
        if (isShield) {
            UserShieldUtils.setShield(data.getUserId(), 0);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("content", data.getMessage());
        params.put("commit_type", selectTypeString);
        params.put("room_id", activity.chatRoomId);
        params.put("nickname", anchorNickName);

        params.put("user_id", data.getUserId());
        params.put("user_nickname", data.getUserName());
        params.put("platform", data.getPlatform());

        params.put("commit_user_id", SPUtil.getUserId());
        params.put("commit_user_nickname", SPUtil.getNickName());

        String commitPlatForm;
        // commit_platform is "public" when a user room id is stored, otherwise the socket
        // platform.
        if (CommonUtils.StringNotNull(SPUtil.getUserRoomId())) {
            commitPlatForm = "public";
        } else {
            commitPlatForm = SocketParams.getPlatform();
        }
        params.put("commit_platform", commitPlatForm);
        AppService.Instance().commonPostRequest(AppService.COMMIT_MSG_REPORT, params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                closeDialog();
                toast(UIUtils.getString(R.string.report_succeed));
                showView(false);
            }

            @Override
            public void onUiFailure(int code, String msg) {
                closeDialog();
                toast(msg);
                // On failure the message is toasted; the panel hides only for code 10 and
                // otherwise stays open so the user can retry.
                if (code == 10) {
                    showView(false);
                }
            }
        });
    }

    /**
     * Runs when the panel finishes hiding and puts it back to its unselected state for the next
     * message.
     */
    @Override
    protected void hideDone() {
        super.hideDone();
        CommonUtils.setCommClickable(btnSubmit, false, R.color.colorPrimary, R.color.orange20);
        shieldSwitch.setChecked(false);
        if (CommonUtils.ListNotNull(list)) {
            // Only the remembered index is deselected, since onItemClick leaves at most one item
            // selected; the bounds check guards a shorter list.
            if (list.size() > position) {
                MsgReportData msgReportData = list.get(position);
                if (msgReportData != null) {
                    msgReportData.setSelect(false);
                }
                if (msgReportAdapter != null) {
                    msgReportAdapter.notifyItemChanged(position);
                }
                // Cleared so the next first tap enables submit again.
                selectTypeString = "";
            }
        }
    }

    /**
     * The panel cannot open without a chat room id or a logged-in user; both pass before the base
     * check runs.
     */
    @Override
    protected boolean otherCheck() {
        if (TextUtils.isEmpty(activity.chatRoomId)) {
            return false;
        }

        if (!checkLogin()) {
            return false;
        }

        return super.otherCheck();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Submit is enabled only on the first choice, while no reason text is stored yet.
        if (!CommonUtils.StringNotNull(selectTypeString)) {
            CommonUtils.setCommClickable(btnSubmit, true, R.color.colorPrimary, R.color.orange20);
        }

        if (CommonUtils.ListNotNull(list)) {
            boolean isSelect;
            MsgReportData msgReportData;
            // Marks exactly the tapped index as selected and all others as not, storing that index
            // and its text.
            for (int i = 0; i < list.size(); i++) {
                msgReportData = list.get(i);
                isSelect = position == i;
                msgReportData.setSelect(isSelect);
                if (isSelect) {
                    this.position = position;
                    selectTypeString = msgReportData.getText();
                }
            }
        }

        if (msgReportAdapter != null) {
            // Redraws the grid from the updated flags.
            msgReportAdapter.changeDataUi(list);
        }
    }

    private static class MsgReportAdapter extends SimpleAdapter3<MsgReportData> {

        public MsgReportAdapter(Context context, List<MsgReportData> list, OnItemClickListener listener) {
            super(context, list, R.layout.item_msg_report, listener);
        }

        @Override
        public void convert(ViewHolder holder, MsgReportData msgReportData, int position) {
            ShadowLayout shadowLayout = holder.getView(R.id.sl_report_content);
            shadowLayout.setSelected(msgReportData.isSelect());
            float leftMargin;
            // Items in the first column (index divisible by 3) get left margin 10, others 13; for
            // example index 4 gets 13.
            if (position % 3 == 0) {
                leftMargin = 10;
            } else {
                leftMargin = 13;
            }
            holder.setMargins(R.id.sl_report_content, leftMargin, 0, 0, 0);
            holder.setText(R.id.tv_report_text, msgReportData.getText());
            holder.setOnClickListener(R.id.sl_report_content, v -> {
                // Tapping the reason that is already selected does nothing.
                if (msgReportData.isSelect()) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }
}
