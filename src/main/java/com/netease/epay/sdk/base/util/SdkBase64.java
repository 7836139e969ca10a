package com.netease.epay.sdk.base.util;

import android.util.Base64;

/**
 * Base64 of the SDK's requests and keys: standard alphabet, padded, on one line.
 */
public class SdkBase64 {

    public static String encode(byte[] input) {
        return input == null ? null : Base64.encodeToString(input, Base64.NO_WRAP);
    }

    /**
     * The bytes of a Base64 string; line breaks and spaces in it are skipped.
     */
    public static byte[] decode(String base64) {
        return base64 == null ? null : Base64.decode(base64, Base64.DEFAULT);
    }
}
