/*
 * Offers two digest helpers with different hex formats. getFileMD5 reads a file in 1024-byte
 * chunks and formats the digest through BigInteger. getMD5Str hashes a string's bytes and formats
 * them through the Digit table. Both return null when an exception is caught.
 */
package com.netease.gl.glbase.util.md5;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Util {
    /**
     * Uppercase hex digits, indexed by nibble value 0 to 15.
     */
    private static char[] Digit = {
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F'
    };

    @Deprecated
    public static String getFileMD5(final File file) {
        // Directories and missing paths return null before any stream is opened.
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        byte[] buffer = new byte[1024];
        int len;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(com.netease.xcrash.Util.d(""));
            FileInputStream in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Signum 1 makes the digest read as non-negative. toString(16) gives lowercase digits and
        // drops leading zero nibbles, so a digest starting with byte 0x0A gives text starting with
        // "a".
        BigInteger bigInt = new BigInteger(1, digest.digest());
        return bigInt.toString(16);
    }

    public static String getMD5Str(final String str) {
        MessageDigest messageDigest = null;
        String result = null;

        try {
            messageDigest = MessageDigest.getInstance(com.netease.xcrash.Util.d(""));
            // getBytes() uses the platform default charset, unlike the MD5 class, which passes a
            // charset name.
            messageDigest.update(str.getBytes());
            byte[] dataBytes = messageDigest.digest();
            result = toHexString(dataBytes);
        } catch (Exception e) {
            // Any failure yields null
        }

        return result;
    }

    /**
     * Each byte becomes two uppercase digits, with leading zeros kept. For byte 0xAB (-85 as a
     * Java byte), the masks give indexes 10 and 11, so the output is "AB". Masking before the
     * shift keeps negative bytes within 0..15.
     */
    private static String toHexString(final byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(Digit[(b[i] & 0xf0) >>> 4]);
            sb.append(Digit[b[i] & 0x0f]);
        }
        return sb.toString();
    }
}
