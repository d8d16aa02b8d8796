/*
 * Chat input filter that rejects an insertion unless every character in it is a letter, digit,
 * Chinese character or one of the listed punctuation marks.
 */
package cn.sollator.com.kit.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilterChatRoom implements InputFilter {
    private Pattern p = Pattern.compile(
            "[a-zA-Z|0-9|\u4E00-\u9FA5-,.:;\'\"/?!()\\[\\]，。：；‘“”、？！（）¥@【】｛｝#%^*+=_—|～\\\\《》$&·…]+");

    @Override
    public CharSequence filter(CharSequence src, int start, int end, Spanned dest, int dstart, int dend) {
        Matcher m = p.matcher(src.toString());
        // The whole source text is tested; on a mismatch the entire insertion is dropped, while
        // returning null keeps it unchanged.
        if (!m.matches()) {
            return "";
        }
        return null;
    }
}
