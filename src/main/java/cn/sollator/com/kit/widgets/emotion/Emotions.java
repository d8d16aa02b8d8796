package cn.sollator.com.kit.widgets.emotion;

import java.util.ArrayList;
import java.util.List;

/**
 * The emotion panel's set: the Unicode smileys U+1F600 to U+1F64F, which every font draws, so
 * messages carry them as plain text.
 */
public class Emotions {

    private static List<String> emotions;

    public static List<String> getEmotions() {
        if (emotions == null) {
            emotions = new ArrayList<>();
            for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
                emotions.add(new String(Character.toChars(codePoint)));
            }
        }
        return emotions;
    }
}
