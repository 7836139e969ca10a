/*
 * Computes the MD5 digest of a string as a 32-character lowercase hex string. It returns null when
 * the input is null or the MD5 algorithm is unavailable.
 */
package com.netease.loginapi;

import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String b){
            String s = null;
            if(b != null) {
                try {
                    java.security.MessageDigest md = java.security.MessageDigest
                            .getInstance("MD5");
                    md.reset();
                    // getBytes uses the platform default charset, so non-ASCII input hashes
                    // according to that charset.
                    md.update(b.getBytes());
                    s = toHex(md.digest());
                } catch (NoSuchAlgorithmException ex) {
                }
            }
            return s;
    }

    private static String toHex(byte src[]) {
        if (src == null) {
            return "";
        }
        char[] dst = new char[src.length << 1];
        String mHex="0123456789abcdef";
        for(int i = 0; i < src.length; i++) {
            // Masking after the shift strips sign extension: byte 0xFF is -1, -1 >> 4 is -1, and &
            // 0x0F gives 15, i.e. 'f'.
            dst[i << 1] =       mHex.charAt((src[i] >> 4) & 0x0F);
            dst[(i << 1) + 1] = mHex.charAt(src[i] & 0x0F);
        }
        return new String(dst);
    }

}
