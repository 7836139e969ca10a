package com.netease.android.extension.ext;

import java.util.UUID;

/**
 * Checks and makers of strings.
 */
public final class StringExt {

    private StringExt() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Empty, or only whitespace. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static String randomUUIDString() {
        return UUID.randomUUID().toString();
    }
}
