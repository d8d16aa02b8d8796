/*
 * Builds the styled name prefix for a chat-room message in a live-play screen. The constructor
 * turns the anchor and manager tag drawables into image spans once. getBagdeSpannable then adds up
 * to three icons (role tag, fan badge, grade badge) in front of the user name and colors the whole
 * prefix. A tap on the prefix passes the message to the callback, but only while the activity's
 * chat fragment exists and its keyboard is hidden. getNameColor uses the same type-to-color rule
 * on its own, for callers that need only the color.
 */
package cn.sollator.com.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.sollator.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.app.live.LivePlayActivity;
import cn.sollator.com.kit.bean.ChatRoomData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.widgets.emotion.CenterImageSpan;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgParentAdapter {

    protected LivePlayActivity activity;
    protected SucceedCallBackListener<ChatRoomData> callBackListener;

    protected List<String> manages = new ArrayList<>();
    protected String anchorId;
    protected String userId;
    /**
     * Resolved once for each adapter instance: orange is for anchor and manager names, blue_light
     * for the current user's own messages, and blue_grey for everyone else.
     */
    protected int blue_grey = UIUtils.getColor(R.color.blue17);
    protected int blue_light = UIUtils.getColor(R.color.blue18);
    protected int black = UIUtils.getColor(R.color.black_333);
    protected int orange = UIUtils.getColor(R.color.orange5);
    protected int textSize = 13;

    /**
     * Created in the constructor and reused for every message. If the drawable cannot be loaded it
     * stays null, and then no role icon and no leading spaces for it are added.
     */
    private CenterImageSpan anchorSpan;
    private CenterImageSpan managerSpan;

    public List<String> getManages() {
        return manages;
    }

    public void setManages(List<String> manages) {
        this.manages = manages;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ChatMsgParentAdapter(LivePlayActivity activity, String userId, SucceedCallBackListener<ChatRoomData> callBackListener) {

        this.activity = activity;
        this.callBackListener = callBackListener;
        this.userId = userId;

        //主播图标
        int width = UIUtils.dip2px(activity, 23);
        int height = UIUtils.dip2px(activity, 15);
        Drawable anchorDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_tag_anchor);
        if (anchorDrawable != null) {
            anchorDrawable.setBounds(0, 0, width, height);
            anchorSpan = new CenterImageSpan(anchorDrawable);
        }
        //管理员图标
        Drawable managerDrawable = ContextCompat.getDrawable(activity, R.drawable.icon_tag_manager);
        if (managerDrawable != null) {
            managerDrawable.setBounds(0, 0, width, height);
            managerSpan = new CenterImageSpan(managerDrawable);
        }
    }

    /**
     * type 0 means anchor (anchor icon, no fan badge), type 1 means manager (manager icon), and
     * any other value means an ordinary user with no role icon. isTxtContent adds a full-width
     * colon after the name.
     */
    public SpannableStringBuilder getBagdeSpannable(ChatRoomData msg, boolean isTxtContent, int type) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int color;
        CenterImageSpan anchorIcon = null;
        if(type == 0){
            anchorIcon = anchorSpan == null ? null : anchorSpan;
            color = orange;
        }
        else if(type == 1){
            anchorIcon = managerSpan == null ? null : managerSpan;
            color = orange;
        }
        else {
            color = SPUtil.isMe(msg.getUserId()) ? blue_light : blue_grey;
        }

        //等级图标
        Drawable badgeDrawable = BadgeImageUtils.getUserBadgeDrawable(activity, true, msg.getGrade());
        // A new span is made on each call, unlike the role tag spans, which are shared.
        CenterImageSpan gradeIcon = badgeDrawable == null ? null : new CenterImageSpan(badgeDrawable);

        //粉丝徽章图标
        CenterImageSpan fansIcon = null;
        // Fan badges appear only for non-anchor messages that carry a fans name.
        if (type != 0) {
            if (!TextUtils.isEmpty(msg.getFans_name())) {
                Drawable fansDrawable = BadgeImageUtils.getFansBadgeDrawable(activity, true, msg.getBadge_grade(), msg.getFans_name());
                fansIcon = fansDrawable == null ? null : new CenterImageSpan(fansDrawable);
            }
        }
        String userName = msg.getUserName() + (isTxtContent ? ("：") : "");
        // Each available icon adds two spaces in front of the name. Later, the first space of each
        // pair is covered by the icon, and the second remains as a gap.
        if (anchorIcon != null) {
            userName = "  " + userName;

        }
        if (fansIcon != null) {
            userName = "  " + userName;
        }
        if (gradeIcon != null) {
            userName = "  " + userName;
        }
        SpannableString spannable = new SpannableString(userName);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // The color span and the click span both cover the full string, including the icon
        // placeholders, so tapping an icon also fires the click.
        spannable.setSpan(colorSpan, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan nameClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Clicks are ignored while the chat keyboard is showing or the fragment is
                // missing.
                if (callBackListener != null && activity != null && activity.chatRoomFragment != null && !activity.chatRoomFragment.isKeyboardVisible) {
                    callBackListener.succeedCallBack(msg);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);//去超链接的下划线
                ds.bgColor = MyApp.getMyColor(R.color.no_color);//设置背景颜色
            }
        };
        spannable.setSpan(nameClickSpan, 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.append(spannable);
        // Icons fill the pairs in order: role tag, then fan badge, then grade badge. Example: a
        // manager with all three icons and name "Tom" gets "      Tom：" (length 10), with spans at
        // [0,1), [2,3) and [4,5). If the fan badge is absent, the grade badge moves to [2,3).
        int posValue = 0;
        if (anchorIcon != null) {
            builder.setSpan(anchorIcon, posValue, posValue + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            posValue += 2;
        }
        if (fansIcon != null) {
            builder.setSpan(fansIcon, posValue, posValue + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            posValue += 2;
        }
        if(gradeIcon != null) {
            builder.setSpan(gradeIcon, posValue, posValue + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Keep this rule in step with the color choice in getBagdeSpannable.
     */
    protected int getNameColor(ChatRoomData msg, int type) {
        if (type == 0)
            return orange;
        else if(type == 1){
            return orange;
        }
        else {
            return SPUtil.isMe(msg.getUserId()) ? blue_light : blue_grey;
        }
    }
}
