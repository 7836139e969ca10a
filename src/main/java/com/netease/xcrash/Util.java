package com.netease.xcrash;

/**
 * Hands back the strings that the app's sources keep hidden. Each call takes the text as the source holds
 * it and returns it as it stands: no string is decoded here.
 */
public final class Util {
    private Util() {
    }

    public static String d(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String decrypt(String s) {
        return s;
    }

    public static String xcrashMsg(String s) {
        return s;
    }
}
