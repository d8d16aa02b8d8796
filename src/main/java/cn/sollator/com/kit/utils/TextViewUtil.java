package cn.sollator.com.kit.utils;

import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.interfaces.SucceedCallBackListener;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.emotion.EmojiSpanBuilder;

public class TextViewUtil {

    //---------------------------处理TextView LayoutLine行尾 最后一行(...)----------------------------------//
    public static void registHandleTextViewEllipsis(final TextView textView) {
        if (textView == null) return;

        final Runnable handleTextViewEllipsisRunnable = new Runnable() {
            @Override
            public void run() {
                if (textView == null) return;
                int ellipsisCount = 0;
                if (textView.getLayout() != null && textView.getText().toString().length() > 0) {
                    //textView最终会显示的文本
                    String mTextView_Content_str = textView.getText().toString();
                    // getEllipsisCount on the last line gives how many characters the layout hides
                    // there; the check runs only once a Layout exists and the text is non-empty.
                    ellipsisCount = textView.getLayout().getEllipsisCount(textView.getLayout().getLineCount() - 1);
                    if (ellipsisCount > 0) {
                        Log.e("handleTextViewEllipsis", "ellipsisCount " + ellipsisCount);
                        // Cuts the hidden characters from the end and appends three dots. Example:
                        // 20 characters with 5 hidden gives the first 15 plus "...".
                        String mNewContentStr = mTextView_Content_str.substring(0, mTextView_Content_str.length() - ellipsisCount);
                        mNewContentStr += "...";

                        // When exactly the three trailing dots are hidden, the rewrite equals the
                        // current text; returning here avoids setting it again and ends the
                        // trimming.
                        if (textView.getText().toString().equals(mNewContentStr))
                            return;

                        // setText causes another layout and so another run of this check, which
                        // keeps trimming until the dots fit.
                        textView.setText(mNewContentStr);
                        textView.requestLayout();
                    }
                }

            }
        };

        // The listener is never removed, so this check runs after every layout of the view for as
        // long as the view lives. A view registered again (a list row bound again) keeps its one.
        if (textView.getTag(R.id.text_view_ellipsis_tag) != null) return;
        // The tag marks the view as registered and holds the Runnable that the listener calls.
        textView.setTag(R.id.text_view_ellipsis_tag, handleTextViewEllipsisRunnable);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                handleTextViewEllipsisRunnable.run();
            }
        });
    }

    //获取TextView第deleteLine行的文本
    public static CharSequence getLineText(TextView tv, int deleteLine) {
        // Returns "" when the view has not been laid out or deleteLine is past the last line; a
        // negative index is not guarded.
        Layout layout = tv.getLayout();
        if (layout == null) {
            return "";
        }
        CharSequence lineContent;
        if (deleteLine >= tv.getLayout().getLineCount()) {
            return "";
        }
        int start = layout.getLineStart(deleteLine);
        int end = layout.getLineEnd(deleteLine);
        lineContent = layout.getText().subSequence(start, end);
        return lineContent;
    }

    /**
     * 在文本显示截断的时候TextView后面加上字
     *
     * @param textView    需要设置的TextView
     * @param originText  原文本
     * @param endText     后面加的字
     * @param callBackTxt 对应callback调用的文本
     */
    public static void TextViewEllipsisAddEndText(TextView textView, String originText, String endText, SucceedCallBackListener callBackTxt) {
        // The view stays hidden until the runnable has measured; callBackTxt must be non-null
        // because it is called without a check.
        if (textView == null) return;
        textView.setEllipsize(TextUtils.TruncateAt.END);
        //动态测量是显示... 不希望显示给用户看
        textView.setVisibility(View.INVISIBLE);
        // The same size and color are used for every spannable built here, so the measured layout
        // matches the text returned.
        float textSize = UIUtils.px2dip(textView.getTextSize()) * EmojiSpanBuilder.SIZE_SCALE;
        int currentTextColor = textView.getCurrentTextColor();
        SpannableString mOriginSpannableString = (SpannableString) EmojiSpanBuilder.buildEmotionSpannable(textView.getContext(), originText, currentTextColor, textSize, 1F);

        //ellipsisCount > 0 显示后面加的字
        final Runnable handleTextViewEllipsisRunnable = new Runnable() {
            @Override
            public void run() {
                if (textView == null) return;
                int ellipsisCount = 0;
                //没有Layout继续等待为其准备完毕
                if (textView.getLayout() == null) {
                    // Without a Layout the runnable retries every 100 ms, with no limit.
                    textView.postDelayed(this, 100);
                    return;
                }

                Log.e("handleTextViewEllipsis", "textlength " + textView.getText().length());
                Log.e("handleTextViewEllipsis", "originText.length() " + originText.length());

                // If the text is empty, the view stays INVISIBLE and the callback is never called.
                if (textView != null && textView.getLayout() != null && textView.getText().toString().length() > 0) {
                    int lineCount = textView.getLayout().getLineCount() - 1;
                    //最后一行的省略字数
                    ellipsisCount = textView.getLayout().getEllipsisCount(lineCount);
                    if (ellipsisCount > 0) {
                        Log.e("handleTextViewEllipsis", "ellipsisCount " + ellipsisCount);
                        //结果的Spannable内容拼接
                        StringBuilder addEndTextBuilder = new StringBuilder();
                        //第二行文本的Spannable
                        SpannableString mTextView_Content_Spannable;

                        int mWidth = textView.getWidth();
                        int paddingLeft = textView.getPaddingLeft();
                        int paddingRight = textView.getPaddingRight();
                        TextPaint textPaint = textView.getPaint();
                        //需要添加文字占用宽度
                        float addEndTextNeedWidth = textView.getTextSize() * endText.length() + textView.getTextSize() * 0.8F;
                        //可用宽度
                        float mAvailableWidth = mWidth - paddingLeft - paddingRight - addEndTextNeedWidth;

                        //第一行
                        CharSequence lineText_1 = getLineText(textView, 0);
                        //第二行
                        CharSequence lineText_2 = getLineText(textView, 1);
                        mTextView_Content_Spannable = (SpannableString) EmojiSpanBuilder.buildEmotionSpannable(textView.getContext(), lineText_2.toString(), currentTextColor, textSize, 1F);

                        addEndTextBuilder.append(lineText_1);
                        // Line one is kept whole, line two is cut to the available width with its
                        // own ellipsis, and endText follows.
                        addEndTextBuilder.append(TextUtils.ellipsize(mTextView_Content_Spannable, textPaint, mAvailableWidth, TextUtils.TruncateAt.END));
                        addEndTextBuilder.append(endText);

                        SpannableString mResultSpannableString = (SpannableString) EmojiSpanBuilder.buildEmotionSpannable(textView.getContext(), addEndTextBuilder.toString(), currentTextColor, textSize, 1F);
                        ForegroundColorSpan mOtherSpanColor = new ForegroundColorSpan(UIUtils.getResource().getColor(R.color.orange5));
                        // endText occupies the builder's last endText.length() characters, so the
                        // color span covers exactly it.
                        mResultSpannableString.setSpan(mOtherSpanColor, addEndTextBuilder.length() - endText.length(), addEndTextBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        // The result is only handed to the callback; this method does not set it
                        // on the view.
                        callBackTxt.succeedCallBack(mResultSpannableString);
                    } else {
                        callBackTxt.succeedCallBack(mOriginSpannableString);
                    }
                    textView.setVisibility(View.VISIBLE);
                }
            }
        };

        textView.setText(mOriginSpannableString);
        textView.requestLayout();
        // Posting defers the check to a later pass of the UI message queue; if layout is still not
        // ready then, the runnable reschedules itself.
        textView.post(handleTextViewEllipsisRunnable);
    }
}
