package cn.sollator.com.kit.widgets.emotion;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * Builds the spannable text of chat messages. The emotions are Unicode characters (see Emotions),
 * so they stay in the text as they are and need no image spans; the builders colour the text.
 */
public class EmojiSpanBuilder {

    /** Emotion size relative to the text size. */
    public static final float SIZE_SCALE = 1.0f;

    /** text in textColor; textSize (sp) and scale size the emotions, which are text here. */
    public static SpannableString replaceEmoticons(Context context, TextView textView, String text, int textColor, int textSize, float scale) {
        return buildEmotionSpannable(context, text, textColor, textSize, scale);
    }

    public static SpannableString buildEmotionSpannable(Context context, String text, int textColor, float textSize, float scale) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        spannable.setSpan(new ForegroundColorSpan(textColor), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /** text in the text view's own colour. */
    public static SpannableString identifyFaceExpression(Context context, TextView textView, String text) {
        return identifyFaceExpression(context, textView, text, SIZE_SCALE);
    }

    public static SpannableString identifyFaceExpression(Context context, TextView textView, String text, float scale) {
        return buildEmotionSpannable(context, text, textView.getCurrentTextColor(), textView.getTextSize(), scale);
    }
}
