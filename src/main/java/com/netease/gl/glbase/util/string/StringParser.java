package com.netease.gl.glbase.util.string;

import android.text.TextUtils;

/** Null-safe string checks and number parsing with defaults. */
public final class StringParser {

    private StringParser() {
    }

    public static boolean isEmpty(CharSequence s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean contains(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    /** Characters as the user sees them: an emoji or other pair of chars counts once. */
    public static int countCharacters(String s) {
        return s == null ? 0 : s.codePointCount(0, s.length());
    }

    public static int parseInt(String s, int defValue) {
        if (s == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static long parseLong(String s, long defValue) {
        if (s == null) {
            return defValue;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static long parseLong(String s) {
        return parseLong(s, 0L);
    }

    public static int toIntOrDefault(Object value, int defValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return value == null ? defValue : parseInt(value.toString(), defValue);
    }
}
