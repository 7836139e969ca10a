/*
 * Static helpers that hash a string into hex text and run symmetric encryption with keys supplied
 * as hex strings. Algorithm and transformation names are fetched from Util.d at each call, and
 * encrypted output is hex text that toByte turns back into bytes for decryption.
 */
package com.netease.gl.serviceaccount.util;

import android.text.TextUtils;

import com.netease.xcrash.Util;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Ciphers {

    /**
     * Maps a 4-bit value from 0 to 15 to its hex digit; md5 indexes it once per nibble.
     */
    static char[] hexDigits = new char[] {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static final String md5(final String s) {
        // Null or empty input returns an empty string at once; otherwise each digest byte becomes
        // two characters, so the result is twice the digest length.
        if(TextUtils.isEmpty(s))
        {
            return "";
        }
        try {
            final byte[] btInput = s.getBytes();
            // 获得摘要算法的 MessageDigest 对象
            final MessageDigest mdInst = MessageDigest.getInstance(Util.d(""));
            // 使用指定的字节更新摘要
            mdInst.update(btInput);

            // 获得密文
            final byte[] md = mdInst.digest();

            // 把密文转换成十六进制的字符串形式
            final int iVal = md.length;
            final char[] str = new char[iVal * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte widens to a sign-extended int, so the mask after the shift is needed:
                // for byte 0xA5, >>> 4 gives 0x0FFFFFFA, & 0xf leaves 0xA, written as 'a', then
                // the low nibble gives '5'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }

            return new String(str);
        } catch (Exception e) {
            return s;
        }
    }

    private static final String HEX = "0123456789abcdef";

    public static String aesEncrypt(final String cleartext, String kk) throws Exception{
        // An empty key is rejected before the try block, so it surfaces as a NullPointerException,
        // while later failures arrive wrapped in RuntimeException.
        if(TextUtils.isEmpty(kk))
        {
            throw new NullPointerException(Util.d(""));
        }
        try {
            final Cipher cipher = Cipher.getInstance(Util.d(""));
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(toByte(kk), Util.d("")));
            return toHex(cipher.doFinal(cleartext.getBytes()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String aesDecrypt(final String encrypted, String kk) throws Exception{
        if(TextUtils.isEmpty(kk))
        {
            throw new NullPointerException(Util.d(""));
        }
        try {
            final byte[] rawKey = toByte(kk);
            final byte[] enc = toByte(encrypted);
            final Cipher cipher = Cipher.getInstance(Util.d(""));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rawKey, Util.d("")));
            byte[] result = cipher.doFinal(enc);
            return new String(result, Util.d(""));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads two characters per byte and ignores an odd trailing one: "0aff" yields {0x0a, -1},
     * since 255 narrows to -1 through byteValue. Non-hex text throws NumberFormatException.
     */
    public static byte[] toByte(final String hexString) {
        final int len = hexString.length()/2;
        final byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2*i, 2*i+2), 16).byteValue();
        return result;
    }

    private static String toHex(final byte[] buf) {
        if (buf == null)
            return "";
        final StringBuffer result = new StringBuffer(2*buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }
    private static void appendHex(final StringBuffer sb, final byte b) {
        final String hex = Util.d("");
        sb.append(hex.charAt((b>>4)&0x0f)).append(hex.charAt(b&0x0f));
    }
}
