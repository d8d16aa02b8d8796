/*
 * Renders normal chat messages of the MESSAGE_NORMAL and MESSAGE_NORMAL_OTHER types. On first
 * render it builds the row text: a sender header from the inherited getBagdeSpannable, then the
 * message with emoticons and click spans. It caches the result on the item, so later binds reuse
 * it. Any tap on the message reports the item, with its computed name color, to
 * msgClickedListener, if one is set. The sender's role, which decides the header, comes from
 * anchorId and manages inherited from the parent adapter.
 */
package cn.sollator.com.app.adapter;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.bean.SpannableLinkData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.widgets.emotion.EmojiSpanBuilder;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

import java.util.ArrayList;

public class ChatMsgNormalAdapter extends ChatMsgParentAdapter implements ItemViewDelegate<ChatRoomData> {

    /**
     * Optional. When it is null, taps on a message do nothing.
     */
    protected SucceedCallBackListener<ChatRoomData> msgClickedListener;

    public ChatMsgNormalAdapter(LivePlayActivity activity, String userId, SucceedCallBackListener<ChatRoomData> callBackListener) {
        super(activity, userId, callBackListener);
        this.userId = userId;
        this.activity = activity;
        this.callBackListener = callBackListener;

    }

    public void setMsgClickedListener(SucceedCallBackListener<ChatRoomData> msgClickedListener) {
        this.msgClickedListener = msgClickedListener;
    }

    @Override
    public boolean isForViewType(ChatRoomData item, int position) {
        return item.getItemTypes() == ChatRoomData.Type.MESSAGE_NORMAL.getKey()
                ||item.getItemTypes() == ChatRoomData.Type.MESSAGE_NORMAL_OTHER.getKey();
    }

    @Override
    public void convert(ViewHolder holder, ChatRoomData bean, int position) {
        // The text is cached on the item, so the spans are built once per message rather than on
        // each rebind. Changing anchorId or manages later does not restyle rows already built.
        SpannableStringBuilder normalMessage = bean.getNormalMessage();
        String userId = bean.getUserId();
        String userName = bean.getUserName();
        if (normalMessage == null) {
            try {
                // Same role rule as the other adapters: 0 for the anchor, 1 for a listed manager,
                // 2 otherwise. It is captured by the click spans below.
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
                int nameColor;
                // Index 0 and anything outside the array fall back to black. With a five-color
                // list, index 3 picks textColorList[3], while 0 or 5 gives black.
                if (bean.getColorIndex() <= 0 || bean.getColorIndex() >= CommonUtils.textColorList.length) {
                    nameColor = black;
                } else {
                    nameColor = CommonUtils.textColorList[bean.getColorIndex()];
                }
                SpannableStringBuilder spannableStringBuilder;
                // Only MESSAGE_NORMAL passes true to the header builder; the other type passes
                // false.
                if (bean.getItemTypes() == ChatRoomData.Type.MESSAGE_NORMAL.getKey()) {
                    spannableStringBuilder = getBagdeSpannable(bean, true, identity);
                } else {
                    spannableStringBuilder = getBagdeSpannable(bean, false, identity);
                }

                TextView messageView = (TextView) holder.getView(R.id.tv_message);
                String message = bean.getMessage();
                SpannableString spannableMessage = EmojiSpanBuilder.replaceEmoticons(activity, messageView, message, nameColor, 18, 0.55f);
                // A click span over the whole message lets a tap anywhere on the text fire
                // setMsgClicked. Its draw state removes the underline and clears the background.
                spannableMessage.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        setMsgClicked(bean, identity);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {

                        ds.setUnderlineText(false);
                        ds.bgColor = MyApp.getMyColor(R.color.no_color);
                    }
                }, 0, spannableMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ArrayList<SpannableLinkData> linkData = null;
                // Link ranges are looked for only when the item asks for underlining. Otherwise
                // linkData stays null and the else branch below runs.
                if (bean.isUnderline()) {
                    linkData = SpannableStringUtils.handlerLinkString(spannableMessage);
                }
                if (CommonUtils.ListNotNull(linkData)) {
                    for (SpannableLinkData linkDatum : linkData) {
                        if (linkDatum != null) {
                            // Each found link range gets its own click span that draws an
                            // underline. It fires the same setMsgClicked as the whole-message
                            // span, and null entries are skipped.
                            spannableMessage.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    setMsgClicked(bean, identity);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {

                                    ds.setUnderlineText(true);
                                    ds.bgColor = MyApp.getMyColor(R.color.no_color);
                                }
                            }, linkDatum.start, linkDatum.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } else {
                    // Without link ranges, a second whole-message click span with the same
                    // behavior is added on top of the first.
                    spannableMessage.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            setMsgClicked(bean, identity);

                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {

                            ds.setUnderlineText(false);
                            ds.bgColor = MyApp.getMyColor(R.color.no_color);

                        }
                    }, 0, spannableMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // MESSAGE_NORMAL_OTHER rows get a space between header and message; MESSAGE_NORMAL
                // rows append the message directly.
                if (bean.getItemTypes() == ChatRoomData.Type.MESSAGE_NORMAL_OTHER.getKey()) {
                    spannableStringBuilder.append(UIUtils.getSpace()).append(spannableMessage);
                } else {
                    spannableStringBuilder.append(spannableMessage);
                }
                normalMessage = spannableStringBuilder;
                bean.setNormalMessage(spannableStringBuilder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (MyApp.language == 1) {
            Typeface fromAsset = Typeface.createFromAsset(MyApp.getContext().getAssets(), "fonts/Roboto-Medium.ttf");
            TextView textView = (TextView) holder.getView(R.id.tv_message);
            textView.setTypeface(fromAsset);
        }
        holder.setText(R.id.tv_message, normalMessage);
        TextView textView = (TextView) holder.getView(R.id.tv_message);
        // Click spans need LinkMovementMethod to receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Clears the tap highlight so pressing the text does not tint it.
        holder.setTextViewHighlightColorRes(R.id.tv_message, R.color.no_color);
    }

    private boolean isMe(String userId) {
        return CommonUtils.StringNotNull(userId) && userId.equals(this.userId);
    }

    /**
     * Stores the name color derived from the role on the item before handing the item to the
     * listener.
     */
    private void setMsgClicked(ChatRoomData bean, int identity) {
        if (msgClickedListener != null) {
            bean.setNameColor(getNameColor(bean, identity));
            msgClickedListener.succeedCallBack(bean);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.items_chat_msg_normal;
    }
}
