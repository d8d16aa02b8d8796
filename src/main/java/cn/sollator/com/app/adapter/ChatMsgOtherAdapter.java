/*
 * Renders rows of the MESSAGE_OTHERS type. The first bind builds the sender header from the
 * inherited getBagdeSpannable and the sender's role. It then appends a space and the message with
 * emoticons in black, and caches the whole line on the item as a SpannableString. Later binds
 * reuse the cache, then apply the font and link handling to tv_message.
 */
package cn.sollator.com.app.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.widgets.emotion.EmojiSpanBuilder;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class ChatMsgOtherAdapter extends ChatMsgParentAdapter implements ItemViewDelegate<ChatRoomData> {
    public ChatMsgOtherAdapter(LivePlayActivity activity, String userId, SucceedCallBackListener<ChatRoomData> callBackListener) {
        super(activity, userId, callBackListener);
        this.activity = activity;
        this.userId = userId;
        this.callBackListener = callBackListener;

    }


    @Override
    public boolean isForViewType(ChatRoomData item, int position) {
        return item.getItemTypes() == ChatRoomData.Type.MESSAGE_OTHERS.getKey();
    }

    @Override
    public void convert(ViewHolder holder, ChatRoomData bean, int position) {
        // The cached text is reused, so the header reflects the anchor and manager lists as they
        // were at the first bind.
        SpannableString jointMessage = bean.getJointMessage();
        String userId = bean.getUserId();
        String userName = bean.getUserName();
        if (jointMessage == null) {
            try {
                // 0 when the sender id equals anchorId, 1 when manages contains it, 2 otherwise.
                int identity;
                if (CommonUtils.StringNotNull(userId) && userId.equals(anchorId)) {
                    //主播身份
                    identity = 0;
                } else {
                    if (CommonUtils.ListNotNull(manages) && manages.contains(userId)) {
                        //管理员身份
                        identity = 1;
                    } else {
                        //用户身份
                        identity = 2;
                    }
                }
                SpannableStringBuilder spannableStringBuilder = getBagdeSpannable(bean, false, identity);
                String message = bean.getMessage();
                // The result is cast to SpannableString. Any exception here, including a failed
                // cast, is caught below and leaves the cache empty.
                SpannableString spannableMessage = (SpannableString) EmojiSpanBuilder.buildEmotionSpannable(activity, message, black, 18, 1f);
                spannableStringBuilder.append(UIUtils.getSpace()).append(spannableMessage);
                // Copies the builder into a SpannableString, because the item stores that type.
                jointMessage = new SpannableString(spannableStringBuilder);
                bean.setJointMessage(jointMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The Roboto asset font is applied only when the language code is 1; otherwise the view
        // keeps its current typeface.
        if (MyApp.language == 1) {
            Typeface fromAsset = Typeface.createFromAsset(MyApp.getContext().getAssets(), "fonts/Roboto-Medium.ttf");
            TextView textView = (TextView) holder.getView(R.id.tv_message);
            textView.setTypeface(fromAsset);
        }
        holder.setTextViewHighlightColorRes(R.id.tv_message, R.color.no_color);
        holder.setText(R.id.tv_message, jointMessage);
        TextView textView = (TextView) holder.getView(R.id.tv_message);
        // LinkMovementMethod lets any click spans in the header respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private boolean isMe(String userId) {
        return CommonUtils.StringNotNull(userId) && userId.equals(this.userId);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.items_chat_msg_other;
    }
}
