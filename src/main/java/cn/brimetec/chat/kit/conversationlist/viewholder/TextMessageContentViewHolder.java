/*
 * Shows a text or PText message bubble, turning the raw text into a SpannableString with emoji
 * images and, when the message extra says so, clickable web links. The spannable is built on the
 * first bind and cached on the message content object, so later binds of the same message reuse it
 * without parsing again. The holder also adds a copy item to the message context menu that puts
 * the plain text on the system clipboard.
 */
package cn.brimetec.chat.kit.conversationlist.viewholder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.EnableContextMenu;
import cn.brimetec.chat.kit.annotation.MessageContentType;
import cn.brimetec.chat.kit.annotation.MessageContextMenuItem;
import cn.brimetec.chat.kit.annotation.ReceiveLayoutRes;
import cn.brimetec.chat.kit.annotation.SendLayoutRes;
import cn.brimetec.chat.kit.conversation.ConversationFragment;
import cn.brimetec.chat.kit.conversation.message.model.UiMessage;
import cn.brimetec.chat.kit.conversation.message.viewholder.NormalMessageContentViewHolder;
import cn.wildfirechat.UIUtils;
import cn.wildfirechat.message.PTextMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.SpannableLinkData;
import cn.sollator.com.kit.bean.TextMessageExtraData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.HandlerJsonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.widgets.MyLinkMovementMethod;
import cn.sollator.com.kit.widgets.emotion.EmojiSpanBuilder;

import java.util.ArrayList;

@EnableContextMenu
@ReceiveLayoutRes(resId = R.layout.conversation_item_text_receive)
@SendLayoutRes(resId = R.layout.conversation_item_text_send)
@MessageContentType({TextMessageContent.class, PTextMessageContent.class})
public class TextMessageContentViewHolder extends NormalMessageContentViewHolder {

    // Filled in by TextMessageContentViewHolder_ViewBinding from the view with id contentTextView
    // in the item layout.
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    // Read once from the no_color resource and used as the link background and as the TextView
    // highlight color, so a tapped link and an idle link share one background.
    private final int noColor;

    public TextMessageContentViewHolder(ConversationFragment fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
        // Caps the bubble width at the screen width minus 104dp; if dip2px converts at density 3,
        // a 1080px-wide screen gives 1080 - 312 = 768px before the text wraps.
        contentTextView.setMaxWidth(UIUtils.getScreenWidth(fragment.getContext()) - UIUtils.dip2px(104));
        noColor = MyApp.getMyColor(R.color.no_color);
    }

    @Override
    public void onBind(UiMessage message) {
        TextMessageContent textContent = (TextMessageContent) message.message.content;
        SpannableString textMessageContent;
        // A spannable cached on an earlier bind is reused unchanged, which skips both the emoji
        // and the link passes.
        if (textContent.spannableString != null) {
            textMessageContent = textContent.spannableString;
        } else {
            //先查找是否有表情
            textMessageContent = EmojiSpanBuilder.identifyFaceExpression(fragment.getContext(), contentTextView, textContent.getContent());
            // Links become clickable only when extra is a non-empty JSON string that parses to
            // TextMessageExtraData with identity_type above 0. For example, identity_type 0, an
            // empty extra or non-JSON text leaves only the emoji spans.
            if (CommonUtils.StringNotNull(textContent.extra) && HandlerJsonUtils.isJson(textContent.extra)) {
                TextMessageExtraData extraData = JSONUtils.fromJson(textContent.extra, TextMessageExtraData.class);
                if (extraData != null && extraData.identity_type > 0) {
                    //查找http连接
                    ArrayList<SpannableLinkData> spannableLinkData = SpannableStringUtils.handlerLinkString(textMessageContent);
                    if (CommonUtils.ListNotNull(spannableLinkData)) {
                        for (SpannableLinkData data : spannableLinkData) {
                            // Each link gets its own span from start to end, end exclusive.
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text
                            // inserted at either edge.
                            textMessageContent.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    //跳转web页面
                                    IntentUtils.gotoDefaultWeb(fragment, CommonUtils.getFinallyUrl(data.url));
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setUnderlineText(true);
                                    ds.bgColor = noColor;
                                }
                            }, data.start, data.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
            // Stores the result on the content object. A later change to its text or extra will
            // not show until spannableString is cleared.
            textContent.spannableString = textMessageContent;
        }
        contentTextView.setText(textMessageContent);
        // A TextView only passes taps to ClickableSpan.onClick when it has a link-handling
        // movement method, so without this line the links would not react.
        contentTextView.setMovementMethod(MyLinkMovementMethod.getInstance());
        contentTextView.setHighlightColor(noColor);
    }

    /**
     * 复制消息
     *
     * @param view
     * @param message
     */
    @MessageContextMenuItem(tag = "clip", title = "复制", confirm = false, priority = 12, titleResId = 2131820978)
    public void clip(View view, UiMessage message) {
        // Copies getContent(), the raw text without emoji or link spans, under the clip label
        // messageContent.
        ClipboardManager systemService = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service the copy silently does nothing.
        if (systemService == null) {
            return;
        }
        ClipData messageContent = ClipData.newPlainText("messageContent", ((TextMessageContent) message.message.content).getContent());
        systemService.setPrimaryClip(messageContent);
    }
}
