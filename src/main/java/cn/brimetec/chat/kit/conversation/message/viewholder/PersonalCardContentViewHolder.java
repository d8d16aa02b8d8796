/*
 * Shows a personal-card message by reading the uid, portrait and display name from the
 * PersonalCardContent. When CommonUtils.StringNotNull rejects those three values, it parses them
 * from the content's JSON string instead and writes them back onto the content. The portrait and
 * name are then loaded into the card views. Tapping the card calls gotoUser with the uid saved by
 * the latest onBind, so the click follows whatever message the holder currently shows.
 */
package cn.brimetec.chat.kit.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.PersonalCardContent;
import cn.sollator.com.kit.bean.PersonalCardData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.BoldTextView;

@EnableContextMenu
@MessageContentType(PersonalCardContent.class)
@SendLayoutRes(resId = R.layout.conversation_item_personal_card_send)
@ReceiveLayoutRes(resId = R.layout.conversation_item_personal_card_receive)
public class PersonalCardContentViewHolder extends NormalMessageContentViewHolder {

    /**
     * This is overwritten on every bind and read by gotoUser. Because a reused holder may show a
     * different message, it must be refreshed before any click.
     */
    private String uid;

    @BindView(R.id.content_personal_card)
    ImageView contentPersonalCard;
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.tv_nick_name)
    BoldTextView tvNickName;

    public PersonalCardContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    @Override
    protected void onBind(UiMessage message) {
        Message msg = message.message;
        // The cast assumes the content is a PersonalCardContent, as @MessageContentType declares;
        // any other content type throws ClassCastException here.
        PersonalCardContent data = (PersonalCardContent) msg.content;

        uid = data.getUid();
        String portrait = data.getPortrait();
        String displayName = data.getDisplayName();

        if (!CommonUtils.StringNotNull(uid, portrait, displayName)) {
            String contentStr = data.getContent();
            if (CommonUtils.StringNotNull(contentStr)) {
                // If the JSON cannot be parsed into PersonalCardData, the values read directly
                // from the content are kept unchanged.
                PersonalCardData personalCardData = JSONUtils.fromJson(contentStr, PersonalCardData.class);
                if (personalCardData != null) {
                    uid = personalCardData.getUid();
                    portrait = personalCardData.getPortrait();
                    displayName = personalCardData.getDisplayName();

                    // Writing the parsed values back onto the message content means that a later
                    // bind of the same message finds them directly.
                    data.setUid(uid);
                    data.setPortrait(portrait);
                    data.setDisplayName(displayName);
                }
            }
        }

        // This runs even when the fallback failed, so the views always receive whatever values are
        // available.
        setData(portrait, displayName);
    }

    /**
     * 设置数据
     */
    private void setData(String portrait, String displayName) {
        GlideUtil.loadImHeadImage(portrait, ivUserPhoto);
        // A rejected name is shown as empty text so a recycled view does not keep the previous
        // message's name.
        tvNickName.setText(CommonUtils.StringNotNull(displayName) ? displayName : "");
    }

    /**
     * 跳转用户详情
     */
    @OnClick(R.id.ll_personal_content)
    void gotoUser() {
        gotoUser(uid);
    }
}
