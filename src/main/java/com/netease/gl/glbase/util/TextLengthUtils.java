package com.netease.gl.glbase.util;

/** Text length as limits count it: a character outside ASCII counts twice. */
public final class TextLengthUtils {

    private TextLengthUtils() {
    }

    public static int countChars(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            count += cp < 0x80 ? 1 : 2;
            i += Character.charCount(cp);
        }
        return count;
    }
}
