package com.netease.gl.glbase.util;

/** Text lengths in the app's units: a Chinese character (or emoji) counts 2, any other character 1. */
public final class ChineseCharUtil {

    private ChineseCharUtil() {
    }

    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || isChinesePunctuation(c);
    }

    public static boolean isChinesePunctuation(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }

    /** Whether the code point is an emoji or a pictograph outside the basic plane. */
    public static boolean isEmojiCharacter(int codePoint) {
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF);
    }

    /** Chinese characters count 2, others 1. */
    public static int getLength(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += isChinese(text.charAt(i)) ? 2 : 1;
        }
        return length;
    }

    /** As {@link #getLength}, with each emoji (one code point, whatever its chars) counting 2. */
    public static int getLengthWithEmoji(CharSequence text) {
        if (text == null) {
            return 0;
        }
        String s = text.toString();
        int length = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            if (isEmojiCharacter(cp) || (cp <= 0xFFFF && isChinese((char) cp))) {
                length += 2;
            } else {
                length += 1;
            }
            i += Character.charCount(cp);
        }
        return length;
    }

    /** The Chinese characters of the text, in order. */
    public static String getChinese(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (isChinese(c) && !isChinesePunctuation(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
