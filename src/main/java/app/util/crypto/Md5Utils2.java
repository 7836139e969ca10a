/*
 * Computes MD5 digests and returns them as lowercase hexadecimal strings.
 */
package app.util.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * java 加密工具类
 */
public class Md5Utils2 {
    public final static char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     *
     * @param s 待转md5的字符串
     * @return 不可逆 md5加密string
     */
    public static String md5 (String s){
        // Encodes with the platform default charset, so the same text can hash differently where
        // that charset differs.
        return md5(s.getBytes());
    }

    public static String md5(byte[] bytes) {
        String ret = null;
        try {
            // Returns null if the MD5 algorithm is unavailable.
            ret = digestToHex(bytes, MessageDigest.getInstance("MD5"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return ret;
    }


    private static String digestToHex(byte[] bytes, MessageDigest messageDigest) {
        messageDigest.update(bytes);
        byte[] digest = messageDigest.digest();
        char[] chars = new char[digest.length * 2];
        int index = 0;
        for (byte single : digest) {
            // Each byte gives two digits, high nibble first: for 0xAB, (single >>> 4) & 0xF is 10
            // and single & 0xF is 11, giving "AB", which is lowercased to "ab" on return.
            chars[index++] = HEX_DIGITS[(single >>> 4) & 0xF];
            chars[index++] = HEX_DIGITS[single & 0xF];
        }
        return new String(chars).toLowerCase();
    }

}
