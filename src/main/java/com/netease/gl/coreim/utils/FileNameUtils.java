/*
 * Computes a message digest of a file's contents or of a string's encoded bytes, and turns the
 * digest into text using the 16-character lowercase table in charArray. getFileDigest feeds the
 * file to MessageDigest in 4096-byte chunks. getByString encodes the text with the charset named
 * by Util.d and hands the bytes to getAsByte. Both pass the finished digest to generaByByte, which
 * converts it one byte at a time through generaByByteInternal. Errors are printed, not thrown, and
 * produce null or "" depending on the entry point.
 */
package com.netease.gl.coreim.utils;

import com.netease.xcrash.Util;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class FileNameUtils {
    /**
     * Lookup table indexed by a 4-bit value from 0 to 15; it is only ever read through a 0xF mask.
     */
    private static final char charArray[] = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'};
    /**
     * Shift table read by generaByByteInternal at offset i + 14.
     */
    private static final int intArray[] = new int[]{};

    public static String getFileDigest(String path) {
        MessageDigest digest;
        String result;
        BufferedInputStream stream;
        byte[] buffer;
        BufferedInputStream openedStream = null;

        String algorithm;
        result = null;
        buffer = new byte[4096];
        try {
            // The algorithm name comes from Util.d, so both digest methods here depend on that
            // call returning a name MessageDigest accepts.
            algorithm = Util.d("");
            digest = MessageDigest.getInstance(algorithm);
            stream = new BufferedInputStream(new FileInputStream(path));
            // openedStream stays null if the FileInputStream constructor throws, so the catch and
            // finally blocks only close a stream that was actually opened.
            openedStream = stream;
            while (true) {
                int read = stream.read(buffer);
                // read returns -1 at end of file, which ends the loop; for example, a 10000-byte
                // file is fed to the digest as 4096, 4096 and 1808 bytes.
                if (read <= 0)
                    break;
                digest.update(buffer, 0, read);
            }
            stream.close();
            // Any exception before this point leaves result as null, so callers get null for a
            // missing file, a read error or an unknown algorithm.
            result = generaByByte(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
            if (openedStream != null)
                try {
                    openedStream.close();
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }

        } finally {
            // The finally block closes the stream whichever path was taken, so a close here can
            // follow the one on the success path or in the catch block.
            if (openedStream != null)
                try {
                    openedStream.close();
                } catch (Exception closeException) {
                    closeException.printStackTrace();
                }

        }
        return result;
    }

    public static String generaByByte(byte[] bytes) {
        return generaByByte(bytes, bytes.length);
    }

    /**
     * length must not exceed bytes.length, and each byte adds two characters, so a 16-byte digest
     * becomes a 32-character string.
     */
    public static String generaByByte(byte[] bytes, int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++)
            builder.append(generaByByteInternal(bytes[i]));
        return builder.toString();
    }

    private static String generaByByteInternal(byte value) {
        // Widening a byte to long sign-extends it, so (byte) 0xAB becomes -85; the 0xF mask below
        // still keeps each index within 0..15.
        long l = value;
        StringBuilder builder = new StringBuilder(2);
        for (int i = 0; i < 2; i++)
            builder.append(charArray[((int) (l >> intArray[(i + 14)] & 0xF))]);
        return builder.toString();
    }

    private static String getAsByte(byte[] bytes) {
        // Starts as "", so a failed digest or an unknown algorithm returns an empty string rather
        // than null.
        String result = "";
        try {

            String algorithm = Util.d("");
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            result = generaByByte(digest.digest(bytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getByString(String text) {
        String result = null;
        // Null text, and text that trims to empty such as "  ", returns null without hashing.
        if ((text != null) && (text.trim().length() > 0))
            try {
                String charset = Util.d("");
                result = getAsByte(text.getBytes(charset));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // An unsupported charset name gives "", which callers can tell apart from the null
                // returned for blank input.
                result = "";
            }
        return result;
    }
}
