package cn.sollator.com.kit.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;

import cn.sollator.com.kit.bean.SpannableLinkData;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Builds a styled text piece by piece (sizes in dp), then toSpannableString(); plus the link and
 * keyword helpers for existing texts.
 */
public class SpannableStringUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /** Appends text in the given size (dp) and colour. */
    public SpannableStringUtils addText(int textSizeDp, int color, String text) {
        return addTextFace(textSizeDp, color, null, text);
    }

    /** Appends text that calls the listener when tapped (the TextView needs a LinkMovementMethod). */
    public SpannableStringUtils addText(int textSizeDp, int color, String text, View.OnClickListener listener) {
        int start = builder.length();
        addText(textSizeDp, color, text);
        if (listener != null) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    /** Appends text in the given size (dp), colour and typeface (null: the view's own). */
    public SpannableStringUtils addTextFace(int textSizeDp, int color, Typeface typeface, String text) {
        if (TextUtils.isEmpty(text)) return this;
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        builder.setSpan(new AbsoluteSizeSpan(textSizeDp, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (typeface != null) {
            builder.setSpan(new TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (typeface.getStyle() != Typeface.NORMAL) {
                builder.setSpan(new StyleSpan(typeface.getStyle()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    /** Appends placeholder text drawn as the given image span (e.g. a CenterImageSpan). */
    public SpannableStringUtils addImg(Object imageSpan, String placeholder) {
        String text = TextUtils.isEmpty(placeholder) ? " " : placeholder;
        int start = builder.length();
        builder.append(text);
        builder.setSpan(imageSpan, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableString toSpannableString() {
        return new SpannableString(builder);
    }

    /** The web links in a text (with or without scheme), in order; an empty list when none. */
    public static ArrayList<SpannableLinkData> handlerLinkString(SpannableString text) {
        ArrayList<SpannableLinkData> list = new ArrayList<>();
        if (text == null) return list;
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            SpannableLinkData data = new SpannableLinkData();
            data.start = matcher.start();
            data.end = matcher.end();
            data.url = matcher.group();
            list.add(data);
        }
        return list;
    }

    /** The text with every occurrence of keyword (ignoring case) in the given colour. */
    public static SpannableString matcherSearchTitle(int color, CharSequence text, String keyword) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(keyword) || result.length() == 0) return result;
        String content = result.toString().toLowerCase(Locale.ROOT);
        String key = keyword.toLowerCase(Locale.ROOT);
        int index = content.indexOf(key);
        while (index >= 0) {
            result.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = content.indexOf(key, index + key.length());
        }
        return result;
    }
}
