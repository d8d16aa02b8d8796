/*
 * Renders gift rows in the live chat list. convert tags the name view with the row's gift record
 * and looks up the gift definition by id and type. It then draws the row with a placeholder icon,
 * loads the real cover image on a pool thread, and redraws on the main thread. The redraw happens
 * only if the view still carries the same record. setViewData builds the text: sender header, the
 * word for "present", the gift icon, the streak count, and an optional combo count. The sender's
 * role comes from anchorId and manages, which this class inherits.
 */
package cn.sollator.com.app.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.app.sendgift.SendGiftDataUtils;
import cn.sollator.com.app.sendgift.bean.ReceiveGiftData;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.ThreadManager;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.emotion.CenterImageSpan;
import cn.sollator.com.kit.widgets.multiitemtype.base.ItemViewDelegate;

public class ChatMsgGiftAdapter extends ChatMsgParentAdapter implements ItemViewDelegate<ChatRoomData> {


    public ChatMsgGiftAdapter(LivePlayActivity activity, String userId, SucceedCallBackListener<ChatRoomData> callBackListener) {
        super(activity, userId, callBackListener);
        this.activity = activity;
        this.callBackListener = callBackListener;
        this.userId = userId;
    }

    @Override
    public boolean isForViewType(ChatRoomData item, int position) {
        return item.getItemTypes() == ChatRoomData.Type.MESSAGE_GIFT.getKey();
    }

    @Override
    public void convert(ViewHolder holder, ChatRoomData bean, int position) {
        // The record is tagged before the async lookup starts. The later main-thread check
        // compares against this tag by reference, so a recycled holder bound to another row skips
        // the stale redraw.
        ReceiveGiftData receiveGiftData = bean.getReceiveGiftData();
        ((TextView) holder.getView(R.id.tv_name)).setTag(R.id.tv_name, receiveGiftData);
        if (receiveGiftData != null) {
            // Nothing is drawn for this row until the lookup callback runs. A null gift definition
            // leaves the view with whatever text it held before.
            SendGiftDataUtils.getInstance().getGiftDataById(receiveGiftData.getGift_id(), receiveGiftData.getGiftType(), giftData -> {
                if (giftData != null) {
                    setViewData(holder, receiveGiftData, UIUtils.getDrawable(R.drawable.icon_gift_load));
                    // The cover url is copied into the record so setViewData and the pool thread
                    // read the same url.
                    receiveGiftData.setCover_url(giftData.getCover_url());
                    // 在后台加载礼物图标，加载完成后回到主线程刷新
                    ThreadManager.getThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            Drawable drawable = GlideUtil.loadDrawable(MyApp.getContext(), giftData.getCover_url());
                            MyApp.getMainHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Views may only be changed on the main thread, so the second
                                    // render is posted back there, unless the holder has been
                                    // rebound to another row meanwhile.
                                    if (((TextView) holder.getView(R.id.tv_name)).getTag(R.id.tv_name) == receiveGiftData) {
                                        setViewData(holder, receiveGiftData, drawable);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * Rebuilds the whole line from the record each time. It is called once with the placeholder
     * drawable and again with the loaded one.
     */
    void setViewData(ViewHolder holder, ReceiveGiftData receiveGiftData, Drawable drawable) {
        String user_id = receiveGiftData.getUser_id();
        String user_name = receiveGiftData.getUser_nickname();
        int streak_num = receiveGiftData.getStreak_num();
        String giftUrl = receiveGiftData.getCover_url();
        // Role code passed to the header builder: 0 when the sender id equals anchorId, else 1
        // when manages holds it, else 2. A null or empty id never matches the anchor, so it can
        // only be 1 or 2.
        int identity;
        if (CommonUtils.StringNotNull(user_id) && user_id.equals(anchorId)) {
            //主播身份
            identity = 0;
        } else {
            if (CommonUtils.ListNotNull(manages) && manages.contains(user_id)) {
                //管理员身份
                identity = 1;
            } else {
                //用户身份
                identity = 2;
            }
        }
        // A temporary ChatRoomData carries only the sender fields the header builder needs,
        // because the gift record is a different type.
        ChatRoomData bageData = new ChatRoomData();
        bageData.setUserId(user_id);
        bageData.setUserName(user_name);
        bageData.setGrade(receiveGiftData.getGrade());
        bageData.setBadge_grade(receiveGiftData.getBadge_grade());
        bageData.setFans_name(receiveGiftData.getFans_name());
        bageData.setPlatform(receiveGiftData.getPlatform());
        SpannableStringBuilder spannableStringBuilder = getBagdeSpannable(bageData, false, identity);
        SpannableString spannableString = new SpannableString(" " + UIUtils.getString(R.string.present));
        spannableString.setSpan(new ForegroundColorSpan(black), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(" -");
        if (drawable == null) {
            drawable = UIUtils.getDrawable(R.drawable.icon_gift_load);
        }
        drawable.setBounds(0, 0, UIUtils.dip2px(20), UIUtils.dip2px(20));
        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
        // The span covers only the last character, so the trailing "-" appended above is drawn as
        // the 20dp gift icon. For a builder "Ann present -" of length 13, the span covers index 12
        // to 13.
        spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.toString().length() - 1, spannableStringBuilder.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The streak count always follows the icon, even when it is 0.
        spannableString = new SpannableString(" " + streak_num);
        spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.black)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        // The combo text appears only for a positive batter count. For example, 3 gives two
        // spaces, then 3, then the combo word, all in gray.
        if (receiveGiftData.getBatter_num() > 0) {
            spannableString = new SpannableString("  " + receiveGiftData.getBatter_num() + UIUtils.getString(R.string.combo));
            spannableString.setSpan(new ForegroundColorSpan(UIUtils.getColor(R.color.gray7)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        // The custom font is loaded from assets on every render when the language code is 1. For
        // other codes the typeface is left as it is.
        if (MyApp.language == 1) {
            Typeface fromAsset = Typeface.createFromAsset(MyApp.getContext().getAssets(), "fonts/Roboto-Medium.ttf");
            TextView textView = (TextView) holder.getView(R.id.tv_name);
            textView.setTypeface(fromAsset);
        }
        holder.setText(R.id.tv_name, spannableStringBuilder);
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        // LinkMovementMethod is what lets click spans in the header receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * True only when the id is non-empty and equals this adapter's userId.
     */
    private boolean isMe(String userId) {
        return CommonUtils.StringNotNull(userId) && userId.equals(this.userId);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.items_chat_msg_gift;
    }
}
