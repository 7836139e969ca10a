package com.netease.xcrash;

/**
 * Hands back the strings that the app's sources keep hidden, as they stand: no string is decoded here.
 */
public final class StringDecrept {
    private StringDecrept() {
    }

    public static String de(String s) {
        return s;
    }
}
