/*
 * Renders chat-room rows whose item type matches the reboot message key. On the first bind it
 * turns the raw message text into a clickable styled span and caches that result on the data
 * object for later binds. Emoticons are replaced first, and then the whole text gets one click
 * span with no underline. When the row is flagged for underlines, each detected link or
 * phone-number range also gets an underlined click span. A tap on any span reports the whole row
 * data to the one optional listener, which is set after construction.
 */
package cn.sollator.com.app.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.base.ActivityBase;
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

public class RebootMsgAdapter implements ItemViewDelegate<ChatRoomData> {

    private ActivityBase activity;
    private final int color;

    public RebootMsgAdapter(ActivityBase activity) {
        this.activity = activity;
        // Resolved once here so every bind passes the same tint to the emoticon replacement.
        color = UIUtils.getColor(R.color.green2);
    }

    /**
     * Optional; while it is unset, setMsgClicked ignores span taps.
     */
    private SucceedCallBackListener<ChatRoomData> msgClickedListener;

    public void setMsgClickedListener(SucceedCallBackListener<ChatRoomData> succeedCallBackListener) {
        this.msgClickedListener = succeedCallBackListener;
    }

    @Override
    public boolean isForViewType(ChatRoomData item, int position) {
        // Compared with the reboot type's key, so a list that mixes chat types routes only these
        // rows here.
        return item.getItemTypes() == ChatRoomData.Type.MESSAGE_REBOOT.getKey();
    }

    @Override
    public void convert(ViewHolder holder, ChatRoomData data, int position) {
        // A cached builder from an earlier bind is non-null, so all the span work below is
        // skipped.
        SpannableStringBuilder content = data.getNormalMessage();
        try {
            if (content == null) {
                TextView textView = holder.getView(R.id.tv_message);
                // The 18 and 0.55f are passed straight to the emoticon builder, together with the
                // green tint from the constructor.
                SpannableString spannableString = EmojiSpanBuilder.replaceEmoticons(activity, textView, data.getMessage(), color, 18, 0.55f);
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        setMsgClicked(data);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Drops the underline and uses the no_color background, so the
                        // whole-message span looks like plain text but stays clickable.
                        ds.setUnderlineText(false);
                        ds.bgColor = MyApp.getMyColor(R.color.no_color);
                    }
                };
                // Spanning 0 to length makes a tap anywhere in the message fire the row callback.
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //解析这串消息有没有网址或者电话号码
                ArrayList<SpannableLinkData> dataRes = null;
                // Link parsing runs only for rows flagged for underlining; otherwise dataRes stays
                // null and the else branch runs.
                if (data.isUnderline()) {
                    dataRes = SpannableStringUtils.handlerLinkString(spannableString);
                }

                if (CommonUtils.ListNotNull(dataRes)) {
                    for (SpannableLinkData dataBean : dataRes) {
                        if (dataBean != null) {
                            ClickableSpan span1 = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    setMsgClicked(data);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setUnderlineText(true);
                                    ds.bgColor = MyApp.getMyColor(R.color.no_color);
                                }
                            };
                            // These spans sit over the whole-text span and draw underlined, but
                            // their tap calls the same row callback and does not open the link.
                            spannableString.setSpan(span1, dataBean.start, dataBean.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } else {
                    spannableString.setSpan(null, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                stringBuilder.append(spannableString);
                content = stringBuilder;
                // Stored so that later binds of the same row reuse the built text.
                data.setNormalMessage(stringBuilder);
            }

        } catch (Exception e) {
            // If any step throws, content stays as it was (null on a first bind) and nothing is
            // cached, so the next bind tries again.
            e.printStackTrace();
        }

        holder.setText(R.id.tv_message, content);

        TextView textView = holder.getView(R.id.tv_message);
        // LinkMovementMethod is required for ClickableSpan taps to reach onClick; it is set on
        // every bind because views are recycled.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A no_color highlight keeps the pressed span from flashing a selection colour.
        holder.setTextViewHighlightColorRes(R.id.tv_message, R.color.no_color);
    }

    private void setMsgClicked(ChatRoomData data) {
        if (msgClickedListener != null && data != null) {
            msgClickedListener.succeedCallBack(data);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.items_chat_msg_reboot;
    }
}
