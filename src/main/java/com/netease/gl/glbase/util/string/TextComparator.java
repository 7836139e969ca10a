package com.netease.gl.glbase.util.string;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Sorting of names as the contact lists show them: by the pinyin of Chinese characters, letters as
 * they are, and the name's leading letter (A-Z) for the index bar.
 */
public final class TextComparator {

    private static Transliterator sToLatin;

    private TextComparator() {
    }

    private static synchronized String toLatin(String text) {
        try {
            if (sToLatin == null) {
                sToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return sToLatin.transliterate(text);
        } catch (Throwable e) {
            return text;
        }
    }

    /** The name as it sorts: Chinese characters spelled in pinyin. */
    static String sortKey(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        boolean ascii = true;
        for (int i = 0; i < text.length() && ascii; i++) {
            ascii = text.charAt(i) < 0x80;
        }
        return ascii ? text : toLatin(text);
    }

    /** The upper-case leading letter of the name (of its pinyin for Chinese), or null when it has none. */
    public static String getLeadingUp(String text) {
        String key = sortKey(text).trim();
        if (key.isEmpty()) {
            return null;
        }
        char c = Character.toUpperCase(key.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : null;
    }

    public static int compare(String a, String b) {
        return sortKey(a).compareTo(sortKey(b));
    }

    public static int compareIgnoreCase(String a, String b) {
        return sortKey(a).toLowerCase(Locale.ROOT).compareTo(sortKey(b).toLowerCase(Locale.ROOT));
    }
}
