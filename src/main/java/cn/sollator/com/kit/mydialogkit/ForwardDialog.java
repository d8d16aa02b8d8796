/*
 * Shows a confirmation dialog before forwarding messages. showDialog reads a ForwardDialogData and
 * fills the header with one or several target portraits and names. It fills the body with either a
 * message count or a preview of the first message, chosen by content type. initView must bind the
 * layout and collect the portrait ImageViews before showDialog runs, because showDialog indexes
 * into that list. For a single-message header, the first target's name and portrait are re-read
 * from the chat manager one second later and the views are rebound.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brimetec.chat.kit.ChatManagerHolder;
import cn.brimetec.chat.kit.widget.LessenImageView;
import cn.wildfirechat.message.DiyExpressionContent;
import cn.wildfirechat.message.ImageMessageContent;
import cn.wildfirechat.message.ImageMessageContent2;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.PersonalCardContent;
import cn.wildfirechat.message.VideoMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.bean.DiyExpressionData;
import cn.sollator.com.kit.bean.ForwardDialogData;
import cn.sollator.com.kit.bean.PersonalCardData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.MyOnClickTextView;

import java.util.ArrayList;

public class ForwardDialog extends DialogBase {
    @BindView(R.id.tv_send_to_des)
    TextView tvSendToDes;
    @BindView(R.id.ll_portrait_content)
    LinearLayout llPortraitContent;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.content_RL)
    RelativeLayout content_RL;
    @BindView(R.id.playImageView)
    ImageView playImageView;
    @BindView(R.id.contentImageView)
    ImageView contentImageView;
    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.nameTextView2)
    TextView nameTextView2;
    @BindView(R.id.tv_cancel)
    MyOnClickTextView tvCancel;
    @BindView(R.id.tv_ok)
    MyOnClickTextView tvOk;
    @BindView(R.id.iv_image_picture)
    LessenImageView ivImagePicture;
    @BindView(R.id.view_line)
    View view_line;
    /**
     * Portrait ImageViews in the layout order of llPortraitContent's children. showDialog fills at
     * most this many targets, and single-target binds always draw into element 0.
     */
    private ArrayList<ImageView> portraits;

    public ForwardDialog(ActivityIntentInterface activityIntent) {
        super(activityIntent);
    }

    public ForwardDialog(ActivityIntentInterface activityIntent, int themeResId) {
        super(activityIntent, themeResId);
    }

    protected ForwardDialog(ActivityIntentInterface activityIntent, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(activityIntent, cancelable, cancelListener);
    }

    @Override
    public void initView() {

        // Inflates the layout through setView and binds the annotated fields. Every view field
        // stays null until this line runs.
        ButterKnife.bind(this, setView(R.layout.forward_prompt_dialog));
        if (portraits == null) {
            portraits = new ArrayList<>();
        }
        // Each child is cast to ImageView, so the portrait container may hold only ImageViews.
        for (int i = 0; i < llPortraitContent.getChildCount(); i++) {
            portraits.add((ImageView) llPortraitContent.getChildAt(i));
        }
        // Back presses and outside touches no longer close the dialog, so closing depends on the
        // button listeners.
        setCancelable(false);
        setCanceledOnTouchOutside(false);


    }

    /**
     * Dismisses only while showing, so a late cancel click on a closed dialog does nothing.
     */
    private void myDismiss() {
        if (isShowing()) dismiss();
    }


    /**
     * Branches first on the number of targets, then on the number of messages. With several
     * targets, nameTextView shows a total only above five: 7 targets formats total_user_size with
     * 7, while 3 targets leave it empty. Portraits fill slot by slot until either the targets or
     * the slots run out.
     */
    public ForwardDialog showDialog(ForwardDialogData data) {

        int size = data.targetConversation.size();

        if (size > 1) {
            tvSendToDes.setText(UIUtils.getString(R.string.send_to_colon_multi));
            nameTextView.setText(size > 5 ? String.format(UIUtils.getString(R.string.total_user_size), size) : "");
            nameTextView2.setText("");
            for (int i = 0; i < size; i++) {
                if (i < portraits.size()) {
                    ImageView imageView = portraits.get(i);
                    String portraitData = "";
                    String target = "";
                    // A null portrait entry leaves both the path and the target empty for that
                    // slot. targetPortrait must therefore have at least as many entries as the
                    // slots being filled.
                    if (data.targetPortrait.get(i) != null) {
                        portraitData = data.targetPortrait.get(i);
                        target = data.targetConversation.get(i).target;
                    }
                    GlideUtil.loadImHeadImageAdmin(portraitData, imageView, target);
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    break;
                }
            }
            if (data.message.size() > 1) {//多个会话,多条消息
                myBindMultiMsg(data);
            } else {
                //多个会话,单条消息
                myBindSingleMsg(data, true, true);
            }
        } else {//单个会话,单条或者多条消息

            // The header is bound from the first target without a preview, then myBindMultiMsg
            // puts the message count in the body.
            if (data.message.size() > 1) {//一个会话,多条消息
                myBindSingleMsg(data, false, false);
                myBindMultiMsg(data);
            } else {//一个会话,单条消息
                // Binds both the header and a preview of the single message.
                myBindSingleMsg(data, true, false);
            }
        }

        // Cancel gets a dismiss listener plus data.left, while OK gets only data.right, so closing
        // after OK is left to that listener.
        tvCancel.addOnClickListener(v -> myDismiss());
        tvCancel.addOnClickListener(data.left);
        tvOk.addOnClickListener(data.right);
        // Shown only after all views are bound; the dialog is returned so callers can keep a
        // reference.
        super.show();
        return this;
    }

    /**
     * Hides the media preview and shows the divider and a count text. For example, 3 messages
     * formats total_multi_msg_size with 3.
     */
    private void myBindMultiMsg(ForwardDialogData data) {
        content_RL.setVisibility(View.GONE);
        contentTextView.setVisibility(View.VISIBLE);
        view_line.setVisibility(View.VISIBLE);
        contentTextView.setText(String.format(UIUtils.getString(R.string.total_multi_msg_size), data.message.size()));
    }

    /**
     * Binds at once from the first entries of data. After 1000 ms it fetches fresh user or group
     * info for the first conversation and, if found, rebinds with the same flags. Conversations of
     * any other type keep only the first bind.
     */
    private void myBindSingleMsg(ForwardDialogData data, boolean showCnt, boolean skipHea) {
        // Reads index 0 of targetName, targetPortrait, message and targetConversation, so none of
        // these lists may be empty.
        bindSingleMsg(skipHea, showCnt, data.targetName.get(0), data.targetPortrait.get(0), data.message.get(0), data.targetConversation.get(0), data.message.get(0).remark);
        //延迟重新获取会话的名称和头像并刷新显示
        UIUtils.postTaskDelay(() -> {
            if (data.targetConversation.get(0).type == Conversation.ConversationType.Single) {
                UserInfo info = ChatManagerHolder.getChatManager().getUserInfo(data.targetConversation.get(0).target, false);
                if (info != null) {
                    bindSingleMsg(skipHea, showCnt, ChatManagerHolder.getChatManager().getUserDisplayName(info), info.portrait, data.message.get(0), data.targetConversation.get(0), data.message.get(0).remark);
                }
            } else if (data.targetConversation.get(0).type == Conversation.ConversationType.Group) {
                GroupInfo info = ChatManagerHolder.getChatManager().getGroupInfo(data.targetConversation.get(0).target, false);
                if (info != null) {
                    bindSingleMsg(skipHea, showCnt, info.name, info.portrait, data.message.get(0), data.targetConversation.get(0), data.message.get(0).remark);
                }
            }
        }, 1000);

    }

    /**
     * When skipHead is false, sets the name and a "(memberCount)" suffix for groups whose info is
     * found; a 12-member group shows "(12)". It then loads the portrait into the first slot with
     * the single or group loader. ifShow decides whether the message preview is rebuilt.
     */
    public void bindSingleMsg(boolean skipHead, boolean ifShow, String name, String path,
                              Message message, Conversation conversation, String remark) {
        if (!skipHead) {
            nameTextView.setText(name);
            if (conversation.type == Conversation.ConversationType.Group) {
                GroupInfo info = ChatManagerHolder.getChatManager().getGroupInfo(conversation.target, false);
                if (info != null) nameTextView2.setText("(" + info.memberCount + ")");
            } else {
                nameTextView2.setText("");
            }

            if (conversation.type == Conversation.ConversationType.Single) {
                GlideUtil.loadImHeadImageAdmin(path, portraits.get(0), conversation.target);
            } else if (conversation.type == Conversation.ConversationType.Group) {
                GlideUtil.loadImGroupHeadImage(path, portraits.get(0));
            }
        }
        if (ifShow) setContent(message, remark);
    }

    /**
     * Picks one preview per content type. Images and videos show a rounded thumbnail inside
     * content_RL, custom expressions show a sized picture, and personal cards and all other types
     * show text with the divider. Each branch sets the visibilities it relies on, so the delayed
     * rebind replaces the earlier preview.
     */
    private void setContent(Message message, String remark) {
        if (message.content instanceof ImageMessageContent || message.content instanceof ImageMessageContent2) {
            contentTextView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            content_RL.setVisibility(View.VISIBLE);
            contentImageView.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.GONE);
            ivImagePicture.setVisibility(View.GONE);
            // ImageMessageContent supplies a bitmap thumbnail. ImageMessageContent2 supplies a URL
            // loaded with im_msg_forward_default as the fallback drawable. Both use a corner
            // radius of 5.
            if (message.content instanceof ImageMessageContent) {
                ImageMessageContent content = (ImageMessageContent) message.content;
                Bitmap thumbnail = content.getThumbnail();
                GlideUtil.loadCornerImage(thumbnail, contentImageView, 5);
            } else {
                ImageMessageContent2 content2 = (ImageMessageContent2) message.content;
                String url = content2.getUrl();
                GlideUtil.loadCornerImage(url, contentImageView, 5, R.drawable.im_msg_forward_default);
            }
        } else if (message.content instanceof VideoMessageContent) {
            contentTextView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            ivImagePicture.setVisibility(View.GONE);
            content_RL.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.VISIBLE);
            contentImageView.setVisibility(View.VISIBLE);
            VideoMessageContent videoMessage = (VideoMessageContent) message.content;
            Bitmap thumbnail = videoMessage.getThumbnail();
            // With no thumbnail, only the play icon and an empty image view are shown.
            if (thumbnail != null) {
                GlideUtil.loadCornerImage(thumbnail, contentImageView, 5);
            }
        } else if (message.content instanceof DiyExpressionContent) {
            contentTextView.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            content_RL.setVisibility(View.VISIBLE);
            playImageView.setVisibility(View.GONE);
            contentImageView.setVisibility(View.GONE);
            DiyExpressionContent diyExpressionContent = (DiyExpressionContent) message.content;
            String data = diyExpressionContent.getContent();
            // The content is a JSON string parsed into DiyExpressionData. Empty content or a
            // failed parse leaves ivImagePicture's visibility as it was.
            if (CommonUtils.StringNotNull(data)) {
                DiyExpressionData diyExpressionData = JSONUtils.fromJson(data, DiyExpressionData.class);
                if (diyExpressionData != null) {
                    String expression_url = diyExpressionData.getExpression_url();
                    int width = diyExpressionData.getWidth();
                    int height = diyExpressionData.getHeight();
                    //先按表情的宽高设置控件尺寸
                    ivImagePicture.setInitSize(width, height);
                    // The picture becomes visible only from the load callback, whatever value that
                    // callback receives.
                    GlideUtil.loadImage(getContext(), expression_url, ivImagePicture, width, height, R.drawable.toumingtu_head, (ok) -> {
                        ivImagePicture.setVisibility(View.VISIBLE);
                    });
                }
            }
        } else if (message.content instanceof PersonalCardContent) {
            content_RL.setVisibility(View.GONE);
            contentTextView.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            PersonalCardContent personalCardContent = (PersonalCardContent) message.content;
            String data = personalCardContent.getContent();
            // Empty card content or a failed parse leaves contentTextView with its previous text.
            if (CommonUtils.StringNotNull(data)) {
                PersonalCardData personalCardData = JSONUtils.fromJson(data, PersonalCardData.class);
                if (personalCardData != null) {
                    String displayName = personalCardData.getDisplayName();
                    // An empty remark falls back to the card's display name, so the text is the
                    // digest followed by the remark or the name.
                    if (!CommonUtils.StringNotNull(remark)) {
                        remark = displayName;
                    }
                    contentTextView.setText(message.digest() + remark);
                }
            }
        } else {
            // Any other content type shows only its digest as text.
            content_RL.setVisibility(View.GONE);
            contentTextView.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            contentTextView.setText(message.digest());
        }
    }

    /**
     * Returns the typed text with leading and trailing whitespace removed. It needs editText to be
     * bound, so initView must have run.
     */
    public String getEditText() {
        return editText.getText().toString().trim();
    }

}
