package com.netease.epay.brick.dfs.utils;

/**
 * Digest helpers for the device fingerprint.
 */
public class DigestUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** Two hex characters per byte. */
    public static String toHexString2(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }
}
