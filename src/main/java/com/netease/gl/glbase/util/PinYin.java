package com.netease.gl.glbase.util;

import android.content.Context;
import android.icu.text.Transliterator;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The pinyin of Chinese characters: getIndex gives a character's syllable as an index into pinyin[] (its
 * leading letter in leadingCLo[]), or -1 for a character that is not Chinese. Syllables are spelled by
 * the system's Han-Latin transliteration, as TextComparator sorts names, and added to the tables as met.
 */
public final class PinYin {

    public static String[] pinyin = new String[0];
    public static char[] leadingCLo = new char[0];

    private static final Map<String, Integer> sIndexOfSyllable = new HashMap<>();
    private static final Map<Character, Integer> sIndexOfChar = new HashMap<>();
    private static Transliterator sToLatin;

    private PinYin() {
    }

    public static synchronized void init(Context context) {
        if (sToLatin == null) {
            try {
                sToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
            } catch (Throwable e) {
                sToLatin = null;
            }
        }
    }

    /** Whether the table can spell Chinese (the transliteration is there). */
    public static synchronized boolean validate() {
        init(null);
        return sToLatin != null && getIndex('\u4e2d') != -1;
    }

    public static synchronized int getIndex(char c) {
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return -1;
        }
        Integer known = sIndexOfChar.get(c);
        if (known != null) {
            return known;
        }
        init(null);
        if (sToLatin == null) {
            return -1;
        }
        String syllable = sToLatin.transliterate(String.valueOf(c)).trim().toLowerCase(Locale.ROOT);
        if (syllable.isEmpty() || syllable.charAt(0) < 'a' || syllable.charAt(0) > 'z') {
            return -1;
        }
        Integer index = sIndexOfSyllable.get(syllable);
        if (index == null) {
            index = pinyin.length;
            String[] names = Arrays.copyOf(pinyin, index + 1);
            char[] leads = Arrays.copyOf(leadingCLo, index + 1);
            names[index] = syllable;
            leads[index] = syllable.charAt(0);
            leadingCLo = leads;
            pinyin = names;
            sIndexOfSyllable.put(syllable, index);
        }
        sIndexOfChar.put(c, index);
        return index;
    }
}
