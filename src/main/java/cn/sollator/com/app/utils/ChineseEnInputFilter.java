package cn.sollator.com.app.utils;

import android.text.InputFilter;
import android.text.Spanned;

import cn.sollator.com.kit.utils.CommonUtils;

/**
 * An input filter that keeps only Chinese characters, English letters and digits (nick names):
 * whatever CommonUtils.pattern_chinese_letter_num matches is dropped.
 */
public class ChineseEnInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String kept = CommonUtils.pattern_chinese_letter_num.matcher(input).replaceAll("");
        // null keeps the input as it is.
        return kept.equals(input) ? null : kept;
    }
}
