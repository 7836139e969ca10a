package com.netease.gl.glbase.util;

import java.util.regex.Pattern;

/**
 * Emoji in text: an emoji is a pictograph code point with the joiners, variation selectors and skin
 * tones that follow it. Lengths are in chars (UTF-16 units).
 */
public final class EmojiHelper {

    /**
     * One emoji as a regex: a pictograph code point (as {@link ChineseCharUtil#isEmojiCharacter}) with
     * the joined code points, variation selectors and keycaps that follow it.
     */
    public static final String EMOJI_REGEX =
            "[\\x{10000}-\\x{10FFFF}\\u2600-\\u27BF\\u2B00-\\u2BFF](?:\\u200D.|[\\uFE0F\\u20E3])*";

    private static final Pattern LINK = Pattern.compile("(https?://|www\\.)\\S+");

    private EmojiHelper() {
    }

    private static boolean isModifier(int cp) {
        return cp == 0xFE0F || cp == 0x200D || (cp >= 0x1F3FB && cp <= 0x1F3FF) || cp == 0x20E3;
    }

    /** The end (exclusive) of the emoji that starts at index, or -1 when none starts there. */
    private static int emojiEnd(String text, int index) {
        int cp = text.codePointAt(index);
        if (!ChineseCharUtil.isEmojiCharacter(cp)) {
            return -1;
        }
        int i = index + Character.charCount(cp);
        while (i < text.length()) {
            int next = text.codePointAt(i);
            if (next == 0x200D && i + 1 < text.length()) {
                i += 1;
                int joined = text.codePointAt(i);
                i += Character.charCount(joined);
            } else if (isModifier(next)) {
                i += Character.charCount(next);
            } else {
                break;
            }
        }
        return i;
    }

    public static boolean hasEmoji(String text) {
        return getEmojiCount(text) > 0;
    }

    public static int getEmojiCount(String text) {
        int count = 0;
        for (int i = 0; text != null && i < text.length(); ) {
            int end = emojiEnd(text, i);
            if (end > 0) {
                count++;
                i = end;
            } else {
                i += Character.charCount(text.codePointAt(i));
            }
        }
        return count;
    }

    /** The chars that the emoji of the text take up. */
    public static int getEmojiLength(String text) {
        int length = 0;
        for (int i = 0; text != null && i < text.length(); ) {
            int end = emojiEnd(text, i);
            if (end > 0) {
                length += end - i;
                i = end;
            } else {
                i += Character.charCount(text.codePointAt(i));
            }
        }
        return length;
    }

    /** As {@link #getEmojiLength}, leaving links out. */
    public static int getEmojiLengthNoLink(String text) {
        return text == null ? 0 : getEmojiLength(LINK.matcher(text).replaceAll(""));
    }

    /** {start, end} of the first emoji, or null. */
    public static int[] getFirstEmoji(String text) {
        for (int i = 0; text != null && i < text.length(); ) {
            int end = emojiEnd(text, i);
            if (end > 0) {
                return new int[]{i, end};
            }
            i += Character.charCount(text.codePointAt(i));
        }
        return null;
    }
}
