/*
 * Bottom sheet for one bullet-comment message with up to four action buttons. initView tags the
 * first child of each row in ll_fun_content with that row's index. onClick uses the tag to choose
 * the action. showDialog sets which rows are visible, builds the message as a coloured user name
 * plus emoji-rendered text, and keeps the first link found when the link row is shown. Rows 0, 1
 * and 3 report 0, 1 and 2 to the listener, and row 2 opens the stored link in a web page.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.base.IntentUtils;
import cn.sollator.com.kit.bean.DanMuInteractDialogData;
import cn.sollator.com.kit.bean.SpannableLinkData;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.SPUtil;
import cn.sollator.com.kit.utils.SpannableStringUtils;
import cn.sollator.com.kit.widgets.emotion.EmojiSpanBuilder;

import java.util.ArrayList;

public class DanMuInteractDialog extends DialogCommBase implements View.OnClickListener {

    private SucceedCallBackListener<Integer> listener;
    private LinearLayout mLlFunContent;
    /**
     * Holds the rows in child order, so index i here matches the tag i set on that row's clickable
     * child.
     */
    private ArrayList<View> views;
    private TextView mTvMessage;
    private String url;

    public DanMuInteractDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_danmu_interact);
        mLlFunContent = findViewById(R.id.ll_fun_content);
        mTvMessage = findViewById(R.id.tv_message);
        if (views == null) {
            views = new ArrayList<>();
        }
        for (int i = 0; i < mLlFunContent.getChildCount(); i++) {
            View view = mLlFunContent.getChildAt(i);
            if (view != null) {
                // Each row is assumed to be a ViewGroup whose first child is the clickable view.
                ViewGroup temp = (ViewGroup) view;
                temp.getChildAt(0).setTag(i);
                temp.getChildAt(0).setOnClickListener(this);
                views.add(view);
            }
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Assumes at least four rows and a showValue array of four entries. Null data leaves the
     * dialog unshown.
     */
    public DanMuInteractDialog showDialog(DanMuInteractDialogData data, RRActivity activity) {
        if (data != null) {
            listener = data.listener;
            views.get(0).setVisibility(data.showValue[0] ? View.VISIBLE : View.GONE);
            views.get(1).setVisibility(data.showValue[1] ? View.VISIBLE : View.GONE);
            views.get(2).setVisibility(data.showValue[2] ? View.VISIBLE : View.GONE);
            views.get(3).setVisibility(data.showValue[3] ? View.VISIBLE : View.GONE);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String s = data.data.getUserName();
            if (CommonUtils.StringNotNull(s)) {
                // Appends a full-width colon, and the colour span covers the name and the colon
                // together.
                s += "：";
                SpannableString spannableString = new SpannableString(s);
                spannableString.setSpan(new ForegroundColorSpan(data.data.getNameColor()), 0, s.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.append(spannableString);
            }
            // Emoji in the message are replaced by spans, with grey text of size 12 and a scale of
            // 0.55f passed to the builder.
            SpannableString spannableString = EmojiSpanBuilder.replaceEmoticons(activity, mTvMessage, data.data.getMessage(), UIUtils.getColor(R.color.black_666), 12, 0.55f);

            // Reset on each show so a link from an earlier message is never reused. A link is
            // parsed only when the link row (index 2) is visible, and only the first one is kept.
            url = null;
            if(data.showValue[2]){
                ArrayList<SpannableLinkData> spannableLinkData = SpannableStringUtils.handlerLinkString(spannableString);
                if(CommonUtils.ListNotNull(spannableLinkData)){
                    url = spannableLinkData.get(0).url;
                }
            }
            spannableStringBuilder.append(spannableString);
            mTvMessage.setText(spannableStringBuilder);
            show();
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (views == null) {
            return;
        }
        if (v.getTag() != null) {
            // The tag is the row index from initView: 0 means report 0 after login, 1 means report
            // 1, 2 means open the link, and 3 means report 2 without dismissing.
            int position = (int) v.getTag();
            switch (position) {
                case 0:
                    // A logged-out user is sent to login and the dialog stays open.
                    if(!SPUtil.isLogin()){
                        getInterface().goToLoginActivity();
                        break;
                    }
                    if (isShowing()) {
                        dismiss();
                    }
                    if (listener != null) {
                        listener.succeedCallBack(0);
                    }
                    break;
                case 1:
                    if (isShowing()) {
                        dismiss();
                    }
                    if (listener != null) {
                        listener.succeedCallBack(1);
                    }
                    break;
                case 2:
                    if (isShowing()) {
                        dismiss();
                    }
                    // url may be null when no link was found; CommonUtils.getFinallyUrl receives
                    // it as it is.
                    IntentUtils.gotoDefaultWeb(getInterface(), CommonUtils.getFinallyUrl(url));
                    break;
                case 3:
                    if (listener != null) {
                        listener.succeedCallBack(2);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Full screen width, combined with bottom gravity below, makes the dialog sit as a bottom
     * sheet.
     */
    @Override
    protected int getWindowManagerWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
